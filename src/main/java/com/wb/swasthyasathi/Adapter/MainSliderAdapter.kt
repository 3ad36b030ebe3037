/*
 * Feeds a banner slider a fixed set of three local images, chosen by slide position.
 */
package com.wb.swasthyasathi.Adapter

import com.wb.swasthyasathi.R

import ss.com.bannerslider.adapters.SliderAdapter
import ss.com.bannerslider.viewholder.ImageSlideViewHolder

class MainSliderAdapter : SliderAdapter() {
    override fun getItemCount() = 3

    override fun onBindImageSlide(position: Int, imageSlideViewHolder: ImageSlideViewHolder) {
        // Positions 0 to 2 map to slide1 to slide3. Any other position binds no image.
        when(position) {
            0 -> imageSlideViewHolder.bindImageSlide(R.drawable.slide1)
            1 -> imageSlideViewHolder.bindImageSlide(R.drawable.slide2)
            2 -> imageSlideViewHolder.bindImageSlide(R.drawable.slide3)
        }
    }



}

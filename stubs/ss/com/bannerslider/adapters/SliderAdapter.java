/*
 * Stand-in for ss.com.bannerslider.adapters.SliderAdapter of the banner-slider library, which no registry
 * reachable here serves. The app's Adapter/MainSliderAdapter overrides these two methods; no slider view
 * uses it.
 */
package ss.com.bannerslider.adapters;

import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

public abstract class SliderAdapter {

    public abstract int getItemCount();

    public abstract void onBindImageSlide(int position, ImageSlideViewHolder imageSlideViewHolder);
}

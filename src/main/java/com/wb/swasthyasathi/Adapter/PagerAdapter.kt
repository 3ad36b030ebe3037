/*
 * Supplies ViewPager pages, one per layout resource in layouts, so the page count equals the array
 * length. Each page is inflated when needed, added to the container and returned as its own key,
 * which isViewFromObject matches and destroyItem removes.
 */
package com.wb.swasthyasathi.Adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class PagerAdapter(var layouts : IntArray, var con : Context) : androidx.viewpager.widget.PagerAdapter() {

    var inflater: LayoutInflater = con.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun getCount(): Int {
        return layouts.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // attachToRoot is false so that the view is attached only once, by the addView call below.
        val v = inflater.inflate(layouts[position], container, false)

        container.addView(v)
        return v
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

}

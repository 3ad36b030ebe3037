/*
 * Shows a list of Media full screen, one entry per page. create puts the list and a start index
 * into the arguments Bundle, and the media and position fields read them back from there, so
 * instances should come from create. onCreateView builds a ViewPager in code. Its adapter makes
 * each page's view only when the pager asks for it, and drops the view when the pager discards
 * that page.
 */
package com.example.redmadrobot.gallery.ui

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.MediaController
import android.widget.VideoView

import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.example.redmadrobot.gallery.entity.Media
import com.example.redmadrobot.gallery.entity.MediaType
import com.example.redmadrobot.gallery.util.argument

/**
 * Full-screen viewer that pages through the media, starting at the tapped one: images with Glide, videos in a
 * VideoView.
 */
class GalleryFragment : DialogFragment() {
    private val media: ArrayList<Media> by argument(KEY_MEDIA)
    private val position: Int by argument(KEY_POSITION, 0)

    companion object {
        private const val KEY_MEDIA = "media"
        private const val KEY_POSITION = "position"

        // The whole list goes in as one Serializable value, which is why Media implements
        // Serializable. position is the index of the first page shown, e.g. 2 opens on the third
        // entry.
        fun create(list: ArrayList<Media>, position: Int): GalleryFragment {
            val fragment = GalleryFragment()
            fragment.arguments = Bundle().apply {
                putSerializable(KEY_MEDIA, list)
                putInt(KEY_POSITION, position)
            }
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is built, so it is called here in onCreate.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val pager = ViewPager(requireContext())
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = media.size
            // instantiateItem returns the page view itself as its key, so a view matches an item
            // only when they are the same object.
            override fun isViewFromObject(view: View, item: Any) = view === item
            override fun instantiateItem(parent: ViewGroup, index: Int): Any {
                val item = media[index]
                // Only VIDEO gets a VideoView; every other type is loaded as an image by Glide.
                val page: View = if (item.mediaType == MediaType.VIDEO) {
                    VideoView(parent.context).apply {
                        setVideoURI(Uri.parse(item.path))
                        setMediaController(MediaController(parent.context))
                    }
                } else {
                    // Glide is given this fragment, so the load follows the fragment's lifecycle.
                    ImageView(parent.context).also { Glide.with(this@GalleryFragment).load(item.path).into(it) }
                }
                // The adapter has to add the page to the pager itself, or the page never shows.
                parent.addView(page)
                return page
            }
            // This pairs with addView above; item is the view that instantiateItem returned.
            override fun destroyItem(parent: ViewGroup, index: Int, item: Any) = parent.removeView(item as View)
        }
        // This is set after the adapter so there are pages to land on; ViewPager clamps an index
        // past the end to the last page.
        pager.currentItem = position
        return pager
    }
}

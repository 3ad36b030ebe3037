/*
 * Shows a grid or list of media thumbnails and reports which one was tapped. The caller sets items
 * and onItemClick directly. Assigning items does not notify the RecyclerView, so a refresh has to
 * be requested separately.
 */
package com.wb.swasthyasathi.Adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.example.redmadrobot.gallery.entity.Media
import com.wb.swasthyasathi.R

class MediaAdapter : RecyclerView.Adapter<MediaAdapter.ViewHolder>() {

    var items: List<Media> = emptyList()
    /**
     * Defaults to a no-op, so taps do nothing until a handler is assigned.
     */
    var onItemClick: (position: Int) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_media,
            parent,
            false))
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(media: Media, position: Int) {

            // Glide loads the thumbnail URL into previewImageView. It shows the progress animation
            // while loading and the videos drawable if the load fails.
            Glide
                .with(itemView)
                .load(media.thumbnailUrl)
                .apply(RequestOptions
                    .placeholderOf(R.drawable.progress_animation)
                    .error(R.drawable.videos))
                .into(itemView.findViewById<ImageView>(R.id.previewImageView))

            // Passes the position from bind time, not the holder's current adapter position.
            itemView.setOnClickListener { onItemClick(position) }
        }
    }
}

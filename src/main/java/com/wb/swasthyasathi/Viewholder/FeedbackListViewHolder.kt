/*
 * Caches the description, query, reply and date text views and the row container of one
 * feedback_list_item row, finding each once when RecyclerView creates the holder.
 */
package com.wb.swasthyasathi.Viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.wb.swasthyasathi.R

class FeedbackListViewHolder (inflater: LayoutInflater, parent: ViewGroup) :
    RecyclerView.ViewHolder(inflater.inflate(R.layout.feedback_list_item, parent, false)) {

    var  feedbacklistitem_desc : TextView? = null
    var  feedbacklistitem_query : TextView? = null
    var  feedbacklistitem_reply : TextView? = null
    var  feedbacklistitem_date : TextView? = null
    var  feedbacklistitem_rowitem : LinearLayout? = null

    init {
        feedbacklistitem_desc = itemView.findViewById(R.id.feedbacklistitem_desc)
        feedbacklistitem_query = itemView.findViewById(R.id.feedbacklistitem_query)
        feedbacklistitem_reply = itemView.findViewById(R.id.feedbacklistitem_reply)
        // The date field reads the id feedbacklistitem_date_tv, not feedbacklistitem_date.
        // Renaming either side means changing this lookup to match, or the field stays null.
        feedbacklistitem_date = itemView.findViewById(R.id.feedbacklistitem_date_tv)
        feedbacklistitem_rowitem = itemView.findViewById(R.id.feedbacklistitem_rowitem)
    }
}

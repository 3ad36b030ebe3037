/*
 * Keeps the container and three text views of one notice row, found once in the inflated item
 * layout so binding code can fill them for each position.
 */
package com.wb.swasthyasathi.Viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.wb.swasthyasathi.R

class NoticeListViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    RecyclerView.ViewHolder(
        inflater.inflate(
            R.layout.notice_list_item,
            parent,
            false
        )
    ) {

    var noticelistitem_rowitem : LinearLayout
    var noticelistitem_desc : TextView

    var noticelistitem_number : TextView
    var noticelistitem_date : TextView

    init {
        noticelistitem_desc = itemView.findViewById(R.id.noticelistitem_desc)
        noticelistitem_number = itemView.findViewById(R.id.noticelistitem_number)
        // The date field is looked up under the id noticelistitem_date_tv, which does not match
        // the property name, so renaming either side means updating the other.
        noticelistitem_date = itemView.findViewById(R.id.noticelistitem_date_tv)
        noticelistitem_rowitem =itemView.findViewById(R.id.noticelistitem_rowitem)

    }
}

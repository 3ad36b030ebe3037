/*
 * Caches the icon, heading and row layout of one dashboard list item, looked up once from
 * dashboard_rcv_item when the holder is created.
 */
package com.wb.swasthyasathi.Viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.wb.swasthyasathi.R

class DashboardListViewHolder(inflater: LayoutInflater, parent: ViewGroup) : RecyclerView.ViewHolder(inflater.inflate(R.layout.dashboard_rcv_item, parent, false)) {

    var Icon: ImageView
    var headings: TextView
    var dashboard_row_item: LinearLayout

    init {

        // The field Icon reads the lowercase id icon; the names differ only in case.
        Icon = itemView.findViewById(R.id.icon)
        headings = itemView.findViewById(R.id.headings)
        dashboard_row_item = itemView.findViewById(R.id.dashboard_row_item)

    }
}

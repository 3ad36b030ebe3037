/*
 * Caches the name, type, date and download text views and the row container of one
 * document_list_item row, looking each up once when the holder is built.
 */
package com.wb.swasthyasathi.Viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.wb.swasthyasathi.R

class DocumentListViewHolder (inflater: LayoutInflater, parent: ViewGroup) :
    RecyclerView.ViewHolder(inflater.inflate(R.layout.document_list_item, parent, false)) {

    var document_name : TextView? = null
    var document_typev : TextView? = null
    var document_datetv : TextView? = null
    var document_download : TextView? = null
    var document_rowitem : LinearLayout? = null

    /**
     * If an id is missing from the layout, findViewById returns null and that field stays null.
     */
    init {
        document_name = itemView.findViewById(R.id.document_name)
        document_typev = itemView.findViewById(R.id.document_typev)
        document_datetv = itemView.findViewById(R.id.document_datetv)
        document_download = itemView.findViewById(R.id.document_download)
        document_rowitem = itemView.findViewById(R.id.document_rowitem)
    }
}

/*
 * Caches the question and answer text views and the row container of one faq_list_item row, so an
 * adapter binding a recycled row reuses them.
 */
package com.wb.swasthyasathi.Viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.wb.swasthyasathi.R

/**
 * attachToRoot is false because RecyclerView attaches each row to the parent itself.
 */
class FAQListViewHolder (inflater: LayoutInflater, parent: ViewGroup) :
    RecyclerView.ViewHolder(inflater.inflate(R.layout.faq_list_item, parent, false)) {

    var faqlistitem_question : TextView? = null
    var faqlistitem_answeer : TextView? = null
    var faqlistitem_rowitem : LinearLayout? = null

    init {
        faqlistitem_question = itemView.findViewById(R.id.faqlistitem_question)
        faqlistitem_answeer = itemView.findViewById(R.id.faqlistitem_answeer)
        faqlistitem_rowitem = itemView.findViewById(R.id.faqlistitem_rowitem)
    }
}

/*
 * Lists Document entries as rows with name, type and date, and forwards a row tap to the
 * OnItemClickListener with the Document, its index and the current row count. Binding errors are
 * caught so the row click is still wired.
 */
package com.wb.swasthyasathi.Adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wb.swasthyasathi.Viewholder.DocumentListViewHolder
import com.wb.swasthyasathi.models.documents.Document

import io.paperdb.Paper

import java.util.ArrayList

class DocumentListAdapter(
    private var context: Context, private var list: ArrayList<Document>,
    private var listener: OnItemClickListener) :
    RecyclerView.Adapter<DocumentListViewHolder>() {
    private var selectedPosition = -1
    private var selected_id: String? = "0"

    /**
     * Reads "selected_id" from Paper storage; an exception keeps "0".
     */
    init {
        try {
            selected_id = Paper.book().read("selected_id")
        } catch (e: Exception) {

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): DocumentListViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return DocumentListViewHolder(inflater, parent)
    }

    override fun getItemCount(): Int {
        return list.size
    }


    override fun onBindViewHolder(viewholder: DocumentListViewHolder, position: Int) {
        var model = list.get(position)
        try {
            viewholder.document_name?.setText(model.name)
            viewholder.document_typev?.setText(model.type)
            viewholder.document_datetv?.setText(model.date)

        } catch (e: Exception) {
            e.stackTrace
        }

        viewholder.document_rowitem!!.setOnClickListener(object : View.OnClickListener {
            // Rebinds every row before the callback; with 3 documents a tap on the first row sends
            // onItemClick(list[0], 0, 3).
            override fun onClick(v: View) {
                selectedPosition = position
                notifyDataSetChanged()
                listener.onItemClick(
                    list.get(position), position,
                    itemCount
                )
            }
        })
    }

    interface OnItemClickListener {
        fun onItemClick(item: Document, id: Int, total: Int)
    }

    /**
     * Ids equal positions, so a row's id changes if items are inserted or removed before it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position has its own view type, so onCreateViewHolder's position argument is the row
     * index.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}

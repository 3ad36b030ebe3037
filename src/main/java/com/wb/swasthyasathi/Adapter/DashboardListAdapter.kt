/*
 * Binds DashboardListModel entries into rows that show the Title and a Glide-loaded image from
 * ImageUrl, and reports a row tap to the OnItemClickListener with the item, its index and the row
 * count.
 */
package com.wb.swasthyasathi.Adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.wb.swasthyasathi.Viewholder.DashboardListViewHolder
import com.wb.swasthyasathi.models.DashboardItemsModel

import io.paperdb.Paper

import java.util.ArrayList

class DashboardListAdapter(
    private var context: Context, private var list: ArrayList<DashboardItemsModel>,
    private var listener: OnItemClickListener) :
    RecyclerView.Adapter<DashboardListViewHolder>() {
    private var selectedPosition = -1
    private var selected_id: String? = "0"

    /**
     * Reads "selected_id" from Paper storage; an exception leaves the default "0".
     */
    init {
        try {
            selected_id = Paper.book().read("selected_id")
        } catch (e: Exception) {

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): DashboardListViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return DashboardListViewHolder(inflater, parent)
    }

    override fun getItemCount(): Int {
        return list.size
    }


    override fun onBindViewHolder(viewholder: DashboardListViewHolder, position: Int) {
        var model = list.get(position)
        try {
            viewholder.headings?.setText(model.Title.toString())
            Glide.with(context)
                .load(model.ImageUrl)
                .into(viewholder.Icon!!)

        } catch (e: Exception) {
            e.stackTrace
        }
        //click event
        viewholder.dashboard_row_item!!.setOnClickListener(object : View.OnClickListener {
            // position is the index captured at bind time; with 5 items, tapping the third row
            // rebinds all rows and then calls onItemClick(list[2], 2, 5).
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
        fun onItemClick(item: DashboardItemsModel, id: Int, total: Int)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position is its own view type, so the value onCreateViewHolder receives as position
     * equals the row index and holders are not shared between rows.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}

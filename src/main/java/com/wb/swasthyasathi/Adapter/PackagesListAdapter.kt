/*
 * Shows PackageDetailslist entries in a RecyclerView with package name, id, amount and procedures
 * as text, taken by position from the list given to the constructor. A row tap records the
 * position, rebinds every row and passes the item, its position and the item count to the
 * listener.
 */
package com.wb.swasthyasathi.Adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wb.swasthyasathi.Viewholder.PackageListViewHolder
import com.wb.swasthyasathi.models.packagemodule.PackageDetailslist

import io.paperdb.Paper

import java.util.ArrayList

class PackagesListAdapter constructor(context: Context, list: ArrayList<PackageDetailslist>,
                                     listener: OnItemClickListener
) : RecyclerView.Adapter<PackageListViewHolder>() {

    private var context: Context = context
    private var list: ArrayList<PackageDetailslist> = list
    private var listener: OnItemClickListener = listener
    private var selectedPosition = -1
    interface OnItemClickListener {
        fun onItemClick(item: PackageDetailslist, id: Int, total: Int)
    }
    private var selected_id: String = "0"

    init {
        // If reading "selected_id" from Paper throws, the exception is swallowed and the field
        // keeps "0".
        try {
            selected_id =  Paper.book().read("selected_id")
        } catch (ex: Exception) {}
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position is its own view type, so holders are not reused across rows and
     * onCreateViewHolder gets the position as its type.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(view: ViewGroup, position: Int): PackageListViewHolder {
        val inflater = LayoutInflater.from(view.context)
        return PackageListViewHolder(inflater, view)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(viewholder: PackageListViewHolder, position: Int) {
        val item: PackageDetailslist = list[position]
        // All four fields share one try, so an exception skips the fields after it while those
        // already set stay.
        try {

            viewholder.packages_name?.text = item.PackageName.toString()

            viewholder.packages_idv?.text = item.PackageId.toString()
            viewholder.packages_amountv?.text = item.Amount.toString()
            viewholder.packages_procedurev?.text = item.Procedures.toString()

        }  catch (e: Exception) { e.stackTrace }




        viewholder.packages_rowitem!!.setOnClickListener(object : View.OnClickListener
        {
            override fun onClick(v: View) {
                // The position is captured at bind time; total is itemCount, which is list.size at
                // the moment of the tap.
                selectedPosition = position
                notifyDataSetChanged()
                listener.onItemClick(list[position], position, itemCount)
            }
        })

    }

}

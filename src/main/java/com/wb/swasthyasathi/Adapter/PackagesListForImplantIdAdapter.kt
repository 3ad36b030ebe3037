/*
 * Shows a list of PackageDetailslistImplantId entries in PackageListViewHolder rows and reports
 * row taps to the OnItemClickListener passed in. onCreateViewHolder builds each holder from the
 * parent's inflater. onBindViewHolder fills in the id, cost and description text and attaches a
 * click handler. That handler records the tapped index, asks RecyclerView to rebind every row, and
 * then calls the listener.
 */
package com.wb.swasthyasathi.Adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wb.swasthyasathi.Viewholder.PackageListViewHolder
import com.wb.swasthyasathi.models.packagemodule.PackageDetailslistImplantId

import io.paperdb.Paper

import java.util.ArrayList

class PackagesListForImplantIdAdapter(private val context: Context, private var list: ArrayList<PackageDetailslistImplantId>, private var listener: OnItemClickListener) : RecyclerView.Adapter<PackageListViewHolder>() {
    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * -1 means no row has been tapped yet; a tap overwrites it with that row's index.
     */
    private var selectedPosition = -1
    private var selected_id="0"

     interface OnItemClickListener {
        fun onItemClick(item: PackageDetailslistImplantId,id:Int,total:Int)
    }


    /**
     * Reads "selected_id" from Paper's default book; if the read throws, the value stays "0".
     */
    init {
        try {
            selected_id = Paper.book().read<String>("selected_id")
        }catch (e:Exception){

        }
    }
    override fun onCreateViewHolder(view: ViewGroup, viewType: Int): PackageListViewHolder {
        val inflater = LayoutInflater.from(view.context)
        return PackageListViewHolder(inflater, view)
    }



    override fun onBindViewHolder(viewholder: PackageListViewHolder, position: Int) {
        val item = list[position]
        try {
            // The name view is blanked and the other fields come straight from the item; if one
            // setText throws, the fields after it stay unset for that row.
            viewholder.packages_name?.setText("")
            viewholder.packages_idv?.setText(item.Id)
            viewholder.packages_amountv?.setText(item.Cost)
            viewholder.packages_procedurev?.setText(item.Description)

        } catch (e: Exception) {
            e.stackTrace
        }



        viewholder.packages_rowitem!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                selectedPosition = position
                notifyDataSetChanged()
                // Passes the tapped item, its index and the current count, so tapping the third of
                // five rows gives index 2 and total 5.
                listener.onItemClick(
                    list.get(position),
                    position,
                    itemCount
                )
            }

        })


    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position is its own view type, so RecyclerView only reuses a holder that was created
     * for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

}

/*
 * Lists RtiData records as officer cards in RTIListViewHolder rows and passes a row tap on to the
 * OnItemClickListener given at construction. Each bind copies the officer's name, designation,
 * appointment, office address and phone number into the row, then installs a click handler on the
 * row view. A tap stores its index in selectedPosition and calls notifyDataSetChanged, so every
 * visible row rebinds. It then calls the listener with the item, its index and the list size.
 */
package com.wb.swasthyasathi.Adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wb.swasthyasathi.Viewholder.RTIListViewHolder
import com.wb.swasthyasathi.models.rti.RtiData

import io.paperdb.Paper

import java.util.ArrayList

class RTIListAdapter(private val context: Context, private var list: ArrayList<RtiData>, private var listener: OnItemClickListener) : RecyclerView.Adapter<RTIListViewHolder>() {
    override fun getItemCount(): Int {
        return list.size
    }

    private var selectedPosition = -1
    private var selected_id="0"

     interface OnItemClickListener {
        fun onItemClick(item: RtiData,id:Int,total:Int)
    }


    /**
     * If reading "selected_id" from Paper's default book throws, the field keeps "0".
     */
    init {
        try {
            selected_id = Paper.book().read<String>("selected_id")
        }catch (e:Exception){

        }
    }
    override fun onCreateViewHolder(view: ViewGroup, viewType: Int): RTIListViewHolder {
        val inflater = LayoutInflater.from(view.context)
        return RTIListViewHolder(inflater, view)
    }



    override fun onBindViewHolder(viewholder: RTIListViewHolder, position: Int) {
        val req = list[position]
        // All five fields share one try, so an exception from an earlier field leaves the later
        // ones unset for that row.
        try {
            viewholder.rtilistitem_doc_name?.setText(req.name_of_officer)
            viewholder.rtilistitem_doc_design?.setText(req.officer_designation)
            viewholder.rtilistitem_apptas_tv?.setText(req.appointed_as)
            viewholder.rtilistitem_officeaddress_tv?.setText(req.office_address)
            viewholder.rtilistitem_phone_tv?.setText(req.phone_number)

        } catch (e: Exception) {
            e.stackTrace
        }



        // The handler captures the position from this bind; the rebind after notifyDataSetChanged
        // installs a fresh handler on each row.
        viewholder.rtilistitem_rowitem!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                selectedPosition = position
                notifyDataSetChanged()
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
     * Each position is its own view type, so RecyclerView only hands back a holder created for the
     * same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

}

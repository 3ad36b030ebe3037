/*
 * Shows a list of hospital staff records in a RecyclerView, filling each row with the doctor's
 * name, contact, speciality, hospital and MCI status. RecyclerView creates a holder for each view
 * type, and onBindViewHolder fills it. A row tap stores the position, rebinds all rows with
 * notifyDataSetChanged, and then gives the listener the tapped record, its position and the list
 * size.
 */
package com.wb.swasthyasathi.Adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wb.swasthyasathi.Viewholder.HospitalHRListViewHolder
import com.wb.swasthyasathi.models.HospitalHRListItem
import io.paperdb.Paper

class HospitalHRListAdapter(private var context: Context, private var list:ArrayList<HospitalHRListItem>, private var listener: OnItemClickListener):
    RecyclerView.Adapter<HospitalHRListViewHolder>() {

    private var selectedPosition = -1
    private var selected_id =  "0"
    init {
        try{
            // A failed read leaves selected_id at "0".
            selected_id = Paper.book().read("selected_id")
        }catch (e :Exception){}
    }
    override fun onCreateViewHolder(view: ViewGroup, position: Int): HospitalHRListViewHolder {
        val inflater = LayoutInflater.from(view.context)
        return HospitalHRListViewHolder(inflater, view)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning the position makes every row its own view type, so holders are never shared
     * between positions.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(viewholder: HospitalHRListViewHolder, position: Int) {
        val item = list[position]
        try {
            viewholder.hosphrlistitem_doc_name?.text = item.doc_name.toString()
            viewholder.hosphrlistitem_contactno_tv?.text=item.contact.toString()
            viewholder.hosphrlistitem_speciality_tv?.text=item.speciality.toString()
            viewholder.hosphrlistitem_hspname_tv?.text=item.hosp_name.toString()
            viewholder.hosphrlistitem_mci_tv?.text=item.mci_status.toString()
        }catch (ex:Exception){
            ex.stackTrace
        }

        viewholder.hosphr_rowitem!!.setOnClickListener {
            // position is the value captured when this row was bound.
            selectedPosition = position
            notifyDataSetChanged()
            listener.onItemClick(list[position], position, itemCount)
        }
    }




    interface OnItemClickListener {
        fun onItemClick(item: HospitalHRListItem, id:Int, total:Int)
    }

    override fun getItemCount(): Int {
        return list.size
    }
}

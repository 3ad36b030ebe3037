/*
 * Displays ICAMaster records in TPAListViewHolder rows. Each row shows the insurer name, district,
 * SCSP, and either a TPA or an ISA value chosen by the record's SwasthaSathiMode. Binding sets
 * text only: no click handler is attached here, and the listener passed in is only stored. Each
 * field goes through toString before it is shown.
 */
package com.wb.swasthyasathi.Adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wb.swasthyasathi.Viewholder.TPAListViewHolder
import com.wb.swasthyasathi.models.ICAMaster

import io.paperdb.Paper

import java.util.ArrayList

class TPAListAdapter(private val context: Context, private var list: ArrayList<ICAMaster>, private var listener: OnItemClickListener) : RecyclerView.Adapter<TPAListViewHolder>() {
    override fun getItemCount(): Int {
        return list.size
    }

    private var selectedPosition = -1
    private var selected_id="0"

     interface OnItemClickListener {
        fun onItemClick(item: ICAMaster,id:Int,total:Int)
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
    override fun onCreateViewHolder(view: ViewGroup, viewType: Int): TPAListViewHolder {
        val inflater = LayoutInflater.from(view.context)
        return TPAListViewHolder(inflater, view)
    }



    override fun onBindViewHolder(viewholder: TPAListViewHolder, position: Int) {
        val item = list[position]
        // All fields share one try, so an exception from an earlier field leaves the later ones,
        // such as SCSP, unset for that row.
        try {
            viewholder.InsuranceOrganizationName?.setText(item.InsuranceOrganizationName.toString())
            viewholder.District?.setText(item.District.toString())
            // Mode "1" shows the TPA, any other mode shows the ISA
            if (item.SwasthaSathiMode.toString().equals("1")) {
                viewholder.TPA?.setText(item.TPA.toString())
                // The label changes together with the value, so the row always says which of the
                // two it shows.
                viewholder.tpa_label?.setText("TPA : ")
            }else{
                viewholder.TPA?.setText(item.ISA.toString())
                viewholder.tpa_label?.setText("ISA : ")
            }
            viewholder.SCSP?.setText(item.SCSP.toString())
        } catch (e: Exception) {
            e.stackTrace
        }





    }

    /**
     * Ids are just positions, so a row's id changes if rows are inserted or removed before it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

}

/*
 * Lists hospital service records in a RecyclerView, one row for each entry of the list it is
 * given. onBindViewHolder fills each row's text and sets two click handlers: the call icon goes to
 * makePhoneCall, and the row goes to the listener passed to the constructor. A value stored under
 * "selected_id" with Paper is read once, when the adapter is built.
 */
package com.wb.swasthyasathi.Adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wb.swasthyasathi.Viewholder.HospitalServicelistViewHolder
import com.wb.swasthyasathi.models.hospitalservice.HospitalServiceDetail

import io.paperdb.Paper

import java.util.ArrayList

class HospitalServiceDetailsListAdapter(private val context: Context, private var list: ArrayList<HospitalServiceDetail>, private var listener: OnItemClickListener) :
    RecyclerView.Adapter<HospitalServicelistViewHolder>() {
    private var selectedPosition = -1
    private var selected_id = "0"
    init {
        try{
            // If this read throws, selected_id keeps its default of "0".
            selected_id = Paper.book().read("selected_id")
        }catch (e:Exception){
            //do nothing
        }
    }
    interface OnItemClickListener{
        /**
         * Receives the tapped item, its adapter position and the current item count.
         */
        fun onItemClick(item: HospitalServiceDetail, id: Int, total: Int)
    }

    override fun onCreateViewHolder(
        view: ViewGroup,
        position: Int
    ): HospitalServicelistViewHolder {
        val inflater = LayoutInflater.from(view.context)
        return HospitalServicelistViewHolder(inflater, view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(viewholder: HospitalServicelistViewHolder, position: Int) {
        val item = list[position]
        try{
            viewholder.hospitalservicelistitem_name?.text = item.hospital_name.toString()
            viewholder.hospitalservicelistitem_type_val?.text = item.type.toString()
            // Mobile and LandPhone share one view on two lines, so "111" and "222" show as "111"
            // above "222".
            viewholder.hospitalservicelistitem_comtact_val?.text = item.Mobile.toString()+"\n"+item.LandPhone
            viewholder.hospitalservicelistitem_grade_val?.text = item.gradeName.toString()
            viewholder.hospitalservicelistitem_adress_val?.text = item.hospital_address.toString()

        }catch (e:Exception){
            e.stackTrace
        }


        viewholder.hospitalservicelistitem_callicon!!.setOnClickListener {
            //on call button listener
            try {
                makePhoneCall(item.Mobile.toString())
            }catch (e:Exception){
                e.stackTrace
            }

        }
        // The click uses the position captured when this row was bound. The whole list is redrawn
        // before the listener is told.
        viewholder.hospitalservice_rowitem!!.setOnClickListener {
            //on row layout listener
            selectedPosition = position
            notifyDataSetChanged()
            listener.onItemClick(list[position], position, itemCount)

        }
    }




    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call. For
     * example, "12345" becomes tel:12345. Returns true once the activity starts, and false for an
     * empty number or if startActivity throws.
     */
    fun makePhoneCall(number: String): Boolean {
        if (number != "") {
            try {
                val callIntent = Intent(Intent.ACTION_DIAL)
                callIntent.data = Uri.parse("tel:$number")
                context.startActivity(callIntent)
                return true
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return false
    }

    /**
     * Item ids equal positions, so an id names a slot in the list rather than a particular record.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position reports its own view type, so a recycled holder is reused only for the same
     * position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

}

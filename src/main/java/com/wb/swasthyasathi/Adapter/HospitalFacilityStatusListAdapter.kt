/*
 * Shows a list of hospital facility records in a RecyclerView, one row per entry, and wires two
 * tap handlers on each row. RecyclerView creates a holder for each view type, then
 * onBindViewHolder copies the record's fields into it. Tapping the call icon passes the second
 * comma-separated contact number to makePhoneCall, which opens the dialer. Tapping the row stores
 * the position, rebinds every row, and passes the record, its position and the list size to the
 * listener.
 */
package com.wb.swasthyasathi.Adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wb.swasthyasathi.Viewholder.HospitalFacilityListViewHolder
import com.wb.swasthyasathi.models.hospitalfacility.HospitalFacilityDetail
import io.paperdb.Paper

class HospitalFacilityStatusListAdapter(private var context: Context, private var list:ArrayList<HospitalFacilityDetail>, private var listener: OnItemClickListener):
    RecyclerView.Adapter<HospitalFacilityListViewHolder>() {

    /**
     * Last tapped row, or -1 until a row is tapped.
     */
    private var selectedPosition = -1
    private var selected_id =  "0"
    init {
        try{
            // If this read throws, the default "0" is kept.
            selected_id = Paper.book().read("selected_id")
        }catch (e :Exception){}
    }
    override fun onCreateViewHolder(view: ViewGroup, position: Int): HospitalFacilityListViewHolder {
        val inflater = LayoutInflater.from(view.context)
        return HospitalFacilityListViewHolder(inflater, view)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position is its own view type, so a holder is only reused for the same position, and
     * onCreateViewHolder's second argument is that position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(viewholder: HospitalFacilityListViewHolder, position: Int) {
        val item = list[position]
        try {
            viewholder.hospfacilitylistitem_name?.text = item.hospital_name.toString()
            viewholder.hospfacilitylistitem_type_val?.text=item.type.toString()
            viewholder.hospfacilitylistitem_comtact_val?.text=item.contact.toString()
            viewholder.hospfacilitylistitem_grade_val?.text=item.gradeName.toString()
            viewholder.hospfacilitylistitem_adress_val?.text=item.hospital_address.toString()

        }catch (ex:Exception){
            ex.stackTrace
        }
        viewholder.hospfacilitylistitem_call_icon!!.setOnClickListener {
            try {
                // The number to dial is the second comma-separated entry of the contact
                val phn_no_list = item.contact.toString().split(",")
                // For a contact "A,B" this dials "B" as split, spaces included; a contact with no
                // comma dials nothing.
                if (phn_no_list.size >= 2 && phn_no_list[1]!=null)
                makePhoneCall(phn_no_list[1].toString())
            } catch (ex: Exception) {
                ex.stackTrace
            }
        }
        viewholder.hospitalfacility_rowitem!!.setOnClickListener {
            selectedPosition = position
            notifyDataSetChanged()
            listener.onItemClick(list[position], position, itemCount)
        }
    }

    fun makePhoneCall(number: String): Boolean {
        if (number == "") return false
        else {
            try {
                // ACTION_DIAL only opens the dialer with the number filled in. The method returns
                // false for an empty number or if starting the activity throws.
                val callIntent = Intent(Intent.ACTION_DIAL)
                callIntent.setData(Uri.parse("tel:" + number))
                context.startActivity(callIntent)
                return true
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }
    }

    interface OnItemClickListener {
        fun onItemClick(item: HospitalFacilityDetail, id:Int, total:Int)
    }

    override fun getItemCount(): Int {
        return list.size
    }
}

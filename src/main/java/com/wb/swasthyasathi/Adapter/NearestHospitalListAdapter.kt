/*
 * Lists nearby hospitals in a RecyclerView, one row for each entry of the list it is given. Each
 * row shows the name, type, code and mobile number. Tapping the call icon opens the dialer through
 * makePhoneCall, and tapping the row hands the item to the constructor's listener. A value stored
 * under "selected_id" with Paper is read once, when the adapter is built.
 */
package com.wb.swasthyasathi.Adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wb.swasthyasathi.Viewholder.NearbyHospitalListViewHolder
import com.wb.swasthyasathi.models.nearbyhosp.Nearesthospitallists

import io.paperdb.Paper

import java.util.ArrayList

class NearestHospitalListAdapter (private val context: Context, private var list: ArrayList<Nearesthospitallists>, private var listener: OnItemClickListener) :
    RecyclerView.Adapter<NearbyHospitalListViewHolder>() {
    private var selectedPosition = -1
    private var selected_id = "0"
    init {
        try{
            // A failed read is ignored, so selected_id stays "0".
            selected_id = Paper.book().read("selected_id")
        }catch (e:Exception){
            //do nothing
        }
    }
    interface OnItemClickListener{
        /**
         * Gets the tapped hospital, its position and the list size at the time of the tap.
         */
        fun onItemClick(item: Nearesthospitallists, id: Int, total: Int)
    }

    override fun onCreateViewHolder(
        view: ViewGroup,
        position: Int
    ): NearbyHospitalListViewHolder {
        val inflater = LayoutInflater.from(view.context)
        return NearbyHospitalListViewHolder(inflater, view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(viewholder: NearbyHospitalListViewHolder, position: Int) {
        val item = list[position]
        try{
            viewholder.hosplistitem_name?.text = item.HospitalName
            viewholder.hosplistitem_typev?.text = item.HospitalTypeName
            viewholder.hosplistitem_codev?.text = item.HospitalCode
            // Only MobileNo is shown as the contact, and it is the same number the call icon
            // dials.
            viewholder.hosplistitem_contactv?.text = item.MobileNo
        }catch (e:Exception){
            e.stackTrace
        }


        viewholder.hosplistitem_callicon!!.setOnClickListener {
            //on call button listener
            try {
                makePhoneCall(item.MobileNo.toString())
            }catch (e:Exception){
                e.stackTrace
            }

        }
        // Redraws every row first, then tells the listener about the row bound at this position.
        viewholder.activehospital_rowitem!!.setOnClickListener {
            //on row layout listener
            selectedPosition = position
            notifyDataSetChanged()
            listener.onItemClick(list[position], position, itemCount)

        }
    }




    /**
     * Opens the dialer with tel: plus the number, without placing the call. An empty string or a
     * startActivity exception gives false, and a started activity gives true.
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

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning the position makes every row its own view type, so holders are reused only at the
     * same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

}

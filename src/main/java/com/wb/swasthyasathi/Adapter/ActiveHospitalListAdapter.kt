/*
 * Shows active hospitals in RecyclerView rows with name, type, code and dongle status. A tap on
 * the call icon opens the dialer with that hospital's number. A tap on the row records its
 * position, rebinds every row and reports the item to the listener. selected_id is read from Paper
 * storage once, at construction.
 */
package com.wb.swasthyasathi.Adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wb.swasthyasathi.Viewholder.ActiveHospitalListViewHolder
import com.wb.swasthyasathi.models.activehospital.hospitalactive.ActiveHospitals
import io.paperdb.Paper

class ActiveHospitalListAdapter(
    private var context: Context,
    private var list: ArrayList<ActiveHospitals>,
    private var listener: OnItemClickListener
) : RecyclerView.Adapter<ActiveHospitalListViewHolder>() {

    interface OnItemClickListener {

        fun onItemClick(item: ActiveHospitals, id: Int, total: Int)
    }

    private var selectedPosition = -1
    private var selected_id = "0"

    init {
        try {
            // Any exception from the read is swallowed, leaving the "0" default.
            selected_id = Paper.book().read("selected_id")
        }catch (ex:Exception){}
    }

    /**
     * The second argument is the view type, which getItemViewType makes equal to the position; it
     * is not used here.
     */
    override fun onCreateViewHolder(
        view: ViewGroup,
        position: Int
    ): ActiveHospitalListViewHolder {
        val linf = LayoutInflater.from(view.context)
        return ActiveHospitalListViewHolder(linf, view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(viewholder: ActiveHospitalListViewHolder, position: Int) {

        val item = list[position]
        try {


            viewholder.hosplistitem_name?.text = item.hospitalName
            viewholder.hosplistitem_typev?.text = item.HospitalTypeName
            viewholder.hosplistitem_codev?.text = item.hospitalCode
            viewholder.hosplistitem_statusv?.text =
                "Active(" + item.mhc_dongle_status.toString() + ")"
        } catch (e: Exception) {
            e.stackTrace
        }

        // The click listener is set again on each bind, and it captures this bind's item, so a
        // recycled holder dials the number of the row it now shows.
        viewholder.hosplistitem_callicon!!.setOnClickListener {
            try {
                makePhoneCall(item.MobileNo.toString())
            } catch (e: Exception) {
                e.stackTrace
            }
        }


        viewholder.activehospital_rowitem!!.setOnClickListener {
            // notifyDataSetChanged rebinds all rows, not only the tapped one.
            selectedPosition = position
            notifyDataSetChanged()

            // itemCount is the list size, so tapping the third of five rows passes index 2 and
            // total 5.
            listener.onItemClick(list[position], position, itemCount)
        }
    }

    fun makePhoneCall(number: String): Boolean {

        // An empty number returns false without starting anything. A failure to start the dialer,
        // such as no activity to handle it, also returns false.
        if (number == "") {
            return false
        }
        try {
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:$number")
            context.startActivity(intent)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            return false
        }
        return true
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position gets its own view type, so RecyclerView never reuses a holder made for one
     * position at another position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}

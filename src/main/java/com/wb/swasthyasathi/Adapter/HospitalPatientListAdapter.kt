/*
 * Shows hospital OT patients in a RecyclerView, with each row displaying the patient's Name.
 * RecyclerView builds one holder for each view type, and onBindViewHolder sets the name and
 * attaches listeners. A row tap records the position, rebinds every row, and then reports the
 * patient, its position and the total count to the listener. makePhoneCall is a separate helper
 * that opens the phone dialer for a given number.
 */
package com.wb.swasthyasathi.Adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wb.swasthyasathi.Viewholder.HospitalPatientListViewHolder
import com.wb.swasthyasathi.models.hospitalotprocedures.hospitallogin.otpatient.HospitalOTPatient
import io.paperdb.Paper

class HospitalPatientListAdapter(private var context: Context, private var list:ArrayList<HospitalOTPatient>,
                                 private var listener: OnItemClickListener) :
    RecyclerView.Adapter<HospitalPatientListViewHolder>() {


    private var selectedPosition = -1
    private var selected_id = "0"

    init {
        try {
            // If the read throws, selected_id stays "0".
            selected_id = Paper.book().read("selected_id")
        } catch (e: Exception) {
        }
    }

    override fun onCreateViewHolder(view: ViewGroup, position: Int): HospitalPatientListViewHolder {
        val inflater = LayoutInflater.from(view.context)
        return HospitalPatientListViewHolder(inflater, view)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * There is one view type per position, so onCreateViewHolder receives the position as its view
     * type and holders are not reused across positions.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(viewholder: HospitalPatientListViewHolder, position: Int) {
        val item = list[position]
        try {
            viewholder.hospital_patient_name?.text = item.Name
        } catch (ex: Exception) {
            ex.stackTrace
        }

        viewholder.hospital_patient_more!!.setOnClickListener {

        }

        viewholder.hospital_patient_rowitem!!.setOnClickListener {
            selectedPosition = position
            // All rows are rebound before the listener is told of the tap.
            notifyDataSetChanged()
            listener.onItemClick(list[position], position, itemCount)
        }
    }

    fun makePhoneCall(number: String): Boolean {
        // Returns false for an empty number or when starting the dialer throws. On success the
        // dialer opens with "tel:" plus the number, without placing the call.
        if (number == "") return false
        else {
            try {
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
        fun onItemClick(item: HospitalOTPatient, id: Int, total: Int)
    }

    override fun getItemCount(): Int {
        return list.size
    }
}

/*
 * Binds Doctorlists entries into rows showing the doctor's name, mobile number, speciality,
 * hospital and MCI registration number. Each row has two touch targets: the call icon hands
 * MobileNo to makePhoneCall, which opens the dialer, and the row itself reports the item, its
 * index and the row count to the OnItemClickListener. Exceptions while filling text are caught so
 * the listeners are still attached.
 */
package com.wb.swasthyasathi.Adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wb.swasthyasathi.Viewholder.DoctorListViewHolder
import com.wb.swasthyasathi.models.doctors.Doctorlists

import io.paperdb.Paper

import java.util.ArrayList

class DoctorListAdapter(
    private var context: Context, private var list: ArrayList<Doctorlists>,
    private var listener: OnItemClickListener
) :
    RecyclerView.Adapter<DoctorListViewHolder>() {
    private var selectedPosition = -1
    private var selected_id: String? = "0"

    /**
     * Loads "selected_id" from Paper storage; any exception keeps "0".
     */
    init {
        try {
            selected_id = Paper.book().read("selected_id")
        } catch (e: Exception) {

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): DoctorListViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return DoctorListViewHolder(inflater, parent)
    }

    override fun getItemCount(): Int {
        return list.size
    }


    override fun onBindViewHolder(viewholder: DoctorListViewHolder, position: Int) {
        val item: Doctorlists = list.get(position)
        try {
            viewholder.doctorlistitem_doc_name?.setText(item.doctorsName.toString())
            viewholder.doctorlistitem_contactno_tv?.setText(item.MobileNo.toString())
            viewholder.doctorlistitem_speciality_tv?.setText(item.SpicilityOfTheDocteor.toString())
            viewholder.doctorlistitem_hspname_tv?.setText(item.HospitalName.toString())
            viewholder.doctorlistitem_mci_tv?.setText(item.MCIRegNo.toString())
        } catch (e: Exception) {
            e.stackTrace
        }
        //call
        viewholder.doctor_call_icon!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                try {
                    // A null mobileNo is passed as "", which makePhoneCall does not dial.
                    makePhoneCall(item.MobileNo ?: "")
                } catch (e: java.lang.Exception) {
                    e.stackTrace
                }
            }
        })

        //clicl event
        viewholder.doctor_rowitem!!.setOnClickListener(object : View.OnClickListener {
            // A row tap rebinds all rows via notifyDataSetChanged and then reports the captured
            // index, e.g. onItemClick(list[1], 1, 4) for the second of 4 doctors.
            override fun onClick(v: View) {
                selectedPosition = position
                notifyDataSetChanged()
                listener.onItemClick(
                    list.get(position), position,
                    itemCount
                )
            }
        })
    }

    interface OnItemClickListener {
        fun onItemClick(item: Doctorlists, id: Int, total: Int)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning the position gives every row a distinct view type, so holders are not recycled
     * from one row to another.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Returns false for an empty number without starting anything; otherwise it opens the dialer
     * with a tel: URI holding the number, without placing the call, and returns true only if
     * startActivity did not throw.
     */
    fun makePhoneCall(number: String): Boolean {
        if (number.equals("")) {
            return false
        } else {
            try {
                val intentPhoneCall = Intent(Intent.ACTION_DIAL)
                intentPhoneCall.data = Uri.parse("tel:$number")
                context.startActivity(intentPhoneCall)
                return true
            } catch (e: Exception) {
                // A failure such as no app handling ACTION_DIAL is printed and reported as false.
                e.printStackTrace()
            }
            return false
        }
    }
}

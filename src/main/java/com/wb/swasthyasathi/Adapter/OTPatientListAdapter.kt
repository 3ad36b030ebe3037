/*
 * Lists OTPatient items in a RecyclerView with each name and OT timing, and reports taps to a
 * caller-supplied listener. Each row has two clickable views: a more button that flips the item's
 * isOTOngoing flag and swaps its icon, and the row itself. Both then record the position, rebind
 * all rows and pass the item, its position and the item count to the listener. makePhoneCall opens
 * the dialer with a number and reports whether starting it worked.
 */
package com.wb.swasthyasathi.Adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.wb.swasthyasathi.R
import com.wb.swasthyasathi.Viewholder.OTPatientListViewHolder
import com.wb.swasthyasathi.models.patient.OTPatient

import io.paperdb.Paper

import java.util.ArrayList

class OTPatientListAdapter constructor(context: Context, list: ArrayList<OTPatient>,
                                        listener: OnItemClickListener
) : RecyclerView.Adapter<OTPatientListViewHolder>() {

    private var context: Context = context
    private var list: ArrayList<OTPatient> = list
    private var listener: OnItemClickListener = listener
    private var selectedPosition = -1
    interface OnItemClickListener {
        fun onItemClick(item: OTPatient, id: Int, total: Int)
    }
    private var selected_id: String = "0"

    init {
        // If reading "selected_id" from Paper throws, the exception is swallowed and the field
        // keeps "0".
        try {
            selected_id =  Paper.book().read("selected_id")
        } catch (ex: Exception) {}
    }

    /**
     * Ids equal positions, not anything taken from the patient.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position is its own view type, so holders are not shared between rows and the type
     * passed to onCreateViewHolder is the position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(view: ViewGroup, position: Int): OTPatientListViewHolder {
        val inflater = LayoutInflater.from(view.context)
        return OTPatientListViewHolder(inflater, view)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(viewholder: OTPatientListViewHolder, position: Int) {
        val item: OTPatient = list[position]

        try {

            viewholder.ot_patient_name?.text = item.name

            viewholder.ot_patient_timing?.text = item.ot_timing


        }  catch (e: Exception) { e.stackTrace }


        viewholder.ot_patient_more!!.setOnClickListener(object : View.OnClickListener
        {
            override fun onClick(v: View) {
                // The flag is changed on the OTPatient object held in the list, so the listener
                // and any later bind of that item see the new value.
                try {
                // An item marked ongoing gets pause_icon and becomes not ongoing; otherwise it
                // gets play01 and becomes ongoing.
                if(item.isOTOngoing){
                    viewholder.ot_patient_more!!.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pause_icon))
                    item.isOTOngoing = false

                }else{
                    viewholder.ot_patient_more!!.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.play01))
                           item.isOTOngoing = true
                       }

                // notifyDataSetChanged rebinds every row before the listener is told about the
                // tap.
                selectedPosition = position
                notifyDataSetChanged()
                listener.onItemClick(list[position], position, itemCount)
                }
    catch (e : Exception)
    {
        e.stackTrace
    }


            }
        })


        // Tapping the row passes the listener the same arguments as the more button but leaves
        // isOTOngoing unchanged.
        viewholder.ot_patient_rowitem!!.setOnClickListener(object : View.OnClickListener
        {
            override fun onClick(v: View) {
                selectedPosition = position
                notifyDataSetChanged()
                listener.onItemClick(list[position], position, itemCount)
            }
        })

    }


    /**
     * Returns false at once for an empty number; otherwise ACTION_DIAL opens a dialer with "tel:"
     * and the number filled in, without placing the call.
     */
    fun makePhoneCall(number: String): Boolean {
        if (number == "") {
            return false
        }
        try {
            val intent = Intent(Intent.ACTION_DIAL)
            intent.setData(Uri.parse("tel:$number"))
            context.startActivity(intent)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }
}

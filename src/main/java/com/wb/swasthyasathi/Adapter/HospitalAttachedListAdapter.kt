/*
 * Lists hospitals attached to a profile, showing hospital name, district and designation in each
 * row. Only the per-row delete button is clickable. It records the position, requests a full
 * rebind and hands the item, position and item count to the listener, which decides what happens
 * next. getItemViewType returns the position, so each row has its own view type.
 */
package com.wb.swasthyasathi.Adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wb.swasthyasathi.Viewholder.HospAttachViewHolder
import com.wb.swasthyasathi.models.hospitalattached.ProfileHospitalAttached

import java.util.ArrayList

class HospitalAttachedListAdapter(
    private var context: Context,
    private val list: ArrayList<ProfileHospitalAttached>,
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<HospAttachViewHolder>() {
    private var selectedPosition = -1


    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): HospAttachViewHolder {
        val mInflater = LayoutInflater.from(viewGroup.context)
        return HospAttachViewHolder(mInflater, viewGroup)

    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(viewholder: HospAttachViewHolder, position: Int) {

        val mCurrent = list[position]
        try {


            // Any of these three views being null throws at the !!; the error is logged and later
            // fields stay unset.
            viewholder.hospital_name_val!!.text = mCurrent.HospitalName
            viewholder.hospital_dist_val!!.text = mCurrent.DistrictName
            viewholder.hospital_desig_val!!.text = mCurrent.CurrentDesignation

        } catch (e: Exception) {
            e.printStackTrace()

        }

        // The listener is attached outside the try block, so the button works even when filling
        // the text fails.
        viewholder.hospital_attache_del_button!!.setOnClickListener {
            selectedPosition = position
            notifyDataSetChanged()
            // Uses the position captured when this row was bound.
            listener.onItemClick( list[position], position, itemCount)

        }

    }

    interface OnItemClickListener{
        fun onItemClick(item: ProfileHospitalAttached, id: Int, total: Int)
    }

    /**
     * The id is the position, from 0 to size-1.
     */
    override fun getItemId(i: Int): Long {
        return i.toLong()
    }

    override fun getItemViewType(i: Int): Int {
        return i
    }



}

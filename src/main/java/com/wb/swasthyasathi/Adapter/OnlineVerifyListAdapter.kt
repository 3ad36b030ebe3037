/*
 * Displays enrollment verification results in a RecyclerView, one row per UrnVerifyStatu, with
 * insured name, district, issuance time, gender, employee category and card status shown as
 * strings. Rows are read by position from the list given to the constructor on every bind. A row
 * tap records the position and rebinds every row.
 */
package com.wb.swasthyasathi.Adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wb.swasthyasathi.Viewholder.OnlineVerifyListViewHolder
import com.wb.swasthyasathi.models.enrollmentverification.UrnVerifyStatu

import io.paperdb.Paper

import java.util.ArrayList

class OnlineVerifyListAdapter constructor(context: Context, list: ArrayList<UrnVerifyStatu>,
                                                                        listener: OnItemClickListener
) : RecyclerView.Adapter<OnlineVerifyListViewHolder>() {

    private var context: Context = context
    private var list: ArrayList<UrnVerifyStatu> = list
    private var listener: OnItemClickListener = listener
    private var selectedPosition = -1
    interface OnItemClickListener {
        fun onItemClick(item: UrnVerifyStatu, id: Int, total: Int)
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
     * Ids equal the position, so they follow the slot rather than the record shown in it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position is its own view type, so holders are created per position and not recycled
     * into another row.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(view: ViewGroup, position: Int): OnlineVerifyListViewHolder {
        val inflater = LayoutInflater.from(view.context)
        return OnlineVerifyListViewHolder(inflater, view)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(viewholder: OnlineVerifyListViewHolder, position: Int) {
        val item: UrnVerifyStatu = list[position]
        // Fields are written in turn inside one try, so an exception stops the fields after it
        // while those already set stay.
        try {

            viewholder.onlineverify_insuredname?.text = item.INSUREDNAME.toString()

            viewholder.onlineverify_DISTRICT_tv?.text = item.DISTRICT.toString()
            viewholder.onlineverify_ISSUANCEDATETIME_tv?.text = item.ISSUANCEDATETIME.toString()
            viewholder.onlineverify_GENDER_tv?.text = item.GENDER.toString()
            viewholder.onlineverify_EMPLOYEECATEGORY_tv?.text = item.EMPLOYEECATEGORY.toString()
            viewholder.onlineverify_CARDSTATUS_tv?.text = item.CARDSTATUS.toString()

        }  catch (e: Exception) { e.stackTrace }




        viewholder.onlineverify_rowitem!!.setOnClickListener(object : View.OnClickListener
        {
            override fun onClick(v: View) {
                // The position is the one captured at bind time; notifyDataSetChanged then rebinds
                // every row with fresh listeners.
                selectedPosition = position
                notifyDataSetChanged()
                getItemCount()
            }
        })

    }

}

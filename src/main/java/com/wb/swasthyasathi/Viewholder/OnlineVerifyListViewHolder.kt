/*
 * Caches the views of one verification result row: a container, a name text and five text views
 * for district, issuance date-time, gender, employee category and card status, matched to ids of
 * the same names in the inflated layout. Lookups run once in init, so rebinding a recycled holder
 * only sets text.
 */
package com.wb.swasthyasathi.Viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.wb.swasthyasathi.R

class OnlineVerifyListViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    RecyclerView.ViewHolder(
        inflater.inflate(
            R.layout.onlineverify_listitem,
            parent,
            false
        )
    ) {

    var onlineverify_rowitem: LinearLayout

    var onlineverify_insuredname: TextView


    var onlineverify_DISTRICT_tv: TextView
    var onlineverify_ISSUANCEDATETIME_tv: TextView
    var onlineverify_GENDER_tv: TextView
    var onlineverify_EMPLOYEECATEGORY_tv: TextView
    var onlineverify_CARDSTATUS_tv: TextView

    init {

        // Property names here match their layout ids exactly, including case, so the uppercase
        // parts must stay in step with the layout file.
        onlineverify_rowitem = itemView.findViewById(R.id.onlineverify_rowitem)
        onlineverify_insuredname  = itemView.findViewById(R.id.onlineverify_insuredname)
        onlineverify_DISTRICT_tv = itemView.findViewById(R.id.onlineverify_DISTRICT_tv)
        onlineverify_ISSUANCEDATETIME_tv = itemView.findViewById(R.id.onlineverify_ISSUANCEDATETIME_tv)
        onlineverify_GENDER_tv = itemView.findViewById(R.id.onlineverify_GENDER_tv)
        onlineverify_EMPLOYEECATEGORY_tv = itemView.findViewById(R.id.onlineverify_EMPLOYEECATEGORY_tv)
        onlineverify_CARDSTATUS_tv = itemView.findViewById(R.id.onlineverify_CARDSTATUS_tv)

    }
}

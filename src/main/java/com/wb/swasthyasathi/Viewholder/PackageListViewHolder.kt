/*
 * Holds one package row for a RecyclerView: the container plus four text views, found once by id
 * after the item layout is inflated, so binding only writes values into them.
 */
package com.wb.swasthyasathi.Viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.wb.swasthyasathi.R

class PackageListViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    RecyclerView.ViewHolder(
        inflater.inflate(
            R.layout.packageslist_list_item,
            parent,
            false
        )
    ) {

   var packages_rowitem: LinearLayout
    var packages_name: TextView
    var packages_idv: TextView
    var packages_amountv: TextView
    var packages_procedurev: TextView
    init {

        packages_rowitem = itemView.findViewById(R.id.packages_rowitem)
        packages_name  = itemView.findViewById(R.id.packages_name)
        packages_idv = itemView.findViewById(R.id.packages_idv)
        packages_amountv = itemView.findViewById(R.id.packages_amountv)
        packages_procedurev  = itemView.findViewById(R.id.packages_procedurev)
    }
}

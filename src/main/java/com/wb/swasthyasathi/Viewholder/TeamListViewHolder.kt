/*
 * Inflates one team_list_item row without attaching it to the parent, because RecyclerView adds it
 * itself. It then caches the image, name, designation, email, contact, user-info and row container
 * views, so the adapter binds data without repeated lookups.
 */
package com.wb.swasthyasathi.Viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.wb.swasthyasathi.R

class TeamListViewHolder(inflater: LayoutInflater, parent: ViewGroup) : RecyclerView.ViewHolder(inflater.inflate(
    R.layout.team_list_item,parent,false)) {

    /**
     * Each view field is nullable because findViewById gives null when the inflated layout lacks
     * that id.
     */
    var teamlist_image : ImageView?
    var teamlist_name : TextView?
    var teamlist_desig : TextView?
    var teamlist_email : TextView?
    var teamlist_contact : TextView?
    var teamlist_userinfo : TextView?
    var teamlist_rowitem: LinearLayout?

    init {
        teamlist_image = itemView.findViewById(R.id.teamlist_image)
        teamlist_name = itemView.findViewById(R.id.teamlist_name)
        teamlist_desig = itemView.findViewById(R.id.teamlist_desig)
        teamlist_email = itemView.findViewById(R.id.teamlist_email)
        teamlist_contact = itemView.findViewById(R.id.teamlist_contact)
        teamlist_userinfo = itemView.findViewById(R.id.teamlist_userinfo)
        teamlist_rowitem = itemView.findViewById(R.id.teamlist_rowitem)
    }
}

/*
 * Shows a list of UserMaster records as TeamListViewHolder rows. Each row loads a profile picture
 * with Glide from Config.DOC_URL_BASE joined to the record's picture path, and fills in name,
 * role, email, contact and HTML user info. A row tap stores its position, redraws every row, then
 * passes the record, its position and the item count to the OnItemClickListener given to the
 * constructor.
 */
package com.wb.swasthyasathi.Adapter

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.wb.swasthyasathi.SharedPreference.Config
import com.wb.swasthyasathi.Utils.UlTagHandler
import com.wb.swasthyasathi.Viewholder.TeamListViewHolder
import com.wb.swasthyasathi.models.teams.UserMaster

import io.paperdb.Paper

class TeamByDepartmentListAdapter(
    context: Context, list: ArrayList<UserMaster>,
    listener: OnItemClickListener
) :
    RecyclerView.Adapter<TeamListViewHolder>() {
    private val context: Context
    private var list: ArrayList<UserMaster>? = null
    private var listener: OnItemClickListener? = listener
    private var selectedPosition = -1
    /**
     * Stays "0" unless the Paper read in init succeeds; a throwing read is ignored.
     */
    private var selected_id = "0"

    init {
        this.context = context
        this.list = list
        try {
            selected_id = Paper.book().read("selected_id")
        } catch (e: Exception) {
        }
    }

    override fun onCreateViewHolder(view: ViewGroup, position: Int): TeamListViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(view.context)
        return TeamListViewHolder(inflater, view)
    }


    override fun getItemCount(): Int {
        // list is always set in init from a non-null parameter, so the !! here does not meet null.
        return list!!.size
    }

    /**
     * The click handler below keeps the position as it was at bind time.
     */
    override fun onBindViewHolder(viewholder: TeamListViewHolder, @SuppressLint("RecyclerView") position: Int) {

        val master: UserMaster = list!![position]


        try {

            // The inner try catches a failure from Glide or from teamlist_image!!, so the text
            // fields below are still filled.
            try {
                Glide.with(context)
                    .load(Config.DOC_URL_BASE + master.Profile_Pic)
                    .into(viewholder.teamlist_image!!)

            } catch (ex: java.lang.Exception) {
                ex.stackTrace
            }


            viewholder.teamlist_name?.setText(master.FullName)
            viewholder.teamlist_desig?.setText(master.RoleName)

            // A null value and the literal text "null" are treated alike, and both hide the row.
            if (master.Email_Id != null && master.Email_Id != "null") {
                viewholder.teamlist_email?.setVisibility(View.VISIBLE)
                viewholder.teamlist_email?.setText("✉: " + master.Email_Id)

            } else {
                viewholder.teamlist_email?.setVisibility(View.GONE)
            }

            if (master.Contact_No != null && master.Contact_No != "null") {
                viewholder.teamlist_contact?.setVisibility(View.VISIBLE)
                viewholder.teamlist_contact?.setText("✆: " + master.Contact_No)

            } else {
                viewholder.teamlist_contact?.setVisibility(View.GONE)
            }

            // Both branches make the same call: no image getter, with UlTagHandler handling the
            // tags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                viewholder.teamlist_userinfo?.setText(
                    Html.fromHtml(
                        master.User_Info,
                        null,
                        UlTagHandler()
                    )
                )
            else
                viewholder.teamlist_userinfo?.setText(
                    Html.fromHtml(
                        master.User_Info,
                        null,
                        UlTagHandler()
                    )
                )
        } catch (ex: java.lang.Exception) {
            ex.stackTrace
        }


        // This is set outside the try, so the tap handler is attached even when filling the row
        // threw.
        viewholder.teamlist_rowitem!!.setOnClickListener {
            selectedPosition = position

            // Rebinds every visible row, not just the tapped one.
            notifyDataSetChanged()

            listener!!.onItemClick(list!![position], position, itemCount)


        }


    }


    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position is its own view type, so with 5 items there are 5 types, and a holder is only
     * reused for the same position; onCreateViewHolder gets this type in its position argument.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    interface OnItemClickListener {
        fun onItemClick(item: UserMaster?, id: Int, total: Int)
    }
}

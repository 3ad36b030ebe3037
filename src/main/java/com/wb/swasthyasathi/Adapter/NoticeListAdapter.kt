/*
 * Shows a list of notices in a RecyclerView, one row per Notice, with its name, the file name cut
 * from its URL and its date reformatted for display. Rows are read by position from the list
 * passed to the constructor. Tapping a row records its position, rebinds every row, reports the
 * notice to the listener and then calls DownloadFile with an address built from the notice URL and
 * the name "notice.pdf".
 */
package com.wb.swasthyasathi.Adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wb.swasthyasathi.SharedPreference.Config
import com.wb.swasthyasathi.Viewholder.NoticeListViewHolder
import com.wb.swasthyasathi.models.notice.Notice

import io.paperdb.Paper

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class NoticeListAdapter constructor(context: Context, list: ArrayList<Notice>,
                                     listener: OnItemClickListener
) : RecyclerView.Adapter<NoticeListViewHolder>() {

    private var context: Context = context
    private var list: ArrayList<Notice> = list
    private var listener: OnItemClickListener = listener
    private var selectedPosition = -1
    interface OnItemClickListener {
        fun onItemClick(item: Notice, id: Int, total: Int)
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
     * Ids equal the position, so an id follows the row slot rather than the notice in it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning the position makes each row its own view type, so holders are not reused between
     * positions and onCreateViewHolder receives the position as its type argument.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(view: ViewGroup, position: Int): NoticeListViewHolder {
        val inflater = LayoutInflater.from(view.context)
        return NoticeListViewHolder(inflater, view)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(viewholder: NoticeListViewHolder, position: Int) {
        val item: Notice = list[position]
        // One try covers all three fields, so a failure skips the rest of this row: a null
        // notice_url leaves number and date unset, and a noticedate shorter than ten characters
        // leaves only the date unset.
        try {

            viewholder.noticelistitem_desc?.text = item.notice_name.toString()
            // file name after the last slash of the URL
            var arr_pdf = item.notice_url!!.substring(item.notice_url!!.lastIndexOf("/")+1, item.notice_url!!.length).toString()
            viewholder.noticelistitem_number?.text = arr_pdf

                val inputFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd")
                val outputFormat = SimpleDateFormat("dd MMM yyyy")
                // Only the first ten characters are parsed as yyyy-MM-dd and printed as day, short
                // month name and year, so anything after them, such as a time part, is ignored.
                val date: Date? = inputFormat.parse(item.noticedate.subSequence(0,10).toString())
                val formattedDate = outputFormat.format(date!!)
                viewholder.noticelistitem_date?.text = formattedDate

        }  catch (e: Exception) { e.stackTrace }




        viewholder.noticelistitem_rowitem!!.setOnClickListener(object : View.OnClickListener
        {
            override fun onClick(v: View) {
                // The position is the one captured when this row was bound; notifyDataSetChanged
                // rebinds every row, which sets new listeners with current positions.
                selectedPosition = position
                notifyDataSetChanged()
                listener.onItemClick(list[position], position, itemCount)

                var ItemSelected = list[position]
                // Every "~" is removed from notice_url before it is appended to
                // Config.DOC_URL_BASE; that string and "notice.pdf" are the two arguments to
                // DownloadFile.
                DownloadFile(context).execute(Config.DOC_URL_BASE +ItemSelected.notice_url.replace("~",""),"notice.pdf")

            }
        })

    }

}

/*
 * Lists feedback entries, showing the sender name and location, the question, the answer rendered
 * from HTML, and the sending date reformatted for display. Entries without an answer show a fixed
 * placeholder message instead. Binding runs inside one try block, so if a step fails (for example
 * a short date string), the fields set before it keep their values and the remaining ones are
 * skipped. Tapping a row records its position, asks for every row to be rebound, and reports the
 * item, position and item count to the listener. getItemViewType returns the position, so each row
 * gets its own view type.
 */
package com.wb.swasthyasathi.Adapter

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wb.swasthyasathi.Utils.UlTagHandler
import com.wb.swasthyasathi.Viewholder.FeedbackListViewHolder
import com.wb.swasthyasathi.models.feedback.Fedback

import io.paperdb.Paper

import java.text.SimpleDateFormat
import java.util.ArrayList

class FeedbackListAdapter(
    private var context: Context,
    private val list: ArrayList<Fedback>,
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<FeedbackListViewHolder>() {
    private var selectedPosition = -1
    private var selected_id = "0"


    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): FeedbackListViewHolder {
        val mInflater = LayoutInflater.from(viewGroup.context)
        return FeedbackListViewHolder(mInflater, viewGroup)

    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(viewholder: FeedbackListViewHolder, position: Int) {

        val mCurrent = list[position]
        try {

            // Name and location go on separate lines of one view.
            viewholder.feedbacklistitem_desc?.text = mCurrent.SenderName.toString()+"\n"+mCurrent.LOCATION.toString()

            viewholder.feedbacklistitem_query?.text = mCurrent.Question


            // A null Answer selects the placeholder text instead of HTML parsing.
            if (mCurrent.Answer != null) {
                val query_reply = mCurrent.Answer.toString()

                // UlTagHandler receives any tags Html.fromHtml does not handle itself.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    viewholder.feedbacklistitem_reply?.setText(
                        Html.fromHtml(
                            query_reply,
                            null,
                            UlTagHandler()
                        )
                    );
                } else {
                    viewholder.feedbacklistitem_reply?.setText(
                        Html.fromHtml(
                            query_reply,
                            null,
                            UlTagHandler()
                        )
                    );
                }


            } else {
                viewholder.feedbacklistitem_reply?.setText(
                    "Question not answered till now."

                );
            }


            // Both formats use the device's default locale, so the month abbreviation follows the
            // device language.
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            val format = SimpleDateFormat("dd MMM yyyy")

            // Only the first ten characters are parsed; a timestamp beginning yyyy-MM-dd is cut to
            // that part and shown as dd MMM yyyy, such as "05 Mar" followed by the year.
            val date = sdf.parse(mCurrent.DateOfSending.subSequence(0, 10).toString())

            // A string shorter than ten characters makes subSequence throw first, so the date view
            // is left unchanged.
            val string_date = format.format(date!!)

            viewholder.feedbacklistitem_date?.text =string_date

        } catch (e: Exception) {
            e.stackTrace
        }

        viewholder.feedbacklistitem_rowitem!!
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {

                    selectedPosition = position
                    // Rebinds every row after each tap, before the listener is told.
                    notifyDataSetChanged()




                    // position is the value captured when this row was bound.
                    listener.onItemClick(list[position], position, itemCount)
                }
            })
    }

    interface OnItemClickListener{
        fun onItemClick(item: Fedback, id: Int, total: Int)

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

    init {

        try {

            // The default "0" is kept if reading the stored value fails.
            selected_id = Paper.book().read("selected_id")

        } catch (e: Exception) {

        }

    }



}

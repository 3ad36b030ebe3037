/*
 * Shows FAQ entries as numbered questions, with each answer rendered from HTML and hidden until
 * its row is tapped. Binding fills the holder and stores the holder in the row view's tag, and the
 * click listener reads it back to toggle the answer. Each tap also reports the item, its position
 * and the item count to the supplied listener. Because getItemViewType returns the position, every
 * row has its own view type, and RecyclerView reuses a holder only for the same position.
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
import com.wb.swasthyasathi.Viewholder.FAQListViewHolder
import com.wb.swasthyasathi.models.faq.FAQ

import io.paperdb.Paper

import java.util.ArrayList

class FAQListAdapter(
    private var context: Context,
    private val list: ArrayList<FAQ>,
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<FAQListViewHolder>() {
    /**
     * -1 means no row has been tapped yet.
     */
    private var selectedPosition = -1
    /**
     * Stays "0" when the stored value cannot be read in init.
     */
    private var selected_id = "0"


    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): FAQListViewHolder {
        val mInflater = LayoutInflater.from(viewGroup.context)
        return FAQListViewHolder(mInflater, viewGroup)

    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(viewholder: FAQListViewHolder, position: Int) {

        val mCurrent = list[position]

        try {

            // Numbering is 1-based, so position 0 shows "1. " before the question.
            viewholder.faqlistitem_question?.text = (position+1).toString()+ ". " +mCurrent.faq_question.toString()


            // Html.fromHtml calls UlTagHandler for any tags it does not handle itself.
            val query_reply = mCurrent.faq_answeer.toString()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                viewholder.faqlistitem_answeer?.setText(
                    Html.fromHtml(
                        query_reply,
                        null,
                        UlTagHandler()
                    )
                );
            } else {
                viewholder.faqlistitem_answeer?.setText(
                    Html.fromHtml(
                        query_reply,
                        null,
                        UlTagHandler()
                    )
                );
            }

            // The click listener relies on this tag to reach the holder from the clicked view.
            viewholder.faqlistitem_rowitem!!.tag = viewholder



            // Every bind starts collapsed, so a rebound row hides any answer opened earlier.
            viewholder.faqlistitem_answeer?.visibility = View.GONE

        } catch (e: Exception) {
            e.stackTrace
        }

        viewholder.faqlistitem_rowitem!!
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val holder = v.tag as FAQListViewHolder

                    // toggle the answer of the tapped question
                    if ((holder.faqlistitem_answeer?.visibility)==View.VISIBLE){

                        holder.faqlistitem_answeer?.visibility = View.GONE

                    }else{
                        holder.faqlistitem_answeer?.visibility = View.VISIBLE

                    }

                    // Uses the position captured when this row was bound.
                    selectedPosition = position

                    // Passing itemCount lets the listener compare the position with the total, for
                    // example to spot the last entry.
                    listener.onItemClick(list[position], position, itemCount)
                }
            })
    }

    interface OnItemClickListener{
        fun onItemClick(item: FAQ, id: Int, total: Int)

    }

    /**
     * The id is the position, so ids run from 0 to size-1.
     */
    override fun getItemId(i: Int): Long {
        return i.toLong()
    }

    override fun getItemViewType(i: Int): Int {
        return i
    }

    init {

        try {

            // Any failure during the read is swallowed.
            selected_id = Paper.book().read("selected_id")

        } catch (e: Exception) {

        }

    }



}

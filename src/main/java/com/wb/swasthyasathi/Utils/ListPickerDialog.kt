package com.wb.swasthyasathi.Utils

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import android.view.Window
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.ListView

import com.wb.swasthyasathi.R

/**
 * A search box over a list; a tap reports the row and closes the dialog.
 *
 * The Java list adapters filter the caller's own list in place. So before a tap is reported the
 * list is filled again, and the position handed back is the tapped item's index in the whole list,
 * the list the caller reads it from. Closing the dialog without a pick also fills it again.
 */
abstract class ListPickerDialog<T, A : BaseAdapter>(
    context: Context?,
    list: ArrayList<T>?,
    newAdapter: (Context, ArrayList<T>) -> A,
    private val filter: (A, String) -> Unit,
    private val onPick: (position: Int, item: T) -> Unit
) : Dialog(context!!) {

    /**
     * The adapter is built on this same list, so the search filters the caller's own list, not a
     * copy.
     */
    private val items: ArrayList<T> = list ?: ArrayList()
    private val adapter: A = newAdapter(getContext(), items)
    /**
     * Set by the first search; restore refills only while it is set, so a dialog never searched
     * never calls the filter.
     */
    private var filtered = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_list_picker)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val listView = findViewById<ListView>(R.id.picker_list)!!
        listView.adapter = adapter
        listView.setOnItemClickListener { _, _, position, _ -> pick(position) }

        findViewById<EditText>(R.id.picker_search)!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                filtered = true
                filter(adapter, s.toString())
            }
        })
    }

    /**
     * Closing without a pick refills the list as well; after a pick, filtered is already false and
     * nothing is done.
     */
    override fun onStop() {
        super.onStop()
        restore()
    }

    private fun pick(position: Int) {
        // A position outside the current, possibly filtered, list is ignored.
        if (position < 0 || position >= items.size) return
        val item = items[position]
        // The item is read before the refill, because the refill changes what a position points
        // to. Its whole-list index is then found by identity: match C at 0 of [C] becomes 2 of [A,
        // B, C].
        restore()
        onPick(items.indexOfFirst { it === item }, item)
        dismiss()
    }

    /** Refills the caller's list, which the adapter emptied down to the matches. */
    private fun restore() {
        if (filtered) {
            filtered = false
            filter(adapter, "")
        }
    }
}

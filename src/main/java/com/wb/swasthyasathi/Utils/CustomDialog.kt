/*
 * Shows a title-less yes/no dialog built from the custom_dialog layout, with the given message in
 * its title view. onCreate wires both buttons to this class's onClick, which reports the choice to
 * the listener and then dismisses the dialog.
 */
package com.wb.swasthyasathi.Utils

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView

import com.wb.swasthyasathi.R

class CustomDialog(var activity: Activity, var message: String, var mlistener: OnCustomDialogButtonClicked?) : Dialog(activity), View.OnClickListener {

    var btnYes: Button? = null
    var btnNo: Button? = null
    var listener: OnCustomDialogButtonClicked? = null

    //interface for two buttons  yes and cancel
    interface OnCustomDialogButtonClicked {
        fun onOKClicked()

        fun onCancelClikced()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.custom_dialog)
        btnYes = findViewById<View>(R.id.btn_yes) as Button?
        btnNo = findViewById<View>(R.id.btn_no) as Button?

        val tv_title = findViewById<View>(R.id.tv_title) as TextView
        tv_title.text = message

        btnYes?.setOnClickListener(this)
        btnNo?.setOnClickListener(this)

        // listener is copied from mlistener only here. onClick dereferences it with !!, so
        // mlistener must be non-null by the time either button is pressed.
        listener = mlistener

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_yes -> {
                listener!!.onOKClicked()
                dismiss()
            }

            R.id.btn_no -> {
                listener!!.onCancelClikced()
                dismiss()
            }
            else -> {
            }
        }
        dismiss()
    }
}

/*
 * Click handler that dismisses the dialog held in a shared Ref box; the box must hold a dialog by
 * click time.
 */
package com.wb.swasthyasathi.UI.fragments

import android.app.Dialog
import android.view.View

import kotlin.jvm.internal.Ref

internal class DialogDismissClickListener(private val dialogReason: Ref.ObjectRef<Dialog?>) : View.OnClickListener {
    override fun onClick(v: View) {
        dialogReason.element!!.dismiss()
    }
}

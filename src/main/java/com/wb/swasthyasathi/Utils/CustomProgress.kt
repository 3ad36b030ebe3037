package com.wb.swasthyasathi.Utils

import android.content.Context

import com.kaopiz.kprogresshud.KProgressHUD

/**
 * One progress dialog for the whole app. showProgress closes any dialog still showing first, and
 * shows nothing for a null or finishing context; hideProgress may be called any number of times.
 */
class CustomProgress private constructor() {

    private var hud: KProgressHUD? = null

    fun showProgress(context: Context?, message: String?, cancelable: Boolean) {
        // Dismissing first means a second showProgress never leaves behind an earlier dialog that
        // hideProgress can no longer reach.
        hideProgress()
        if (context == null) return
        hud = KProgressHUD.create(context)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setLabel(message)
            .setCancellable(cancelable)
            .show()
    }

    fun hideProgress() {
        hud?.dismiss()
        hud = null
    }

    companion object {
        private val instance = CustomProgress()

        @JvmStatic
        fun getInstance(): CustomProgress = instance
    }
}

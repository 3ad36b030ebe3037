package com.wb.swasthyasathi.Utils

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.net.ConnectivityManager

class UtilClass {
    companion object {

        /** True while the active network is connected; false for a null context. */
        fun verifyAvailableNetwork(context: Context?): Boolean {
            // Null for a null context, so the comparison with true gives false.
            val connectivityManager =
                context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            return connectivityManager?.activeNetworkInfo?.isConnected == true
        }

        /** Tells that there is no network connection. Nothing is shown for a finishing activity. */
        fun showDialog(activity: Activity?) {
            // A dialog on a finishing activity has no window to attach to, so nothing is shown
            // then.
            if (activity == null || activity.isFinishing) return
            AlertDialog.Builder(activity)
                .setTitle("No network")
                .setMessage("There is no internet connection. Please connect and try again.")
                .setPositiveButton("OK", null)
                .show()
        }

        /** Shows the message with an OK button. */
        fun showErrorInDialog(context: Context, message: String) {
            // Only an activity can be checked for finishing; any other context shows the dialog as
            // it is.
            if (context is Activity && context.isFinishing) return
            AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show()
        }
    }
}

/*
 * Downloads a file from a URL into a "swasthyasathi" folder on external storage while a spinner is
 * shown, then opens it as a PDF through a FileProvider content URI. The steps run in AsyncTask
 * order. onPreExecute shows the spinner on the UI thread, doInBackground creates the file and
 * downloads into it, and onPostExecute launches a viewer. fileName is the only state passed from
 * the background step to the final step. The caller must execute with two strings, the URL first
 * and the file name second.
 */
package com.wb.swasthyasathi.Adapter

import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.os.Environment
import android.widget.Toast

import androidx.core.content.FileProvider

import com.kaopiz.kprogresshud.KProgressHUD
import com.wb.swasthyasathi.R
import com.wb.swasthyasathi.Utils.FileDownloader

import java.io.File
import java.io.IOException

internal class DownloadFile(mcontext: Context) : AsyncTask<String, Void, Void>() {

    var context: Context? = null

    // The target file name, set in doInBackground and opened in onPostExecute
    var fileName: String? = null

    // Progress Dialog
    var dialog: KProgressHUD? = null


    init {
        this.context = mcontext
        // showDialog replaces this instance with a configured HUD before anything is shown.
        this.dialog = KProgressHUD(context)

    }


    override fun onPreExecute() {
        super.onPreExecute()
        // Runs on the UI thread before doInBackground, so the spinner stays up for the whole
        // download.
        showDialog(context!!, context!!.resources.getString(R.string.loading_message))
    }

    override fun doInBackground(vararg strings: String): Void? {
        // Needs at least two arguments; executing with only a URL throws
        // ArrayIndexOutOfBoundsException here.
        val fileUrl = strings[0]   // download URL
        fileName = strings[1]  // target file name
        val extStorageDirectory = Environment.getExternalStorageDirectory().toString()
        val folder = File(extStorageDirectory, "swasthyasathi")
        // mkdir returns false when the folder already exists; the result is ignored, so repeated
        // downloads share the folder.
        folder.mkdir()

        val pdfFile = File(folder, fileName)

        try {
            // createNewFile leaves an existing file with the same name in place; a failure is only
            // logged and the download is still attempted.
            pdfFile.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        FileDownloader.downloadFile(fileUrl, pdfFile)
        return null
    }

    override fun onPostExecute(result: Void?) {
        super.onPostExecute(result)

        // Must rebuild exactly the path used in doInBackground; renaming the folder in only one
        // place points the viewer at a missing file.
        val file = File(Environment.getExternalStorageDirectory().toString() + "/swasthyasathi/" + fileName)


        // getUriForFile throws IllegalArgumentException unless the authority matches a declared
        // provider whose paths cover this file.
        val uri =
            FileProvider.getUriForFile(context!!, "com.wb.swasthyasathi.provider", file)

        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, "application/pdf")

        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        // The read grant lets the viewer app open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)


        try {
            if (context != null) {

                context!!.startActivity(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // startActivity throws ActivityNotFoundException when no installed app handles
            // application/pdf.
            Toast.makeText(context, "No Application available to view PDF", Toast.LENGTH_SHORT).show()

            dismissDialog()
        } finally {

            // Hides the spinner whether or not a viewer was launched.
            dismissDialog()

        }

    }

    private fun showDialog(mContext: Context, msg: String) {
        // Cancellable lets the user hide the spinner, but no cancel listener is attached, so the
        // task keeps running.
        dialog = KProgressHUD.create(context)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setLabel(msg)
            .setMaxProgress(100)
            .setCancellable(true)
        if (dialog != null) dialog!!.show()

    }

    /**
     * The checks make this a no-op when the HUD is missing or already hidden.
     */
    private fun dismissDialog() {
        if (dialog != null) {
            if (dialog!!.isShowing) {
                dialog!!.dismiss()
            }
        }
    }
}

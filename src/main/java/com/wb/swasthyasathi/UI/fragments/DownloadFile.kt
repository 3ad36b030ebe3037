/*
 * Downloads a PDF from a URL into a swasthyasathi folder on external storage and then opens it in
 * a PDF viewer. The caller builds it with a context and runs execute with the URL and the file
 * name. onPreExecute shows a spinner on the UI thread, and doInBackground makes the folder and
 * file and calls FileDownloader.downloadFile. onPostExecute rebuilds the same path and opens it
 * through a FileProvider intent, then dismisses the spinner.
 */
package com.wb.swasthyasathi.UI.fragments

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

@Suppress("DEPRECATION")
internal class DownloadFile (mcontext: Context) : AsyncTask<String?, Void?, Void?>() {
    var context: Context? = null
    var dialog: KProgressHUD? = null
    // The target file name, set in doInBackground and opened in onPostExecute
    var filename: String? = null
    override fun onPostExecute(result: Void?) {
        super.onPostExecute(result)
        // Builds the same path as doInBackground, e.g. "Form_A.pdf" becomes
        // swasthyasathi/Form_A.pdf under the external storage root.
        val file = File(Environment.getExternalStorageDirectory().toString() + "/swasthyasathi/" + filename)
        val path = FileProvider.getUriForFile(context!!, "com.wb.swasthyasathi.provider", file)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(path, "application/pdf")
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        try {
            context?.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(context, "No Application available to view PDF", Toast.LENGTH_SHORT).show()
            dismissDialog()
        } finally {
            // The finally block dismisses the spinner in every case; the catch also calls
            // dismissDialog, and the isShowing check turns that second call into a no-op.
            dismissDialog()
        }
    }

    override fun onPreExecute() {
        super.onPreExecute()
        // The constructor sets context, so the force-unwrap holds here.
        showDialog(context!!, context!!.resources.getString(R.string.loading_message))
    }

    override fun doInBackground(vararg params: String?): Void? {
        // execute must pass at least two arguments, the URL and the file name, or indexing params
        // throws.
        val do_download_url = params[0]
        filename = params[1]
        val extStorageDirectory = Environment.getExternalStorageDirectory().toString()
        val folder = File(extStorageDirectory, "swasthyasathi")
        // mkdir returns false when the folder already exists; the result is ignored, so an
        // existing folder is reused.
        folder.mkdir()
        val pdfFile = File(folder, filename)
        try {
            // An existing file is left in place, and an IOException is only logged before the
            // download is tried anyway.
            pdfFile.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        FileDownloader.downloadFile(do_download_url, pdfFile)
        return null
    }

    init {
        context = mcontext
        // This HUD is replaced by the one showDialog builds in onPreExecute.
        dialog = KProgressHUD(mcontext)
    }

    private fun showDialog(mContext: Context, msg: String) {
        // Builds a new cancellable spinner on each call, labelled with the given message.
        dialog = KProgressHUD.create(context)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setLabel(msg)
            .setMaxProgress(100)
            .setCancellable(true)
        if (dialog != null) dialog!!.show()
    }

    private fun dismissDialog() {
        if (dialog != null) {
            if (dialog!!.isShowing) dialog!!.dismiss()
        }
    }
}

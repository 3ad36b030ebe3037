/*
 * Shows a fixed list of four application forms and opens the tapped one's PDF in an outside viewer
 * app. onCreateView stores the host activity, makes a progress HUD, hides the dashboard's bottom
 * navigation and inflates the layout. onResume sets this fragment as the click listener and then
 * rebuilds the list on every resume. A tap comes back through onItemClick, which resolves the
 * item's path under the app's external documents folder and sends a FileProvider content URI in an
 * ACTION_VIEW intent.
 */
package com.wb.swasthyasathi.UI.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.kaopiz.kprogresshud.KProgressHUD
import com.wb.swasthyasathi.Adapter.DocumentListAdapter
import com.wb.swasthyasathi.R
import com.wb.swasthyasathi.SharedPreference.SharedPref
import com.wb.swasthyasathi.UI.activity.DashboardActivity
import com.wb.swasthyasathi.Utils.CustomProgress
import com.wb.swasthyasathi.ViewModel.ActiveHospitalViewModel
import com.wb.swasthyasathi.models.documents.Document

import java.io.File

@Suppress("DEPRECATION")
class DocumentsDownloadFragment : Fragment(),DocumentListAdapter.OnItemClickListener {
    /**
     * Backs the adapter; setList refills it on each resume.
     */
    var list: ArrayList<Document> = ArrayList()
    var layoutManager: RecyclerView.LayoutManager? = null
    var listAdapter: DocumentListAdapter? = null
    private var mContext: Context? = null
    private var mActivity: AppCompatActivity? = null
    /**
     * onResume sets this before calling setList, which force-unwraps it when building the adapter,
     * so that order must hold.
     */
    var listener_mainlist: DocumentListAdapter.OnItemClickListener? = null
    private var activeHospitalViewModel: ActiveHospitalViewModel? = null

    var dialog: KProgressHUD? = null
    /**
     * Links the startActivityForResult call in selectPdfFromStorage to the request-code check in
     * onActivityResult.
     */
    private val PDF_SELECTION_CODE = 8090
    private var pref: SharedPref = SharedPref()
    var customProgress: CustomProgress = CustomProgress.getInstance()
    companion object {
        fun newInstance() = DocumentsDownloadFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // These casts need the fragment to be attached to an AppCompatActivity, and the lookup
        // below needs a DashboardActivity, or a ClassCastException is thrown.
        mContext = getActivity() as Context
        mActivity = getActivity() as AppCompatActivity
        dialog = KProgressHUD(context)

        val bottomNavigationView = (activity as DashboardActivity).findViewById<BottomNavigationView>(
            R.id.navigation)
        bottomNavigationView.visibility = View.GONE
        return inflater.inflate(R.layout.fragment_documents_download, container, false)
    }

    override fun onResume() {
        super.onResume()
        // ViewModelProviders gives back the same instance for the same owner, so calling this on
        // each resume does not make new view models.
        activeHospitalViewModel = ViewModelProviders.of(this).get(ActiveHospitalViewModel::class.java)
        listener_mainlist = this
        setList()

    }

    private fun setList() {
        // onResume runs again when the screen comes back, and the fragment keeps its list
        list.clear()

        // Four fixed entries with ids 1 to 4 are added, so the size check below always passes.
        var data = Document(1,"Form –A: Application for Name addition","Public","12-05-2023","Form_A.pdf")
        list.add(data)

        var data1 = Document(2,"Form –B: Application for Enrolment","Public","12-05-2023","Form_B.pdf")
        list.add(data1)

        var data2 = Document(3,"Form -C: Application for Name Correction","Public","12-05-2023","Form_C.pdf")
        list.add(data2)

        var data3 = Document(4,"Form –D: Application for Name Deletion ","Public","12-05-2023","Form_D.pdf")
        list.add(data3)




        if(list.size > 0){
            // A new adapter and layout manager are made on each resume; requireView works here
            // because onResume runs after onCreateView has returned the view.
            listAdapter = DocumentListAdapter(mActivity!!, list,listener_mainlist!!)
            layoutManager = LinearLayoutManager(mActivity)
            requireView().findViewById<RecyclerView>(R.id.documents_rcv)?.layoutManager = layoutManager
            requireView().findViewById<RecyclerView>(R.id.documents_rcv)?.adapter = listAdapter
            requireView().findViewById<LinearLayout>(R.id.document_card_view)?.visibility = View.VISIBLE

        }
    }

    override fun onItemClick(item: Document, position: Int, total: Int) {
        // item.path is a file name that ViewPDF resolves against the app's documents folder.
        ViewPDF(item.path)
    }

    private fun selectPdfFromStorage() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "application/pdf"
        intent.addCategory(Intent.CATEGORY_OPENABLE)

        startActivityForResult(Intent.createChooser(intent, "Select PDF"), PDF_SELECTION_CODE)
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick returns a result other than RESULT_OK and is ignored, as is any result
        // with another request code or no data.
        if (requestCode == PDF_SELECTION_CODE && resultCode == Activity.RESULT_OK && data != null) {
            val selectedPdfUri: Uri? = data.data
            showPdfFromUri(selectedPdfUri)
        }
    }
    private fun showPdfFromUri(uri: Uri?) {

    }

    private fun ViewPDF(pdfFilePath:String) {
        val externalDir = activity!!.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
        // For example, "Form_A.pdf" resolves to Form_A.pdf inside the app's external Documents
        // folder.
        val pdfFile = File(externalDir, pdfFilePath)
        // The authority must match a provider declared in the manifest, and getUriForFile throws
        // IllegalArgumentException for a file outside the provider's configured paths.
        val path = FileProvider.getUriForFile(getContext()!!, "com.wb.swasthyasathi.provider", pdfFile)

        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(path, "application/pdf")
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        // Without this grant the viewer app could not read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        try {
            // startActivity throws when no app handles application/pdf, and the catch turns that
            // into a toast.
            context?.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(getContext(), "No Application available to view PDF", Toast.LENGTH_SHORT).show()
        }

    }
}

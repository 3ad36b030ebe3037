/*
 * Shows the server's notice list for the signed-in user inside a DashboardActivity. onCreateView
 * caches the host and hides its bottom navigation. onViewCreated hides the notice card and
 * schedules getAllNotices 200 ms later. getAllNotices reads the saved token, asks NoticeViewModel
 * for LiveData and fills a RecyclerView from each response, with a KProgressHUD spinner shown
 * before the request and closed when a response arrives. The list field is shared: the observer
 * replaces it and onItemClick reads it by position.
 */
package com.wb.swasthyasathi.UI.fragments

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.irozon.sneaker.Sneaker
import com.kaopiz.kprogresshud.KProgressHUD
import com.wb.swasthyasathi.Adapter.NoticeListAdapter
import com.wb.swasthyasathi.R
import com.wb.swasthyasathi.SharedPreference.Config
import com.wb.swasthyasathi.SharedPreference.SharedPref
import com.wb.swasthyasathi.UI.activity.DashboardActivity
import com.wb.swasthyasathi.Utils.UtilClass
import com.wb.swasthyasathi.ViewModel.NoticeViewModel
import com.wb.swasthyasathi.models.notice.Notice

import java.util.ArrayList

class NoticeFragment : Fragment(), NoticeListAdapter.OnItemClickListener {
    private val pref: SharedPref = SharedPref()

    /**
     * showDialog replaces this on each load, and dismissDialog closes whichever instance is
     * current.
     */
    var dialog: KProgressHUD? = null
    private var mActivity: AppCompatActivity? = null
    private var mContext: Context? = null
    private var noticeViewModel: NoticeViewModel?=null
    /**
     * After a successful load this is the same list object passed to the adapter, so adapter
     * positions index into it.
     */
    var list = ArrayList<Notice>()

    companion object {
        fun newInstance(): NoticeFragment {
            return NoticeFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // These casts throw if the fragment is not attached to a DashboardActivity, which the next
        // lines and getAllNotices also require.
        mContext = activity as Context
        mActivity = activity as AppCompatActivity
        dialog = KProgressHUD(context)
        (activity as DashboardActivity).findViewById<BottomNavigationView>(R.id.navigation).visibility=View.GONE

        return inflater.inflate(R.layout.fragment_notice, container, false)
    }

    var listAdapter: NoticeListAdapter?=null
    var layoutManager: RecyclerView.LayoutManager?=null
    var itemClickListener: NoticeListAdapter.OnItemClickListener?=null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The card stays hidden until a response with at least one notice arrives.
        requireView().findViewById<LinearLayout>(R.id.notice_card_view)?.visibility =
            View.GONE
        itemClickListener=this
        // ViewModelProviders scopes the ViewModel to this fragment, so it is kept across
        // configuration changes.
        noticeViewModel =
            ViewModelProviders.of(this).get(NoticeViewModel::class.java!!)

        // Load the notices after a short delay
        Handler().postDelayed({
            // The view may have been destroyed during the 200 ms wait, and requireView in the
            // observer would then throw.
            if (this@NoticeFragment.view == null) return@postDelayed
            getAllNotices()
        }, 200)
    }

    public fun getAllNotices(){
        list.clear()
        // When the check fails, nothing is requested and the spinner is never shown;
        // UtilClass.showDialog is called instead.
        if (UtilClass.verifyAvailableNetwork(activity as DashboardActivity)) {
            showDialog(context!!, getString(R.string.loading_message))
            // An empty string is passed as the default when no token is stored.
            val token = pref.getDataPreference(activity as DashboardActivity, Config.TOKENVAL, "")
            val noticeLiveData = noticeViewModel!!.getNotice(token!!)
            // Observing with viewLifecycleOwner removes the observer when the view is destroyed.
            noticeLiveData?.observe(
                viewLifecycleOwner,
                Observer { response ->
                    val status = response?.success
                    val message = response?.message

                    // A null response (a server error or no answer) takes the error branch.
                    if (status == true) {
                        // The cast requires the server's notice list to be an ArrayList, and a new
                        // adapter and layout manager are built on every emission.
                        list = response?.notice as ArrayList<Notice>
                        listAdapter = NoticeListAdapter(mActivity!!, list!!, itemClickListener!!)
                        layoutManager = LinearLayoutManager(mActivity)

                        requireView().findViewById<RecyclerView>(R.id.notice_rcv)
                            ?.apply { layoutManager = this@NoticeFragment.layoutManager }
                        requireView().findViewById<RecyclerView>(R.id.notice_rcv)
                            ?.apply { adapter = listAdapter }

                        // For example, three notices show the card, while zero hide it and raise a
                        // warning banner.
                        if (list.size>0){
                            requireView().findViewById<LinearLayout>(R.id.notice_card_view)?.visibility =
                                View.VISIBLE
                        }else{
                            requireView().findViewById<LinearLayout>(R.id.notice_card_view)?.visibility =
                                View.GONE

                            Sneaker.with(mActivity!!).setTitle("Swasthyasathi").setMessage("No RTI Info found").sneakWarning()

                        }


                    } else {
                        // The server's message is preferred, and the fallback text is used only
                        // when message is null.
                        Sneaker.with(mActivity!!).setTitle("Error!!").setMessage("" + (message ?: "Something went wrong. Pls try after sometime.")).sneakError()

                    }
                    // Runs after both branches, so the spinner closes whether or not the load
                    // succeeded.
                    dismissDialog()
                })

        } else {
            UtilClass.showDialog(mActivity!!)
        }
    }
    override fun onItemClick(item: Notice, position: Int, total: Int) {
        // Reads the entry at the adapter position from list, and the click is only logged.
        var notice = list.get(position)
        Log.d("@ active ", "rti selected -> " + notice.notice_name)

    }
    private fun showDialog(mContext: Context, msg: String) {
        dialog = KProgressHUD.create(context)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setLabel(msg)
            .setMaxProgress(100)
            .setCancellable(true)
        dialog!!.show()
    }

    private fun dismissDialog() {
        // Does nothing if no dialog is showing.
        if (dialog?.isShowing == true)
            dialog?.dismiss()
    }
}

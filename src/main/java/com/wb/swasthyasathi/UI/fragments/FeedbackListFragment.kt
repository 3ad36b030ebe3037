/*
 * Lets a user look up feedback entries by mobile number and list them. onCreateView hides the
 * dashboard's bottom navigation and inflates the layout. onViewCreated wires the add button,
 * creates the view model and routes the search button through validatePhone. A non-blank number
 * goes to getAllFeedbacks, which checks the network, shows a spinner, reads the stored token and
 * observes the view model's response. The observer rebuilds the adapter, sets the result card's
 * visibility and dismisses the spinner held in dialog.
 */
package com.wb.swasthyasathi.UI.fragments

import android.app.Activity
import android.content.Context
import android.os.Bundle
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
import com.wb.swasthyasathi.Adapter.FeedbackListAdapter
import com.wb.swasthyasathi.R
import com.wb.swasthyasathi.SharedPreference.Config
import com.wb.swasthyasathi.SharedPreference.SharedPref
import com.wb.swasthyasathi.UI.activity.DashboardActivity
import com.wb.swasthyasathi.UiHelper.RobotoBoldButton
import com.wb.swasthyasathi.UiHelper.RobotoRegularEditText
import com.wb.swasthyasathi.Utils.CustomProgress
import com.wb.swasthyasathi.Utils.UtilClass
import com.wb.swasthyasathi.ViewModel.FeedbackListViewModel
import com.wb.swasthyasathi.models.feedback.Fedback
import com.wb.swasthyasathi.models.feedback.GetFeedbackListResponse

/**
 * Implements the adapter's click listener so that row taps come back to onItemClick.
 */
class FeedbackListFragment : Fragment(), FeedbackListAdapter.OnItemClickListener {
    private var mContext: Context? = null
    private var mActivity: AppCompatActivity? = null
    var dialog: KProgressHUD? = null
    private val pref = SharedPref()
    private var feedbackListViewModel: FeedbackListViewModel? = null
    var listAdapter: FeedbackListAdapter? = null
    var layoutManager: RecyclerView.LayoutManager? = null
    var itemClickListener: FeedbackListAdapter.OnItemClickListener? = null
    /**
     * Emptied at the start of each search and replaced by each successful response. onItemClick
     * indexes into it by position.
     */
    var list: ArrayList<Fedback> = ArrayList()
    companion object {
        fun newInstance(): FeedbackListFragment {
            return FeedbackListFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The host must be a DashboardActivity, because this cast and those in getAllFeedbacks
        // throw for any other activity.
        mContext = getActivity() as Context
        mActivity = getActivity() as AppCompatActivity
        dialog = KProgressHUD((context))
        (activity as DashboardActivity).findViewById<BottomNavigationView>(R.id.navigation).visibility =
            View.GONE

        return inflater.inflate(R.layout.fragment_feedbacklist, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The result card stays hidden until a search returns at least one entry.
        requireView().findViewById<LinearLayout>(R.id.feedbacklist_card_view)?.visibility = View.GONE
        requireView().findViewById<RobotoBoldButton>(R.id.feedbacklist_add_btn).setOnClickListener(
            View.OnClickListener {
                // Swaps FeedbackFragment into the container and adds it to the back stack, so Back
                // returns to this list.
                mActivity!!.getSupportFragmentManager().beginTransaction().replace(
                    R.id.container,
                    FeedbackFragment.newInstance(), "feedbacklist"
                ).addToBackStack("feedbacklist").commit()
            })
        // Read when each adapter is built, so the adapter reports taps to this fragment.
        itemClickListener = this
        // Scoped to this fragment, so the same view model instance survives configuration changes.
        feedbackListViewModel =
            ViewModelProviders.of(this).get(FeedbackListViewModel::class.java)
        CustomProgress.getInstance()
        requireView().findViewById<RobotoBoldButton>(R.id.feedbacklist_search_btn).setOnClickListener(
            View.OnClickListener {
                // The field's text is read at the moment of the click, not when the listener is
                // set.
                val mob =
                    requireView().findViewById<RobotoRegularEditText>(R.id.feedbacklist_mobileno).text.toString()
                validatePhone(mob)
            })
    }

    fun validatePhone(phn: String) {
        var count = 0
        var errorMessage = ""

        // Blank text is the only rejection. Any other text, for example "abc" or a single space,
        // goes straight to getAllFeedbacks.
        if (phn.isNullOrEmpty()) {
            count = count + 1
            errorMessage = errorMessage + "  Phone cannot be blank."
        } else {
            errorMessage = errorMessage + " "
        }
        // count records failed checks. With the one check above, a value above 0 means the field
        // was blank.
        if (count > 0) {
            Sneaker.with(mActivity!!)
                .setTitle("Error!!")
                .setMessage("$errorMessage")
                .sneakError()
        } else {
            getAllFeedbacks(phn)
        }
    }

    fun getAllFeedbacks(contact: String) {
        list.clear()
        if (UtilClass.verifyAvailableNetwork(activity as DashboardActivity)) {
            showDialog(requireContext(), getString(R.string.loading_message))
            // Reads the token with an empty-string default, so the token passed on is never null.
            var token: String? =
                pref.getDataPreference((activity as DashboardActivity), Config.TOKENVAL, "")
            // The observer is tied to viewLifecycleOwner, so it stops delivering once the view is
            // destroyed. Each search calls getFeedbacks again and registers another observer.
            feedbackListViewModel!!.getFeedbacks(token!!,contact)?.observe(
                viewLifecycleOwner,
                Observer { response: GetFeedbackListResponse? ->
                    val status = response?.success
                    val message = response?.message

                    // A true success means the response carries the entry list. Otherwise the
                    // server's message is shown as an error.
                    if (status!!) {

                        // Replaces the backing list with the response's list, which later position
                        // lookups use.
                        this.list =
                            response?.Fedback as ArrayList<Fedback>

                        // A new adapter and layout manager are built on every successful response
                        // rather than the old adapter being updated.
                        listAdapter = FeedbackListAdapter(
                            mActivity!!,
                            this.list!!, itemClickListener!!
                        )
                        layoutManager = LinearLayoutManager(mActivity!!)
                        requireView().findViewById<RecyclerView>(R.id.feedbacklist_rcv)
                            ?.setLayoutManager(layoutManager)
                        requireView().findViewById<RecyclerView>(R.id.feedbacklist_rcv)
                            ?.setAdapter(listAdapter)

                        // Example: 3 entries make the card visible. 0 entries hide it and show a
                        // warning instead.
                        if (this.list!!.size > 0) {
                            requireView().findViewById<LinearLayout>(R.id.feedbacklist_card_view)?.visibility =
                                View.VISIBLE
                        } else {
                            requireView().findViewById<LinearLayout>(R.id.feedbacklist_card_view)?.visibility =
                                View.GONE
                            Sneaker.with(mActivity!!)
                                .setTitle("Swasthyasathi")
                                .setMessage("No Info found")
                                .sneakWarning()
                        }
                    } else {
                        //unsuccessful
                        Sneaker.with(mActivity!!)
                            .setTitle("Error!!")
                            .setMessage("$message")
                            .sneakError()
                    }

                    // Runs on both the success and error paths, so the spinner closes whatever the
                    // result.
                    dismissDialog()
                })
        } else {
            // Offline: no request is made and no spinner is shown. Only the utility's dialog
            // appears.
            UtilClass.showDialog(mActivity!!)
        }
    }

    override fun onItemClick(item: Fedback, position: Int, total: Int) {
        // Looks the entry up by position in list rather than using the item argument, and only
        // logs the sender's name.
        val clicked = this.list!![position]
        Log.d("@ active ", " selected -> " + clicked.SenderName)
    }

    private fun showDialog(mContext: Context, msg: String) {
        // Each call builds a new HUD and replaces the previous reference. Being cancellable, the
        // user can dismiss it before a response arrives.
        dialog = KProgressHUD.create((context))
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setLabel(msg)
            .setMaxProgress(100)
            .setCancellable(true)
        dialog?.show()
    }

    private fun dismissDialog() {
        if (dialog != null) {
            // Only dismisses a HUD that is still showing, so a user-cancelled spinner is left
            // alone.
            if (dialog!!.isShowing)
                dialog!!.dismiss()
        }
    }

}

/*
 * Lets the user pick a district and enter a URN, checks the URN's enrollment status online, then
 * fetches and shows the card balance. Tapping the district row loads districts into a
 * DistrictListDialog, which calls back into onClickDist to set selectedDistrict. The search button
 * runs validate, then getOnlineVerificationStatus, and only a matched URN goes on to getBalance,
 * which fills the result card. The steps share the district fields and the single `dialog` HUD
 * reference, and each request reads the login token from SharedPref.
 */
package com.wb.swasthyasathi.UI.fragments

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.irozon.sneaker.Sneaker
import com.kaopiz.kprogresshud.KProgressHUD
import com.wb.swasthyasathi.R
import com.wb.swasthyasathi.SharedPreference.Config
import com.wb.swasthyasathi.SharedPreference.SharedPref
import com.wb.swasthyasathi.UI.activity.DashboardActivity
import com.wb.swasthyasathi.UiHelper.RobotoBoldButton
import com.wb.swasthyasathi.UiHelper.RobotoBoldTextView
import com.wb.swasthyasathi.UiHelper.RobotoRegularEditText
import com.wb.swasthyasathi.UiHelper.RobotoRegularTextView
import com.wb.swasthyasathi.Utils.CustomProgress
import com.wb.swasthyasathi.Utils.DistrictListDialog
import com.wb.swasthyasathi.Utils.UtilClass
import com.wb.swasthyasathi.ViewModel.MyClaimViewModel
import com.wb.swasthyasathi.listener.OnListItemClick
import com.wb.swasthyasathi.models.activehospital.Districts
import com.wb.swasthyasathi.models.activehospital.GetDistrictResponse
import com.wb.swasthyasathi.models.cardbalance.CardbalanceResponse
import com.wb.swasthyasathi.models.enrollmentverification.EnrollmentVerificationStatusResponse
import com.wb.swasthyasathi.models.enrollmentverification.UrnVerifyStatu

import java.util.ArrayList

/**
 * Implements OnListItemClick so the district dialog can report the tapped position back to this
 * fragment.
 */
class MyClaim : Fragment(), OnListItemClick {
    private var myClaimViewModel: MyClaimViewModel? = null
    private var mActivity: AppCompatActivity? = null
    private var mContext: Context? = null
    private var dActivity: DashboardActivity? = null


    /**
     * Set only by onClickDist, and validate refuses to search until its DISTRICT_ID is non-empty.
     */
    var selectedDistrict: Districts? = null
    /**
     * Replaced by the server list on each successful load, and onClickDist indexes into it with
     * the dialog's position, so the two must stay the same list.
     */
    var districtList: ArrayList<Districts>? = ArrayList()

    private var SelectedURN = "0"
    /**
     * Holds only the most recent HUD, because showDialog swaps in a new one and dismissDialog
     * closes whichever is stored.
     */
    var dialog: KProgressHUD? = null

    var customProgress: CustomProgress = CustomProgress.getInstance()
    private var pref: SharedPref = SharedPref()
    /**
     * Set to this in onViewCreated and passed to DistrictListDialog as its click callback.
     */
    var listener: OnListItemClick? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // These casts throw ClassCastException unless the host is a DashboardActivity, so the
        // fragment must be hosted there.
        mContext = activity as Context
        mActivity = activity as AppCompatActivity
        dActivity = activity as DashboardActivity
        dialog = KProgressHUD(getContext())

        // Hides the dashboard's bottom navigation while this screen is shown.
        if (dActivity!=null && dActivity!!.findViewById<BottomNavigationView>(R.id.navigation)!=null)
            dActivity!!.findViewById<BottomNavigationView>(R.id.navigation).visibility = View.GONE

        return inflater.inflate(R.layout.fragment_myclaim, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The result card stays hidden until getBalance gets a non-empty balance.
        requireView().findViewById<LinearLayout>(R.id.myclaim_card_view).visibility = View.GONE
        listener = this
        // ViewModelProviders.of(this) scopes the ViewModel to this fragment, not to the activity.
        myClaimViewModel = ViewModelProviders.of(this).get(MyClaimViewModel::class.java)
        requireView().findViewById<LinearLayout>(R.id.myclaim_dist_ll).setOnClickListener {
            getAllDistrict()
        }

        requireView().findViewById<RobotoBoldButton>(R.id.myclaim_search_btn).setOnClickListener {
            validate()
        }

    }

    fun getAllDistrict() {

        if (districtList!=null)
            districtList!!.clear()
        var customProgress = CustomProgress.getInstance()
        // When offline, no request is made and UtilClass.showDialog is shown instead.
        if (UtilClass.verifyAvailableNetwork(activity as DashboardActivity)) {
            customProgress.showProgress(activity as DashboardActivity, getString(R.string.loading_message), true)
            // The token defaults to an empty string, and the !! throws if getDataPreference
            // returns null.
            var token = pref.getDataPreference(activity as DashboardActivity, Config.TOKENVAL, "")!!
            // Observing with viewLifecycleOwner drops the observer when the view is destroyed, and
            // each tap registers a new observer on whatever getDist returns.
            myClaimViewModel!!.getDist(token)?.observe(viewLifecycleOwner,
                    androidx.lifecycle.Observer<GetDistrictResponse> { response ->
                        val success = response?.success
                        val message = response?.message ?: "Something went wrong. Pls try after sometime."

                        if (success == true) {
                            // The `states` field of the response becomes districtList, so dialog
                            // positions map straight onto it.
                            districtList = response?.states as ArrayList<Districts>?
                            DistrictListDialog(mContext, districtList, listener).show()


                        } else {
                            Toast.makeText(context, "" + message, Toast.LENGTH_LONG).show()

                        }

                        // Runs on both the success and the failure branch, so the spinner never
                        // stays up after a response.
                        customProgress.hideProgress()
                    })

        } else {
            UtilClass.showDialog(mActivity!!)
        }

    }

    /**
     * Gathers every failed check into one message, so a blank URN with no district shows "   URN
     * cannot be blank, Please select district".
     */
    fun validate() {
        val sb = StringBuilder()
        var errorMsg = 0
        // The text is not trimmed, so input of only spaces passes the blank check.
        val urnno = requireView().findViewById<RobotoRegularEditText>(R.id.myclaim_searchby_edt)?.text.toString()

        var dist_code = selectedDistrict?.DISTRICT_ID

        if ((urnno == "" || urnno == null)) {
            errorMsg++
            sb.append("   URN cannot be blank,")

        } else {
            sb.append(" ")
        }
        // District passes only if it is neither null nor empty, and the empty branch means no
        // action on success.
        if (!(dist_code == "" || dist_code == null)) {

        } else {
            errorMsg++
            sb.append(" Please select district")

        }


        if (errorMsg > 0) {
            Sneaker.with(mActivity!!)
                    .setTitle("Error!!")
                    .setMessage("$sb").sneakError()

        } else {

            // dist_code is non-null here because the district check above passed.
            getOnlineVerificationStatus(dist_code, urnno)
        }
    }

    fun getOnlineVerificationStatus(district_code: String?, urn: String?) {
        if (UtilClass.verifyAvailableNetwork(activity as DashboardActivity)) {
            showDialog(getContext()!!, getString(R.string.loading_message))
            var token = pref.getDataPreference(activity as DashboardActivity, Config.TOKENVAL, "")!!
            Log.d("@ urn :", "$urn dist code: $district_code")
            // The !! on both arguments relies on validate having checked them first.
            myClaimViewModel!!.getOnlineVerificationStatus(token, district_code!!, urn!!)?.observe(viewLifecycleOwner,
                    androidx.lifecycle.Observer<EnrollmentVerificationStatusResponse> { response ->
                        // Closed here, before getBalance shows its own HUD below.
                        dismissDialog()

                        val success = response?.success
                        val message = response?.message ?: "Something went wrong. Pls try after sometime."

                        if (success == true) {

                            var balanceDetails = ArrayList<UrnVerifyStatu>()
                            // An empty urn_verify_status list means the URN did not match, which
                            // gets the warning below instead of a balance lookup.
                            balanceDetails = response?.urn_verify_status as ArrayList<UrnVerifyStatu>
                            if (balanceDetails?.size!! > 0) {

                                // The balance is only requested for a URN whose status list has at
                                // least one entry.
                                getBalance(urn)
                            } else {

                                Sneaker.with(mActivity!!)
                                        .setTitle("Swasthyasathi")
                                        .setMessage("URN not valid ").sneakWarning()
                            }

                        } else {
                            Sneaker.with(mActivity!!)
                                    .setTitle("Error!!")
                                    .setMessage("$message").sneakError()

                        }
                    })

        } else {
            UtilClass.showDialog(mActivity!!)
        }
    }

    fun getBalance(urn: String?) {
        if (UtilClass.verifyAvailableNetwork(activity as DashboardActivity)) {
            showDialog(getContext()!!, getString(R.string.loading_message))
            var token = pref.getDataPreference(activity as DashboardActivity, Config.TOKENVAL, "")!!

            myClaimViewModel!!.getCardbalance(token, urn)?.observe(viewLifecycleOwner,
                    androidx.lifecycle.Observer<CardbalanceResponse> { response ->

                        val success = response?.success
                        val message = response?.message ?: "Something went wrong. Pls try after sometime."

                        if (success == true) {

                            // A non-empty balance is shown with a rupee prefix, for example
                            // "1500.00" becomes "₹1500.00".
                            if (response?.balance != "") {
                                view!!.findViewById<LinearLayout>(R.id.myclaim_card_view).visibility = View.VISIBLE
                                view!!.findViewById<RobotoBoldTextView>(R.id.myclaim_result).setText("\u20B9" + response?.balance)
                            } else {
                                // An empty balance hides the card, resets the text to "₹ 0.00" and
                                // warns the user.
                                view!!.findViewById<LinearLayout>(R.id.myclaim_card_view).visibility = View.GONE
                                view!!.findViewById<RobotoBoldTextView>(R.id.myclaim_result).setText("\u20B9 0.00")
                                Sneaker.with(mActivity!!)
                                        .setTitle("Swasthyasathi")
                                        .setMessage("You have no balance left on your card.").sneakWarning()
                            }
                        } else {
                            // A failed response also hides the card and resets the text, so no
                            // earlier balance stays on screen.
                            view!!.findViewById<LinearLayout>(R.id.myclaim_card_view).visibility = View.GONE
                            view!!.findViewById<RobotoBoldTextView>(R.id.myclaim_result).setText("\u20B9 0.00")
                            Sneaker.with(mActivity!!)
                                    .setTitle("Error!!")
                                    .setMessage("$message").sneakError()
                        }
                        // Dismissed only after the UI is updated, on every outcome.
                        dismissDialog()

                    })

        } else {
            UtilClass.showDialog(mActivity!!)
        }
    }

    /**
     * Builds a fresh indeterminate spinner with the given label and stores it in `dialog`; being
     * cancellable lets the user close it while a request is still running.
     */
    private fun showDialog(mContext: Context, msg: String) {

        dialog = KProgressHUD.create(getContext())
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setLabel(msg)
            .setMaxProgress(100)
            .setCancellable(true)
        dialog?.show()
    }

    /**
     * Checks for null and isShowing, so calling it before any HUD exists, or twice, does nothing.
     */
    private fun dismissDialog() {
        if (dialog != null) {
            if (dialog!!.isShowing) {
                dialog!!.dismiss()
            }
        }
    }

    /**
     * Called by DistrictListDialog with the tapped index, and it updates both the visible district
     * label and selectedDistrict from districtList.
     */
    override fun onClickDist(position: Int) {

        requireView().findViewById<RobotoRegularTextView>(R.id.myclaim_dist_tv)
            .setText(districtList?.get(position)?.DISTRICT_NAME)
        selectedDistrict = districtList?.get(position)

        // The !! throws if the chosen district has no name.
        Log.d("@ dist ", districtList?.get(position)?.DISTRICT_NAME!!)
    }

    override fun onClickedState(position: Int) {
    }

    companion object {


        /**
         * Returns a plain instance with no arguments Bundle.
         */
        fun newInstance(): MyClaim {
            return MyClaim()
        }
    }


}

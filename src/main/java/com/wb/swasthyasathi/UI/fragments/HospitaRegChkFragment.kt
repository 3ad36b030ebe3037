/*
 * Lets the user look up a hospital's registration status by the text typed into a search field,
 * and shows the result in a card. The search button runs validate. It either shows an error banner
 * for an empty field or passes the text to getData. getData reads the stored login token, asks
 * HospitalRegCheckViewModel for the status and observes the returned LiveData, then fills or hides
 * the card depending on the response. A progress HUD opens before the request and closes after any
 * response, and the host must be DashboardActivity.
 */
package com.wb.swasthyasathi.UI.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.irozon.sneaker.Sneaker
import com.kaopiz.kprogresshud.KProgressHUD
import com.wb.swasthyasathi.R
import com.wb.swasthyasathi.SharedPreference.Config
import com.wb.swasthyasathi.SharedPreference.SharedPref
import com.wb.swasthyasathi.UI.activity.DashboardActivity
import com.wb.swasthyasathi.UiHelper.RobotoBoldButton
import com.wb.swasthyasathi.UiHelper.RobotoRegularEditText
import com.wb.swasthyasathi.UiHelper.RobotoRegularTextView
import com.wb.swasthyasathi.Utils.UtilClass
import com.wb.swasthyasathi.ViewModel.HospitalRegCheckViewModel

class HospitaRegChkFragment : Fragment() {
    private var mContext: Context? = null
    private var dActivity: DashboardActivity?=null
    private var mActivity: AppCompatActivity? = null
    private var hospitalRegCheckViewModel: HospitalRegCheckViewModel? = null
    /**
     * Replaced by a new HUD on every showDialog call, so dismissDialog only ever closes the most
     * recently created one.
     */
    var dialog: KProgressHUD?=null
    private val pref = SharedPref()
    companion object {
        fun newInstance(): HospitaRegChkFragment = HospitaRegChkFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // All three casts throw ClassCastException unless the host is DashboardActivity. The
        // host's bottom navigation is hidden while this screen is being built.
        mContext = activity as Context
        mActivity = activity as AppCompatActivity
        dActivity =activity as DashboardActivity
        dialog = KProgressHUD(context)

        dActivity?.findViewById<BottomNavigationView>(R.id.navigation)?.visibility = View.GONE
        return inflater.inflate(R.layout.fragment_hosp_reg_check, container, false)        // Inflate the layout for this fragment

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The result card stays hidden until a successful lookup with facility data reveals it.
        val cardView=view.findViewById<LinearLayout>(R.id.hospregchk_card_view)
        cardView.visibility=View.GONE

        // Scoped to this fragment, so the view model outlives configuration changes but is cleared
        // when the fragment is removed.
        hospitalRegCheckViewModel= ViewModelProviders.of(this).get(HospitalRegCheckViewModel::class    .java)
        view.findViewById<RobotoBoldButton>(R.id.hospregchk_search_btn).setOnClickListener {
            validate()
        }
    }
    fun   validate()
    {
        var edtFlag = 0
        var errorString = ""
        // Only an exactly empty field fails this check. A field holding just spaces is passed on
        // to getData unchanged.
        if (view?.findViewById<RobotoRegularEditText>(R.id.hospregchk_searchby_edt)?.text.toString() == "") {
            edtFlag++;
            errorString += "   Phone cannot be blank,"
        } else {
            errorString = " "
        }



        // errorString is only shown in this branch, so the single-space value set above never
        // reaches the user.
        if (edtFlag > 0) {

            Sneaker.with(mActivity!!)
                .setTitle("Error!!")
                .setMessage("" + errorString )
                .sneakError()
        }
        else
        {

            getData(view?.findViewById<RobotoRegularEditText>(R.id.hospregchk_searchby_edt)?.text.toString())

        }
    }
    fun getData(phone: String) {
        // Without a network the request is skipped and UtilClass.showDialog is called instead, so
        // no progress HUD is opened on this path.
        if (UtilClass.verifyAvailableNetwork(activity as DashboardActivity)) {
            showDialog(context!!, getString(R.string.loading_message))
            // Falls back to an empty token when none has been saved, and the request is still sent
            // with it.
            val logInTokenVal: String = pref.getDataPreference(activity as DashboardActivity, Config.TOKENVAL, "")!!
            // Observing with viewLifecycleOwner stops updates once this view is destroyed. Each
            // search tap attaches another observer to whatever LiveData the view model returns.
            hospitalRegCheckViewModel!!.getHospRegStatus(logInTokenVal,phone)?.observe(viewLifecycleOwner, Observer {

                if (it?.success!!) {
                    val cardView=requireView().findViewById<LinearLayout>(R.id.hospregchk_card_view)
                    cardView.visibility=View.VISIBLE
                    // A successful response can still carry no facility, and that case is treated
                    // like a failed lookup.
                    if(it.Facilitylists!=null)
                    {
                        // String concatenation renders null fields as the text null. For example,
                        // a missing Address2 shows as "X, null".
                        requireView().findViewById<RobotoRegularTextView>(R.id.hospregchk_hospname_tv).text=""+it.Facilitylists?.hospital_name+"\nRegn. No: "+it.Facilitylists?.HospitalRegistrationNo
                        requireView().findViewById<RobotoRegularTextView>(R.id.hospregchk_address_tv).text=""+it.Facilitylists?.Address1+", "+it.Facilitylists?.Address2
                        requireView().findViewById<RobotoRegularTextView>(R.id.hospregchk_IC_TPA_ApproveStatus_tv).text="IC_TPA_ApproveStatus :- "+it.Facilitylists?.IC_TPA_ApproveStatus
                        requireView().findViewById<RobotoRegularTextView>(R.id.hospregchk_ApprovedSnaStatus_tv).text="ApprovedSnaStatus :- "+it.Facilitylists?.ApprovedSnaStatus
                    }
                    else
                    {
                        cardView.visibility=View.GONE
                        Sneaker.with(mActivity!!)
                            .setTitle("Error!!")
                            .setMessage( " Hospital not registered")
                            .sneakError()
                    }

                } else {
                    requireView().findViewById<LinearLayout>(R.id.hospregchk_card_view).visibility = View.GONE
                    Sneaker.with(mActivity!!).setTitle("Error!!")
                        .setMessage("Hospital not registered").sneakError()

                }
                // Runs after every branch, so the HUD opened in getData is closed whatever the
                // response was.
                dismissDialog()
            })
        } else {
            UtilClass.showDialog(mActivity!!)
        }
    }

    private fun showDialog(mContext: Context, msg: String) {
        dialog = KProgressHUD.create(context)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setLabel(msg)
            .setMaxProgress(100)
            .setCancellable(true)

        dialog?.show()
    }

    private fun dismissDialog() {
        if(dialog !=null && dialog !!.isShowing)
        {
            dialog?.dismiss()
        }
    }
}

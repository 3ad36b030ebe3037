/*
 * Shows the signed-in account's basic details as label and value rows, and handles the submit and
 * logout taps. When the view is created it reads the user id and mobile number from Paper and a
 * token from shared preferences, then asks AccountsViewModel for the details and observes the
 * LiveData it returns. Each reply hides the progress dialog and fills rows for a hospital or a
 * user, or shows an error banner. Submit opens the accounts dashboard. Logout clears Paper storage
 * and puts the login screen back on the "accounts" back stack entry.
 */
package com.wb.swasthyasathi.UI.fragments

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.irozon.sneaker.Sneaker
import com.wb.swasthyasathi.R
import com.wb.swasthyasathi.SharedPreference.Config
import com.wb.swasthyasathi.SharedPreference.SharedPref
import com.wb.swasthyasathi.UI.activity.DashboardActivity
import com.wb.swasthyasathi.UiHelper.RobotoBoldButton
import com.wb.swasthyasathi.UiHelper.RobotoBoldTextView
import com.wb.swasthyasathi.UiHelper.RobotoRegularTextView
import com.wb.swasthyasathi.Utils.CustomProgress
import com.wb.swasthyasathi.Utils.UtilClass
import com.wb.swasthyasathi.ViewModel.AccountsViewModel
import com.wb.swasthyasathi.models.accounts.basic.HospitalbasicInformationResponse

import io.paperdb.Paper

/**
 * The fragment is its own click listener, so one onClick serves both the submit button and the
 * logout text that initListeners wires up.
 */
class AccountsBasicInfoFragment : Fragment(),View.OnClickListener {

    /**
     * Picks the action by view id; any other id, or a null view, does nothing.
     */
    override fun onClick(v: View?) {
        when(v?.id)
        {
            // The dashboard replaces this screen in R.id.container and is stacked under
            // "accountsdashboard", so back returns here.
            R.id.acct_basic_btnSubmit -> {
                activity!!.supportFragmentManager.beginTransaction()
                    .replace(R.id.container, AccountsDashboardFragment.newInstance(), "Accounts Dashboard")
                    .addToBackStack("accountsdashboard").commit()
            }

            R.id.basic_topbanner_logout_tv -> {
                // Clears the whole default Paper book, including the User_id and
                // RegisteredMobileNo entries that showBasicInfo reads, before the login screen is
                // shown.
                Paper.book().destroy()
                // The accounts screens leave the back stack, down to and including the "accounts"
                // entry that opened them (the login screen, or this screen in its place), so back
                // from the new login screen goes to where accounts were opened.
                activity!!.supportFragmentManager.popBackStack("accounts", FragmentManager.POP_BACK_STACK_INCLUSIVE)
                // The new login screen uses the same "accounts" tag and back stack name, so a
                // later logout's inclusive pop removes it as well.
                activity!!.supportFragmentManager.beginTransaction()
                    .replace(R.id.container, AccountsLoginFragment.newInstance(), "accounts")
                    .addToBackStack("accounts").commit()
            }


        }
    }


    /**
     * Used only to read the saved token in showBasicInfo.
     */
    private val pref = SharedPref()
    companion object {
        fun newInstance() = AccountsBasicInfoFragment()
    }

    /**
     * Set in onViewCreated, after onCreateView has set mContext and mActivity; showBasicInfo
     * depends on all three being set first.
     */
    private lateinit var accountsViewModel: AccountsViewModel
    private lateinit var mContext: Context
    private lateinit var mActivity: AppCompatActivity

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Both casts assume the fragment is attached, since they are used later for the progress
        // dialog, the network check and row inflation.
        mContext = activity as Context
        mActivity = activity as AppCompatActivity

        // The host must be a DashboardActivity or this cast throws. The bottom navigation is
        // hidden while this screen is shown, and nothing in this fragment shows it again.
        val bottomnavigation=(activity as DashboardActivity).findViewById<BottomNavigationView>(R.id.navigation)
        bottomnavigation.visibility=View.GONE
        return inflater.inflate(R.layout.fragment_accountbasic, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so a new fragment instance gets a new AccountsViewModel.
        accountsViewModel = ViewModelProviders.of(this).get(AccountsViewModel::class.java)

        // Listeners are attached before the request starts; requireView is valid here because
        // onCreateView has already returned the inflated layout.
        initListeners()
        showBasicInfo()

    }
    fun initListeners()
    {
        requireView().findViewById<RobotoBoldButton>(R.id.acct_basic_btnSubmit).setOnClickListener(this)
        requireView().findViewById<RobotoBoldTextView>(R.id.basic_topbanner_logout_tv).setOnClickListener(
            this)
    }
    fun showBasicInfo()
    {
        // The same CustomProgress instance is shown before the request and hidden in the observer.
        var customProgress = CustomProgress.getInstance()

        // The id and mobile number are read from Paper keys that this screen never writes; logout
        // destroys them.
        val usrId: String = Paper.book().read<String>("User_id")
        val acctMobNo: String = Paper.book().read<String>("RegisteredMobileNo")
        // The token is stored under Config.TOKENVAL, with "" passed as the default.
        val shared = pref.getDataPreference(activity as DashboardActivity,
            Config.TOKENVAL,"")!!
        Log.d("@token", "token loaded")
        // Without a network, no request is made and only UtilClass's dialog appears.
        if (UtilClass.verifyAvailableNetwork(mActivity)){
            customProgress.showProgress(mContext, getString(R.string.loading_message), true)
            // The observer is tied to viewLifecycleOwner, so it stops receiving replies once this
            // fragment's view is destroyed.
            accountsViewModel.basicInfo(shared,usrId,acctMobNo)?.observe(viewLifecycleOwner,object :
                Observer<HospitalbasicInformationResponse> {
                override fun onChanged(res: HospitalbasicInformationResponse?) {

                    // The dialog is hidden at the start, before any rows are built or any banner
                    // is shown.
                    customProgress.hideProgress()

                    val status = res?.Status
                    // This fallback is used when the response is null or carries no Message. Only
                    // the error branch below uses message.
                    val message = res?.Message ?: "Something went wrong. Pls try after sometime."
                    // A null response (no answer) or null status shows the error banner.
                    if (status?.trim().toString() == "success") {
                        // The status is trimmed but compared case-sensitively. For example, "
                        // success " passes, but "Success" falls to the error banner. A success
                        // with a Type other than "hospital" or "user" shows nothing.
                        if (res!!.Type== "hospital")
                        {
                            // A hospital reply without its detail object adds no rows and shows no
                            // banner.
                            if ((res.HospitalBasicInformationResponse!=null)) {
                                try {
                                    // Each of the 13 indices inflates one row and sets its label
                                    // and value by index. Rows are appended to
                                    // account_basic_row_ll in index order, and the container is
                                    // never cleared, so each onChanged call adds another set.
                                    for (index in 0..12) {
                                        // The row is inflated with no parent and gets its layout
                                        // params only when addView attaches it below.
                                        val layout = LayoutInflater.from(mContext)
                                            .inflate(R.layout.basic_info_row_item, null)
                                        if (index==0)
                                        {
                                            layout.findViewById<RobotoBoldTextView>(R.id.account_basic_row_head1).text="Bank Details :"
                                            layout.findViewById<RobotoRegularTextView>(R.id.account_basic_row_val1).text=res.HospitalBasicInformationResponse.BankDetails
                                        }
                                        if (index==1)
                                        {
                                            layout.findViewById<RobotoBoldTextView>(R.id.account_basic_row_head1).text="Bed Capacity :"
                                            layout.findViewById<RobotoRegularTextView>(R.id.account_basic_row_val1).text=res.HospitalBasicInformationResponse.BedCapacity
                                        }
                                        if (index==2)
                                        {
                                            layout.findViewById<RobotoBoldTextView>(R.id.account_basic_row_head1).text="CE LicenseNumber :"
                                            layout.findViewById<RobotoRegularTextView>(R.id.account_basic_row_val1).text=res.HospitalBasicInformationResponse.CELicenseNumber
                                        }
                                        if (index==3)
                                        {
                                            layout.findViewById<RobotoBoldTextView>(R.id.account_basic_row_head1).text="CE ValidityDate :"
                                            layout.findViewById<RobotoRegularTextView>(R.id.account_basic_row_val1).text=res.HospitalBasicInformationResponse.CEValidityDate
                                        }
                                        if (index==4)
                                        {
                                            layout.findViewById<RobotoBoldTextView>(R.id.account_basic_row_head1).text="Grade :"
                                            layout.findViewById<RobotoRegularTextView>(R.id.account_basic_row_val1).text=res.HospitalBasicInformationResponse.Grade
                                        }
                                        if (index==5)
                                        {
                                            layout.findViewById<RobotoBoldTextView>(R.id.account_basic_row_head1).text="Hospital Code :"
                                            layout.findViewById<RobotoRegularTextView>(R.id.account_basic_row_val1).text=res.HospitalBasicInformationResponse.HospitalCode
                                        }
                                        if (index==6)
                                        {
                                            layout.findViewById<RobotoBoldTextView>(R.id.account_basic_row_head1).text="Hospital Email :"
                                            layout.findViewById<RobotoRegularTextView>(R.id.account_basic_row_val1).text=res.HospitalBasicInformationResponse.HospitalEmail
                                        }
                                        if (index==7)
                                        {
                                            layout.findViewById<RobotoBoldTextView>(R.id.account_basic_row_head1).text="Hospital Name :"
                                            layout.findViewById<RobotoRegularTextView>(R.id.account_basic_row_val1).text=res.HospitalBasicInformationResponse.HospitalName
                                        }
                                        if (index==8)
                                        {
                                            layout.findViewById<RobotoBoldTextView>(R.id.account_basic_row_head1).text="Hospital Type :"
                                            layout.findViewById<RobotoRegularTextView>(R.id.account_basic_row_val1).text=res.HospitalBasicInformationResponse.HospitalType
                                        }
                                        if (index==9)
                                        {
                                            // Index 9 has no field behind it; its label and value
                                            // stay blank.
                                            layout.findViewById<RobotoBoldTextView>(R.id.account_basic_row_head1).text=""
                                            layout.findViewById<RobotoRegularTextView>(R.id.account_basic_row_val1).text=""
                                        }
                                        if (index==10)
                                        {
                                            layout.findViewById<RobotoBoldTextView>(R.id.account_basic_row_head1).text="RegisteredMobile No :"
                                            layout.findViewById<RobotoRegularTextView>(R.id.account_basic_row_val1).text=res.HospitalBasicInformationResponse.RegisteredMobileNo
                                        }
                                        if (index==11)
                                        {
                                            layout.findViewById<RobotoBoldTextView>(R.id.account_basic_row_head1).text="Registration Date :"
                                            layout.findViewById<RobotoRegularTextView>(R.id.account_basic_row_val1).text=res.HospitalBasicInformationResponse.RegistrationDate
                                        }
                                        if (index==12)
                                        {
                                            layout.findViewById<RobotoBoldTextView>(R.id.account_basic_row_head1).text="Status :"
                                            layout.findViewById<RobotoRegularTextView>(R.id.account_basic_row_val1).text=res.HospitalBasicInformationResponse.Status
                                        }
                                        // rows 9 and 12 are filled but not shown
                                        if (index!=9 && index!=12)
                                            // With 13 indices and two of them skipped, a full
                                            // hospital reply adds 11 rows. An exception part-way
                                            // through stops the loop, and the rows added so far
                                            // stay on screen.
                                            requireView().findViewById<LinearLayout>(R.id.account_basic_row_ll).addView(layout)

                                    }
                                }catch (e: Exception) { }

                            }
                        }
                        else if (res.Type == "user" && res.UserBasicInformationResponse != null)
                        {
                            // The user branch needs both Type "user" and a non-null user object;
                            // otherwise the reply adds nothing.
                            try {
                                // Four indices give Email, Information, Mobile and Name rows in
                                // that order.
                                for (index in 0..3) {
                                    val layout = LayoutInflater.from(mContext)
                                        .inflate(R.layout.basic_info_row_item, null)
                                    if (index==0)
                                    {
                                        layout.findViewById<RobotoBoldTextView>(R.id.account_basic_row_head1).text="Email :"
                                        layout.findViewById<RobotoRegularTextView>(R.id.account_basic_row_val1).text=res.UserBasicInformationResponse.UserEmail
                                    }
                                    if (index==1)
                                    {
                                        layout.findViewById<RobotoBoldTextView>(R.id.account_basic_row_head1).text="Information :"
                                        layout.findViewById<RobotoRegularTextView>(R.id.account_basic_row_val1).text=res.UserBasicInformationResponse.UserInformation
                                    }
                                    if (index==2)
                                    {
                                        layout.findViewById<RobotoBoldTextView>(R.id.account_basic_row_head1).text="Mobile :"
                                        layout.findViewById<RobotoRegularTextView>(R.id.account_basic_row_val1).text=res.UserBasicInformationResponse.UserMobile
                                    }
                                    if (index==3)
                                    {
                                        layout.findViewById<RobotoBoldTextView>(R.id.account_basic_row_head1).text="Name :"
                                        layout.findViewById<RobotoRegularTextView>(R.id.account_basic_row_val1).text=res.UserBasicInformationResponse.UserName
                                    }

                                    // row 1 is filled but not shown
                                    if (index!=1)
                                        // With index 1 skipped, a user reply adds 3 rows: Email,
                                        // Mobile and Name.
                                        requireView().findViewById<LinearLayout>(R.id.account_basic_row_ll).addView(layout)

                                }
                            }catch (e: Exception) { }

                        }
                    } else {

                        // The banner is attached to this fragment and shows the server Message or
                        // the fallback text from above.
                        Sneaker.with(this@AccountsBasicInfoFragment)
                            .setTitle("Error!!")
                            .setMessage("" + message)
                            .sneakError()
                    }
                    // The dialog is hidden a second time on every path, including the error
                    // banner path.
                    customProgress.hideProgress()
                }
            })
        }else{
            // No progress dialog is shown on this path, so no hide call is needed.
            UtilClass.showDialog(mActivity)
        }
    }

}

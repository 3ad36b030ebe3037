/*
 * Screen where a user picks a state, a date range and a claim type, then asks AccountsViewModel
 * for claim or preauthorization statistics. onViewCreated sets up the click handlers, hides the
 * result panels and loads the state list with one entry preselected. The picker dialogs report
 * back through the listener callbacks, which write the shared selection fields: selectedState,
 * selectedDistrict, gdateStart, gdateEnd and flag. Each search button reads those fields,
 * validates them, and observes the LiveData the ViewModel returns to fill either a RecyclerView of
 * claims or the preauthorization counters. Every request needs a network check to pass and runs
 * behind a CustomProgress spinner.
 */
package com.wb.swasthyasathi.UI.fragments

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.TimePicker
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.irozon.sneaker.Sneaker
import com.kaopiz.kprogresshud.KProgressHUD
import com.wb.swasthyasathi.Adapter.ClaimListAdapter
import com.wb.swasthyasathi.R
import com.wb.swasthyasathi.SharedPreference.Config
import com.wb.swasthyasathi.SharedPreference.SharedPref
import com.wb.swasthyasathi.UI.activity.DashboardActivity
import com.wb.swasthyasathi.UiHelper.RobotoBoldButton
import com.wb.swasthyasathi.UiHelper.RobotoRegularTextView
import com.wb.swasthyasathi.Utils.ClaimTypeListDialog
import com.wb.swasthyasathi.Utils.CustomProgress
import com.wb.swasthyasathi.Utils.DistrictListDialog
import com.wb.swasthyasathi.Utils.StateListDialog
import com.wb.swasthyasathi.Utils.UtilClass
import com.wb.swasthyasathi.ViewModel.AccountsViewModel
import com.wb.swasthyasathi.listener.OnItemClicked
import com.wb.swasthyasathi.listener.OnListItemClick
import com.wb.swasthyasathi.models.StateModel
import com.wb.swasthyasathi.models.States
import com.wb.swasthyasathi.models.accounts.accountsLoginResponse
import com.wb.swasthyasathi.models.accounts.claims.ClaimStatusForSelectedPeriod
import com.wb.swasthyasathi.models.activehospital.Districts
import com.wb.swasthyasathi.models.activehospital.GetDistrictResponse

import io.paperdb.Paper

import java.util.ArrayList
import java.util.Calendar

/**
 * The fragment implements all of these listener interfaces so it can pass itself to the picker
 * dialogs and the adapter. StateListDialog and DistrictListDialog call back into onClickedState
 * and onClickDist. ClaimTypeListDialog calls onClick(position, listitem), the date picker calls
 * onDateSet, and ClaimListAdapter calls onItemClick.
 */
class AccountsClaimStatFragment : Fragment(), View.OnClickListener, OnListItemClick, OnItemClicked,
        ClaimListAdapter.OnItemClickListener, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {


    companion object {

        /**
         * Takes no arguments. All the input the screen uses comes from user choices and from Paper
         * and SharedPref storage.
         */
        fun newInstance(): AccountsClaimStatFragment {
            return AccountsClaimStatFragment()
        }

    }

    private var mContext: Context? = null
    private var mActivity: AppCompatActivity? = null
    private var accountsViewModel: AccountsViewModel? = null
    var dialog: KProgressHUD? = null
    var listener: OnListItemClick? = null
    var itemClickedListener: OnItemClicked? = null
    var layoutManager: RecyclerView.LayoutManager? = null
    var listAdapter: ClaimListAdapter? = null
    var selectedState: States? = null
    var selectedDistrict: Districts? = null
    var districtList: ArrayList<Districts>? = ArrayList<Districts>()
    var stateList: ArrayList<States>? = ArrayList<States>()
    /**
     * Tells onDateSet which date the open picker is for: "start" fills gdateStart, and any other
     * value fills gdateEnd.
     */
    var calmode = "start"
    var day=0
    var month=0
    var year=0
    var hour=0
    var minute=0
    /**
     * Hold the picked date and time once they have been converted; myMonth is already 1-based.
     */
    var myDay=0
    var myYear=0
    var myMonth=0
    var myHour=0
    var myMinute=0
    /**
     * Date strings in "year-month-day" form that onDateSet writes. They stay null until the user
     * picks a date, which the validation in both search methods checks.
     */
    var gdateStart : String? = null
    var gdateEnd : String? = null
    /**
     * Holds the latest claim result. onItemClick looks entries up in it by adapter position, so it
     * must be the same list the adapter shows.
     */
    var list = ArrayList<ClaimStatusForSelectedPeriod>()
    var listener_mainlist: ClaimListAdapter.OnItemClickListener? = null
    /**
     * Claim type code taken from the claim type dialog. "0" means no type has been chosen yet, and
     * showClaimInfo rejects the search in that case.
     */
    var flag = "0"
    private var pref = SharedPref()
    var customProgress: CustomProgress = CustomProgress.getInstance()
    var listener_claimtype: OnItemClicked? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mContext = activity as Context
        mActivity = activity as AppCompatActivity
        listener = this
        itemClickedListener = this
        // The claim type dialog gets this same fragment as its callback, so its selection arrives
        // in onClick(position, listitem).
        listener_claimtype = itemClickedListener
        dialog = KProgressHUD(context)
        // Hides the dashboard's bottom navigation bar while this screen is shown.
        val bottomNavigation = (activity as DashboardActivity).findViewById(R.id.navigation) as BottomNavigationView
        bottomNavigation.setVisibility(View.GONE)
        return inflater.inflate(R.layout.fragment_accountclaims, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ViewModel is scoped to this fragment, so it lives as long as the fragment does.
        accountsViewModel = ViewModelProviders.of(this).get(AccountsViewModel::class.java)
        initListeners()
        listener_mainlist = this

        // The result card, the preauth panel and the claim list stay hidden until one of the
        // search buttons is pressed.
        requireView().findViewById<LinearLayout>(R.id.claim_card_view)?.visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.preauth_ll)!!.visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.claim_rcv)!!.visibility = View.GONE

        // Tapping the state row loads the full state list and opens a picker; the user's choice
        // comes back in onClickedState.
        requireView().findViewById<LinearLayout>(R.id.claim_state_ll)!!.setOnClickListener {
            getAllStates()
        }

        requireView().findViewById<RobotoBoldButton>(R.id.claim_search_btn)!!.setOnClickListener {

            // After a 200 ms delay this switches to the claim list layout and then runs the claim
            // query. The panels change before showClaimInfo validates its input, so the card
            // becomes visible even when validation then rejects the search.
            Handler().postDelayed({
                requireView().findViewById<LinearLayout>(R.id.preauth_ll)!!.visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.claim_rcv)!!.visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.claim_card_view )?.visibility = View.VISIBLE

                showClaimInfo()

            }, 200)

        }


        // Counterpart of the claim search. It shows the preauth counters panel instead of the
        // list, then runs showPreauthInfo.
        requireView().findViewById<RobotoBoldButton>(R.id.preauth_search_btn)!!.setOnClickListener {
            Handler().postDelayed({
                requireView().findViewById<LinearLayout>(R.id.preauth_ll)!!.visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.claim_rcv)!!.visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.claim_card_view )?.visibility = View.VISIBLE

                showPreauthInfo()
            }, 200)


        }

        // Sets calmode before opening the picker so that onDateSet knows which field to fill. The
        // picker opens on today's date.
        requireView().findViewById<LinearLayout>(R.id.claim_stdate_ll)!!.setOnClickListener(
                View.OnClickListener{
                    calmode = "start"
                    val calendar: Calendar = Calendar.getInstance()
                    day = calendar.get(Calendar.DAY_OF_MONTH)
                    month = calendar.get(Calendar.MONTH)
                    year = calendar.get(Calendar.YEAR)

                    DatePickerDialog(mContext!!, this@AccountsClaimStatFragment, year, month, day).show()
                })

        // Same as the start date row, but with calmode "end", so the picked date goes to gdateEnd.
        requireView().findViewById<LinearLayout>(R.id.claim_enddate_ll)!!.setOnClickListener(
                View.OnClickListener{
                    calmode = "end"
                    val calendar: Calendar = Calendar.getInstance()
                    day = calendar.get(Calendar.DAY_OF_MONTH)
                    month = calendar.get(Calendar.MONTH)
                    year = calendar.get(Calendar.YEAR)

                    DatePickerDialog(mContext!!, this@AccountsClaimStatFragment, year, month, day).show()
                })


        requireView().findViewById<LinearLayout>(R.id.claimtype_ll)!!.setOnClickListener {
            val gson = Gson()

            // A fixed list of eight claim types written as JSON in the StateModel shape, so
            // ClaimTypeListDialog can reuse the States type. The item the user picks becomes flag
            // in onClick(position, listitem).
            var claim_typelist = """{"success":true,"message":"Success","states":[{"StateCode":"1","StateName":"Claim Count"},{"StateCode":"2","StateName":"Claim Under Investigation"},{"StateCode":"3","StateName":"Claim Rejected"},{"StateCode":"4","StateName":"Processed But Float Not Raised"},{"StateCode":"5","StateName":"Float Raised Not Paid"},{"StateCode":"6","StateName":"Claim Paid"},{"StateCode":"7","StateName":"Claim Unprocessed"},{"StateCode":"8","StateName":"Interest Unpaid Deduction"}]}"""
            val list_lang = gson.fromJson(claim_typelist, StateModel::class.java)

            ClaimTypeListDialog(mContext, list_lang.states as ArrayList<States>, listener_claimtype).show()

        }

        // Loads the states as soon as the view exists and preselects one, so a claim search can
        // pass the state check without the user opening the picker.
        getAllStatesAndSelectDefault()

    }


    /**
     * DatePicker months are 0-based, so one is added before formatting. For example, picker month
     * 0 with dayOfMonth 7 gives "<year>-1-7". Single-digit months and days are not zero-padded.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {

        myDay = day
        myYear = year
        myMonth = month + 1


        // current time
        val calendar: Calendar = Calendar.getInstance()
        hour = calendar.get(Calendar.HOUR)
        minute = calendar.get(Calendar.MINUTE)

        // calmode was set by whichever date row opened the picker, so this branch fills the
        // matching text view and string.
        if(calmode.equals("start")){
            requireView().findViewById<RobotoRegularTextView>(R.id.claim_stdate_tv)!!.text = "${myYear}-${myMonth}-$dayOfMonth"
            gdateStart = "${myYear}-${myMonth}-$dayOfMonth"

        }else{
            requireView().findViewById<RobotoRegularTextView>(R.id.claim_enddate_tv)!!.text = "${myYear}-${myMonth}-$dayOfMonth"
            gdateEnd = "${myYear}-${myMonth}-$dayOfMonth"

        }



    }

    /**
     * Stores the picked hour and minute in myHour and myMinute.
     */
    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        myHour = hourOfDay
        myMinute = minute

    }

    fun initListeners() {

    }

    /**
     * Validates only the two dates, then requests preauthorization totals and fills the counter
     * views from the first element of the response data. It needs to run after onViewCreated,
     * because it uses accountsViewModel and the view.
     */
    fun showPreauthInfo(){
        val customProgress = CustomProgress.getInstance()
        var uid: String = Paper.book().read<String>("User_id")
        var pmobile: String = Paper.book().read<String>("RegisteredMobileNo")
        var token = pref.getDataPreference(activity as DashboardActivity,Config.TOKENVAL,"")!!
        var stdate = gdateStart
        var enddate = gdateEnd
        var stateid = ""
        var distid = ""
        var errormsg = ""
        var errorcnt = 0

        // Builds the error text as it goes. With both dates missing it reads "Please select start
        // date, end date,". With only the end date missing, the start branch sets "Please select"
        // and the end branch appends, giving "Please select end date,".
        if(stdate != null && stdate!="" && stdate!="null"){
            errormsg = "Please select"
        }else{
            errorcnt++
            errormsg += "Please select start date,"
        }

        if(enddate != null && enddate!="" && enddate!="null"){

        }else{
            errorcnt++
            errormsg += " end date,"
        }


        // The request is only made when both dates passed; otherwise the accumulated message is
        // shown in the final else branch.
        if(errorcnt<=0){

            Log.d("@ preauth=>uid ","${uid}"+"p ${pmobile}" + "sd ${gdateStart}" + "ed " +"${gdateEnd}"  +"st ${stateid}" + "dis ${distid}" )
            if (UtilClass.verifyAvailableNetwork(mActivity!!)) {
                customProgress.showProgress(mContext, getString(R.string.loading_message), true)
                // Sends empty state and district codes, so only the dates limit this query. The !!
                // on the dates holds because the validation above required both of them to be
                // non-null.
                val resposeData = accountsViewModel!!.preauthInfo(token = token,userid = uid, phone = pmobile, dateStart = gdateStart!!, dateEnd = gdateEnd!!, stateCode = "", districtCode = "")

                resposeData?.observe(this@AccountsClaimStatFragment.viewLifecycleOwner, Observer { response ->
                    customProgress.hideProgress()
                    var status = response?.Status

                    // Any status other than "success", after trimming, is treated as failure and
                    // shows a generic error; so is no answer at all (null).
                    if (!status?.trim().toString().equals("success")) {
                        Sneaker.with(this@AccountsClaimStatFragment) // Activity, Fragment or ViewGroup
                                .setTitle("Error!!")
                                .setMessage("Data unavailable")
                                .sneakError()
                    }else{
                        // Only the first element of Data is read. A null Data list leaves the
                        // panel as it was, with no warning.
                        if(response.Data != null){
                            if(response.Data.size > 0){
                                try{
                                    requireView().findViewById<RobotoRegularTextView>(R.id.preauth_docreqd_val)!!.text = response.Data.get(0).DocumentRequired.toString()
                                    requireView().findViewById<RobotoRegularTextView>(R.id.preauth_total_val)!!.text = response.Data.get(0).TotalPreauth.toString()
                                    requireView().findViewById<RobotoRegularTextView>(R.id.preauth_approv_val)!!.text = response.Data.get(0).ApprovedPreauth.toString()

                                    // The rejected and pending rows are shown only when the stored
                                    // login info's userRoleID equals "102"; for any other role
                                    // they are hidden.
                                    var login_res: accountsLoginResponse = Paper.book().read<accountsLoginResponse>("user_info")
                                    var uid: String = Paper.book().read<String>("User_id")
                                    if(login_res.userRoleID.equals("102")){
                                        requireView().findViewById<LinearLayout>(R.id.preauth_rejected_ll)!!.visibility = View.VISIBLE
                                        requireView().findViewById<LinearLayout>(R.id.preauth_pending_ll)!!.visibility = View.VISIBLE
                                        requireView().findViewById<RobotoRegularTextView>(R.id.preauth_rejected_val)!!.text = response.Data.get(0).RejectedPreauth.toString()
                                        requireView().findViewById<RobotoRegularTextView>(R.id.preauth_pending_val)!!.text = response.Data.get(0).PendingPreauth.toString()

                                    }else{
                                        requireView().findViewById<LinearLayout>(R.id.preauth_rejected_ll)!!.visibility = View.GONE
                                        requireView().findViewById<LinearLayout>(R.id.preauth_pending_ll)!!.visibility = View.GONE
                                    }
                                }catch (e: Exception){
                                    // Any exception while filling the counters is printed, and the
                                    // remaining rows are left unchanged.
                                    e.printStackTrace()
                                }
                            }else{
                                // An empty data list hides the whole result card and shows a
                                // warning instead.
                                requireView().findViewById<LinearLayout>(R.id.claim_card_view)?.visibility = View.GONE
                                Sneaker.with(mActivity!!) // Activity, Fragment or ViewGroup
                                        .setTitle("Swasthyasathi")
                                        .setMessage("Preauthorization data not available")
                                        .sneakWarning()
                            }
                        }
                    }
                    customProgress.hideProgress()
                })
            } else {
                // With no network, UtilClass shows its dialog and no request is made.
                UtilClass.showDialog(mActivity!!)
            }
        }else{
            Sneaker.with(mActivity!!) // Activity, Fragment or ViewGroup
                    .setTitle("Error!!")
                    .setMessage("" + errormsg)
                    .sneakError()
        }
    }

    /**
     * Validates the state, both dates and the claim type, then requests the claim list and binds
     * it to the RecyclerView. Any missing input stops the request and shows one combined message.
     */
    fun showClaimInfo(){
        val customProgress = CustomProgress.getInstance()
        var uid: String = Paper.book().read<String>("User_id")
        var pmobile: String = Paper.book().read<String>("RegisteredMobileNo")
        var token = pref.getDataPreference(activity as DashboardActivity,Config.TOKENVAL,"")!!
        // Calling toString on a null value gives the text "null", which is why the check below
        // tests for "null" as well as for an empty string.
        var stateid = selectedState?.state_id.toString()
        var distid = selectedDistrict?.DISTRICT_ID.toString()
        var stdate = gdateStart
        var enddate = gdateEnd
        var errormsg = ""
        var errorcnt = 0

        // Worked message: with nothing selected the result is "Please select  state, start date,
        // end date, claim type.". With a state chosen, the else branch resets the text to "Please
        // select" and the later parts append to it, for example "Please select claim type.".
        if(stateid.equals("") || stateid.equals("null")){
            errorcnt++
            errormsg += "Please select "
            errormsg += " state,"
        }else{
            errormsg = "Please select"
        }

        if(stdate != null && stdate!="" && stdate!="null"){

        }else{
            errorcnt++

            errormsg += " start date,"
        }

        if(enddate != null && enddate!="" && enddate!="null"){

        }else{
            errorcnt++

            errormsg += " end date,"
        }

        // flag keeps "0" until the claim type dialog has returned a selection.
        if(flag.equals("0") || flag == null) {
            errorcnt++
            errormsg += " claim type."
        }


        if(errorcnt<=0){

            Log.d("@ call=>uid ","${uid}"+"p ${pmobile}" + "sd ${gdateStart}" + "ed " +"${gdateEnd}"  +"st ${stateid}" + "dis ${distid}" )
            if (UtilClass.verifyAvailableNetwork(mActivity!!)) {
                customProgress.showProgress(mContext, getString(R.string.loading_message), true)
                // The flag, state and district codes chosen on screen are sent along with the
                // dates.
                val resposeData = accountsViewModel!!.claimInfo(token = token, flag = flag, userid = uid, phone = pmobile, dateStart = gdateStart!!, dateEnd = gdateEnd!!, stateCode = stateid, districtCode = distid)

                resposeData?.observe(this@AccountsClaimStatFragment.viewLifecycleOwner, Observer { response ->
                    customProgress.hideProgress()
                    var status = response?.status
                    var msg = response?.message ?: "Something went wrong. Pls try after sometime."
                    // Uses the same status test as showPreauthInfo, but shows the server's own
                    // message when it has one and a fixed fallback text when it does not.
                    if (!status?.trim().toString().equals("success")) {
                        Sneaker.with(this@AccountsClaimStatFragment) // Activity, Fragment or ViewGroup
                                .setTitle("Error!!")
                                .setMessage("" + msg)
                                .sneakError()
                    }else{

                        if (response.claimStatusListForSelectedPeriod != null) {
                            // Replaces the list field so that onItemClick indexes the same data
                            // the adapter displays.
                            list = response.claimStatusListForSelectedPeriod as ArrayList<ClaimStatusForSelectedPeriod>

                            if (list.size > 0) {
                                // Every successful search builds a new adapter and layout manager.
                                // flag is passed to the adapter with the rows.
                                listAdapter = ClaimListAdapter(mActivity!!, list, listener_mainlist!!, flag)
                                layoutManager = LinearLayoutManager(mActivity)

                                requireView().findViewById<RecyclerView>(R.id.claim_rcv)?.layoutManager = layoutManager
                                requireView().findViewById<RecyclerView>(R.id.claim_rcv)?.adapter = listAdapter

                            } else {

                                // An empty result hides the card and shows a "not found" warning.
                                requireView().findViewById<LinearLayout>(R.id.claim_card_view)?.visibility = View.GONE
                                Sneaker.with(mActivity!!) // Activity, Fragment or ViewGroup
                                        .setTitle("Swasthyasathi")
                                        .setMessage("Claim not found. ")
                                        .sneakWarning()
                            }
                        }
                    }
                    customProgress.hideProgress()
                })
            }else{
                UtilClass.showDialog(mActivity!!)
            }


        }else{
            Sneaker.with(mActivity!!) // Activity, Fragment or ViewGroup
                    .setTitle("Error!!")
                    .setMessage("" + errormsg)
                    .sneakError()
        }

    }

    /**loads the state list and shows it for selection*/
    fun getAllStates() {
        // The old list is cleared first; on success it is replaced with the list from the
        // response.
        stateList?.clear()
        val progressHud = CustomProgress.getInstance()
        if (UtilClass.verifyAvailableNetwork(activity as DashboardActivity)) {
            progressHud.showProgress(activity as DashboardActivity, getString(R.string.loading_message), true)

            var token = pref.getDataPreference(activity as DashboardActivity,Config.TOKENVAL,"")!!


            val resposeData = accountsViewModel!!.getStates(token)
            // The observer is tied to the view lifecycle, so callbacks stop once the view is
            // destroyed.
            resposeData?.observe(viewLifecycleOwner, Observer<StateModel> { response ->
                var status = response?.success
                var msg = response?.message ?: "Something went wrong. Pls try after sometime."
                // A null response (no answer) counts as a failure.
                if (status == true) {
                    //success
                    stateList = response?.states
                    // The dialog reports only a position, and onClickedState reads that position
                    // from stateList. stateList must therefore still be the list shown in this
                    // dialog when the callback arrives.
                    StateListDialog(mContext,stateList,listener).show()
                } else {
                    Toast.makeText(context, "" + msg, Toast.LENGTH_LONG).show()
                }
                // The spinner is hidden on both success and failure. The no-network branch never
                // shows it.
                progressHud.hideProgress()
            })
        } else {
            UtilClass.showDialog(mActivity!!)
        }

    }

    /**loads the district list and shows it for selection*/
    fun getAllDistrict() {
        // Works the same way as getAllStates, but uses getDist; the chosen position comes back in
        // onClickDist and is read from districtList.
        districtList?.clear()
        val progressHud = CustomProgress.getInstance()
        if (UtilClass.verifyAvailableNetwork(activity as DashboardActivity)) {
            progressHud.showProgress(activity as DashboardActivity, getString(R.string.loading_message), true)

            var token = pref.getDataPreference(activity as DashboardActivity,Config.TOKENVAL,"")!!


            val resposeData = accountsViewModel!!.getDist(token)
            resposeData?.observe(viewLifecycleOwner, Observer<GetDistrictResponse> { response ->
                var status = response?.success
                var msg = response?.message ?: "Something went wrong. Pls try after sometime."
                // A null response leaves status null, which counts as a failure and shows the
                // message or the fallback text.
                if (status == true) {
                    //success
                    districtList = response?.states as ArrayList<Districts>?
                    DistrictListDialog(mContext,districtList,listener).show()
                } else {
                    Toast.makeText(context, "" + msg, Toast.LENGTH_LONG).show()
                }
                progressHud.hideProgress()
            })
        } else {
            UtilClass.showDialog(mActivity!!)
        }

    }

    /**
     * Shows the chosen state's name and stores the state; showClaimInfo sends its state_id as the
     * state code.
     */
    override fun onClickedState(position: Int) {
        requireView().findViewById<RobotoRegularTextView>(R.id.claim_state_tv)!!.text = stateList?.get(position)?.state_name
        selectedState = stateList?.get(position)
        Log.d("@ state ",""+stateList?.get(position)?.state_name + "id : "+selectedState?.state_id)

    }

    override fun onClick(view: View?) {

    }

    /**
     * Stores the chosen district; showClaimInfo sends its DISTRICT_ID as the district code.
     */
    override fun onClickDist(position: Int) {
        requireView().findViewById<RobotoRegularTextView>(R.id.claim_dist_tv)!!.text = districtList?.get(position)?.DISTRICT_NAME
        selectedDistrict = districtList?.get(position)
        Log.d("@ dist ",""+districtList?.get(position)?.DISTRICT_NAME + "id : "+selectedDistrict?.DISTRICT_ID)

    }

    /**
     * Callback from the claim type dialog. Only States items are handled, and anything else is
     * ignored. The item's state_id becomes flag, which unlocks the claim search.
     */
    override fun onClick(position: Int, listitem: Any) {
         if(listitem is States){
             requireView().findViewById<RobotoRegularTextView>(R.id.claimtype_tv)!!.text = listitem.state_name
            flag = listitem.state_id.toString()

             Log.d("@ flag =>",listitem.state_id.toString())
        }

    }

    /**
     * Makes the same request as getAllStates, but selects a fixed entry itself instead of opening
     * the picker.
     */
    fun getAllStatesAndSelectDefault() {
        stateList?.clear()
        val progressHud = CustomProgress.getInstance()
        if (UtilClass.verifyAvailableNetwork(activity as DashboardActivity)) {
            progressHud.showProgress(activity as DashboardActivity, getString(R.string.loading_message), true)

            var token = pref.getDataPreference(activity as DashboardActivity,Config.TOKENVAL,"")!!


            val resposeData = accountsViewModel!!.getStates(token)
            resposeData?.observe(viewLifecycleOwner, Observer<StateModel> { response ->
                var status = response?.success
                var msg = response?.message ?: "Something went wrong. Pls try after sometime."
                if (status == true) {
                    //success
                    stateList = response?.states
                       // Always takes the entry at index 18 of the returned list and shows it as
                       // the chosen state.
                       requireView().findViewById<RobotoRegularTextView>(R.id.claim_state_tv)!!.text = stateList?.get(18)?.state_name
                    selectedState = stateList?.get(18)
                    Log.d("@ state ",""+stateList?.get(18)?.state_name + "id : "+selectedState?.state_id)

                } else {
                    Toast.makeText(context, "" + msg, Toast.LENGTH_LONG).show()
                }
                progressHud.hideProgress()
            })
        } else {
            UtilClass.showDialog(mActivity!!)
        }

    }

    /**
     * Builds a new cancellable, indeterminate KProgressHUD on the fragment's context, stores it in
     * dialog and shows it.
     */
    private fun showDialog(mContext: Context, msg: String) {
        dialog = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(msg)
                .setMaxProgress(100)
                .setCancellable(true)
        dialog?.show()
    }

    /**
     * Dismisses the stored HUD only if one exists and is currently showing.
     */
    private fun dismissDialog() {
        if (dialog != null) {
            if (dialog!!.isShowing) dialog!!.dismiss()
        }
    }

    /**
     * Reads the clicked row from list by position and logs its DISTRICT value.
     */
    override fun onItemClick(item: ClaimStatusForSelectedPeriod, position: Int, total: Int) {
        var listModel = list.get(position)

        Log.d("@ active ", "hospital selected -> ${listModel.DISTRICT}")
    }


}

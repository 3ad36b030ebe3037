/*
 * Lets the user pick a state, a district and a start and end date, then fetches counts or claim
 * rows through AccountsViewModel and shows them in card sections of the layout. onCreateView hides
 * the host's bottom navigation and inflates the layout. onViewCreated gets the view model, wires
 * the pickers and search buttons, and loads the state list with a default selection. The date
 * pickers fill the shared fields gdateStart and gdateEnd, which each fetch method checks before
 * calling the network. The state and district dialogs report back through onClickedState and
 * onClickDist, which store selectedState and selectedDistrict for showClaimInfo.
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
import com.irozon.sneaker.Sneaker
import com.kaopiz.kprogresshud.KProgressHUD
import com.wb.swasthyasathi.Adapter.ClaimListAdapter
import com.wb.swasthyasathi.R
import com.wb.swasthyasathi.SharedPreference.Config
import com.wb.swasthyasathi.SharedPreference.SharedPref
import com.wb.swasthyasathi.UI.activity.DashboardActivity
import com.wb.swasthyasathi.UiHelper.RobotoBoldButton
import com.wb.swasthyasathi.UiHelper.RobotoRegularTextView
import com.wb.swasthyasathi.Utils.CustomProgress
import com.wb.swasthyasathi.Utils.DistrictListDialog
import com.wb.swasthyasathi.Utils.StateListDialog
import com.wb.swasthyasathi.Utils.UtilClass
import com.wb.swasthyasathi.ViewModel.AccountsViewModel
import com.wb.swasthyasathi.listener.OnItemClicked
import com.wb.swasthyasathi.listener.OnListItemClick
import com.wb.swasthyasathi.models.States
import com.wb.swasthyasathi.models.accounts.claims.ClaimStatusForSelectedPeriod
import com.wb.swasthyasathi.models.activehospital.Districts

import io.paperdb.Paper

import java.util.ArrayList
import java.util.Calendar

/**
 * Implements several listener interfaces so that the fragment itself receives date and time picker
 * results, state and district dialog picks, and claim list clicks. The state these callbacks write
 * is kept in mutable fields, which the fetch methods read later.
 */
class AccountsTrigGrievFragment : Fragment(), View.OnClickListener, OnListItemClick, OnItemClicked,
    ClaimListAdapter.OnItemClickListener, DatePickerDialog.OnDateSetListener,
    TimePickerDialog.OnTimeSetListener {

    companion object {
        /**
         * Takes no arguments and sets no bundle; all inputs come from user picks and, at fetch
         * time, from Paper and SharedPref storage.
         */
        fun newInstance(): AccountsTrigGrievFragment {
            return AccountsTrigGrievFragment()
        }
    }
    /**
     * Replaced as a whole when a district response succeeds; onClickDist indexes into it, so the
     * dialog's position must refer to this same list.
     */
    var districtList: ArrayList<Districts>? = ArrayList<Districts>()
    /**
     * Replaced by getAllStates or getAllStatesAndSelectDefault on success; onClickedState indexes
     * into it by the dialog position.
     */
    var stateList: ArrayList<States>? = ArrayList<States>()
    /**
     * Holds the claim rows from the last successful showClaimInfo; onItemClick reads
     * list[position], so adapter positions index this list.
     */
    var list = ArrayList<ClaimStatusForSelectedPeriod>()
    var listAdapter: ClaimListAdapter? = null
    private var mContext: Context? = null
    private var mActivity: AppCompatActivity? = null
    private var accountsViewModel: AccountsViewModel? = null
    /**
     * The token under Config.TOKENVAL is read from here before every request, with "" as the
     * default and the result forced non-null with !!.
     */
    private var pref = SharedPref()

    /**
     * Each fetch method declares its own local customProgress from CustomProgress.getInstance(),
     * which shadows this field inside those methods.
     */
    var customProgress: CustomProgress = CustomProgress.getInstance()


    var layoutManager: RecyclerView.LayoutManager? = null
    /**
     * Set to this in onCreateView and handed to StateListDialog and DistrictListDialog, so their
     * picks come back to onClickedState and onClickDist.
     */
    var listener: OnListItemClick? = null
    var itemClickedListener: OnItemClicked? = null
    /**
     * Null until the default load or a user pick sets it; showClaimInfo turns null into the string
     * "null" through toString and counts that as missing.
     */
    var selectedState: States? = null
    var selectedDistrict: Districts? = null
    /**
     * Set to this in onViewCreated and forced non-null when showClaimInfo builds a
     * ClaimListAdapter.
     */
    var listener_mainlist: ClaimListAdapter.OnItemClickListener? = null

    /**
     * Created in onCreateView and replaced by showDialog; dismissDialog checks for null and for
     * isShowing before dismissing.
     */
    var dialog: KProgressHUD? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        //Inflate the layout for this fragment
        mContext = activity as Context
        // These hard casts throw ClassCastException if the host is not an AppCompatActivity; later
        // code also casts the host to DashboardActivity.
        mActivity = activity as AppCompatActivity
        listener = this
        itemClickedListener = this
        dialog = KProgressHUD(context)

        // The cast requires a DashboardActivity host. Its bottom navigation is hidden as soon as
        // this view is created.
        val bottomNavigationView =
            (activity as DashboardActivity).findViewById<BottomNavigationView>(R.id.navigation)
        bottomNavigationView.visibility = View.GONE
        return inflater.inflate(R.layout.fragment_accounttriggriev, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to this fragment. It has to be set before any fetch runs, so
        // the click handlers and the default state load are wired only after this line.
        accountsViewModel = ViewModelProviders.of(this).get(
            AccountsViewModel::class.java
        )

        initListeners()

        listener_mainlist = this


        // The result card and both result sections start hidden; each search button later reveals
        // the card and one section.
        view.findViewById<LinearLayout>(R.id.triggriv_card_view).visibility = View.GONE
        view.findViewById<LinearLayout>(R.id.trigger_ll).visibility = View.GONE
        view.findViewById<LinearLayout>(R.id.grievances_ll).visibility = View.GONE
        view.findViewById<LinearLayout>(R.id.triggriv_state_ll).setOnClickListener {
            getAllStates()
        }
        view.findViewById<LinearLayout>(R.id.triggriv_dist_ll).setOnClickListener {
            getAllDistrict()
        }

        view.findViewById<RobotoBoldButton>(R.id.trigger_search_btn).setOnClickListener {

            // The section switch and the fetch run 200 ms after the click, on the thread that made
            // the Handler. Each click posts its own runnable, so two quick taps start two fetches.
            Handler().postDelayed({
                view.findViewById<LinearLayout>(R.id.trigger_ll).visibility = View.VISIBLE
                view.findViewById<LinearLayout>(R.id.grievances_ll).visibility = View.GONE

                view.findViewById<LinearLayout>(R.id.triggriv_card_view).visibility = View.VISIBLE
                // showTriggersInfo checks the dates itself, so the card is revealed even when that
                // check fails and no request is sent.
                showTriggersInfo()
            }, 200)

        }


        view.findViewById<RobotoBoldButton>(R.id.grievances_search_btn).setOnClickListener {

            Handler().postDelayed({
                view.findViewById<LinearLayout>(R.id.trigger_ll).visibility = View.GONE
                view.findViewById<LinearLayout>(R.id.grievances_ll).visibility = View.VISIBLE

                view.findViewById<LinearLayout>(R.id.triggriv_card_view).visibility = View.VISIBLE
                showGrievanceInfo()
            }, 200)

        }

        // calmode tells the shared onDateSet callback which field to fill. The picker opens on
        // today's date, taken from the day, month and year fields.
        view.findViewById<LinearLayout>(R.id.triggriv_stdate_ll).setOnClickListener {
            calmode = "start"
            val c: Calendar = Calendar.getInstance()
            day = c.get(Calendar.DAY_OF_MONTH)
            month = c.get(Calendar.MONTH)
            year = c.get(Calendar.YEAR)

            val dpd = DatePickerDialog(mContext!!, this, year, month, day)
            dpd.show()
        }

        view.findViewById<LinearLayout>(R.id.triggriv_enddate_ll).setOnClickListener {
            calmode = "end"
            val c: Calendar = Calendar.getInstance()
            day = c.get(Calendar.DAY_OF_MONTH)
            month = c.get(Calendar.MONTH)
            year = c.get(Calendar.YEAR)

            val dpd = DatePickerDialog(mContext!!, this, year, month, day)
            dpd.show()
        }

        // Loads the states at startup and preselects one, so selectedState is normally set before
        // any claim search.
        getAllStatesAndSelectDefault()

    }

    /**
     * DatePicker months are zero-based, hence the +1. For example, month index 2 and day 5 in year
     * Y produce the string "Y-3-5", with no zero padding. The text view and gdateStart or gdateEnd
     * receive the same string.
     */
    override fun onDateSet(p0: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        myDay = day
        myYear = year
        myMonth = month + 1
        val c: Calendar = Calendar.getInstance()
        hour = c.get(Calendar.HOUR)
        minute = c.get(Calendar.MINUTE)

        // Any calmode other than "start" writes the end date.
        if (calmode == "start") {
            requireView().findViewById<RobotoRegularTextView>(R.id.triggriv_stdate_tv).setText("$myYear" + "-" + "$myMonth" + "-" + "$dayOfMonth")
            gdateStart = "$myYear" + "-" + "$myMonth" + "-" + "$dayOfMonth"
        } else {
            requireView().findViewById<RobotoRegularTextView>(R.id.triggriv_enddate_tv).setText("$myYear" + "-" + "$myMonth" + "-" + "$dayOfMonth")
            gdateEnd = "$myYear" + "-" + "$myMonth" + "-" + "$dayOfMonth"
        }
    }

    /**
     * Stores the chosen time in myHour and myMinute.
     */
    override fun onTimeSet(p0: TimePicker?, hourOfDay: Int, minute: Int) {
        myHour = hourOfDay
        myMinute = minute
    }

    /**
     * Reads the user id and mobile number from Paper and the token from SharedPref. It requires
     * both dates, then calls triggersInfo with empty state and district arguments and writes the
     * two register counts into trigger_tv_val and trigger_tv_val2.
     */
    fun showTriggersInfo() {
        val customProgress = CustomProgress.getInstance()

        val userid: String = Paper.book().read<String>("User_id")
        var phonenumber: String = Paper.book().read<String>("RegisteredMobileNo")

        val token = pref.getDataPreference(activity as DashboardActivity, Config.TOKENVAL, "")!!

        var startdate = ""
        var enddate = ""

        enddate.equals("", false)

        startdate.equals("", false)


        var errorCount = 0
        var strError: String? = "Please select"
        // Null, the empty string and the literal "null" all count as a missing date. If both dates
        // are missing, the message becomes "Please select start date, end date,".
        if (gdateStart == "" || gdateStart == null || gdateStart == "null") {
            errorCount++
            strError = strError + " start date,"
        }
        if (gdateEnd == "" || gdateEnd == null || gdateEnd == "null") {
            errorCount++
            strError += " end date,"
        }

        // When any date is missing, an error banner is shown and the method returns before the
        // network check, so no progress indicator appears.
        if (errorCount > 0) {
            Sneaker.with(mActivity!!)
                .setTitle("Error!!")
                .setMessage("" + strError)
                .sneakError()
            return
        } else {
            startdate = gdateStart!!
            enddate = gdateEnd!!
        }

        Log.d("@ preauth=>uid ", userid + "p " + phonenumber + "sd " + startdate + "ed " + enddate + "st " + "dis ")
        // Without a network, only the UtilClass dialog is shown and no request is made.
        if (UtilClass.verifyAvailableNetwork(mActivity!!)) {
            customProgress.showProgress(mContext, getString(R.string.loading_message), true)

            val response =
                accountsViewModel!!.triggersInfo(
                    token,
                    userid,
                    phonenumber,
                    startdate,
                    enddate,
                    "",
                    ""
                )

            // The observer is bound to viewLifecycleOwner, so callbacks stop once the view is
            // destroyed. The progress indicator is hidden both at the start and at the end of the
            // callback.
            response?.observe(
                viewLifecycleOwner,
                Observer { response ->
                    customProgress.hideProgress()
                    // The Status check is case-sensitive after trimming. A null Status throws
                    // through !!, and the progress indicator is not hidden in that case.
                    if (response?.Status!!.trim().toString() == "success") {
                        if (response?.TriggerRegisterAll != null) {
                            if (response?.TriggerRegisterAll != null) {
                                // Both values go through toString, so either a numeric or a text
                                // field is displayed, and a null value shows as "null".
                                requireView().findViewById<RobotoRegularTextView>(R.id.trigger_tv_val).setText("" + response?.TriggerRegisterAll.toString())
                                requireView().findViewById<RobotoRegularTextView>(R.id.trigger_tv_val2).setText("" + response?.TriggerRegister.toString())

                            } else {
                                Sneaker.with(mActivity!!)
                                    .setTitle("Swasthyasathi")
                                    .setMessage("Trigger data not available")
                                    .sneakWarning()
                            }
                        } else {
                            Sneaker.with(mActivity!!)
                                .setTitle("Swasthyasathi")
                                .setMessage("Data not available")
                                .sneakWarning()
                        }
                    } else {
                        // Here the banner is given the fragment itself, while the other branches
                        // pass mActivity.
                        Sneaker.with(this)
                            .setTitle("Error!!")
                            .setMessage("Data unavailable")
                            .sneakError()
                    }
                    customProgress.hideProgress()
                }
            )
        } else {
            UtilClass.showDialog(mActivity!!)
        }
    }


    /**
     * Uses the same date checks and request flow as showTriggersInfo, but calls grievInfo and
     * writes the total and unresolved grievance counts into their two text views.
     */
    fun showGrievanceInfo() {
        val customProgress = CustomProgress.getInstance()

        val userid: String = Paper.book().read<String>("User_id")
        var phonenumber: String = Paper.book().read<String>("RegisteredMobileNo")

        val token = pref.getDataPreference(activity as DashboardActivity, Config.TOKENVAL, "")!!

        var startdate = ""
        var enddate = ""

        enddate.equals("", false)
        startdate.equals("", false)

        var errorCount = 0
        var strError: String? = "Please select"
        if (gdateStart == "" || gdateStart == null || gdateStart == "null") {
            errorCount++
            strError = strError + " start date,"
        }
        if (gdateEnd == "" || gdateEnd == null || gdateEnd == "null") {
            errorCount++
            strError += " end date,"
        }

        if (errorCount > 0) {
            Sneaker.with(mActivity!!)
                .setTitle("Error!!")
                .setMessage("" + strError)
                .sneakError()
            return
        } else {
            startdate = gdateStart!!
            enddate = gdateEnd!!
        }

        Log.d(
            "@ trig-griv=>uid ",
            userid + "p " + phonenumber + "sd " + startdate + "ed " + enddate + "st " + "dis "
        )
        if (UtilClass.verifyAvailableNetwork(mActivity!!)) {
            customProgress.showProgress(mContext, getString(R.string.loading_message), true)

            val response =
                accountsViewModel!!.grievInfo(
                    token,
                    userid,
                    phonenumber,
                    startdate,
                    enddate,
                    "",
                    ""
                )

            response?.observe(
                viewLifecycleOwner, Observer { response ->
                    customProgress.hideProgress()
                    if (response?.Status!!.trim().toString() == "success") {

                        // The response fields go straight into setText, with no toString.
                        requireView().findViewById<RobotoRegularTextView>(R.id.grievances_tv_val)
                            .setText(response?.TotalGrivanceRegistered)
                        requireView().findViewById<RobotoRegularTextView>(R.id.grievances_unresolved_tv_val)
                            .setText(response?.TotalGrivance_UnResolved_Registered)

                    } else {
                        Sneaker.with(this)
                            .setTitle("Error!!")
                            .setMessage("Data unavailable")
                            .sneakError()
                    }

                    customProgress.hideProgress()
                }
            )
        } else {
            UtilClass.showDialog(mActivity!!)
        }
    }


    /**
     * Builds the claim list. Besides both dates, it requires a selected state and district and
     * sends the fixed type "3" to claimInfo. For example, with nothing selected the message is
     * "Please select  state, district, start date, end date,".
     */
    fun showClaimInfo() {
        val customProgress = CustomProgress.getInstance()

        val userid: String = Paper.book().read<String>("User_id")
        var phonenumber: String = Paper.book().read<String>("RegisteredMobileNo")

        val token = pref.getDataPreference(activity as DashboardActivity, Config.TOKENVAL, "")!!

        var startdate = ""
        var enddate = ""

        var mtype = "3"
        var mstate = ""
        var mdist = ""


        // toString on a null selection yields "null", and the checks below treat that as missing.
        mstate = selectedState?.state_id.toString()
        mdist = selectedDistrict?.DISTRICT_ID.toString()

        var errorCount = 0
        var strError: String? = "Please select"

        if (mstate.equals("") || mstate.equals("null")) {
            // This check replaces strError instead of appending to it. It runs first, so the only
            // difference from appending is the double space.
            errorCount++
            strError = "Please select" + "  state,"
        }

        if (mdist == "" || mdist == "null") {
            errorCount++
            strError += " district,"
        }

        if (gdateStart == "" || gdateStart == null || gdateStart == "null") {
            errorCount++
            strError += " start date,"
        }
        if (gdateEnd == "" || gdateEnd == null || gdateEnd == "null") {
            errorCount++
            strError += " end date,"
        }


        if (errorCount > 0) {
            Sneaker.with(mActivity!!)
                .setTitle("Error!!")
                .setMessage("" + strError)
                .sneakError()
            return
        } else {
            startdate = gdateStart!!
            enddate = gdateEnd!!
        }

        Log.d(
            "@ call=>uid ",
            userid + "p " + phonenumber + "sd " + startdate + "ed " + enddate + "st " + mstate + "dis " + mdist
        )
        if (UtilClass.verifyAvailableNetwork(mActivity!!)) {
            customProgress.showProgress(mContext, getString(R.string.loading_message), true)

            val response =
                accountsViewModel!!.claimInfo(
                    token,
                    mtype,
                    userid,
                    phonenumber,
                    startdate,
                    enddate,
                    mstate,
                    mdist
                )

            response?.observe(
                viewLifecycleOwner, Observer { response ->
                    customProgress.hideProgress()
                    if (response?.status!!.trim().toString() == "success") {
                        if ((response?.claimStatusListForSelectedPeriod) != null) {
                            // The response list replaces the field list, which onItemClick indexes
                            // by position.
                            list = response?.claimStatusListForSelectedPeriod as ArrayList<ClaimStatusForSelectedPeriod>

                            if (list.size > 0) {
                                // The adapter and layout manager are stored in fields. The adapter
                                // gets the same mtype that was sent in the request.
                                listAdapter = ClaimListAdapter(mActivity!!, list, listener_mainlist!!, mtype)
                                layoutManager = LinearLayoutManager(mActivity)
                            } else {
                                // An empty result hides active_hospital_card_view if the layout
                                // has it; the null check covers a layout without that view.
                                val view = requireView().findViewById<LinearLayout>(R.id.active_hospital_card_view)
                                if (view != null) {
                                    view.visibility = View.GONE
                                }

                                Sneaker.with(mActivity!!)
                                    .setTitle("Swasthyasathi")
                                    .setMessage("Claim not found. ")
                                    .sneakWarning()
                            }


                        }

                    } else {
                        // The banner shows the server's message field, or "null" if that field is
                        // absent.
                        Sneaker.with(this)
                            .setTitle("Error!!")
                            .setMessage("" + response?.message)
                            .sneakError()
                    }

                    customProgress.hideProgress()
                }
            )
        } else {
            UtilClass.showDialog(mActivity!!)
        }
    }


    /**
     * Clears the state list, fetches states and, on success, opens StateListDialog with listener
     * so that a pick comes back through onClickedState. Each call opens a new dialog.
     */
    fun getAllStates() {
        stateList?.clear()

        val customProgress = CustomProgress.getInstance()
        if (UtilClass.verifyAvailableNetwork(this.activity as DashboardActivity)) {
            customProgress.showProgress((this.activity as DashboardActivity), getString(R.string.loading_message), true)
            val token = pref.getDataPreference(activity as DashboardActivity, Config.TOKENVAL, "")!!

            val response = accountsViewModel!!.getStates(token)

            response?.observe(viewLifecycleOwner, Observer { stateModel ->
                val success = stateModel?.success
                val message = stateModel?.message
                // success is forced non-null. When it is false, the server message is shown as a
                // toast and no dialog opens.
                if (success!!) {
                    stateList = stateModel?.states
                    StateListDialog(mContext, stateList, listener).show()
                } else {
                    Toast.makeText(context, "" + message, Toast.LENGTH_LONG).show()
                }
                customProgress.hideProgress()
            })
        } else {
            UtilClass.showDialog(mActivity!!)
        }
    }

    /**
     * Works like getAllStates for districts. The district data is read from the response's states
     * property and cast to ArrayList<Districts>.
     */
    fun getAllDistrict() {
        districtList?.clear()

        val customProgress = CustomProgress.getInstance()
        if (UtilClass.verifyAvailableNetwork(this.activity as DashboardActivity)) {
            customProgress.showProgress((this.activity as DashboardActivity), getString(R.string.loading_message), true)

            val token = pref.getDataPreference(activity as DashboardActivity, Config.TOKENVAL, "")!!

            val response = accountsViewModel!!.getDist(token)

            response?.observe(viewLifecycleOwner, Observer { response ->
                val success = response?.success
                val message = response?.message
                if (success!!) {
                    districtList = response?.states as ArrayList<Districts>?
                    DistrictListDialog(mContext, districtList, listener).show()
                } else {
                    Toast.makeText(context, "" + message, Toast.LENGTH_LONG).show()
                }
                customProgress.hideProgress()
            })
        } else {
            UtilClass.showDialog(mActivity!!)
        }
    }


    /**
     * The dialog position indexes stateList. The shown name and selectedState come from the same
     * entry, and showClaimInfo later reads its state_id.
     */
    override fun onClickedState(position: Int) {
        requireView().findViewById<RobotoRegularTextView>(R.id.triggriv_state_tv).setText(stateList?.get(position)?.state_name)
        selectedState = stateList?.get(position)
        Log.d("@ state ", stateList?.get(position)?.state_name + "id : " + selectedState?.state_id)
    }

    /**
     * Same pattern as onClickedState for districts. It sets selectedDistrict, whose DISTRICT_ID
     * showClaimInfo sends.
     */
    override fun onClickDist(position: Int) {
        requireView().findViewById<RobotoRegularTextView>(R.id.triggriv_dist_tv).setText(districtList?.get(position)?.DISTRICT_NAME)
        selectedDistrict = districtList?.get(position)
        Log.d("@ dist ", districtList?.get(position)?.DISTRICT_NAME + "id : " + selectedDistrict?.DISTRICT_ID)
    }

    /**
     * Empty: every clickable view in onViewCreated registers its own lambda instead of this
     * listener.
     */
    override fun onClick(view: View?) {


    }

    /**
     * Fetches states the same way getAllStates does, but opens no dialog. On success it shows the
     * name of the entry at index 18 and stores that entry as selectedState.
     */
    fun getAllStatesAndSelectDefault() {
        stateList?.clear()

        val customProgress = CustomProgress.getInstance()
        if (UtilClass.verifyAvailableNetwork(this.activity as DashboardActivity)) {
            customProgress.showProgress((this.activity as DashboardActivity), getString(R.string.loading_message), true)
            val token = pref.getDataPreference(activity as DashboardActivity, Config.TOKENVAL, "")!!

            val response = accountsViewModel!!.getStates(token)

            response?.observe(viewLifecycleOwner, Observer { stateModel ->
                val success = stateModel?.success
                val message = stateModel?.message
                if (success!!) {
                    stateList = stateModel?.states
                    // the entry at index 18 is preselected as the default state
                    requireView().findViewById<RobotoRegularTextView>(R.id.triggriv_state_tv).setText(stateList?.get(18)?.state_name)
                    selectedState = stateList?.get(18)
                    Log.d("@ state ", stateList?.get(18)?.state_name + "id : " + selectedState?.state_id)
                } else {
                    Toast.makeText(context, "" + message, Toast.LENGTH_LONG).show()
                }
                customProgress.hideProgress()
            })
        } else {
            UtilClass.showDialog(mActivity!!)
        }
    }

    /**
     * Builds a new spinning, indeterminate progress HUD with the given label, stores it in dialog
     * and shows it. The user can cancel it.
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
     * Dismisses only when a dialog exists and is showing, so calling this twice does no harm.
     */
    private fun dismissDialog() {
        if (dialog!=null && dialog!!.isShowing){
            dialog!!.dismiss()
        }
    }

    /**
     * Reads the row from the field list by position rather than from the item parameter.
     */
    override fun onItemClick(item: ClaimStatusForSelectedPeriod, position: Int, total: Int) {
        Log.d("@ active ", "hospital selected -> " + list[position].DISTRICT)
    }

    /**
     * Empty implementation of OnItemClicked.
     */
    override fun onClick(position: Int, item: Any) {

    }

    /**
     * Empty, but onViewCreated calls it before the click handlers are wired.
     */
    fun initListeners() {

    }

    /**
     * Set to today's date just before a picker opens and used as the picker's initial values.
     */
    var day = 0
    var month: Int = 0
    var year: Int = 0
    var hour: Int = 0
    var minute: Int = 0

    /**
     * Set by onDateSet; myMonth is one-based. myHour and myMinute are set by onTimeSet.
     */
    var myDay = 0
    var myYear: Int = 0
    var myMonth: Int = 0
    var myHour: Int = 0
    var myMinute: Int = 0

    /**
     * Strings of the form year-month-day written by onDateSet. They stay null until picked and are
     * read by all three fetch methods.
     */
    var gdateStart: String? = null
    var gdateEnd: String? = null
    /**
     * Either "start" or "end", set by the date field clicks; onDateSet checks only for "start".
     */
    var calmode = "start"

}

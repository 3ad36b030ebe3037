/*
 * Runs a hospital search screen: the user picks a state, a district, an optional hospital type and
 * a facility type, and the matches are shown in a RecyclerView inside a card. Each picker row
 * loads its options through HospitalFacilityViewModel, which returns LiveData observed with this
 * fragment as owner, and then opens a list dialog. The dialogs report the chosen position back
 * through this fragment, which implements OnListItemClick for state and district and OnItemClicked
 * for hospital and facility types. Those callbacks store the choice in the selected fields, which
 * the search button's delayed search reads, validates and sends to the ViewModel. When the view is
 * created, states are fetched and the element at index 18 is preselected.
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
import com.wb.swasthyasathi.Adapter.HospitalFacilityStatusListAdapter
import com.wb.swasthyasathi.R
import com.wb.swasthyasathi.SharedPreference.Config
import com.wb.swasthyasathi.SharedPreference.SharedPref
import com.wb.swasthyasathi.UI.activity.DashboardActivity
import com.wb.swasthyasathi.UiHelper.RobotoBoldButton
import com.wb.swasthyasathi.UiHelper.RobotoRegularTextView
import com.wb.swasthyasathi.Utils.CustomProgress
import com.wb.swasthyasathi.Utils.DistrictListDialog
import com.wb.swasthyasathi.Utils.HospitalFacilityDialog
import com.wb.swasthyasathi.Utils.HospitalTypeListDialog
import com.wb.swasthyasathi.Utils.StateListDialog
import com.wb.swasthyasathi.Utils.UtilClass
import com.wb.swasthyasathi.ViewModel.HospitalFacilityViewModel
import com.wb.swasthyasathi.listener.OnItemClicked
import com.wb.swasthyasathi.listener.OnListItemClick
import com.wb.swasthyasathi.models.HospitalType
import com.wb.swasthyasathi.models.States
import com.wb.swasthyasathi.models.activehospital.Districts
import com.wb.swasthyasathi.models.hospitalfacility.Facilitylists
import com.wb.swasthyasathi.models.hospitalfacility.HospitalFacilityDetail

/**
 * Serves as its own dialog listener and as the result adapter's click listener, so the picker
 * callbacks and the search share the selection fields declared below.
 */
class HospitalFacilityFragment : Fragment() , OnListItemClick, OnItemClicked,
    HospitalFacilityStatusListAdapter.OnItemClickListener {

    /**
     * Set from the host activity in onCreateView and used with !! by the Sneaker messages, the
     * adapter and the offline dialog, so these run only after onCreateView.
     */
    private var mActivity: AppCompatActivity?=null
    private var mContext: Context? = null
    /**
     * Points to this fragment; handed to the state and district dialogs so their picks arrive in
     * onClickedState and onClickDist.
     */
    var listener : OnListItemClick? = null
    /**
     * Points to this fragment; handed to the hospital type and facility dialogs so their picks
     * arrive in onClick.
     */
    var itemClickedListener: OnItemClicked? = null
    /**
     * Assigned in onViewCreated and passed with !! to the adapter, so a search result must not
     * arrive before onViewCreated runs.
     */
    var listener_mainlist: HospitalFacilityStatusListAdapter.OnItemClickListener? = null

    private var hospitalFacilityViewModel: HospitalFacilityViewModel? = null
    var selectedState: States? =null
    /**
     * Replaced by the server list on each facility load; onClick reads it by the dialog's
     * position, so it must hold the same list the dialog showed.
     */
    var hospitalFaciltyList: ArrayList<Facilitylists>? = arrayListOf()
    var selectedDistrict: Districts? = null
    var selectedHospitalFacility: Facilitylists? = null
    var hospitalTypeList: ArrayList<HospitalType>? = arrayListOf()
    var selectedHospitalType: HospitalType? = null
    var districtList: ArrayList<Districts>? = arrayListOf()
    var stateList: ArrayList<States>? = arrayListOf()
    /**
     * Search results; getHospitalFacilityDetails replaces the reference with the server list and
     * the adapter receives that same list, so onItemClick's position lookup and the adapter agree.
     */
    var list = arrayListOf<HospitalFacilityDetail>()
    var listAdapter: HospitalFacilityStatusListAdapter? = null
    var layoutManager:RecyclerView.LayoutManager?=null
    private var pref: SharedPref = SharedPref()

    //    Progress Bar
    var customProgress: CustomProgress = CustomProgress.getInstance()
    /**
     * Progress HUD used only by the search; showDialog builds a new instance each time.
     */
    var dialog: KProgressHUD? = null

    companion object {
        fun newInstance() = HospitalFacilityFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        mContext = activity as Context
        mActivity = activity as AppCompatActivity
        listener = this
        itemClickedListener = this
        dialog = KProgressHUD(context);

        val bottomNavigationView = (activity as DashboardActivity).findViewById<BottomNavigationView>(
            R.id.navigation
        )
        // Hides the dashboard's bottom navigation while this screen is shown; nothing in this
        // class makes it visible again.
        bottomNavigationView.visibility = View.GONE

        return inflater.inflate(R.layout.fragment_hospital_facility, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The ViewModel is scoped to this fragment, so each request method below depends on it
        // being set here first.
        hospitalFacilityViewModel = ViewModelProviders.of(this).get(HospitalFacilityViewModel::class.java)

        this.listener_mainlist = this

        val cardview_list: LinearLayout? = requireView().findViewById<LinearLayout>(R.id.hospfacilty_card_view)
        // The results card stays hidden until a search returns at least one row.
        cardview_list?.visibility = View.GONE

        //Click Listener
        requireView().findViewById<LinearLayout>(R.id.hospfacilty_state_ll)!!.setOnClickListener {
            getAllStates()
        }

        requireView().findViewById<LinearLayout>(R.id.hospfacilty_dist_ll)!!.setOnClickListener {
            getAllDistrict()
        }

        requireView().findViewById<LinearLayout>(R.id.hospfacilty_type_ll)!!.setOnClickListener {
            // Hospital types are filled locally and synchronously, so unlike the other pickers the
            // dialog can open right after, with no network wait.
            getAllHospitalTypes()
            val typeDialog =
                HospitalTypeListDialog(mContext, hospitalTypeList, itemClickedListener)
            typeDialog.show()
        }

        requireView().findViewById<LinearLayout>(R.id.hospfacilty_facility_ll)!!.setOnClickListener {
            getAllHospitalFaciltyTypeList()
        }

        requireView().findViewById<RobotoBoldButton>(R.id.hospfacilty_search_btn)!!.setOnClickListener {
            // Run the search after a one second delay, unless the screen is gone by then
            val handler = Handler()
            // Handler() is created on the click's main thread, so the runnable runs there;
            // runnables are never removed, so each tap schedules its own search.
            val runnable = Runnable {
                if (this@HospitalFacilityFragment.view == null) return@Runnable
                getHospitalFacilityDetails()
            }
            handler.postDelayed(runnable, 1000)
        }

        getAllStatesAndSelectDefault()
    }

    //Load hospital facility types
    fun getAllHospitalFaciltyTypeList() {
        // Cleared before the request so a failed load leaves no stale options; a successful load
        // replaces the list anyway.
        hospitalFaciltyList?.clear()
        val customProgress = CustomProgress.getInstance()

        if (UtilClass.verifyAvailableNetwork(activity as DashboardActivity)) {
            customProgress.showProgress(
                activity as DashboardActivity,
                this.getString(R.string.loading_message),
                true
            );

            val tokenVal =
                pref.getDataPreference(activity as DashboardActivity, Config.TOKENVAL, "")!!
            val response = this.hospitalFacilityViewModel!!.getFacilityTypes(tokenVal)
            response?.observe(this, Observer { super_response ->
                val res = super_response?.success
                val message = super_response?.message

                // A null response or null success flag makes res!! throw, so the ViewModel must
                // always deliver a response with success set.
                if (res!!) {
                    hospitalFaciltyList = super_response?.Facilitylists as ArrayList<Facilitylists>?
                    val facilityDialog =
                        HospitalFacilityDialog(mContext, hospitalFaciltyList, itemClickedListener)
                    facilityDialog.show()

                } else {
                    Toast.makeText(context, "" + message, Toast.LENGTH_LONG).show()
                }
                // Runs on both branches, so the spinner goes away whether the load succeeded or
                // not.
                customProgress.hideProgress()
            }
            )


        } else {
            // Offline: no request is sent and the current facility choice is kept.
            UtilClass.showDialog(mActivity!!)

        }

    }

    fun getAllHospitalTypes() {
        hospitalTypeList?.clear()

        // Ids 1 and 2 at positions 0 and 1; onClick maps the dialog position straight back into
        // this list.
        hospitalTypeList?.add(HospitalType(1,"PUBLIC"))
        hospitalTypeList?.add(HospitalType(2,"PRIVATE"))
    }

    override fun onItemClick(item: HospitalFacilityDetail, position: Int, total: Int) {
        // Looks the row up by position in list rather than using item; they match because the
        // adapter was built on this same list.
        val itemselected: HospitalFacilityDetail = list.get(position)
        Log.d("@ active ", "hospital selected -> ${itemselected.hospital_name}")

    }


    //Search hospitals by the selected criteria
    fun getHospitalFacilityDetails() {
        // Clearing the list the adapter holds and notifying empties the visible results before
        // validation, so an invalid search never shows the previous rows.
        list.clear()
        listAdapter?.notifyDataSetChanged()
        if (UtilClass.verifyAvailableNetwork(activity as DashboardActivity)) {
            val tokenVal =
                pref.getDataPreference(activity as DashboardActivity, Config.TOKENVAL, "")!!

            // toString() on a null state_id gives the text "null", not null or "", so the state
            // check below looks for that text as well as an empty id.
            var mstate_code = selectedState?.state_id.toString()
            // Unlike state and type, district and facility ids are not passed through toString(),
            // so an unselected value stays null and is caught by the null checks below.
            var mdistrict_code = selectedDistrict?.DISTRICT_ID
            var mhospitaltype = selectedHospitalType?.hospitaltype_id.toString()
            var mfacility = selectedHospitalFacility?.Facilities_Col_Code
            Log.d(
                "@ active hosp ",
                "criteria >> state_code: $mstate_code district_code: $mdistrict_code hospitaltype: $mhospitaltype facility: $mfacility"
            )

            //Form validation
                var errorMsg="Please select"
                var errorCount = 0
                // Worked example: with the default state set but no district or facility chosen,
                // errorCount is 2 and the message reads "Please select district, facility type.";
                // if the state were missing too it would start "Please select  state,".
                if (mstate_code.equals("") || mstate_code==null || mstate_code=="null"){ errorCount+=1
                    errorMsg+="  state,"
                }
                if (mdistrict_code.equals("") || mdistrict_code==null){errorCount+=1
                    errorMsg+=" district,"
                }

                // Hospital type is optional
                if(mhospitaltype.equals("") || mhospitaltype==null || mhospitaltype=="null"){ mhospitaltype=""
                }
                if (mfacility.equals("") || mfacility==null){ errorCount+=1
                    errorMsg+=" facility type."
                }

            // Returns before the progress HUD is shown, so validation failures never start a
            // request.
            if(errorCount>0){
                Sneaker.with(mActivity!!) // Activiy, Fragment or ViewGroup
                    .setTitle("Error!!")
                    .setMessage("" + errorMsg)
                    .sneakError()
                return
            }

            showDialog(context!!, this.getString(R.string.loading_message))

            // Validation guarantees district and facility are non-null here, so the !! on both
            // cannot throw.
            val response = this.hospitalFacilityViewModel!!.getHospitalFacilityDetails(tokenVal, mstate_code,mdistrict_code!!,mhospitaltype,mfacility!!,"1","200")
            response?.observe(this, Observer { super_response ->
                dismissDialog()
                val res_success = super_response?.success
                val res_message = super_response?.message
                if (res_success!!) {
                    // The reference now points at the server's list, so a new adapter is built
                    // below instead of notifying the old one, which still holds the cleared list.
                    list = super_response?.hospital_facility_details as ArrayList<HospitalFacilityDetail>
                    val listSize = list.size

                    if (listSize > 0) {
                        // Adapter and layout manager are rebuilt and reattached on every non-empty
                        // search.
                        listAdapter =
                            HospitalFacilityStatusListAdapter(
                                mActivity!!,
                                list,
                                this.listener_mainlist!!
                            )
                        layoutManager = LinearLayoutManager(mActivity)
                        requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.hospfacilty_rcv)?.layoutManager =
                            layoutManager
                        requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.hospfacilty_rcv)?.adapter =
                            listAdapter

                        val cardview_list: LinearLayout? =
                            requireView().findViewById<LinearLayout>(R.id.hospfacilty_card_view)
                        cardview_list?.visibility = View.VISIBLE
                    } else {

                        val cardview_list: LinearLayout? =
                            requireView().findViewById<LinearLayout>(R.id.hospfacilty_card_view)
                        // No rows: the card is hidden and a warning shown instead of an empty
                        // list.
                        cardview_list?.visibility = View.GONE
                         Sneaker.with(mActivity!!) // Activiy, Fragment or ViewGroup
                             .setTitle("Swasthyasathi")
                             .setMessage("No hospital found with given criteria. ")
                             .sneakWarning()
                    }
                } else {
                    // A failed search shows the server's message and leaves the card as it was;
                    // the list was already cleared at the start.
                    Sneaker.with(mActivity!!) // Activiy, Fragment or ViewGroup
                        .setTitle("Swasthyasathi")
                        .setMessage("" + res_message)
                        .sneakError()
                }
                dismissDialog()
            })


        } else {
            UtilClass.showDialog(mActivity!!)
        }
    }



    //Handle state selection
    override fun onClickedState(position: Int) {

        // position indexes stateList, which getAllStates replaced with the same response the
        // dialog displays, so the two line up.
        requireView().findViewById<RobotoRegularTextView>(R.id.hospfacilty_state_tv).text =
            stateList?.get(index = position)?.state_name
        selectedState = stateList?.get(index = position)
        var stateName = stateList?.get(index = position)?.state_name
        // stateName!! throws if the chosen state has no name.
        Log.d("@ state ", stateName!!)
    }

    //Handle district selection
    override fun onClickDist(position: Int) {
        requireView().findViewById<RobotoRegularTextView>(R.id.hospfacilty_dist_tv).text =
            districtList?.get(position)?.DISTRICT_NAME
        selectedDistrict = districtList?.get(index = position)
        var districtName = districtList?.get(index = position)?.DISTRICT_NAME
        Log.d("@ dist ", districtName!!)
    }

    //Handle hospital type and facility type selection
    override fun onClick(position: Int, item: Any) {

        // item is used only to tell which dialog fired; the value itself is read from the matching
        // field list by position.
        if( item is HospitalType) {
            requireView().findViewById<RobotoRegularTextView>(R.id.hospfacilty_type_tv).text =
                hospitalTypeList?.get(position)?.hospitaltype_name
            selectedHospitalType = hospitalTypeList?.get(index = position)
            var typeName = hospitalTypeList?.get(index = position)?.hospitaltype_name
            Log.d("@ type ", typeName!!)
        }
        else if (item is Facilitylists) {
            // Relies on hospitalFaciltyList still holding the list shown by the facility dialog
            // when the pick arrives.
            requireView().findViewById<RobotoRegularTextView>(R.id.hospfacilty_facility_tv).text =
                hospitalFaciltyList?.get(position)?.Facilities_Col_Name
            selectedHospitalFacility = hospitalFaciltyList?.get(index = position)
            var facilityCode = hospitalFaciltyList?.get(index = position)?.Facilities_Col_Code
            // facilityCode!! throws if the chosen facility has no code.
            Log.d("@ facility ", facilityCode!!)
        }

    }

    //Load state list and select the default state
    fun getAllStatesAndSelectDefault() {
        stateList?.clear()
        var customProgress = CustomProgress.getInstance()
        if (UtilClass.verifyAvailableNetwork(activity as DashboardActivity)) {
            customProgress.showProgress(
                activity as DashboardActivity,
                this.getString(R.string.loading_message),
                true
            )
            val tokenVal =
                pref.getDataPreference(activity as DashboardActivity, Config.TOKENVAL, "")!!
            val response = this.hospitalFacilityViewModel!!.getStates(tokenVal)
            // Same request as getAllStates, but this one selects a default instead of opening a
            // picker.
            response?.observe(this, Observer { super_response ->
                val res = super_response?.success
                val message = super_response?.message

                // A null response or success flag makes res!! throw.
                if (res!!) {
                    stateList = super_response?.states
                    requireView().findViewById<RobotoRegularTextView>(R.id.hospfacilty_state_tv).text =
                        stateList?.get(index = 18)?.state_name
                    selectedState = stateList?.get(index = 18)
                    Log.d("@ state ", "${ stateList?.get(18)?.state_name}id : ${selectedState?.state_id}")
                } else {
                    Toast.makeText(context, "" + message, Toast.LENGTH_LONG).show()
                }
                customProgress.hideProgress()

            }
            )


        } else {
            UtilClass.showDialog(mActivity!!)
        }

    }

    //Load state list
    fun getAllStates() {
        stateList?.clear()
        var customProgress = CustomProgress.getInstance()
        if (UtilClass.verifyAvailableNetwork(activity as DashboardActivity)) {
            customProgress.showProgress(
                activity as DashboardActivity,
                this.getString(R.string.loading_message),
                true
            )
            val tokenVal =
                pref.getDataPreference(activity as DashboardActivity, Config.TOKENVAL, "")!!
            val response = this.hospitalFacilityViewModel!!.getStates(tokenVal)
            // Each call observes the LiveData returned for this request with the fragment as owner
            // and opens a new StateListDialog when it emits.
            response?.observe(this, Observer { super_response ->
                val res = super_response?.success
                val message = super_response?.message

                if (res!!) {
                    stateList = super_response?.states
                    val stateListDialog =
                        StateListDialog(mContext, stateList, listener)
                    stateListDialog.show()

                } else {
                    Toast.makeText(context, "" + message, Toast.LENGTH_LONG).show()
                }
                customProgress.hideProgress()

            }
            )


        } else {
            UtilClass.showDialog(mActivity!!)
        }

    }



    //Load district list
    fun getAllDistrict() {
        districtList?.clear()
        val customProgress = CustomProgress.getInstance()
        if (UtilClass.verifyAvailableNetwork(activity as DashboardActivity)) {
            customProgress.showProgress(
                activity as DashboardActivity,
                this.getString(R.string.loading_message),
                true
            )
            val tokenVal =
                pref.getDataPreference(activity as DashboardActivity, Config.TOKENVAL, "")!!
            // The request carries only the token, so the district list is not filtered by the
            // selected state.
            val response = this.hospitalFacilityViewModel!!.getDist(tokenVal)
            response?.observe(this, Observer { super_response ->
                val res = super_response?.success
                val message = super_response?.message

                if (res!!) {
                    // Districts are read from the response's states field and cast to
                    // ArrayList<Districts>; onClickDist indexes this same list.
                    districtList = super_response?.states as ArrayList<Districts>?
                    val districtListDialog =
                        DistrictListDialog(mContext, districtList, listener)
                    districtListDialog.show()

                } else {
                    // On failure the server message is shown and districtList stays cleared, so no
                    // district dialog opens.
                    Toast.makeText(context, "" + message, Toast.LENGTH_LONG).show()
                }
                customProgress.hideProgress()

            }
            )


        } else {
            UtilClass.showDialog(mActivity!!)
        }

    }

    //Show progress bar
    private fun showDialog(mContext: Context, msg: String) {
        // SHOW DIALOG
        dialog = KProgressHUD.create(getContext())
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setLabel(msg)
            .setMaxProgress(100)
            .setCancellable(true)
        dialog?.show()
    }

    //Dismiss progress bar
    private fun dismissDialog() {
        // The null and isShowing checks let this run before any HUD exists or after it was already
        // dismissed without error.
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }

}

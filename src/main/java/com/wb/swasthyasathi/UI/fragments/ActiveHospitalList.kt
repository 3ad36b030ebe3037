/*
 * Lets the user pick a state, a district and an optional hospital type and grade, then fetches the
 * matching active hospitals and lists them, opening a details screen when one is tapped.
 * onViewCreated wires each filter row to a loader that fills its list and shows a picker dialog.
 * The fragment passes itself to those dialogs as OnListItemClick or OnItemClicked, and its
 * callbacks store the picked entry by position into the selected* fields. The search button reads
 * those fields in getActiveHospitals, which validates them and asks ActiveHospitalViewModel for
 * LiveData. Its result fills `list`, which is shared with the RecyclerView adapter. Every network
 * call sends the token kept in SharedPref under Config.TOKENVAL.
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
import com.wb.swasthyasathi.Adapter.ActiveHospitalListAdapter
import com.wb.swasthyasathi.R
import com.wb.swasthyasathi.SharedPreference.Config
import com.wb.swasthyasathi.SharedPreference.SharedPref
import com.wb.swasthyasathi.UI.activity.DashboardActivity
import com.wb.swasthyasathi.UiHelper.RobotoBoldButton
import com.wb.swasthyasathi.UiHelper.RobotoBoldTextView
import com.wb.swasthyasathi.UiHelper.RobotoRegularTextView
import com.wb.swasthyasathi.Utils.CustomProgress
import com.wb.swasthyasathi.Utils.DistrictListDialog
import com.wb.swasthyasathi.Utils.HospitalGradeListDialog
import com.wb.swasthyasathi.Utils.HospitalTypeListDialog
import com.wb.swasthyasathi.Utils.StateListDialog
import com.wb.swasthyasathi.Utils.UtilClass
import com.wb.swasthyasathi.ViewModel.ActiveHospitalViewModel
import com.wb.swasthyasathi.listener.OnItemClicked
import com.wb.swasthyasathi.listener.OnListItemClick
import com.wb.swasthyasathi.models.HospitalType
import com.wb.swasthyasathi.models.States
import com.wb.swasthyasathi.models.activehospital.Districts
import com.wb.swasthyasathi.models.activehospital.HospitalGrades
import com.wb.swasthyasathi.models.activehospital.hospitalactive.ActiveHospitals

/**
 * Acts as the listener for the state and district pickers, for the type and grade pickers, and for
 * row taps in the result list.
 */
class ActiveHospitalList : Fragment(), OnListItemClick, OnItemClicked, ActiveHospitalListAdapter.OnItemClickListener {
    /**
     * Set to this fragment in onCreateView and handed to the state and district dialogs.
     */
    var listener: OnListItemClick? = null
    /**
     * Set to this fragment in onCreateView and handed to the hospital type and grade dialogs.
     */
    var itemClickedListener: OnItemClicked? = null
    /**
     * Made in onCreateView and replaced on each search by showDialog, so dismissDialog always acts
     * on the most recent HUD.
     */
    var dialog: KProgressHUD? = null
    var layoutManager : RecyclerView.LayoutManager?=null

    var listAdapter: ActiveHospitalListAdapter? = null
    private var mContext: Context? = null
    private var mActivity: AppCompatActivity? = null
    /**
     * Read in every loader for the auth token, which defaults to an empty string when none is
     * stored.
     */
    private var pref = SharedPref()
    /**
     * The picker lists start empty and are swapped for the server's lists on success. The
     * callbacks index these same fields by the position a dialog reports.
     */
    var stateList: ArrayList<States>? = ArrayList()
    var districtList: ArrayList<Districts>? = ArrayList()
    var hospitalTypeList: ArrayList<HospitalType>? = ArrayList()
    var hospitalGradeList: ArrayList<HospitalGrades>? = ArrayList()
    /**
     * Each loader declares a local customProgress from the same getInstance call, so this field is
     * not the one those loaders show or hide.
     */
    var customProgress: CustomProgress = CustomProgress.getInstance()

    /**
     * Filter choices. They stay null until picked, and state is also filled by
     * getAllStatesAndSelectDefault when the screen opens.
     */
    var selectedState: States? = null
    var selectedDistrict: Districts? = null
    var selectedHospitalType: HospitalType? = null
    var selectedHospitalGrade: HospitalGrades? = null
    /**
     * The search results. They are handed to the adapter, and onItemClick reads them by row
     * position.
     */
    var list: ArrayList<ActiveHospitals> = ArrayList()

    private var activeHospitalViewModel: ActiveHospitalViewModel? = null
    /**
     * Set to this fragment in onViewCreated and passed to each new adapter as its row-tap
     * listener.
     */
    var listener_mainlist: ActiveHospitalListAdapter.OnItemClickListener? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        mContext = activity as Context
        mActivity = activity as AppCompatActivity
        listener = this
        itemClickedListener = this
        dialog = KProgressHUD(context)

        val navView: BottomNavigationView = (activity as DashboardActivity).findViewById(R.id.navigation)
        // The bottom navigation is hidden while this screen is shown. Nothing here makes it
        // visible again.
        navView.visibility = View.GONE


        return inflater.inflate(R.layout.fragment_active_hospital_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ViewModel is scoped to this fragment, so it is created here, before any click
        // handler that uses it can run.
        activeHospitalViewModel = ViewModelProviders.of(this).get(ActiveHospitalViewModel::class.java)
        listener_mainlist = this

        val cardviewHospitals=requireView()?.findViewById<LinearLayout>(R.id.active_hospital_card_view)
        // The result card and the count row stay hidden until a search returns at least one
        // hospital.
        cardviewHospitals?.visibility= View.GONE

        val hospitalCountLL = requireView().findViewById<LinearLayout>(R.id.active_hosp_count_ll)
        hospitalCountLL.visibility = View.GONE

        val stateLL = requireView().findViewById<LinearLayout>(R.id.activehosp_state_ll)
        stateLL.setOnClickListener {
            getAllStates(
            )
        }

        val districtLL = requireView().findViewById<LinearLayout>(R.id.activehosp_dist_ll)
        districtLL.setOnClickListener {
            getAllDistrict(
            )
        }

        val hospTypeLL = requireView().findViewById<LinearLayout>(R.id.activehosp_hosptype_ll)
        hospTypeLL.setOnClickListener {
            // Hospital types are built locally and synchronously, so the list is already filled
            // when the dialog below takes it.
            getAllHospitalTypes()
            var dialog = HospitalTypeListDialog(mContext, hospitalTypeList, itemClickedListener)
            dialog.show()
        }

        val hospGradeLL = requireView().findViewById<LinearLayout>(R.id.activehosp_hospgrade_ll)
        hospGradeLL.setOnClickListener {
            getAllHospitalGrades(
            )
        }

        val searchBtn = requireView().findViewById<RobotoBoldButton>(R.id.active_hospital_search_btn)
        searchBtn.setOnClickListener {

            // The search runs 200 ms after the tap instead of immediately, and not at all once the
            // screen is gone.
            Handler().postDelayed({
                if (this@ActiveHospitalList.view == null) return@postDelayed
                getActiveHospitals(

            )}, 200)


        }

        // initially load the state list and select the default state
        getAllStatesAndSelectDefault( )

    }

    companion object {
        /**
         * Builds the fragment with no arguments, since the screen needs no input to start.
         */
        fun newInstance() = ActiveHospitalList()
    }

    //get all hospital grades
    fun getAllHospitalGrades() {
        // Clears the grades and shows a spinner, then observes the ViewModel's LiveData. On
        // success it swaps in the server's list and opens the grade dialog. On failure it shows
        // the message. The spinner is hidden either way.
        hospitalGradeList?.clear()
        val customProgress = CustomProgress.getInstance()
        val mContext = activity as DashboardActivity
        if (UtilClass.verifyAvailableNetwork(mContext)) {
            customProgress.showProgress(mContext, getString(R.string.loading_message), true)
            val token =
                pref.getDataPreference(mContext, Config.TOKENVAL, "")!!
           // A fresh LiveData and observer are made on every tap, and each one is tied to this
           // fragment's lifecycle.
           val gradeList = activeHospitalViewModel!!.getGrades(token)
            gradeList?.observe(this, Observer { response ->
                val success = response?.success
                val msg = response?.message
                if (success!!) {
                    // The list field is replaced rather than filled, so the dialog and the later
                    // onClick both see the new list object.
                    hospitalGradeList=(response?.hospital) as ArrayList<HospitalGrades>?
                    val dialog =
                        HospitalGradeListDialog(this@ActiveHospitalList.mContext, hospitalGradeList, itemClickedListener)
                    dialog.show()
                } else Toast.makeText(context, "" + msg, Toast.LENGTH_LONG).show()
                customProgress.hideProgress()
            })
        } else {
            // Without a network the list stays cleared and no dialog opens.
            UtilClass.showDialog(mActivity!!)
        }
    }

    // get all hospital types
    fun getAllHospitalTypes() {
        // Clearing first keeps the list at exactly two entries no matter how often the row is
        // tapped.
        hospitalTypeList?.clear()

        hospitalTypeList?.add(HospitalType(1,"PUBLIC"))
        hospitalTypeList?.add(HospitalType(2,"PRIVATE"))

    }

// get all districts
    fun getAllDistrict() {
        // Works like getAllHospitalGrades, but the new list is read from the response's `states`
        // field. The dialog gets `listener`, so picks arrive in onClickDist.
        districtList?.clear()
        val customProgress = CustomProgress.getInstance()
        val mContext = activity as DashboardActivity
        if (UtilClass.verifyAvailableNetwork(mContext)) {
            customProgress.showProgress(mContext, getString(R.string.loading_message), true)
            val token =
                pref.getDataPreference(mContext, Config.TOKENVAL, "")!!
            // The request carries only the token, so the districts do not depend on the chosen
            // state.
            activeHospitalViewModel!!.getDist(token)?.observe(this, Observer { response ->
                val success = response?.success
                val msg = response?.message
                if (success!!) {
                    districtList=(response?.states) as ArrayList<Districts>?
                    val dialog =
                        DistrictListDialog(this@ActiveHospitalList.mContext, districtList, listener)
                    dialog.show()
                } else Toast.makeText(context, "" + msg, Toast.LENGTH_LONG).show()
                customProgress.hideProgress()
            })
        } else {
            UtilClass.showDialog(mActivity!!)
        }
    }

// get all states
    fun getAllStates() {
        // Works like getAllHospitalGrades, but the dialog gets `listener`, so picks arrive in
        // onClickedState.
        stateList?.clear()
        val customProgress = CustomProgress.getInstance()
        val mContext = activity as DashboardActivity
        if (UtilClass.verifyAvailableNetwork(mContext)) {
            customProgress.showProgress(mContext, getString(R.string.loading_message), true)
            val token =
                pref.getDataPreference(mContext, Config.TOKENVAL, "")!!
            activeHospitalViewModel!!.getStates(token)?.observe(this, Observer { response ->
                val success = response?.success
                val msg = response?.message
                if (success!!) {
                    stateList=response?.states

                    val dialog =
                        StateListDialog(this@ActiveHospitalList.mContext, stateList, listener)
                    dialog.show()

                } else Toast.makeText(context, "" + msg, Toast.LENGTH_LONG).show()
                customProgress.hideProgress()
            })
        } else {
            UtilClass.showDialog(mActivity!!)
        }
    }

    // get all states and set the default state as selected
    fun getAllStatesAndSelectDefault() {
        // Runs once from onViewCreated. It loads the states without opening a dialog and
        // preselects one so that the state check in getActiveHospitals can pass.
        stateList?.clear()
        val customProgress = CustomProgress.getInstance()
        val mContext = activity as DashboardActivity
        if (UtilClass.verifyAvailableNetwork(mContext)) {
            customProgress.showProgress(mContext, getString(R.string.loading_message), true)
            val token =
                pref.getDataPreference(mContext, Config.TOKENVAL, "")!!
            activeHospitalViewModel!!.getStates(token)?.observe(this, Observer { response ->
                val success = response?.success
                val msg = response?.message
                if (success!!) {
                    stateList=response?.states
                    // select the state at index 18 as default
                    val tv = requireView().findViewById<RobotoRegularTextView>(R.id.activehosp_state_tv)
                   // Index 18 is read three times. A successful response with fewer than 19 states
                   // throws here, and a null list leaves the label and selectedState null.
                   tv.text =  stateList?.get(18)?.state_name
                    selectedState = stateList?.get(18)
                    Log.d("@ state ", "" + stateList?.get(18)?.state_name + "id : " + selectedState?.state_id)

                } else Toast.makeText(context, "" + msg, Toast.LENGTH_LONG).show()
                customProgress.hideProgress()
            })
        } else {
            UtilClass.showDialog(mActivity!!)
        }
    }

   // open the details of the selected hospital
    override fun onItemClick(item: ActiveHospitals, position: Int, total: Int) {
        // The row position indexes `list`, the same list the adapter shows, so row and hospital
        // match.
        val item = list.get(position)
        Log.d("@ active ", "hospital selected -> " + item.hospitalName)
        val fragment = HospitalDetailsFragment()
        val bundle= Bundle()
        bundle.putString("hospitalcode",item.hospitalCode)
        // Both selections are force-unwrapped, so this needs a state and a district to be non-null
        // when the row is tapped.
        bundle.putString("state",selectedState!!.state_name)
        bundle.putString("distict",selectedDistrict!!.DISTRICT_NAME)

        fragment.arguments=bundle
        // The details screen replaces this one in R.id.container and is added to the back stack,
        // so Back returns to these results.
        activity!!.supportFragmentManager.beginTransaction().replace(R.id.container, fragment, "hospitaldetails").addToBackStack("hospitaldetails")
            .commit()
    }

    // api for getting active hospitals of a district
    fun getActiveHospitals() {

        // The previous results are cleared before validation, even if validation then fails, and
        // the adapter showing them is told.
        list.clear()
        listAdapter?.notifyDataSetChanged()
        val mContext = activity as DashboardActivity
        if (UtilClass.verifyAvailableNetwork(mContext)) {
            val token =
                pref.getDataPreference(mContext, Config.TOKENVAL, "")!!
            // An unset state or type becomes the string "null" through toString(), which is why
            // the checks below compare against "null". District and grade stay nullable, so they
            // are compared against null instead.
            var state_code=selectedState?.state_id.toString()
            var district_code=selectedDistrict?.DISTRICT_ID
            var hospitaltype=selectedHospitalType?.hospitaltype_id.toString()
            var hospitalgrade=selectedHospitalGrade?.Grade_Id
            Log.d("@ active hosp ","criteria >> state_code: "+state_code+" district_code: "+district_code+" hospitaltype: "+hospitaltype+" hospitalgrade: "+hospitalgrade)

            var msg=""
            // flag counts missing required fields. Example: state and district both unset gives
            // flag 2 and "Please select  state, district,". State set but no district gives flag 1
            // and "Please select district,". With both set, flag is 0 and msg is never shown.
            var flag = 0
            if (state_code != "" && state_code != "null") {
                msg = msg + "Please select"
            } else {
                flag = 1
                msg = "Please select  state,"
            }

            if (district_code == "" || district_code == null) {
                flag++
                msg = msg + " district,"
            }
            // Type and grade are optional. A missing one is sent as an empty string instead of
            // blocking the search.
            if (hospitaltype == "" || hospitaltype == "null") {
                hospitaltype = ""
            }

            if (hospitalgrade == "" || hospitalgrade == null) {
                hospitalgrade = ""
            }
            if (flag > 0)
                Sneaker.with(mActivity!!)
                    .setTitle("Error!!")
                    .setMessage("" + msg)
                    .sneakError()
            else {
                // The HUD is shown only after validation passes, so a failed check never leaves a
                // spinner on screen.
                showDialog(context!!,getString(R.string.loading_message))

                val activeHospitalList= activeHospitalViewModel!!.getActiveHospitalList(
                    token,
                    state_code,
                    district_code!!,
                    hospitaltype,
                    hospitalgrade,
                    "1",
                    "400"
                )

                activeHospitalList?.observe(this, Observer { response ->
                    dismissDialog()
                    val success = response?.success
                    val msg = response?.message
                    if (success!!) {

                        // Replaces the result list object. The adapter is rebuilt below because
                        // the old one still holds the previous list.
                        list= response?.hospitals!! as ArrayList<ActiveHospitals>

                        // With at least one hospital, a new adapter and layout manager are
                        // attached, and the card and count are shown. For example, 12 hospitals
                        // shows "12".
                        if(list.size >0) {
                             listAdapter = ActiveHospitalListAdapter(mActivity!!, list,listener_mainlist!!)
                            layoutManager = LinearLayoutManager(mActivity)
                            requireView().findViewById<RecyclerView>(R.id.active_hospital_rcv)?.layoutManager =layoutManager
                            requireView().findViewById<RecyclerView>(R.id.active_hospital_rcv)?.adapter =listAdapter
                            val cardviewHospitals=requireView()?.findViewById<LinearLayout>(R.id.active_hospital_card_view)
                            cardviewHospitals?.visibility= View.VISIBLE
                            val txtCount= requireView().findViewById<RobotoBoldTextView>(R.id.active_hosp_count_val)
                            txtCount.text= "" + list.size.toString()
                            val hospitalCountLL = requireView().findViewById<LinearLayout>(R.id.active_hosp_count_ll)
                            hospitalCountLL.visibility = View.VISIBLE

                        }
                        else{
                            // An empty result hides the card and shows a warning instead of an
                            // empty list.
                            val cardviewHospitals=requireView()?.findViewById<LinearLayout>(R.id.active_hospital_card_view)
                            cardviewHospitals?.visibility= View.GONE
                            Sneaker.with(mActivity!!)
                                .setTitle("Swasthyasathi")
                                .setMessage("No hospital found with given criteria. ")
                                .sneakWarning()
                        }

                    }
                    else
                        Sneaker.with(mActivity!!)
                            .setTitle("Swasthyasathi")
                            .setMessage("" + msg)
                            .sneakError()
                    dismissDialog()
                })

            }
        }
        else {
            // With no network, the list cleared above stays empty and only the offline dialog
            // appears.
            UtilClass.showDialog(mActivity!!)
        }
    }

    // selection callbacks for state, district, hospital type and hospital grade
    override fun onClickedState(position: Int) {
        // Reads stateList by the position the dialog reports, so the list must not change between
        // showing the dialog and this callback.
        val tv= requireView().findViewById<RobotoRegularTextView>(R.id.activehosp_state_tv)
        tv.text=stateList?.get(position)?.state_name
        selectedState = stateList?.get(position)
        Log.d("@ state ", "" + stateList?.get(position)?.state_name + "id : " + selectedState?.state_id)

    }

    override fun onClickDist(position: Int) {
        // Reads districtList by the position the dialog reports and stores that entry for the
        // search and the details screen.
        val tv= requireView().findViewById<RobotoRegularTextView>(R.id.activehosp_dist_tv)
        tv.text =  districtList?.get(position)?.DISTRICT_NAME
        selectedDistrict = districtList?.get(position)
        Log.d("@ dist ", "" +  districtList?.get(position)?.DISTRICT_NAME + "id : " + selectedDistrict?.DISTRICT_ID)

    }

    /**
     * One callback serves both the type and the grade dialogs. The runtime class of item picks
     * which label and field to update, and any other type is ignored.
     */
    override fun onClick(position: Int, item: Any) {
        if(item is HospitalType) {
            val tv= requireView().findViewById<RobotoRegularTextView>(R.id.activehosp_hosptype_tv)
            // The label and the selection come from the list at `position`, not from `item`
            // itself.
            tv.text =  hospitalTypeList?.get(position)?.hospitaltype_name
            selectedHospitalType = hospitalTypeList?.get(position)
            Log.d("@ type ", "" + hospitalTypeList?.get(position)?.hospitaltype_name + "id : " + selectedHospitalType?.hospitaltype_id)

        }
        else if(item is HospitalGrades) {
            // Fills the grade label and selectedHospitalGrade from hospitalGradeList at the same
            // position.
            val tv= requireView().findViewById<RobotoRegularTextView>(R.id.activehosp_hospgrade_tv)
            tv.text =  hospitalGradeList?.get(position)?.Grade_Name
            selectedHospitalGrade = hospitalGradeList?.get(position)
            Log.d("@ grade ", "" + hospitalGradeList?.get(position)?.Grade_Name + "id : " + selectedHospitalGrade?.Grade_Id)

        }

    }

    private fun showDialog(mContext: Context?, msg: String?) {
        // Builds a cancellable, indeterminate spinner from the fragment's context and keeps it in
        // `dialog` so dismissDialog can close it.
        dialog = KProgressHUD.create(context)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setLabel(msg)
            .setMaxProgress(100)
            .setCancellable(true)
        dialog?.show()
    }

    private fun dismissDialog() {
        // Does nothing if no HUD exists or it is already hidden, so calling it repeatedly is
        // harmless.
        if (dialog != null) {
            if (dialog?.isShowing!!) dialog?.dismiss()
        }
    }
}

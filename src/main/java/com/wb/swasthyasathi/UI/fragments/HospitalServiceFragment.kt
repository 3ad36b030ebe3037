/*
 * Runs a hospital-service search screen: the user picks a state, district, hospital type and
 * service type, then searches, and matching hospitals are listed in a RecyclerView. States,
 * districts and service types come from HospitalServiceViewModel, using a token read from
 * SharedPref. Each is observed as LiveData and offered in a pick-list dialog, while hospital types
 * are two fixed entries built locally. Each dialog calls back into the fragment, which stores the
 * pick in a selected* field and writes its name into the matching text view. The search reads
 * those selected* fields, so picks must be made before the search button fires; the state is the
 * exception, since one is preselected when the view is created.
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
import com.wb.swasthyasathi.Adapter.HospitalServiceDetailsListAdapter
import com.wb.swasthyasathi.R
import com.wb.swasthyasathi.SharedPreference.Config
import com.wb.swasthyasathi.SharedPreference.SharedPref
import com.wb.swasthyasathi.UI.activity.DashboardActivity
import com.wb.swasthyasathi.UiHelper.RobotoBoldButton
import com.wb.swasthyasathi.UiHelper.RobotoRegularTextView
import com.wb.swasthyasathi.Utils.CustomProgress
import com.wb.swasthyasathi.Utils.DistrictListDialog
import com.wb.swasthyasathi.Utils.HospitalServiceDialog
import com.wb.swasthyasathi.Utils.HospitalTypeListDialog
import com.wb.swasthyasathi.Utils.StateListDialog
import com.wb.swasthyasathi.Utils.UtilClass
import com.wb.swasthyasathi.ViewModel.HospitalServiceViewModel
import com.wb.swasthyasathi.listener.OnItemClicked
import com.wb.swasthyasathi.listener.OnListItemClick
import com.wb.swasthyasathi.models.HospitalType
import com.wb.swasthyasathi.models.States
import com.wb.swasthyasathi.models.activehospital.Districts
import com.wb.swasthyasathi.models.hospitalservice.HospitalServiceDetail
import com.wb.swasthyasathi.models.hospitalservice.Servicelists

/**
 * The fragment is its own listener for the pick-list dialogs and for the result adapter, so dialog
 * and row callbacks all arrive in this class and update the shared fields below.
 */
@Suppress("UNREACHABLE_CODE")
class HospitalServiceFragment : Fragment(), OnListItemClick, OnItemClicked,
        HospitalServiceDetailsListAdapter.OnItemClickListener {

    /**
     * Assigned in onViewCreated; every network method dereferences it with !!, so none of them may
     * run before that.
     */
    private var hospitalServiceViewModel: HospitalServiceViewModel? = null
    private var mActivity: AppCompatActivity? = null
    private var mContext: Context? = null
    /**
     * The four selections read by getHospitalServiceDetails; each stays null until a pick is made,
     * except selectedState, which getAllStatesAndSelectDefault fills once states arrive.
     */
    var selectedState: States? = null
    var selectedDistrict: Districts? = null
    var selectedHospitalType: HospitalType? = null
    var selectedHospitalService: Servicelists? = null
    /**
     * Backing lists for the pick dialogs, each replaced by the server response. A dialog reports a
     * position that is used as an index into the current list, so it must still be the list that
     * dialog was shown with.
     */
    var hospitalServiceList: ArrayList<Servicelists>? = ArrayList()
    var hospitalTypeList: ArrayList<HospitalType>? = ArrayList()
    var districtList: ArrayList<Districts>? = ArrayList()
    var stateList: ArrayList<States>? = ArrayList()
    var listener: OnListItemClick? = null
    var itemClickedListener: OnItemClicked? = null
    /**
     * Search results shown by listAdapter; getHospitalServiceDetails clears it and then replaces
     * it with the response list, and onItemClick indexes into it.
     */
    var list: ArrayList<HospitalServiceDetail> = ArrayList()
    private val pref = SharedPref()
    var customProgress: CustomProgress = CustomProgress.getInstance()
    var listAdapter: HospitalServiceDetailsListAdapter? = null
    var layoutManager: RecyclerView.LayoutManager? = null
    var listener_mainlist: HospitalServiceDetailsListAdapter.OnItemClickListener? = null
    /**
     * Progress HUD used by the search; created here in onCreateView, rebuilt by showDialog for
     * each search and hidden by dismissDialog.
     */
    var dialog : KProgressHUD? = null

    companion object {
        /**
         * Takes no arguments, so all screen state starts empty and is filled by network calls
         * after the view exists.
         */
        fun newInstance(): HospitalServiceFragment {
            return HospitalServiceFragment()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The host is cast to DashboardActivity here and in every network method, so any other
        // host activity fails the cast.
        mContext = activity as Context
        mActivity = activity as AppCompatActivity
        listener = this
        itemClickedListener = this
        dialog = KProgressHUD(context)

        // Hides the dashboard's bottom navigation while this screen is shown; nothing in this
        // class makes it visible again.
        val navView: BottomNavigationView = (activity as DashboardActivity).findViewById(R.id.navigation)
        navView.visibility = View.GONE



        return inflater.inflate(R.layout.fragment_hospital_service, container, false)

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to this fragment through ViewModelProviders.of(this), so the ViewModel is not
        // shared with the activity.
        hospitalServiceViewModel = ViewModelProviders.of(this).get(HospitalServiceViewModel::class.java)
        listener_mainlist = this
        // The results card starts hidden and is shown only after a search returns at least one
        // hospital.
        view.findViewById<LinearLayout>(R.id.hospservice_card_view)?.visibility = View.GONE
        view.findViewById<LinearLayout>(R.id.hospservice_state_ll)
            .setOnClickListener { getAllStates() }
        view.findViewById<LinearLayout>(R.id.hospservice_dist_ll)
                .setOnClickListener { getAllDistrict() }
         view.findViewById<LinearLayout>(R.id.hospservice_hosptype_ll)
                .setOnClickListener {
                    // The hospital types are filled synchronously before the dialog is built, so
                    // the dialog always receives the two fixed entries.
                    getAllHospitalTypes()
                    val dialog = HospitalTypeListDialog(
                            mContext,
                            hospitalTypeList, itemClickedListener)
                    dialog.show()
                }
        view.findViewById<LinearLayout>(R.id.hospservice_servtype_ll)
                .setOnClickListener { getAllHospitalServiceType() }

        view.findViewById<RobotoBoldButton>(R.id.hospservice_search_btn).setOnClickListener {
            val handler = Handler()
            // The search runs 200 ms after the tap rather than immediately, and not at all once
            // the screen is gone.
            handler.postDelayed({
                if (this@HospitalServiceFragment.view == null) return@postDelayed
                getHospitalServiceDetails()
            }, 200)

        }
        // Loads states at once and preselects one, so a state is normally set before the user can
        // search.
        getAllStatesAndSelectDefault()
    }


    fun getAllHospitalServiceType() {
        // Cleared before the request; if the request fails the list stays empty, but the previous
        // service selection is kept.
        hospitalServiceList?.clear()
        val customProgress = CustomProgress.getInstance()


        // Without network only the utility dialog is shown and no request is made.
        if (UtilClass.verifyAvailableNetwork(activity as DashboardActivity)) {
            customProgress.showProgress(activity as DashboardActivity,getString(R.string.loading_message),true)
            val token = pref.getDataPreference(activity as DashboardActivity, Config.TOKENVAL, "")!!
            // Each emission of the LiveData opens a new dialog on success, and the progress is
            // hidden whether the call succeeded or not.
            hospitalServiceViewModel!!.getServiceTypes(token)?.observe(this, Observer { model ->
                val msg = model?.message
                val status = model?.success
                if (status!!) {
                    // Facilitylists becomes the list the dialog indexes into, and onClick later
                    // reads the picked row from this same field.
                    hospitalServiceList =
                            model?.Facilitylists as ArrayList<Servicelists>?

                    val dialog = HospitalServiceDialog(mContext, hospitalServiceList, itemClickedListener)
                    dialog.show()

                } else {
                    Toast.makeText(context, "" + msg, Toast.LENGTH_LONG).show()
                }

                customProgress.hideProgress()
            })
        } else {
            UtilClass.showDialog(mActivity!!)
        }
    }

    fun getHospitalServiceDetails() {
        // Old results are cleared and the adapter notified first, so stale hospitals disappear
        // even when validation then stops the search.
        list.clear()
        listAdapter?.notifyDataSetChanged()
        if (UtilClass.verifyAvailableNetwork(activity as DashboardActivity)) {

            val token = pref.getDataPreference(activity as DashboardActivity, Config.TOKENVAL, "")!!

            // State and hospital type are turned into strings with toString, while district and
            // service stay nullable strings, which is why they are checked for null below.
            var state_code = selectedState?.state_id.toString()
            var district_code = selectedDistrict?.DISTRICT_ID
            var hosptype_code = selectedHospitalType?.hospitaltype_id.toString()
            var hospservice_code = selectedHospitalService?.ServiceCode


            Log.d("@ active hosp ", "criteria >> state_code: $state_code district_code: $district_code hospitaltype: $hosptype_code service: $hospservice_code")

            var count = 0
            var msg = "Please select "
            // state_code comes from toString(), which gives "null" for a missing state, so both
            // "" and "null" count as missing here.
            if (state_code == "" || state_code == "null") {
                ++count
               msg += " state,"
            }
            // District and hospital type are optional: a missing value is sent as "0" instead of
            // blocking the search.
            if(district_code==null || district_code==""){
               district_code = "0"
            }
            if(hosptype_code=="" || hosptype_code=="null"){
               hosptype_code = "0"
            }
            if (hospservice_code==null || hospservice_code==""){
                ++count
                msg += " service type."

            }

            // With no state and no service, count is 2 and msg reads "Please select  state,
            // service type."; with only the service missing it reads "Please select  service
            // type.".
            if (count > 0) {
                Sneaker.with(mActivity!!)
                        .setTitle("Error!!")
                        .setMessage("" + msg)
                        .sneakError()
                return
            }
            // The HUD opens only after validation passes, so the early return above leaves nothing
            // to dismiss.
            showDialog(context!!, getString(R.string.loading_message))
             hospitalServiceViewModel!!.getHospitalServiceDetails(
                    token,
                    state_code,
                    district_code!!,
                    hosptype_code,
                    hospservice_code!!,
                    "1",
                    "200"
            )?.observe(this, Observer { resposnse ->
                dismissDialog()
                // dismissDialog also runs at the end of this observer; by then the HUD is already
                // hidden, so that second call does nothing.
                val msg = resposnse?.message
                val status = resposnse?.success

                if (status!!) {

                    // The response list replaces list, so the adapter below is built over the same
                    // object that onItemClick reads.
                    list = resposnse?.hospital_Service_details as  ArrayList<HospitalServiceDetail>
                    if(list.size > 0){
                        // A new adapter and layout manager are created for every non-empty result
                        // instead of updating an existing adapter.
                        listAdapter =  HospitalServiceDetailsListAdapter(mActivity!!, list,listener_mainlist!!)
                        layoutManager = LinearLayoutManager(mActivity)
                        requireView().findViewById<RecyclerView>(R.id.hospservice_rcv)?.layoutManager = layoutManager
                        requireView().findViewById<RecyclerView>(R.id.hospservice_rcv)?.adapter = listAdapter
                        requireView().findViewById<LinearLayout>(R.id.hospservice_card_view)?.visibility = View.VISIBLE
                    }
                    else{
                        // An empty successful result hides the card and shows a warning instead of
                        // an empty list.
                        requireView().findViewById<LinearLayout>(R.id.hospservice_card_view)?.visibility = View.GONE
                        Sneaker.with(mActivity!!)
                                .setTitle("Swasthyasathi")
                                .setMessage("No hospital found with given criteria. ")
                                .sneakWarning()
                    }


                } else {
                    // A failed response shows the server's message as an error.
                    Sneaker.with(mActivity!!)
                            .setTitle("Swasthyasathi")
                            .setMessage(""+msg)
                            .sneakError()
                }

                dismissDialog()
            })
        } else {
            UtilClass.showDialog(mActivity!!)
        }
    }

    override fun onItemClick(item: HospitalServiceDetail, position: Int, total: Int) {
        // Looks the row up by position in list instead of using item; both refer to the same row
        // while the adapter is built over list.
        val hospital = list.get(position)
        Log.d("@ active ", "hospital service -> " + hospital.hospital_name)
    }


    /**
     * Callback from the state pick dialog, registered through listener; position indexes the
     * stateList that dialog was given.
     */
    override fun onClickedState(position: Int) {

        requireView().findViewById<RobotoRegularTextView>(R.id.hospservice_state_tv).text =
            stateList?.get(position)?.state_name

        selectedState = stateList?.get(position)
        Log.d("@ state ", stateList?.get(position)?.state_name!!)
    }

    /**
     * Callback from the district pick dialog; the chosen district replaces any earlier one and is
     * sent in the next search.
     */
    override fun onClickDist(position: Int) {
        requireView().findViewById<RobotoRegularTextView>(R.id.hospservice_dist_tv).text =
                districtList?.get(position)?.DISTRICT_NAME
        selectedDistrict = districtList?.get(position)
        Log.d("@ dist ", districtList?.get(position)?.DISTRICT_NAME!!)
    }

    /**
     * Shared callback for the hospital-type and service dialogs. The runtime type of item decides
     * which field and text view are updated, and any other type is ignored.
     */
    override fun onClick(position: Int, item: Any) {
        if(item is HospitalType){
            requireView().findViewById<RobotoRegularTextView>(R.id.hospservice_hosptype_tv).text =
                    hospitalTypeList?.get(position)?.hospitaltype_name
            selectedHospitalType = hospitalTypeList?.get(position)
            Log.d("@ type ", hospitalTypeList?.get(position)?.hospitaltype_name!!)
        }
        else if(item is Servicelists){
            requireView().findViewById<RobotoRegularTextView>(R.id.hospservice_servtype_tv).text =
                    hospitalServiceList?.get(position)?.ServiceName
            selectedHospitalService = hospitalServiceList?.get(position)
            Log.d("@ service ", hospitalServiceList?.get(position)?.ServiceName!!)
        }
    }


    /**
     * Makes the same request as getAllStates, but instead of opening a dialog it selects the state
     * at index 18 of the response, which needs at least 19 entries.
     */
    fun getAllStatesAndSelectDefault() {
        stateList?.clear()
        val customProgress = CustomProgress.getInstance()


        if (UtilClass.verifyAvailableNetwork(activity as DashboardActivity)) {
            customProgress.showProgress(activity as DashboardActivity,getString(R.string.loading_message),true)
            val token = pref.getDataPreference(activity as DashboardActivity, Config.TOKENVAL, "")!!

            hospitalServiceViewModel!!.getStates(token)?.observe(this, Observer { model ->

                val msg = model?.message
                val status = model?.success
                if (status!!) {

                    stateList = model?.states
                    requireView().findViewById<RobotoRegularTextView>(R.id.hospservice_state_tv).text =
                            stateList?.get(18)?.state_name
                    selectedState = stateList?.get(18)



                    Log.d("@ state ", ""+stateList?.get(18)?.state_name+"id : "+selectedState?.state_id)
                } else {
                    Toast.makeText(context, "" + msg, Toast.LENGTH_LONG).show()
                }

                customProgress.hideProgress()
            })
        } else {
            UtilClass.showDialog(mActivity!!)
        }
    }

    /**
     * Fetches districts with only the token and shows them in DistrictListDialog, so the list
     * offered does not depend on the selected state.
     */
    fun getAllDistrict() {
        districtList?.clear()
        val customProgress = CustomProgress.getInstance()


        if (UtilClass.verifyAvailableNetwork(activity as DashboardActivity)) {
            customProgress.showProgress(activity as DashboardActivity,getString(R.string.loading_message),true)
            val token = pref.getDataPreference(activity as DashboardActivity, Config.TOKENVAL, "")!!

            hospitalServiceViewModel!!.getDist(token)?.observe(this, Observer { model ->
                val msg = model?.message
                val status = model?.success
                if (status!!) {
                    // Districts arrive in the response's states field and are cast to a Districts
                    // list.
                    districtList =
                            model?.states as ArrayList<Districts>?

                    val dialog = DistrictListDialog(
                            mContext,
                            districtList, listener)
                    dialog.show()

                } else {
                    Toast.makeText(context, "" + msg, Toast.LENGTH_LONG).show()
                }

                customProgress.hideProgress()
            })
        } else {
            UtilClass.showDialog(mActivity!!)
        }
    }

    /**
     * Reloads states on each tap and offers them in a dialog; a pick there replaces the state
     * chosen when the screen loaded.
     */
    fun getAllStates() {
        stateList?.clear()
        val customProgress = CustomProgress.getInstance()


        if (UtilClass.verifyAvailableNetwork(activity as DashboardActivity)) {
            customProgress.showProgress(activity as DashboardActivity,getString(R.string.loading_message),true)
            val token = pref.getDataPreference(activity as DashboardActivity, Config.TOKENVAL, "")!!

            hospitalServiceViewModel!!.getStates(token)?.observe(this, Observer { model ->

                val msg = model?.message
                val status = model?.success
                if (status!!) {

                    stateList = model?.states
                    val dialog = StateListDialog(mContext, stateList, listener)
                    dialog.show()
                } else {
                    Toast.makeText(context, "" + msg, Toast.LENGTH_LONG).show()
                }

                customProgress.hideProgress()
            })
        } else {
            UtilClass.showDialog(mActivity!!)
        }
    }

    /**
     * Builds the two hospital types with no network call. Their ids, 1 or 2, are what
     * getHospitalServiceDetails sends as hosptype_code, and "0" is sent when none is picked.
     */
    fun getAllHospitalTypes() {
        hospitalTypeList?.clear()
        hospitalTypeList?.add(HospitalType(1,"PUBLIC"))
        hospitalTypeList?.add(HospitalType(2,"PRIVATE"))
    }

    /**
     * Creates a fresh cancellable spinning HUD from the fragment's context and stores it in
     * dialog, replacing the earlier instance, then shows it.
     */
    private fun showDialog(mContext: Context, msg: String) {

        dialog = KProgressHUD.create(context).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel(msg)
                .setMaxProgress(100).setCancellable(true)
        dialog?.show()
    }


    /**
     * Hides the HUD only if one exists and is showing, so repeated calls leave it unchanged.
     */
    private fun dismissDialog() {
        if (null != dialog) {
            if (dialog!!.isShowing) {
                dialog!!.dismiss()
            }
        }
    }


}

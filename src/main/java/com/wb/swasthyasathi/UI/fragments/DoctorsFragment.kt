/*
 * Builds a doctor search screen: the user sets state, district, hospital type, hospital and
 * speciality filters, then the matching doctors are fetched and shown in a RecyclerView. Each
 * filter row opens a picker dialog. States, districts, hospitals and specialities come from the
 * view model, and hospital types are two fixed entries. The fragment implements every picker's
 * callback interface itself, so each callback writes its choice into a selected* field and into
 * that row's label. getDoctorList and getActiveHospitals read those fields, refuse to run until
 * both a state and a district are set, and show a KProgressHUD until the observed result arrives.
 * A default state is loaded as soon as the view exists, and the host must be DashboardActivity
 * because the code casts to it throughout.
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
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.irozon.sneaker.Sneaker
import com.kaopiz.kprogresshud.KProgressHUD
import com.wb.swasthyasathi.Adapter.DoctorListAdapter
import com.wb.swasthyasathi.Network.APIClient2
import com.wb.swasthyasathi.Network.APIInterface2
import com.wb.swasthyasathi.R
import com.wb.swasthyasathi.SharedPreference.Config
import com.wb.swasthyasathi.SharedPreference.SharedPref
import com.wb.swasthyasathi.UI.activity.DashboardActivity
import com.wb.swasthyasathi.UiHelper.RobotoBoldButton
import com.wb.swasthyasathi.UiHelper.RobotoRegularEditText
import com.wb.swasthyasathi.UiHelper.RobotoRegularTextView
import com.wb.swasthyasathi.Utils.CustomProgress
import com.wb.swasthyasathi.Utils.DistrictListDialog
import com.wb.swasthyasathi.Utils.HospitalListDialog
import com.wb.swasthyasathi.Utils.HospitalTypeListDialog
import com.wb.swasthyasathi.Utils.SpecialityListDialog
import com.wb.swasthyasathi.Utils.StateListDialog
import com.wb.swasthyasathi.Utils.UtilClass
import com.wb.swasthyasathi.ViewModel.DoctorlistViewModel
import com.wb.swasthyasathi.listener.OnHospitalItemClick
import com.wb.swasthyasathi.listener.OnItemClicked
import com.wb.swasthyasathi.listener.OnListItemClick
import com.wb.swasthyasathi.listener.OnSpecialityItemClick
import com.wb.swasthyasathi.models.HospitalType
import com.wb.swasthyasathi.models.Hospitals
import com.wb.swasthyasathi.models.States
import com.wb.swasthyasathi.models.activehospital.Districts
import com.wb.swasthyasathi.models.activehospital.HospitalGrades
import com.wb.swasthyasathi.models.activehospital.hospitalactive.ActiveHospitals
import com.wb.swasthyasathi.models.doctors.Doctorlists
import com.wb.swasthyasathi.models.speciality.SpicilityDocteorlist

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * The fragment is its own listener for every picker dialog and for the doctor list adapter. A
 * choice made in any dialog therefore lands directly in the selection fields below.
 */
class DoctorsFragment : Fragment(), OnListItemClick, OnItemClicked,
        DoctorListAdapter.OnItemClickListener, OnHospitalItemClick,OnSpecialityItemClick {

    /**
     * These listener fields all end up holding this, assigned in onCreateView and onViewCreated.
     * They stay null before then, and getDoctorList dereferences itemClickListener with !!, so a
     * search must come after onViewCreated.
     */
    var listener: OnListItemClick?=null
    var itemClickedListener: OnItemClicked?=null
    var listener_hosp: OnHospitalItemClick?=null
    var listener_speciality: OnSpecialityItemClick ?=null
    var itemClickListener: DoctorListAdapter.OnItemClickListener?=null
    /**
     * These lists back the picker dialogs. A callback's position indexes the same list that was
     * handed to the dialog, so a list must not be refilled between showing a dialog and handling
     * its click.
     */
    var hospitalTypeList: ArrayList<HospitalType>? =ArrayList()
    var districtList: ArrayList<Districts>? =ArrayList()
    var stateList: ArrayList<States>? =ArrayList()
    var hospitalList: ArrayList<Hospitals>? = ArrayList()
    private var mContext: Context? = null
    /**
     * Each selection stays null until picked, except selectedState, which the default loader
     * fills. Picking a new state does not reset selectedDistrict or selectedHospital.
     */
    var selectedState: States? = null
    var selectedDistrict: Districts? = null
    var selectedHospitalType: HospitalType? = null
    var selectedHospital: Hospitals? = null
    var selectedSpecilaity: SpicilityDocteorlist? = null
    var specialityList: ArrayList<SpicilityDocteorlist>? = ArrayList()
    /**
     * Replaced wholesale by the response list on each successful search. onItemClick indexes it by
     * adapter position.
     */
    var list: ArrayList<Doctorlists> =ArrayList()
    var listAdapter: DoctorListAdapter? = null
    private var doctorlistViewModel: DoctorlistViewModel? = null
    /**
     * Reassigned by every showDialog call, so dismissDialog only ever closes the most recently
     * created HUD.
     */
    var dialog: KProgressHUD?=null
    private var mActivity: AppCompatActivity? = null
    private val pref: SharedPref = SharedPref()
    var layoutManager: RecyclerView.LayoutManager? = null
    var customProgress: CustomProgress = CustomProgress.getInstance()

    companion object {

        // Takes no arguments. All search state lives in the selection fields and starts empty.
        fun newInstance(): DoctorsFragment {
            return DoctorsFragment()
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Both casts throw if the fragment is not attached, or if the host is not an
        // AppCompatActivity.
        mContext=activity as Context
        mActivity=activity as AppCompatActivity
        listener=this
        itemClickedListener=this
        listener_hosp=this
        listener_speciality=this
        // A placeholder only. showDialog builds a fresh HUD before any request.
        dialog = KProgressHUD(context)
        // Hides the host's bottom navigation while this screen is shown. Nothing in this class
        // makes it visible again.
        val navView: BottomNavigationView = (activity as DashboardActivity).findViewById(R.id.navigation)
        navView.visibility = View.GONE
        return inflater.inflate(R.layout.fragment_doctors, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listener=this
        itemClickListener=this
        // The view model is scoped to this fragment, so it lives as long as the fragment does, not
        // the activity.
        doctorlistViewModel= ViewModelProviders.of(this).get(DoctorlistViewModel::class.java)
        // The results card stays hidden until a search returns at least one doctor.
        requireView().findViewById<LinearLayout>(R.id.doctors_card_view)?.visibility=View.GONE
        requireView().findViewById<LinearLayout>(R.id.doctors_state_ll).setOnClickListener {
            getAllStates()
        }
        requireView().findViewById<LinearLayout>(R.id.doctors_dist_ll).setOnClickListener {
            getAllDistrict()
        }
        // The hospital types are filled synchronously from fixed values, so the dialog can be
        // shown immediately with no network call.
        requireView().findViewById<LinearLayout>(R.id.doctors_hosptype_ll).setOnClickListener {
            getAllHospitalTypes()
            HospitalTypeListDialog(mContext, hospitalTypeList, itemClickedListener).show()
        }
        // The hospital row loads hospitals filtered by the chosen state, district and type through
        // getActiveHospitals, not the unfiltered getHospitals.
        requireView().findViewById<LinearLayout>(R.id.doctors_hosspital_ll).setOnClickListener {
            getActiveHospitals()
        }
        requireView().findViewById<LinearLayout>(R.id.doctors_speciality_ll).setOnClickListener {
            getDoctorsSpecialities()
        }
        requireView().findViewById<RobotoBoldButton>(R.id.doctors_search_btn).setOnClickListener {
            // The search is posted 200 ms later on the main thread, giving any open picker or the
            // keyboard time to close before the request starts; nothing runs once the screen is
            // gone.
            Handler().postDelayed({
                if (this@DoctorsFragment.view == null) return@postDelayed
                getDoctorList()
            }, 200)
        }
        // Fetches states at once and preselects one, so the user only needs a district before the
        // first search.
        getAllStatesAndSelectDefault()
    }

    /**
     * Validates the selections, calls the view model's doctor search and shows the results. Any
     * failure appears as a Sneaker banner.
     */
    fun getDoctorList(){
        // Clearing and notifying first removes the previous results from the screen, even when
        // validation below stops the search.
        list.clear()
        listAdapter?.notifyDataSetChanged()
            if (UtilClass.verifyAvailableNetwork(activity as DashboardActivity)) {
                // The token comes from shared preferences with "" as the default and is passed to
                // the view model on every request.
                val token: String = pref.getDataPreference(activity as DashboardActivity,
                        Config.TOKENVAL, "")!!
                // When no state is chosen, toString() on the null result gives the text "null",
                // not an empty string, so the check further down looks for both.
                val state_code: String = selectedState?.state_id.toString()
                // The district id is used exactly as stored. A null value means no district has
                // been picked yet.
                val district_code: String? = selectedDistrict?.DISTRICT_ID
                // An unpicked type becomes the text "null" here, and the check below turns it into
                // an empty filter.
                var hospitaltype: String = selectedHospitalType?.hospitaltype_id.toString()
                // Stays empty when no hospital is picked, so the hospital filter is then sent
                // blank.
                var hospitalCode = ""
                if (selectedHospital?.HospitalCode != null) {
                    hospitalCode = selectedHospital?.HospitalCode.toString()
                }

                // The keyword is trimmed, so a field holding only spaces sends an empty doctor
                // name.
                val DOCTORNAME: String = "" + requireView().findViewById<RobotoRegularEditText>(R.id.doctors_keyword_type_edt).text.toString().trim()
                // A speciality picked from the dialog wins over the typed speciality text. The
                // typed text is used only while selectedSpecilaity is null.
                val SPECIALITYCODE: String = if (selectedSpecilaity !=  null){"" + selectedSpecilaity?.SpicilityOfTheDocteor}
                else{"" + requireView().findViewById<RobotoRegularEditText>(R.id.doctors_keyword_speciality_edt).text.toString().trim()}

                Log.d("@ active hosp ", "criteria >> " +
                        "state_code: " + state_code + " district_code: " + district_code +
                        " hospitaltype: " + hospitaltype+ "hospitalCode:"+hospitalCode + " DOCTORNAME: " + DOCTORNAME

                )

                // Problems are appended to one message. With neither state nor district set, msg
                // becomes "Please select  state, district," and errorCount is 2.
                var msg: String = "Please select"
                var errorCount: Int = 0

                if (state_code.equals("") || state_code.equals("null")) {
                    msg += "  state,"
                    errorCount++

                }
                if (district_code == null || district_code.equals("")) {
                    msg += " district,"
                    errorCount++
                }
                // Hospital type is optional. Instead of raising an error, a missing type is sent
                // as an empty string.
                if (hospitaltype.equals("") || hospitaltype.equals("null")) {
                    hospitaltype = ""
                }


                // Any missing required field shows one error banner, and no request is made.
                if (errorCount > 0) {
                    Sneaker.with(mActivity!!)
                            .setTitle("Error!!")
                            .setMessage("" + msg)
                            .sneakError()
                } else {
                    showDialog(context!!, getString(R.string.loading_message))

                    // The district is non-null here because the null check above would have
                    // counted an error. The criteria are followed by the fixed strings "1" and
                    // "400".
                    val doctorListDetails =
                            doctorlistViewModel!!.getDoctorList(token, state_code,district_code!!.toString(),hospitaltype,hospitalCode,DOCTORNAME,SPECIALITYCODE,"1","400")
                    // Observing with viewLifecycleOwner stops updates once the view is destroyed,
                    // so requireView inside the observer refers to a live view.
                    doctorListDetails?.observe(viewLifecycleOwner,
                            androidx.lifecycle.Observer { response ->
                                dismissDialog()
                                // The dialog is dismissed before and after handling. The second
                                // dismissDialog call does nothing once the HUD is closed.
                                var success = response?.success
                                var message = response?.message
                                // Throws if the response, or its success flag, is null.
                                if (success!!) {
                                    // Replaces the field with the response's list, so onItemClick
                                    // positions refer to the list the adapter is showing.
                                    list = response?.Doctorlists as ArrayList<Doctorlists>
                                    if (list.size > 0) {
                                        // Builds a new adapter and layout manager on every
                                        // successful search instead of updating the existing ones.
                                        listAdapter = DoctorListAdapter(mActivity!!, list, itemClickListener!!)
                                        layoutManager = LinearLayoutManager(mActivity)
                                        requireView().findViewById<RecyclerView>(R.id.doctors_rcv)?.setLayoutManager(layoutManager)
                                        requireView().findViewById<RecyclerView>(R.id.doctors_rcv)?.adapter = listAdapter
                                        requireView().findViewById<LinearLayout>(R.id.doctors_card_view)?.visibility=View.VISIBLE
                                    }
                                    else {
                                        // An empty result hides the card and shows a warning
                                        // rather than an error.
                                        requireView().findViewById<LinearLayout>(R.id.doctors_card_view)?.visibility=View.GONE

                                        Sneaker.with(mActivity!!)
                                            .setTitle("Swasthyasathi")
                                            .setMessage("No Doctor found with given criteria. ")
                                            .sneakWarning()
                                    }
                                } else {
                                    // A failed response shows the server's message as the banner
                                    // text.
                                    Sneaker.with(mActivity!!)
                                        .setTitle("Swasthyasathi")
                                        .setMessage("" + message)
                                        .sneakError()
                                }
                                dismissDialog()
                            })
                }
            } else {
                UtilClass.showDialog(mActivity!!)
            }


    }

    /**
     * Refills the type picker with two fixed entries whose ids are 1 and 2. The chosen id becomes
     * the hospitaltype filter in both searches.
     */
    fun getAllHospitalTypes(){
        // Clearing first keeps repeated taps from adding duplicate entries.
        hospitalTypeList?.clear()

        hospitalTypeList?.add(HospitalType(1,"PUBLIC"))
        hospitalTypeList?.add(HospitalType(2,"PRIVATE"))
    }

    /**
     * Fetches every hospital as a raw JSON array string and builds Hospitals entries from each
     * element's HospitalCode and HospitalName. It then opens the hospital picker.
     */
    fun getHospitals() {
        hospitalList?.clear()
        val customProgress = CustomProgress.getInstance()
            if (UtilClass.verifyAvailableNetwork(activity as DashboardActivity)) {
                // The progress spinner is hidden on every callback path: success, HTTP error and
                // failure.
                customProgress.showProgress(activity as DashboardActivity, getString(R.string.loading_message), true)
                val token: String = pref.getDataPreference(activity as DashboardActivity,
                        Config.TOKENVAL, "")!!
                val retrofit: Retrofit? = APIClient2.getClient()
                val request = retrofit!!.create(APIInterface2::class.java)
                // The token is sent as a Bearer authorization header.
                request.GetHospitalForDropdown("Bearer $token")
                        .enqueue(object : Callback<String> {
                            override fun onResponse(
                                    call: Call<String>,
                                    response: Response<String>
                            ) {
                                if (response.isSuccessful) {
                                    customProgress.hideProgress()
                                    // The body is dereferenced with !! outside the try block. A
                                    // null body therefore throws instead of being caught below.
                                    val responseString = response.body()!!
                                    val gson = Gson()
                                    try {
                                        Log.d("@ ", "" + responseString)
                                        val jsonArray = JSONArray(responseString)
                                        var jsonObject: org.json.JSONObject? =
                                                org.json.JSONObject ()
                                        var hospitals: Hospitals ?= Hospitals("", "")
                                        // An empty array adds nothing and opens no dialog, and the
                                        // user gets no message.
                                        if (jsonArray.length() > 0) {
                                            val size = jsonArray.length()
                                            for (i in 0..size - 1) {
                                                jsonObject = jsonArray[i] as JSONObject

                                                hospitals = Hospitals(jsonObject.get("HospitalCode").toString(), jsonObject["HospitalName"].toString())
                                                hospitalList?.add(hospitals)
                                            }
                                            HospitalListDialog(mContext, hospitalList, listener_hosp).show()
                                        }
                                    } catch (ex: Exception) {
                                        ex.printStackTrace()
                                    }
                                } else {
                                    customProgress.hideProgress()
                                }
                            }

                            override fun onFailure(call: Call<String>, t: Throwable) {
                                customProgress.hideProgress()
                                Log.d("onFailure", t.toString())
                            }
                        })
            }else {
                UtilClass.showDialog(mActivity!!)
            }
    }

    /**
     * Uses the same state and district validation as getDoctorList to fetch hospitals for the
     * hospital picker. The grade filter is always empty, and paging uses the fixed strings "1" and
     * "400".
     */
    fun getActiveHospitals(){
        // Clearing first means the hospitals added below replace earlier results instead of being
        // appended to them.
        hospitalList?.clear()
            if (UtilClass.verifyAvailableNetwork(activity as DashboardActivity)) {
                val token: String = pref.getDataPreference(activity as DashboardActivity,
                        Config.TOKENVAL, "")!!
                val state_code: String = selectedState?.state_id.toString()
                val district_code: String? = selectedDistrict?.DISTRICT_ID
                var hospitaltype: String = selectedHospitalType?.hospitaltype_id.toString()
                val hospitalGrade: String = ""


                Log.d("@ active hosp ", "criteria >> " +
                        "state_code: " + state_code + " district_code: " + district_code +
                        " hospitaltype: " + hospitaltype + " hospitalgrade: " + hospitalGrade

                )

                var msg: String = "Please select"
                var errorCount: Int = 0

                if (state_code.equals("") || state_code.equals("null")) {
                    msg += "  state,"
                    errorCount++

                }
                if (district_code == null || district_code.equals("")) {
                    msg += " district,"
                    errorCount++
                }
                if (hospitaltype.equals("") || hospitaltype.equals("null")) {
                    hospitaltype = ""
                }


                if (errorCount > 0) {
                    Sneaker.with(mActivity!!)
                            .setTitle("Error!!")
                            .setMessage("" + msg)
                            .sneakError()
                } else {
                    showDialog(context!!, getString(R.string.loading_message))

                    val activeHospitalList =
                            doctorlistViewModel!!.getActiveHospitalList(token, state_code,
                                    district_code!!, hospitaltype, hospitalGrade, "1", "400")
                    // Observed with the fragment itself as owner, not viewLifecycleOwner, so
                    // delivery follows the fragment's lifecycle.
                    activeHospitalList?.observe(this,
                            androidx.lifecycle.Observer { response ->
                                dismissDialog()
                                var success = response?.success
                                var message = response?.message
                                // Throws if the response, or its success flag, is null.
                                if (success!!) {
                                    // Each ActiveHospitals entry is copied into a Hospitals entry
                                    // holding only its code and name. onClickedHospital later
                                    // reads those two values.
                                    val activeList: java.util.ArrayList<ActiveHospitals> = response?.hospitals as java.util.ArrayList<ActiveHospitals>
                                    if (activeList.size > 0) {
                                        for (i in 0..activeList.size - 1) {
                                            val activeHospitals = activeList.get(i)
                                            val hospitals =
                                                    Hospitals(
                                                        activeHospitals.hospitalCode,
                                                        activeHospitals.hospitalName
                                                    )
                                            hospitalList?.add(hospitals)
                                        }
                                    }
                                    // Checked after the copy, so an empty response falls through
                                    // to the "No hospital found" warning.
                                    if (hospitalList!!.size > 0) {
                                        HospitalListDialog(
                                            mContext,
                                            hospitalList,
                                            listener_hosp
                                        ).show()
                                    }
                                    else {
                                        Sneaker.with(mActivity!!)
                                            .setTitle("Swasthyasathi")
                                            .setMessage("No hospital found with given criteria. ")
                                            .sneakWarning()
                                    }
                                } else {
                                    Sneaker.with(mActivity!!)
                                        .setTitle("Swasthyasathi")
                                        .setMessage("" + message)
                                        .sneakError()
                                }
                                dismissDialog()
                            })
                }
            } else {
                UtilClass.showDialog(mActivity!!)
            }

    }

    /**
     * Loads every doctor speciality into the speciality picker. Only the token is sent, so no
     * selection is required.
     */
    fun getDoctorsSpecialities(){
        specialityList?.clear()
            if (UtilClass.verifyAvailableNetwork(activity as DashboardActivity)) {
                val token: String = pref.getDataPreference(activity as DashboardActivity,
                        Config.TOKENVAL, "")!!

                showDialog(context!!, getString(R.string.loading_message))

                val docterSpecialitiesDetails =
                        doctorlistViewModel!!.GetDoctorSpecialities(token)
                // Observed with the fragment as owner, like the hospital search.
                docterSpecialitiesDetails?.observe(this,
                        androidx.lifecycle.Observer { response ->
                            dismissDialog()
                            var success = response?.success
                            var message = response?.message
                            if (success!!) {
                                // Replaces the list with the response's list. The !! on size
                                // throws if the response carries no list.
                                specialityList = response?.SpicilityDocteorlist as ArrayList<SpicilityDocteorlist>?
                                if (specialityList!!.size > 0) {

                                    SpecialityListDialog(mContext, specialityList, listener_speciality).show()

                                } else {
                                    Sneaker.with(mActivity!!)
                                        .setTitle("Swasthyasathi")
                                        .setMessage("No specialities found . ")
                                        .sneakWarning()
                                }
                            } else {
                                Sneaker.with(mActivity!!)
                                    .setTitle("Swasthyasathi")
                                    .setMessage("" + message)
                                    .sneakError()
                            }
                            dismissDialog()
                        })
            } else {
                UtilClass.showDialog(mActivity!!)
            }
    }



    /**
     * Fetches districts with only the token, so the list does not depend on the chosen state. It
     * then opens the district picker.
     */
    fun getAllDistrict(){
        districtList?.clear()
        val customProgress = CustomProgress.getInstance()
            if (UtilClass.verifyAvailableNetwork(activity as DashboardActivity)) {
                customProgress.showProgress(activity as DashboardActivity, getString(R.string.loading_message), true)
                val token: String = pref.getDataPreference(activity as DashboardActivity,
                        Config.TOKENVAL, "")!!

                // Progress is hidden only inside the observer, after either branch has run.
                doctorlistViewModel!!.getDist(token)?.observe(viewLifecycleOwner,

                    androidx.lifecycle.Observer { response ->

                        var success = response?.success
                        var message = response?.message
                        // Throws if the response, or its success flag, is null.
                        if (success!!) {
                            // The response's states field is cast to a district list. The picker
                            // reports back through onClickDist.
                            districtList = response?.states as ArrayList<Districts>?
                            DistrictListDialog(mContext, districtList,listener).show()
                        } else {
                            Toast.makeText(
                                context,
                                "" + message,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                        customProgress.hideProgress()
                    })

            } else {
                UtilClass.showDialog(mActivity!!)
            }
    }

    /**
     * Fetches states and opens the state picker, which reports back through onClickedState.
     */
    fun getAllStates(){
        stateList?.clear()
        val customProgress = CustomProgress.getInstance()
            if (UtilClass.verifyAvailableNetwork(activity as DashboardActivity)) {
                customProgress.showProgress(activity as DashboardActivity, getString(R.string.loading_message), true)
                val token: String = pref.getDataPreference(activity as DashboardActivity,
                        Config.TOKENVAL, "")!!


                doctorlistViewModel!!.getStates(token)?.observe(viewLifecycleOwner,
                    androidx.lifecycle.Observer { response ->

                        var success = response?.success
                        var message = response?.message
                        if (success!!) {
                            // Assigned directly from the response, so a null states field reaches
                            // the dialog as null.
                            stateList = response?.states
                            StateListDialog(mContext, stateList,listener).show()
                        } else {
                            Toast.makeText(
                                context,
                                "" + message,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                        customProgress.hideProgress()
                    })

            } else {
                UtilClass.showDialog(mActivity!!)
            }
    }

    /**
     * Runs the same state request as getAllStates, but selects a default state instead of opening
     * a dialog. It is called once from onViewCreated.
     */
    fun getAllStatesAndSelectDefault(){
        stateList?.clear()
        val customProgress = CustomProgress.getInstance()
        if (UtilClass.verifyAvailableNetwork(activity as DashboardActivity)) {
            customProgress.showProgress(activity as DashboardActivity, getString(R.string.loading_message), true)
            val token: String = pref.getDataPreference(activity as DashboardActivity,
                    Config.TOKENVAL, "")!!


            doctorlistViewModel!!.getStates(token)?.observe(viewLifecycleOwner,
                    androidx.lifecycle.Observer { response ->

                        var success = response?.success
                        var message = response?.message
                        if (success!!) {
                            // The response must hold at least 19 states. get(18) throws otherwise,
                            // and a null list leaves both the label and selectedState null.
                            stateList = response?.states

                            // The state at index 18 of the returned list is preselected as the default
                            requireView().findViewById<RobotoRegularTextView>(R.id.doctors_state_tv).setText(stateList?.get(18)?.state_name)
                            selectedState = stateList?.get(18)
                            Log.d("@ state ", "" + stateList?.get(18)?.state_name + "id : " + selectedState?.state_id)
                        } else {
                            Toast.makeText(
                                    context,
                                    "" + message,
                                    Toast.LENGTH_LONG
                            ).show()
                        }
                        customProgress.hideProgress()
                    })

        } else {
            UtilClass.showDialog(mActivity!!)
        }
    }

    /**
     * Only logs the tapped doctor. The name is read from list by position, not from the item
     * argument.
     */
    override fun onItemClick(item: Doctorlists, position: Int, total: Int) {
        Log.d("@ active ", "hospital selected -> " + list.get(position).doctorsName)

    }

    /**
     * The position comes from StateListDialog and indexes stateList, which the latest state fetch
     * replaced.
     */
    override fun onClickedState(position: Int) {
        requireView().findViewById<RobotoRegularTextView>(R.id.doctors_state_tv).setText(stateList?.get(position)?.state_name)
        selectedState = stateList?.get(position)
        Log.d("@ state ", "" + stateList?.get(position)?.state_name + "id : " + selectedState?.state_id)
    }

    /**
     * Sets the district that both searches require. Its DISTRICT_ID becomes district_code.
     */
    override fun onClickDist(position: Int) {
        requireView().findViewById<RobotoRegularTextView>(R.id.doctors_dist_tv).setText(districtList?.get(position)?.DISTRICT_NAME)
        selectedDistrict = districtList?.get(position)
        Log.d("@ dist ", "" + districtList?.get(position)?.DISTRICT_NAME + "id : " + selectedDistrict?.DISTRICT_ID)
    }

    /**
     * Called by HospitalTypeListDialog. Only a HospitalType item changes the label and
     * selectedHospitalType.
     */
    override fun onClick(position: Int, item: Any) {
        if (item is HospitalType) {

            requireView().findViewById<RobotoRegularTextView>(R.id.doctors_hosptype_tv).setText(hospitalTypeList?.get(position)?.hospitaltype_name)

            selectedHospitalType = hospitalTypeList?.get(position)
            Log.d("@ type ", "" + hospitalTypeList?.get(position)?.hospitaltype_name + "id : " + selectedHospitalType?.hospitaltype_id)
        } else if (item is HospitalGrades) {
        }
    }

    /**
     * Builds a new spinning HUD with the given label each time. It is cancellable, so the user can
     * close it while the request continues and the observer still runs.
     */
    private fun showDialog(mContext: Context, msg: String) {
        dialog = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(msg)
                .setMaxProgress(100)
                .setCancellable(true)
        if (dialog != null) {
            dialog!!.show()
        }
    }

    /**
     * Closes the current HUD only if it is showing. Calling it again after it is closed does
     * nothing.
     */
    private fun dismissDialog() {
        if (null != dialog) {
            if (dialog!!.isShowing) dialog!!.dismiss()

        }
    }

    /**
     * The picked hospital's code becomes hospitalCode in the next doctor search.
     */
    override fun onClickedHospital(position: Int) {
        requireView().findViewById<RobotoRegularTextView>(R.id.doctors_hosspital_tv).setText(hospitalList?.get(position)?.HospitalName)
        selectedHospital = hospitalList?.get(position)
        Log.d("@ id ", "${hospitalList?.get(position)?.HospitalCode}" + " name : "+ hospitalList?.get(position)?.HospitalName)
    }

    /**
     * Once a speciality is picked here, getDoctorList ignores the typed speciality text.
     */
    override fun onClickedSpeciality(position: Int) {
        requireView().findViewById<RobotoRegularTextView>(R.id.doctors_speciality_tv).setText(specialityList?.get(position)?.SpicilityOfTheDocteor)
        selectedSpecilaity = specialityList?.get(position)
        Log.d("@ specilaity  ", "" +selectedSpecilaity?.SpicilityOfTheDocteor)
    }


}

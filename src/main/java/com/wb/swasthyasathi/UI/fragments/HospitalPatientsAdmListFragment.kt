/*
 * Shows the patients recorded for the logged-in hospital as a tappable list and opens a detail
 * screen for the chosen patient. After the view is created, the fragment waits 200 ms and then
 * calls getAllOTPatients. That method reads the stored hospital token and the hospital record,
 * sends one request, and fills the RecyclerView or shows the empty-data text. A tap on a row goes
 * through onItemClick, which passes three ids as strings to HospitalPatientsAdmDoctorFragment. The
 * progress spinner is kept in the dialog field, so each showDialog call is matched by a
 * dismissDialog call in every response path.
 */
package com.wb.swasthyasathi.UI.fragments

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.irozon.sneaker.Sneaker
import com.kaopiz.kprogresshud.KProgressHUD
import com.wb.swasthyasathi.Adapter.HospitalPatientListAdapter
import com.wb.swasthyasathi.Network.APIClient2
import com.wb.swasthyasathi.Network.APIInterface2
import com.wb.swasthyasathi.R
import com.wb.swasthyasathi.SharedPreference.Config
import com.wb.swasthyasathi.SharedPreference.SharedPref
import com.wb.swasthyasathi.UI.activity.DashboardActivity
import com.wb.swasthyasathi.UiHelper.RobotoBoldTextView
import com.wb.swasthyasathi.Utils.UtilClass
import com.wb.swasthyasathi.ViewModel.LoginViewModel
import com.wb.swasthyasathi.models.hospitalotprocedures.hospitallogin.HospitalUser
import com.wb.swasthyasathi.models.hospitalotprocedures.hospitallogin.otpatient.GetOTPatientList
import com.wb.swasthyasathi.models.hospitalotprocedures.hospitallogin.otpatient.HospitalOTPatient
import io.paperdb.Paper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HospitalPatientsAdmListFragment : Fragment(), HospitalPatientListAdapter.OnItemClickListener {
    private var mActivity: AppCompatActivity? = null
    private var mContext: Context? = null
    private lateinit var loginViewModel: LoginViewModel
    var listAdapter: HospitalPatientListAdapter? = null
    var layoutManager: RecyclerView.LayoutManager? = null
    /**
     * Holds this fragment as the row-click callback; initListeners sets it before any request
     * runs, and the adapter is built with listener_mainlist!!.
     */
    var listener_mainlist: HospitalPatientListAdapter.OnItemClickListener? = null
    /**
     * The rows on screen; getAllOTPatients clears it and then points it at the list from the
     * response.
     */
    var list: ArrayList<HospitalOTPatient> = ArrayList()
    var dialog: KProgressHUD? = null
    private val pref = SharedPref()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Both casts throw if the fragment is not attached to an AppCompatActivity, and the next
        // line also needs the host to be a DashboardActivity, so the bottom navigation can be
        // hidden while this list is open.
        mContext = activity as Context
        mActivity = activity as AppCompatActivity
        (activity as DashboardActivity).findViewById<BottomNavigationView>(R.id.navigation).visibility =
            View.GONE
        return inflater.inflate(R.layout.fragment_hospital_patient_adm_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This placeholder is replaced by the HUD that showDialog builds, so the field is never
        // null when dismissDialog runs.
        dialog = KProgressHUD(context)
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel::class.java)
        initListeners()
        initElements()

        // Load the patient list shortly after the view is ready
        Handler(Looper.getMainLooper()).postDelayed({
            // The fragment may lose its view within the 200 ms, and the response handler needs
            // requireView, so no request is sent in that case.
            if (this@HospitalPatientsAdmListFragment.view == null) return@postDelayed
            getAllOTPatients()
        }, 200)
    }

    fun initListeners() {
        listener_mainlist = this
    }

    fun initElements() {

    }

    fun getAllOTPatients() {
        // The list is cleared before the network check, so when offline the method sends nothing,
        // shows no spinner and shows no message.
        list.clear()
        if (UtilClass.verifyAvailableNetwork(mActivity!!)) {
            showDialog(context!!, getString(R.string.loading_message))

            val token = pref.getDataPreference(
                activity as DashboardActivity,
                Config.TOKENVAL_HOSPITAL,
                ""
            )
            // An empty token still gets through here and is sent as "Bearer " with nothing after
            // it; only a null token throws. The length is logged rather than the token itself.
            Log.d("@token", "stored token length " + token!!.length)

            // Hospital_Id from this stored record is the second request argument, next to the
            // bearer header.
            var hospital_details = Paper.book().read<HospitalUser>("ot_hospital_details")
            Log.e("@hosp", " Ot hospital details " + hospital_details.toString())

            val apiService = APIClient2.getClient()!!.create(APIInterface2::class.java)
            val call: Call<GetOTPatientList> = apiService.GetAllOTPatientInHospital(
                "Bearer " + token, hospital_details.Hospital_Id
            )
            call.enqueue(object : Callback<GetOTPatientList> {
                override fun onResponse(call: Call<GetOTPatientList>, response: Response<GetOTPatientList>) {
                    // A reply that arrives after the view is destroyed is dropped, because
                    // requireView below would throw.
                    if (view == null) return
                    // A non-2xx response is told by the outer else at the end.
                    if (response.isSuccessful) {
                        dismissDialog()
                        val isvalid = response.isSuccessful
                        val msg = response.message()
                        val results: GetOTPatientList? = response.body()
                        if (isvalid) {
                            // The field now points at the response's own list, and the adapter
                            // gets that same list.
                            list = results!!.hospitalOTPatientList as ArrayList<HospitalOTPatient>

                            // With one or more rows, a new adapter and layout manager are attached
                            // and the RecyclerView replaces the no-data text; with zero rows only
                            // the text is shown.
                            if (list.size > 0) {
                                listAdapter = HospitalPatientListAdapter(mActivity!!, list, listener_mainlist!!)
                                layoutManager = LinearLayoutManager(mActivity)
                                requireView().findViewById<RecyclerView>(R.id.hospital_patient_rcv)
                                    ?.setLayoutManager(layoutManager)
                                requireView().findViewById<RecyclerView>(R.id.hospital_patient_rcv)
                                    ?.setAdapter(listAdapter)
                                (requireView().findViewById<RobotoBoldTextView>(R.id.hospital_patient_nodatafound)).visibility =
                                    View.GONE
                                (requireView().findViewById<RecyclerView>(R.id.hospital_patient_rcv)).visibility =
                                    View.VISIBLE
                            } else {
                                (requireView().findViewById<RobotoBoldTextView>(R.id.hospital_patient_nodatafound)).visibility =
                                    View.VISIBLE
                                (requireView().findViewById<RecyclerView>(R.id.hospital_patient_rcv)).visibility =
                                    View.GONE
                            }
                        } else {
                            Sneaker.with(mActivity!!)
                                .setTitle("Error!!")
                                .setMessage("" + msg)
                                .sneakError()
                        }

                    } else {
                        dismissDialog()
                        Sneaker.with(mActivity!!)
                            .setTitle("Error!!")
                            .setMessage("" + response.message())
                            .sneakError()
                    }
                }

                // A failure logs the throwable and tells the user; the screen stays empty.
                override fun onFailure(call: Call<GetOTPatientList>, t: Throwable) {
                    dismissDialog()
                    Log.d("onFailure", t.toString())
                    Sneaker.with(mActivity!!)
                        .setTitle("Error!!")
                        .setMessage("Something went wrong. Pls try after sometime.")
                        .sneakError()
                }
            })
        }
    }

    /**
     * Kotlin's "" + turns a null id into the text "null", so the next screen always gets three
     * non-null strings under these keys.
     */
    override fun onItemClick(item: HospitalOTPatient, pos: Int, type: Int) {
        Log.d("@ HospitalOTPatient ", item.toString())
        var doctorFragment = HospitalPatientsAdmDoctorFragment()
        val bundle = Bundle()
        bundle.putString("hospitalcode", "" + item.OTPatientInHospital_Id)
        bundle.putString("patient_id", "" + item.Patient_Id)
        bundle.putString("URN_No", "" + item.URN_No)

        doctorFragment.arguments = bundle
        // Because of replace plus addToBackStack, Back returns here with a new view, and
        // onViewCreated loads the list again.
        activity!!.supportFragmentManager.beginTransaction()
            .replace(R.id.container, doctorFragment, "hospitaladmdetails")
            .addToBackStack("hospitaladmdetails").commit()
    }

    /**
     * Each call builds a new cancellable spinning HUD with the given label and stores it in
     * dialog, so dismissDialog closes the latest one.
     */
    private fun showDialog(mContext: Context, msg: String) {
        dialog = KProgressHUD.create(context)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setLabel(msg)
            .setMaxProgress(100)
            .setCancellable(true).show()
    }

    private fun dismissDialog() {
        // Does nothing if no HUD exists or it is already closed, so repeated calls have no effect.
        if (dialog != null && dialog!!.isShowing) dialog!!.dismiss()
    }

    companion object {
        /**
         * Takes no arguments; the fragment needs no bundle to load its list.
         */
        fun newInstance(): HospitalPatientsAdmListFragment {
            return HospitalPatientsAdmListFragment()
        }
    }
}

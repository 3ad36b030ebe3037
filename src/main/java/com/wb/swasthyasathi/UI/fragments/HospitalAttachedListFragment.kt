/*
 * Shows the hospitals attached to the signed-in doctor and lets the doctor remove one or attach a
 * new one, each through a Retrofit call on APIInterface2. The doctor record is read from the Paper
 * store under "doctor_hospital_details", and its AadhaarNo identifies the doctor. Each request
 * carries a bearer token from SharedPref: the dropdown request uses Config.TOKENVAL and the others
 * use Config.TOKENVAL_DOCTOR. onViewCreated loads the list. A row tap leads through a confirmation
 * dialog to deleteHospital, and the add button opens a dialog whose spinners
 * GetAllDropdownListValue fills before attachHospital sends the choice. A successful remove or
 * attach fetches the list again, and the one progress HUD field is shown before each request and
 * dismissed in its callbacks.
 */
package com.wb.swasthyasathi.UI.fragments

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.irozon.sneaker.Sneaker
import com.kaopiz.kprogresshud.KProgressHUD
import com.wb.swasthyasathi.Adapter.HospitalAttachedListAdapter
import com.wb.swasthyasathi.Network.APIClient2
import com.wb.swasthyasathi.Network.APIInterface2
import com.wb.swasthyasathi.R
import com.wb.swasthyasathi.SharedPreference.Config
import com.wb.swasthyasathi.SharedPreference.SharedPref
import com.wb.swasthyasathi.UI.activity.DashboardActivity
import com.wb.swasthyasathi.Utils.UtilClass
import com.wb.swasthyasathi.models.SimpleResponse2
import com.wb.swasthyasathi.models.doctorlogin.HospitalDoctor
import com.wb.swasthyasathi.models.doctorregistration.DoctorRegistrationLU
import com.wb.swasthyasathi.models.doctorregistration.GetAllDropdownListValueResponse
import com.wb.swasthyasathi.models.doctorregistration.GovtHospital
import com.wb.swasthyasathi.models.hospitalattached.HospitalAttachedResponse
import com.wb.swasthyasathi.models.hospitalattached.ProfileHospitalAttached

import io.paperdb.Paper

import java.util.ArrayList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The fragment is its own row-click listener, so taps in HospitalAttachedListAdapter come back to
 * onItemClick.
 */
class HospitalAttachedListFragment : Fragment(), HospitalAttachedListAdapter.OnItemClickListener {

    /**
     * mActivity, mContext and dActivity all point at the same hosting activity, set in
     * onCreateView, and the callbacks below dereference them with !!.
     */
    private var mActivity: AppCompatActivity? = null
    private var mContext: Context? = null
    private var dActivity: DashboardActivity? = null

    /**
     * Replaced by the server's list on each successful load, and a new adapter is built around it
     * rather than the old one being updated.
     */
    var list = ArrayList<ProfileHospitalAttached>()
    var itemClickListener: HospitalAttachedListAdapter.OnItemClickListener? = null
    var listAdapter: HospitalAttachedListAdapter? = null
    var layoutManager: RecyclerView.LayoutManager? = null
    private var pref = SharedPref()
    /**
     * Shared by every request; showDialog creates a new HUD each time, so dismissDialog acts only
     * on the most recently created one.
     */
    var dialog: KProgressHUD? = null

    /**
     * Spinner entries for designations: index 0 is "Select" and the server's designations follow
     * in order.
     */
    var listDesignationOfDoctor = ArrayList<String>()
    /**
     * Hospital names in the same order as listGovtHospitalMain, so one spinner position indexes
     * both lists.
     */
    var listGovtHospital = ArrayList<String>()

    var listGovtHospitalMain = ArrayList<GovtHospital>()
    /**
     * HospitalCode, HospitalName and CurrentDesignation start empty, are set by the spinner
     * listeners and are read when the attach button is pressed.
     */
    var HospitalCode: String? = ""
    var HospitalName: String? = ""
    var CurrentDesignation: String? = ""

    var doctorRegistrationListItems: DoctorRegistrationLU? = null
    var hospitalAdapter: ArrayAdapter<String>? = null
    var designationAdapter: ArrayAdapter<String>? = null

    companion object {
        /**
         * Takes no arguments, because the fragment gets all its state from Paper, SharedPref and
         * the server.
         */
        fun newInstance(): HospitalAttachedListFragment {
            return HospitalAttachedListFragment()
        }
    }

    /**
     * Casts the host to DashboardActivity, so this fragment can only be shown in that activity;
     * any other host throws ClassCastException here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.mContext = activity as Context
        this.mActivity = activity as AppCompatActivity
        dActivity = activity as DashboardActivity
        // This instance is replaced by the first call to showDialog before it is ever shown.
        dialog = KProgressHUD(getContext())

        // The listener must be set before getDoctorsAttachedHospitals builds the adapter with
        // itemClickListener!!, and onCreateView runs before onViewCreated.
        itemClickListener = this

        dActivity?.let {
            // Hides the bottom navigation while this screen is open; this code does not show it
            // again.
            it.findViewById<BottomNavigationView?>(R.id.navigation)?.let { bottomNav ->
                bottomNav.visibility = View.GONE
            }
        }
        return inflater.inflate(R.layout.fragment_hospital_attached, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hides the result card until a load succeeds; the view exists by now, so the lookup finds
        // it.
        initData()
        // The try covers only the synchronous part of the request, such as a missing token; errors
        // inside the Retrofit callbacks are handled there.
        try {
            getDoctorsAttachedHospitals()
        } catch (e: Exception) {
            Log.d("@ Doctor_Id", "ERROR=>$e")
        }

        view.findViewById<ImageView>(R.id.hospital_attache_add_button).setOnClickListener {
            // Outside any try, so a missing Paper record throws on the click through the !!
            // operator.
            var doctor = Paper.book().read<HospitalDoctor>("doctor_hospital_details")!!
            Log.e("@doct", " doctor details " + doctor.toString())
            showAttachHospitalDialog(mContext!!, doctor.AadhaarNo.toString())
        }
    }

    fun initData() {
        this.view?.findViewById<LinearLayout?>(R.id.hosp_card)?.let {
            it.visibility = View.GONE
        }
    }

    fun getDoctorsAttachedHospitals() {

        // Empties the rows and refreshes the current adapter before the request; on the first load
        // listAdapter is still null and the notify is skipped.
        list.clear()
        listAdapter?.notifyDataSetChanged()
        // context!! requires the fragment to be attached; a call after detach throws here.
        showDialog(context!!, getString(R.string.loading_message))


        val token = pref.getDataPreference(
            activity as DashboardActivity, Config.TOKENVAL_DOCTOR, ""
        )!!

        val apiService = APIClient2.getClient()!!.create(APIInterface2::class.java)
        // This read also throws if the Paper key is missing, and the try in onViewCreated catches
        // it.
        var doctor: HospitalDoctor = Paper.book().read("doctor_hospital_details")
        Log.e("@doct", " doctor details " + doctor.toString())
        // The token gets a "Bearer " prefix, and the Aadhaar number is the only key for the
        // lookup.
        val call: Call<HospitalAttachedResponse> = apiService.GetHospitalAttached(
            "Bearer " + token, doctor.AadhaarNo.toString()
        )

        call.enqueue(object : Callback<HospitalAttachedResponse?> {
            override fun onResponse(
                call: Call<HospitalAttachedResponse?>,
                response: Response<HospitalAttachedResponse?>
            ) {

                dismissDialog()
                // isSuccessful covers the HTTP status only, and the body's success flag is checked
                // separately below.
                if (response.isSuccessful()) {

                    val resObj = response.body()

                    resObj?.let {
                        try {
                            if (resObj.success) {
                                // A null or non-ArrayList value throws on this cast and is caught
                                // below, where it is only logged and the card stays hidden.
                                list = resObj.ProfileHospitalAttached as ArrayList<ProfileHospitalAttached>
                                listAdapter = HospitalAttachedListAdapter(
                                    this@HospitalAttachedListFragment.mActivity!!, list, itemClickListener!!
                                )
                                layoutManager = LinearLayoutManager(this@HospitalAttachedListFragment.mActivity)
                                // requireView throws if the view was destroyed before the response
                                // arrived; the catch below absorbs that too.
                                this@HospitalAttachedListFragment.requireView().findViewById<RecyclerView?>(R.id.hosp_attach_rcv)?.let {
                                    it.layoutManager = layoutManager
                                }
                                this@HospitalAttachedListFragment.requireView().findViewById<RecyclerView?>(R.id.hosp_attach_rcv)?.let {
                                    it.adapter = listAdapter
                                }
                                // The card is shown only once a list has loaded, which reverses
                                // the hiding done in initData.
                                this@HospitalAttachedListFragment.requireView().findViewById<LinearLayout?>(R.id.hosp_card)?.let {
                                    it.visibility = View.VISIBLE
                                }
                            } else {
                                // A false success flag gives both a fixed snackbar-style message
                                // and a dialog with the server's own message.
                                Sneaker.with(this@HospitalAttachedListFragment.mActivity!!)
                                    .setTitle("Error!!")
                                    .setMessage("Doctor's data not found").sneakError()
                                UtilClass.showErrorInDialog(this@HospitalAttachedListFragment.mActivity!!,"" + resObj.message)
                            }
                        } catch (e: Exception) {
                            Log.e("@err ", "  error ")
                        }
                    }

                } else {

                    // For a non-2xx status the dialog shows the HTTP reason phrase, which the ""
                    // prefix turns into a plain string.
                    UtilClass.showErrorInDialog(this@HospitalAttachedListFragment.mActivity!!,"" + response.message().toString())
                }

            }

            // A transport failure is only logged, so the user sees the HUD close with no message.
            override fun onFailure(call: Call<HospitalAttachedResponse?>, t: Throwable) {
                dismissDialog()
                Log.d("onFailure", t.toString())
            }
        })
    }

    /**
     * The mContext parameter is not used; the HUD is built from the fragment's context, is
     * cancellable by the user, and no cancel listener stops the request.
     */
    private fun showDialog(mContext: Context, msg: String) {
        dialog = KProgressHUD.create(context)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setLabel(msg)
            .setMaxProgress(100)
            .setCancellable(true)
        // dialog was assigned on the line before, so the show always runs.
        dialog?.let {
            dialog!!.show()
        }
    }

    private fun dismissDialog() {
        dialog?.let {
            // The isShowing check avoids dismissing a HUD the user already cancelled.
            if (dialog!!.isShowing) {
                dialog!!.dismiss()
            }
        }
    }

    /**
     * position and total are not used; the Aadhaar number comes from the Paper record, and only
     * the hospital code comes from the tapped row.
     */
    override fun onItemClick(item: ProfileHospitalAttached, position: Int, total: Int) {

        val doctor: HospitalDoctor = Paper.book().read("doctor_hospital_details")
        Log.e("@doct", " doctor details " + doctor.toString())
        showConfirmationDialog(mContext!!, doctor.AadhaarNo, item.HospitalCode)
    }

    fun showConfirmationDialog(mActivity: Context, aadhar: String, hospitalcode: String) {
        val dialog_reason = Dialog(mActivity)
        dialog_reason.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Not cancelable, so only the yes and no buttons close this dialog.
        dialog_reason.setCancelable(false)
        dialog_reason.setContentView(R.layout.custom_dialog_confirm)
        dialog_reason.getWindow()!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val yesButton = dialog_reason.findViewById(R.id.btn_yes) as TextView
        val noButton = dialog_reason.findViewById(R.id.btn_no) as TextView
        yesButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The dialog closes before the request starts, so a second tap cannot send a
                // second delete.
                dialog_reason.dismiss()
                deleteHospital(aadhar, hospitalcode)
            }
        })

        noButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                dialog_reason.dismiss()
            }
        })
        dialog_reason.show();
    }

    fun deleteHospital(aadhar: String, hospitalcode: String) {

        // Same attach and token preconditions as getDoctorsAttachedHospitals, since both use
        // context!! and the token read with !!.
        showDialog(context!!, getString(R.string.loading_message))

        val token = pref.getDataPreference(
            activity as DashboardActivity, Config.TOKENVAL_DOCTOR, ""
        )!!

        val apiService = APIClient2.getClient()!!.create(APIInterface2::class.java)
        // This read only feeds the log line; the request uses the aadhar argument.
        var doctor: HospitalDoctor = Paper.book().read("doctor_hospital_details")
        Log.e("@doct", " doctor details " + doctor.toString())
        val call: Call<SimpleResponse2> = apiService.RemoveHospitalAttached(
            "Bearer " + token,
            aadhar,
            hospitalcode
        )

        call.enqueue(object : Callback<SimpleResponse2?> {
            override fun onResponse(call: Call<SimpleResponse2?>, response: Response<SimpleResponse2?>) {
                dismissDialog()
                if (response.isSuccessful()) {

                    val resObj = response.body()

                    resObj?.let {
                        try {
                            if (resObj.success) {

                                Sneaker.with(this@HospitalAttachedListFragment.mActivity!!)
                                    .setTitle("Error!!")
                                    .setMessage("Hospital removed").sneakSuccess()
                                // On success the list is reloaded, which clears the rows, shows
                                // its own HUD and rebuilds the adapter.
                                getDoctorsAttachedHospitals()
                            } else {
                                // Any false success flag, whatever the cause, shows the same fixed
                                // message.
                                Sneaker.with(this@HospitalAttachedListFragment.mActivity!!)
                                    .setTitle("Error!!")
                                    .setMessage("Doctor's data not found").sneakError()
                            }
                        } catch (e: Exception) {
                            Log.e("@err ", "  error ")
                        }
                    }

                } else {

                    UtilClass.showErrorInDialog(
                        this@HospitalAttachedListFragment.mActivity!!,
                        "" + response.message().toString()
                    )
                }

            }

            override fun onFailure(call: Call<SimpleResponse2?>, t: Throwable) {
                dismissDialog()
                Log.d("onFailure", t.toString())
            }
        })
    }

    fun showAttachHospitalDialog(mActivity: Context, aadhar: String) {
        val dialog_reason = Dialog(mActivity)
        dialog_reason.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Unlike the confirmation dialog, this one also closes on back or an outside tap.
        dialog_reason.setCancelable(true)
        dialog_reason.setContentView(R.layout.dialog_attach_hospital_to_doctor)
        dialog_reason.getWindow()!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val attachButton = dialog_reason.findViewById(R.id.hospital_attach_btn) as TextView
        val closeImage = dialog_reason.findViewById<ImageView>(R.id.dlg_img_crs)
        val desigSpinner = dialog_reason.findViewById<Spinner>(R.id.doc_reg_govt_desig_spinner)
        val hospitalSpinner = dialog_reason.findViewById<Spinner>(R.id.doc_reg_hosp_govt_spinner)

        desigSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                // Position 0 is the "Select" placeholder added before the designations; the attach
                // button refuses it.
                CurrentDesignation = listDesignationOfDoctor[position]
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }

        hospitalSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                // Works only while listGovtHospitalMain and listGovtHospital hold entries in the
                // same order, which the dropdown response handler ensures.
                HospitalCode = listGovtHospitalMain[position].Govt_HospitalCode
                HospitalName = listGovtHospital[position].toString()
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }

        // The hospital spinner has no placeholder, so its listener fills HospitalCode from
        // position 0 once entries load; with an empty list, HospitalCode keeps its earlier value,
        // initially empty.
        attachButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // No designation picked (the placeholder, or no list loaded): the dialog stays open.
                if (desigSpinner.selectedItemPosition < 1) {
                    UtilClass.showErrorInDialog(mActivity, "Please select designation")
                    return
                }
                dialog_reason.dismiss()
                // Both values start as empty strings and are only ever set from the lists, so the
                // !! operators hold unless a server field was null.
                attachHospital(aadhar, HospitalCode!!, CurrentDesignation!!)
            }
        })

        closeImage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                dialog_reason.dismiss()
            }
        })
        // The dialog appears before its data, and the spinners stay empty until
        // GetAllDropdownListValue's response arrives.
        dialog_reason.show();

        // Reload the designation and hospital choices for both spinners
        listDesignationOfDoctor.clear()
        // Clearing before the request keeps a reopened dialog from adding its entries after those
        // of the previous opening.
        listGovtHospital.clear()
        listGovtHospitalMain.clear()
        GetAllDropdownListValue(desigSpinner, hospitalSpinner)
    }

    fun GetAllDropdownListValue(desig_spinner: Spinner, hospital_spinner: Spinner) {

        // Without a network nothing is requested or shown, so the spinners stay empty and the
        // attach button refuses every press.
        if (UtilClass.verifyAvailableNetwork(mActivity!!)) {
            showDialog(context!!, getString(R.string.loading_message))
            // Unlike the other requests in this fragment, this one reads the token stored under
            // Config.TOKENVAL.
            val token = pref.getDataPreference(
                activity as DashboardActivity,
                Config.TOKENVAL,
                ""
            )!!
            val apiService =
                APIClient2.getClient()!!.create(APIInterface2::class.java)
            val call: Call<GetAllDropdownListValueResponse> =
                apiService.GetAllListvaluesForDocReg(
                    "Bearer " + token
                )

            call.enqueue(object : Callback<GetAllDropdownListValueResponse?> {
                override fun onResponse(
                    call: Call<GetAllDropdownListValueResponse?>,
                    response: Response<GetAllDropdownListValueResponse?>
                ) {
                    dismissDialog()

                    if (response.isSuccessful()) {

                        // This repeats the check just above, so its else branch is never reached;
                        // the outer else tells of an error status.
                        if (response.isSuccessful) {
                            val resObj = response.body()
                            if (resObj?.doctorRegistrationLU != null) {
                                doctorRegistrationListItems = resObj.doctorRegistrationLU

                                // "Select" is added only when designations are present; with a
                                // null list the spinner is empty and position 0 means nothing.
                                if (doctorRegistrationListItems!!.designationOfDoctor != null) {
                                    listDesignationOfDoctor.add("Select")
                                    // For three designations the range is 0..2, giving list
                                    // entries 1 to 3 after "Select"; for zero the range 0..-1 is
                                    // empty.
                                    for (i in 0..doctorRegistrationListItems!!.designationOfDoctor.size - 1) {
                                        listDesignationOfDoctor.add(
                                            doctorRegistrationListItems!!.designationOfDoctor[i].CurrentDesignation_Of_Doctor
                                        )
                                    }
                                }

                                // The adapter is built over the field's list, so the listener's
                                // listDesignationOfDoctor[position] and the shown entry agree.
                                designationAdapter = ArrayAdapter(
                                    mContext!!,
                                    R.layout.spinner_item,
                                    listDesignationOfDoctor
                                )
                                designationAdapter!!.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                                desig_spinner.adapter = designationAdapter

                                if (doctorRegistrationListItems!!.hospital != null) {
                                    // Replaces the cleared list with the server's own list object,
                                    // and the cast requires it to be an ArrayList at runtime.
                                    listGovtHospitalMain =
                                        (doctorRegistrationListItems!!.hospital as ArrayList<GovtHospital>?)!!
                                    // Names are added in the same index order as
                                    // listGovtHospitalMain, which keeps the two lists aligned for
                                    // the spinner listener.
                                    for (i in 0..doctorRegistrationListItems!!.hospital.size - 1) {
                                        listGovtHospital.add(doctorRegistrationListItems!!.hospital[i].Govt_HospitalName)
                                    }
                                }


                                hospitalAdapter = ArrayAdapter(
                                    mContext!!,
                                    R.layout.spinner_item,
                                    listGovtHospital
                                )
                                hospitalAdapter!!.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                                hospital_spinner.adapter = hospitalAdapter

                            } else {
                                // Reached when the body or its doctorRegistrationLU is null; the
                                // spinners then keep no adapter from this response.
                                Sneaker.with(mActivity!!).setTitle("Error!!")
                                    .setMessage("Data not found").sneakError()
                            }
                        } else {
                            Sneaker.with(mActivity!!).setTitle("Error!!")
                                .setMessage("" + response.body()!!.message).sneakError()
                        }

                    } else {
                        // A non-2xx status shows its reason phrase in a dialog, and the spinners
                        // stay empty.
                        UtilClass.showErrorInDialog(mActivity!!, "" + response.message().toString())
                    }

                }

                override fun onFailure(call: Call<GetAllDropdownListValueResponse?>, t: Throwable) {
                    dismissDialog()
                    Log.d("onFailure", t.toString())
                }
            })
        }

    }

    /**
     * Sends the Aadhaar number, hospital code and designation text exactly as chosen in the
     * dialog, with no further checks here.
     */
    fun attachHospital(aadhar: String, hospitalcode: String, currentdesig: String) {

        showDialog(context!!, getString(R.string.loading_message))

        val token = pref.getDataPreference(
            activity as DashboardActivity, Config.TOKENVAL_DOCTOR, ""
        )!!

        val apiService =
            APIClient2.getClient()!!.create(APIInterface2::class.java)
        // As in deleteHospital, the Paper record is read only for the log line.
        var doctor: HospitalDoctor = Paper.book().read("doctor_hospital_details")
        Log.e("@doct", " doctor details " + doctor.toString())
        val call: Call<SimpleResponse2> = apiService.AddHospitalAttached(
            "Bearer " + token,
            aadhar,
            hospitalcode,
            currentdesig
        )

        call.enqueue(object : Callback<SimpleResponse2?> {
            override fun onResponse(
                call: Call<SimpleResponse2?>,
                response: Response<SimpleResponse2?>
            ) {
                dismissDialog()
                if (response.isSuccessful()) {

                    val resObj = response.body()

                    resObj?.let {
                        try {
                            if (resObj.success) {

                                Sneaker.with(mActivity!!).setTitle("Error!!")
                                    .setMessage("Hospital Added").sneakSuccess()


                                // Reloads the list so the newly attached hospital appears; that
                                // reload shows its own HUD after this one was dismissed.
                                getDoctorsAttachedHospitals()

                            } else {
                                Sneaker.with(mActivity!!).setTitle("Error!!")
                                    .setMessage("Doctor's data not found").sneakError()
                            }
                        } catch (e: Exception) {
                            Log.e("@err ", "  error ")
                        }
                    }

                } else {

                    UtilClass.showErrorInDialog(
                        this@HospitalAttachedListFragment.mActivity!!,
                        "" + response.message().toString()
                    )
                }

            }

            // Only logged, as in the other requests, so the dialog is already closed and the user
            // gets no message.
            override fun onFailure(call: Call<SimpleResponse2?>, t: Throwable) {
                dismissDialog()
                Log.d("onFailure", t.toString())
            }
        })
    }

}

/*
 * Lets a hospital user pick a doctor, an OT date and an OT time for one patient, and sends that
 * assignment to the server. When the view is created, the fragment reads the patient keys from its
 * arguments, wires the date and time pickers, and starts a request that fills the doctor spinner.
 * The pickers write into TextViews that validate() reads back, and the spinner stores the chosen
 * HospitalDoctor in selectedDoctor. When all three values are set, the assign button posts them
 * and then swaps to HomeFragment. Both requests share one progress HUD in dialog, which is shown
 * before each call and dismissed in its callbacks.
 */
package com.wb.swasthyasathi.UI.fragments

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.irozon.sneaker.Sneaker
import com.kaopiz.kprogresshud.KProgressHUD
import com.wb.swasthyasathi.Network.APIClient2
import com.wb.swasthyasathi.Network.APIInterface2
import com.wb.swasthyasathi.R
import com.wb.swasthyasathi.SharedPreference.Config
import com.wb.swasthyasathi.SharedPreference.SharedPref
import com.wb.swasthyasathi.UI.activity.DashboardActivity
import com.wb.swasthyasathi.UiHelper.RobotoBoldButton
import com.wb.swasthyasathi.Utils.UtilClass
import com.wb.swasthyasathi.ViewModel.LoginViewModel
import com.wb.swasthyasathi.models.SimpleResponse
import com.wb.swasthyasathi.models.hospitallogin.GetDoctorsListByHospitalCodeResponse
import com.wb.swasthyasathi.models.hospitallogin.HospitalDoctor
import com.wb.swasthyasathi.models.hospitalotprocedures.hospitallogin.HospitalUser

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as its own click listener, and only the assign button is registered with it.
 */
class HospitalPatientsAdmDoctorFragment : Fragment(), View.OnClickListener
{
    private var mContext: Context? = null
    private var mActivity: AppCompatActivity? = null
    private var loginViewModel: LoginViewModel? = null
    private var pref:SharedPref = SharedPref()
    var doctorAdapter: ArrayAdapter<String>? = null
    var dialog: KProgressHUD? = null
    // Kept parallel to doctorList: entry i is the name of doctorList[i], so a spinner position
    // indexes both lists.
    var listOfDoctor = ArrayList<String>()
    // The "0" defaults are always overwritten in onViewCreated before any request uses them.
    var hospitalcode: String? = "0"
    var patient_id: String? = "0"
    var URN_No: String? = "0"
    // Stays null until the spinner reports a selection, and validate() rejects the form while it
    // is null.
    var selectedDoctor: HospitalDoctor?  = null
    var doctorList = ArrayList<HospitalDoctor>()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Both casts throw if the host activity is not an AppCompatActivity.
        mContext = activity as Context
        mActivity = activity as AppCompatActivity

        // Requires the host to be DashboardActivity. The bottom navigation is hidden here, and
        // nothing in this class shows it again.
        val navigation = (activity as DashboardActivity).findViewById(R.id.navigation) as BottomNavigationView
        navigation.setVisibility(View.GONE);

        return inflater.inflate(R.layout.fragment_hospital_patient_adm_doctor, container, false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel::class.java)

        // If a key is missing, getString returns null and the concatenation stores the text "null"
        // rather than null. arguments!! throws when no bundle was set, which newInstance() never
        // does.
        hospitalcode = "" + arguments!!.getString("hospitalcode")
        patient_id = "" + arguments!!.getString("patient_id")
        URN_No = "" + arguments!!.getString("URN_No")

        initListeners()

        var ot_date = requireView().findViewById(R.id.doctor_ot_date) as TextView
        // validate() treats this exact placeholder as an empty date, so the two strings must be
        // changed together.
        ot_date.text = "--/--/----"


        var iv_date = requireView().findViewById(R.id.doctor_ot_date_icon) as ImageView
        iv_date.setOnClickListener(View.OnClickListener {
            // The dialog opens on the date held in the shared cal, so reopening it shows the last
            // chosen date.
            DatePickerDialog(mActivity!!,
                dateSetListener,
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH)
            ).apply {
                // Sets the minimum to the current moment, so days before today cannot be picked.
                datePicker.minDate = Calendar.getInstance().getTimeInMillis()
            }.show()
        })


        var ot_time = requireView().findViewById(R.id.doctor_ot_time) as TextView
        ot_time.text = "--:-- am/pm"
        var iv_time = requireView().findViewById(R.id.doctor_ot_time_icon) as ImageView
        // The dialog is built once with the hour and minute at setup time and reused on every tap.
        // Its callback overwrites the same currentTime instance.
        val currentTime = Calendar.getInstance()
        val hour = currentTime.get(Calendar.HOUR_OF_DAY)
        val minute = currentTime.get((Calendar.MINUTE))
        val timePickerDialog = TimePickerDialog(mActivity!!,
            TimePickerDialog.OnTimeSetListener{ timePicker, selected_hour, selected_minute ->
                val dateFormat: SimpleDateFormat = SimpleDateFormat("HH:mm")
                currentTime.set(Calendar.HOUR_OF_DAY, selected_hour)
                currentTime.set(Calendar.MINUTE, selected_minute)
                currentTime.set(Calendar.SECOND, 0)
                var time_picked = requireView().findViewById(R.id.doctor_ot_time) as TextView
                // The dialog runs in 24-hour mode and formats as HH:mm, so hour 14 and minute 5
                // show as "14:05" in place of the placeholder.
                time_picked.text = dateFormat.format(currentTime.time)

                },
            hour,
            minute,
            true
            )
        iv_time.setOnClickListener({
            timePickerDialog.show()
        })

        // The doctor request is asynchronous, so the selection listener below is attached before
        // its response can set the spinner's adapter.
        GetAllDropdownListValue()

        val  spinner: Spinner? = requireView().findViewById(R.id.doc_names_spinner)
        if (spinner != null) {
            spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // Works only because listOfDoctor is built from doctorList in the same order.
                    selectedDoctor = doctorList.get(position)
                }
                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
        }


    }

    fun initListeners() {
        requireView().findViewById<RobotoBoldButton>(R.id.patient_assign_doc_btn).setOnClickListener(this)
    }


    // Holds the chosen OT date. It is shared by the date dialog's initial values, dateSetListener
    // and updateDateInView().
    var cal = Calendar.getInstance()

    // Created when the fragment is constructed, so it exists before any date dialog can use it.
    val dateSetListener = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
        cal.set(Calendar.YEAR, year)
        cal.set(Calendar.MONTH, monthOfYear)
        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        updateDateInView()
    }




    // Any other view id is ignored.
    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.patient_assign_doc_btn -> {
                validate()
            }
        }

    }

    // Collects every problem into one message instead of stopping at the first. For example, with
    // no date and no doctor, errors is 2 and the message reads "  OT Date cannot be blank, Must
    // select a Doctor for OT".
    private fun validate()
    {
        var ot_date = requireView().findViewById(R.id.doctor_ot_date) as TextView
        val user_input_OT_DATE = ot_date.text.toString()

        var ot_time = requireView().findViewById(R.id.doctor_ot_time) as TextView
        val user_input_OT_TIME = ot_time.text.toString()

        var errors = 0
        var message = " "


        if(user_input_OT_DATE == "" || user_input_OT_DATE == "--/--/----")
        {
            errors++
            message = message + " OT Date cannot be blank,"
        }

        // Compares against the placeholder set in onViewCreated. A picked time such as "14:05"
        // never matches it.
        if(user_input_OT_TIME == "" || user_input_OT_TIME == "--:-- am/pm")
        {
            errors++
            message = message + " Ot Time cannot be blank,"
        }

        if(selectedDoctor == null)
        {

            errors++
            message = message + " Must select a Doctor for OT"
        }

        if (errors > 0) {
            UtilClass.showErrorInDialog(mActivity!!, message);
        } else{
            AssignDoctorToOtPatient(user_input_OT_DATE, user_input_OT_TIME)
        }


    }


    // Does nothing when no network is available, and no message is shown in that case. The token
    // is read with an empty default, and the `!!` only fails if the preference call returns null.
    fun AssignDoctorToOtPatient(otDate: String, otTime:String)
    {
        if (UtilClass.verifyAvailableNetwork(mActivity!!) == true) {
            showDialog(requireContext(), getString(R.string.loading_message))
            val mToken: String =
                pref.getDataPreference(
                    activity as DashboardActivity,
                    Config.TOKENVAL_HOSPITAL,
                    ""
                )!!
            // Paper returns whatever was stored under this key. Because the declared type is
            // non-null, a missing entry throws at this assignment.
            val hospitaldata: HospitalUser  = io.paperdb.Paper.book().read("ot_hospital_details")
            Log.e("@hosp"," Ot hospital details " + hospitaldata.toString())

            val apiService = APIClient2.getClient()!!.create(APIInterface2::class.java)
            // The arguments go in this order: bearer token, URN_No, hospital id, patient_id, the
            // literal "1", the selected doctor's id, then the date and time text exactly as shown
            // on screen.
            apiService.UpdateOrAssignOTPatientToDoctor(
                "Bearer " + mToken, URN_No,
                hospitaldata!!.Hospital_Id,patient_id,"1",
                selectedDoctor!!.Doctor_Id,otDate,otTime
            )
                .enqueue(object : Callback<SimpleResponse> {
                    override fun onResponse(
                        call: Call<SimpleResponse>,
                        response: Response<SimpleResponse>
                    ) {
                        // Skips all UI work once the fragment's view is gone. In that case the HUD
                        // is not dismissed here.
                        if (view == null) return
                        if (response.isSuccessful) {
                            dismissDialog()
                            if (response.isSuccessful) {
                                Sneaker.with(mActivity!!)
                                    .setTitle("Error!!")
                                    .setMessage("Doctor assigned for OT")
                                    .sneakSuccess();

                                // Replaces the container with HomeFragment and records the
                                // transaction on the back stack, so Back reverses the replace.
                                activity!!.supportFragmentManager.beginTransaction().replace(
                                    R.id.container,
                                    HomeFragment.newInstance(),
                                    "homefragment"
                                ).addToBackStack("homefragment").commit()
                            } else {
                                Sneaker.with(mActivity!!)
                                    .setTitle("Error!!")
                                    .setMessage("" + response.body()!!.message)
                                    .sneakError();
                            }

                        } else {
                            // For a non-2xx reply, response.message() is the HTTP status text. The
                            // body is not read here.
                            dismissDialog()
                            Sneaker.with(mActivity!!)
                                .setTitle("Error!!")
                                .setMessage("" + response.message())
                                .sneakError();
                        }
                    }

                    // On a network failure, the spinner is closed, the error is logged and the
                    // user is told.
                    override fun onFailure(call: Call<SimpleResponse>, t: Throwable) {
                        dismissDialog()
                        Log.d("onFailure", t.toString())
                        Sneaker.with(mActivity!!)
                            .setTitle("Error!!")
                            .setMessage("Something went wrong. Pls try after sometime.")
                            .sneakError();
                    }
                })
        }

    }

    // Uses a fixed US locale so the digits and order never depend on the device. dayOfMonth 5 with
    // monthOfYear 2 (zero-based) gives text starting "05/03/".
    private fun updateDateInView() {
        val myFormat = "dd/MM/yyyy"
        val sdf = SimpleDateFormat(myFormat, Locale.US)
        var ot_date = requireView().findViewById(R.id.doctor_ot_date) as TextView
        ot_date.setText(sdf.format(cal.getTime()))
    }



    // Replaces any earlier HUD reference stored in dialog. Being cancellable, it can be closed by
    // the user while the request keeps running.
    private fun showDialog(mContext: Context, msg: String) {
        dialog = KProgressHUD.create(context).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setLabel(msg).setMaxProgress(100).setCancellable(true)
        dialog?.show()
    }

    private fun dismissDialog() {
        // Safe to call repeatedly, or when no HUD was ever created.
        if (dialog != null) if (dialog!!.isShowing) dialog!!.dismiss()
    }


    // Loads the doctors for the hospital stored under "ot_hospital_details". Like
    // AssignDoctorToOtPatient, it does nothing when offline.
    fun GetAllDropdownListValue()
    {
        if (UtilClass.verifyAvailableNetwork(mActivity!!) == true) {
            showDialog(requireContext(), getString(R.string.loading_message))
            val mToken: String =
                pref.getDataPreference(
                    activity as DashboardActivity,
                    Config.TOKENVAL_HOSPITAL,
                    ""
                )!!
            val hospitaldata: HospitalUser  = io.paperdb.Paper.book().read("ot_hospital_details")
            Log.e("@hosp"," Ot hospital details " + hospitaldata.toString())

            val apiService = APIClient2.getClient()!!.create(APIInterface2::class.java)
            apiService.GetDoctorsListByHospitalCode(
                "Bearer " + mToken,
                hospitaldata!!.Hospital_Id
            )
                .enqueue(object : Callback<GetDoctorsListByHospitalCodeResponse> {
                    override fun onResponse(
                        call: Call<GetDoctorsListByHospitalCodeResponse>,
                        response: Response<GetDoctorsListByHospitalCodeResponse>
                    ) {
                        if (view == null) return
                        if (response.isSuccessful) {
                            dismissDialog()
                            if (response.isSuccessful) {
                                // A null list shows "Doctors data not found". An empty list leaves
                                // the spinner empty, so selectedDoctor stays null.
                                if(response.body()?.hospitalDoctor!= null){

                                    // The cast requires the parsed list to be an ArrayList. This
                                    // replaces the whole list, which keeps positions aligned with
                                    // listOfDoctor once the names are rebuilt.
                                    doctorList = response.body()?.hospitalDoctor as ArrayList<HospitalDoctor>
                                    // The names of an earlier load are dropped, then each name is
                                    // appended in list order. toString() turns a null name into the
                                    // text "null" instead of failing.
                                    listOfDoctor.clear()
                                    for (i in 0..doctorList!!.size-1) {
                                        listOfDoctor.add(doctorList!!.get(i).Doctor_Name.toString())
                                    }
                                    // Once a non-empty adapter is attached, the spinner selects
                                    // position 0 and reports it. That sets selectedDoctor to the
                                    // first doctor without any user action.
                                    doctorAdapter =
                                        ArrayAdapter(
                                            mContext!!,
                                            android.R.layout.simple_spinner_item,
                                            listOfDoctor
                                        )

                                    val   doctorSpinner = requireView().findViewById(R.id.doc_names_spinner) as Spinner
                                    doctorSpinner.adapter = doctorAdapter
                                }
                                else {
                                    Sneaker.with(mActivity!!)
                                        .setTitle("Error!!")
                                        .setMessage("Doctors data not found")
                                        .sneakError();
                                }

                            } else {
                                Sneaker.with(mActivity!!)
                                    .setTitle("Error!!")
                                    .setMessage("" + response.body()!!.message)
                                    .sneakError();
                            }

                        } else {
                            dismissDialog()
                            Sneaker.with(mActivity!!)
                                .setTitle("Error!!")
                                .setMessage("" + response.message())
                                .sneakError();
                        }
                    }
                    // Called for transport errors, and for exceptions thrown while the response is
                    // converted.
                    override fun onFailure(call: Call<GetDoctorsListByHospitalCodeResponse>, t: Throwable) {
                        dismissDialog()
                        Log.d("onFailure", t.toString())
                        Sneaker.with(mActivity!!)
                            .setTitle("Error!!")
                            .setMessage("Something went wrong. Pls try after sometime.")
                            .sneakError();
                    }
                })
        }

    }


    // Creates the fragment without arguments. Callers must set a bundle with hospitalcode,
    // patient_id and URN_No before it is shown, or onViewCreated throws.
    companion object{
        fun newInstance(): HospitalPatientsAdmDoctorFragment {
            return HospitalPatientsAdmDoctorFragment()
        }
    }

}

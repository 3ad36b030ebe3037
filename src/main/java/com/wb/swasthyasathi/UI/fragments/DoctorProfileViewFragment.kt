/*
 * Shows a doctor's profile as read-only text on the dashboard. When the view is created, the
 * fragment reads a bearer token from shared preferences and a HospitalDoctor record from Paper
 * storage. It then asks the server for the doctor's details by Aadhaar number while a spinner is
 * showing. The async callback fills the text fields and inflates one row per attached hospital
 * into a linear layout. The edit button swaps in the update fragment in the same container, and
 * the dashboard's bottom navigation stays hidden while this screen is up.
 */
package com.wb.swasthyasathi.UI.fragments

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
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
import com.wb.swasthyasathi.Utils.UtilClass
import com.wb.swasthyasathi.ViewModel.LoginViewModel
import com.wb.swasthyasathi.models.doctordetails.GetDoctorsDetails
import com.wb.swasthyasathi.models.doctorlogin.HospitalDoctor

import io.paperdb.Paper

import kotlinx.android.synthetic.main.fragment_doctor_profile_view.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.util.Locale

/**
 * The fragment is its own click listener, so onClick routes taps by view id.
 */
class DoctorProfileViewFragment : Fragment(), OnClickListener {

    private lateinit var loginViewModel: LoginViewModel
    /**
     * Set from the host activity in onCreateView; the network callback uses it and mActivity with
     * !!, so they must be set before a response arrives.
     */
    private var mContext: Context? = null
    private var mActivity: AppCompatActivity? = null
    /**
     * Rebuilt on every showDialog call and closed by dismissDialog from both callback paths.
     */
    var dialog: KProgressHUD? = null
    private var pref = SharedPref()
    var HospitalCode :String=""
    var HospitalName :String=""
    var HospitalType :String=""

    companion object {
        fun newInstance() = DoctorProfileViewFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Both casts assume the host is an AppCompatActivity, and the next lookup assumes a
        // DashboardActivity; any other host throws ClassCastException here.
        mContext = activity as Context
        this.mActivity = activity as AppCompatActivity
        val navView: BottomNavigationView =
            (activity as DashboardActivity).findViewById(R.id.navigation)
        // Nothing in this fragment makes the navigation bar visible again.
        navView.visibility = View.GONE
        return inflater.inflate(R.layout.fragment_doctor_profile_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel::class.java)
        // Listeners are attached here, not in onCreateView, because the synthetic view references
        // need the inflated view.
        initListeners()
        // This catches only errors thrown while the request is being started, such as a failed
        // token or Paper read; errors inside the callback are caught there.
        try{
            getDoctorsProfileData()
        }catch (e:Exception){
            Log.d("@ Doctor_Id","ERROR=>"+e.toString())
        }
    }

    fun initListeners() {
        doctor_profile_edit_btn.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.doctor_profile_edit_btn -> {
                // The fragment is replaced without addToBackStack, so pressing back from the
                // update screen does not return to this profile.
                activity!!.supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.container, DoctorProfileUpdateFragment.newInstance(),
                        "DoctorRegUpdateFragment"
                    )
                    .commit()
            }

        }
    }
    fun getDoctorsProfileData() {
        // The spinner goes up before the request and is dismissed in onResponse and in onFailure.
        showDialog(context!!, getString(R.string.loading_message))
        // Returns an empty string when no doctor token is saved, so the request is still sent with
        // an empty bearer value.
        var tok_doctor: String? = pref.getDataPreference(
            (activity as DashboardActivity),
            Config.TOKENVAL_DOCTOR, ""
        )
        // Logs only whether the token is present, never its value.
        Log.d("@token", if (tok_doctor!!.isEmpty()) "missing" else "loaded")
        val apiService: APIInterface2 = APIClient2.client!!.create(APIInterface2::class.java)
        // Reads the record stored under this key; the Aadhaar number sent to the server comes from
        // it.
        val hospitalDoc: HospitalDoctor = Paper.book().read("doctor_hospital_details")
        Log.e("@doct", " doctor details " + hospitalDoc.toString())
        // The token is passed with a "Bearer " prefix, and the Aadhaar number is passed as text.
        val call: Call<GetDoctorsDetails> = apiService.GetDoctorDetails(
            "Bearer $tok_doctor",hospitalDoc.AadhaarNo.toString()
        )
        // Retrofit's Android callbacks run on the main thread, so views can be updated directly in
        // them.
        call.enqueue(object : Callback<GetDoctorsDetails> {
            override fun onResponse(
                call: Call<GetDoctorsDetails>,
                response: Response<GetDoctorsDetails>
            ) {
                dismissDialog()
                // Only 2xx responses reach this branch; a 2xx response with a null body just
                // closes the spinner and shows nothing.
                if (response.isSuccessful) {
                    val responseData = response.body()
                    if (responseData != null) {
                        try {
                            // Only an explicit false counts as not found; a null success flag
                            // falls through to the branch that fills the profile.
                            if (responseData.success == false) {
                                Sneaker.with(mActivity!!)
                                    .setTitle("Error!!")
                                    .setMessage("Doctor's data not found")
                                    .sneakError()
                                UtilClass.showErrorInDialog(
                                    mActivity!!,
                                    "${responseData.message}"
                                )
                            } else {
                               // DoctorProfile is dereferenced with !! below, so a missing profile
                               // throws, is caught by the outer catch, and is only logged.
                               var resdata=responseData.DoctorProfile
                                // These four fields are set without null checks, so a null value
                                // shows as the text "null"; the guarded fields below keep their
                                // layout text instead.
                                doc_reg_firstname_txt.text = "${resdata!!.DoctoProfileDetails.FirstName}"
                                doc_reg_middlename_txt.text =
                                    "${resdata!!.DoctoProfileDetails.MiddleName}"
                                doc_reg_lastname_txt.text =
                                    "${resdata!!.DoctoProfileDetails.LastName}"
                                doc_reg_adhar_txt.text =
                                    "${resdata!!.DoctoProfileDetails.AadhaarNo}"
                                if(resdata!!.DoctoProfileDetails.MCIRegNo !=null) {
                                    doc_reg_mciregno_txt.text =
                                        "${resdata!!.DoctoProfileDetails.MCIRegNo}"
                                }
                                // The state is fixed text and is not taken from the response.
                                doc_reg_state_txt.text = "WEST BENGAL"
                                if(resdata!!.DoctoProfileDetails.MobileNo !=null) {
                                    doc_reg_mobileno_txt.text =
                                        "${resdata!!.DoctoProfileDetails.MobileNo}"
                                }
                                if(resdata!!.DoctoProfileDetails.EmailID !=null) {
                                    doc_reg_email_txt.text =
                                        "${resdata!!.DoctoProfileDetails.EmailID}"

                                }
                                if(resdata!!.DoctoProfileDetails.LatestQualification !=null) {
                                    doc_reg_qual_txt.text =
                                        "${resdata!!.DoctoProfileDetails.LatestQualification}"
                                }
                                if(resdata!!.DoctoProfileDetails.SpicilityOfTheDocteor !=null) {
                                    doc_reg_spcl_txt.text =
                                        "${resdata!!.DoctoProfileDetails.SpicilityOfTheDocteor}"
                                }
                                try {
                                    // With an empty list the range is 0..-1, so no rows are added.
                                    for (i in 0..resdata!!.HospitalAttached.size - 1) {
                                        // Inflating with a null parent drops the row root's layout
                                        // params, so addView applies the container's defaults.
                                        val view: View =
                                            LayoutInflater.from(mContext).inflate(
                                                R.layout.hospital_attached_layout,
                                                null
                                            )
                                        val hnm_txt: TextView =
                                            view.findViewById(R.id.doc_reg_hosp_name_txt)
                                        val dist_txt: TextView =
                                            view.findViewById(R.id.doc_reg_hosp_dist_txt)
                                        val desig_txt: TextView =
                                            view.findViewById(R.id.doc_reg_hosp_desig_txt)

                                        val attachedHospital = resdata!!.HospitalAttached.get(i)
                                        // Numbering starts at 1; for example, the second hospital
                                        // shows as "2) " followed by its name in lowercase.
                                        hnm_txt.text =
                                            "${i + 1}) " + attachedHospital.HospitalName.lowercase(Locale.getDefault())
                                        dist_txt.text =
                                            attachedHospital.DistrictName.lowercase(Locale.getDefault())
                                        desig_txt.text =
                                            attachedHospital.CurrentDesignation.lowercase(Locale.getDefault())

                                        doc_reg_hosp_attach_ll.addView(view)
                                    }

                                }catch (e:Exception){
                                    Log.e("@ hosp ","inflation error .....")
                                }
                            }
                        } catch (e: Exception) {
                            Log.e("@err ","  error ")
                        }
                    }
                } else {
                    // For a non-2xx response, the HTTP status message is shown in a dialog.
                    UtilClass.showErrorInDialog(mActivity!!, "${response.message()}")
                }

            }
            // Transport errors only close the spinner and get logged; no message is shown to the
            // user.
            override fun onFailure(call: Call<GetDoctorsDetails>, t: Throwable) {
                dismissDialog()
                Log.d("onFailure", t.toString())
            }
        })
    }
    /**
     * Builds a modal dialog that has no title and cannot be cancelled by back or an outside tap,
     * so it closes only through its two buttons.
     */
    fun showSuccessInDialog(mActivity: Context) {
        val dialogReason = Dialog(mActivity)
        dialogReason.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogReason.setCancelable(false)
        dialogReason.setContentView(R.layout.dialog_confirm_doc_reg)
        // The window takes the full screen width, and its height wraps the content.
        dialogReason.window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        val dlg_submit: TextView = dialogReason.findViewById(R.id.dlg_submit)
        val dlg_img_crs: ImageView = dialogReason.findViewById(R.id.dlg_img_crs)

        // Confirming goes to HomeFragment and adds it to the back stack under "home".
        dlg_submit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialogReason.dismiss()
                activity!!.supportFragmentManager.beginTransaction()
                    .replace(R.id.container, HomeFragment.newInstance(), "home")
                    .addToBackStack("home").commit()
            }

        })
        // The cross button only closes the dialog and leaves the current screen as it is.
        dlg_img_crs.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialogReason.dismiss()
            }
        })
        dialogReason.show()
    }
    /**
     * The HUD is built from the fragment's own context, not the mContext parameter; because it is
     * cancellable, the user can close the spinner with back while the request keeps running.
     */
    private fun showDialog(mContext: Context, msg: String) {
        dialog =
            KProgressHUD.create(context).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(msg).setMaxProgress(100).setCancellable(true)
        if (dialog != null)
            dialog?.show()
    }

    /**
     * Dismisses only a HUD that exists and is showing, so calling this twice is harmless.
     */
    private fun dismissDialog() {
        if (dialog != null) {
            if (dialog?.isShowing!!) {
                dialog!!.dismiss()
            }
        }
    }
}

/*
 * Lets a hospital user enter a URN, checks that it is not empty, and sends it with the stored
 * hospital token to a URN-validation endpoint through Retrofit. If the response body holds a
 * patient, the patient is saved to Paper storage and this screen is replaced by
 * HospitalPatientsAdmDetailsFragment on the back stack. Other outcomes show a Sneaker error
 * banner. A KProgressHUD spinner kept in the dialog field is shown before the request and
 * dismissed in each callback branch that reaches the UI.
 */
package com.wb.swasthyasathi.UI.fragments

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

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
import com.wb.swasthyasathi.models.hospitalotprocedures.hospitallogin.HospitalUser
import com.wb.swasthyasathi.models.validateurn.GetValidateUrnResponse
import com.wb.swasthyasathi.models.validateurn.HospitalPatient

import io.paperdb.Paper

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The submit button is handled through this class's own View.OnClickListener implementation, so
 * any new clickable view must be registered in initListeners and matched in onClick.
 */
class HospitalPatientsAdmFragment : Fragment(), View.OnClickListener {

    private var loginViewModel: LoginViewModel? = null
    /**
     * mContext and mActivity are set in onCreateView, so validate and the callbacks depend on
     * onCreateView having run before their non-null assertions.
     */
    private var mContext: Context? = null
    private var mActivity: AppCompatActivity? = null
    private val pref = SharedPref()
    /**
     * Holds only the latest spinner, because showDialog replaces it on each request; dismissDialog
     * closes only that one.
     */
    var dialog: KProgressHUD? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Assumes the host activity is a DashboardActivity; any other host fails the cast to it
        // below.
        mContext = activity as Context
        mActivity = activity as AppCompatActivity
        (activity as DashboardActivity).findViewById<BottomNavigationView>(R.id.navigation).visibility = View.GONE
        return inflater.inflate(R.layout.fragment_hospital_patient_adm, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ViewModel is scoped to this fragment, so it lasts no longer than the fragment does.
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel::class.java)

        initListeners()

    }

    fun initListeners() {
        // requireView is safe here only because initListeners is called from onViewCreated, after
        // the view exists.
        requireView().findViewById<RobotoBoldButton>(R.id.patient_btnSubmit).setOnClickListener(this)
    }

    override fun onClick(p0: View?) {
        // A null view or any other id matches no branch, so nothing happens.
        when (p0?.id) {
            R.id.patient_btnSubmit -> validate()
        }
    }

    companion object {
        fun newInstance() =
            HospitalPatientsAdmFragment()
    }

   /**
    * Only an exactly empty field counts as blank, so whitespace such as "  " passes and is sent as
    * the URN. For an empty field msg becomes "  URN cannot be blank," because msg starts with a
    * space.
    */
   private fun validate() {

        var errorCount = 0
        var msg = " "
        val urnNo = requireView().findViewById<EditText>(R.id.patients_urn_edt)

        if (urnNo.text.toString() == "") {
            msg = "$msg URN cannot be blank,"
            errorCount++
        }

        when {
            // errorCount is greater than zero only in the blank case, so any non-empty text goes
            // straight to the request.
            errorCount > 0 -> UtilClass.showErrorInDialog(this.mActivity!!,msg)
            else -> validateUrn(urnNo.text.toString())
        }

    }

    fun validateUrn(urn: String){
        // With no network this method returns silently, with no spinner, message or request.
        if (UtilClass.verifyAvailableNetwork(this.mActivity!!)) {
            showDialog(context!!
                , getString(R.string.loading_message))

            // Sends the stored hospital token as a Bearer header; the length is logged rather than
            // the token itself, and the non-null assertion on the next line throws if the
            // preference lookup yields null.
            val token = pref.getDataPreference(
                activity as DashboardActivity,
                Config.TOKENVAL_HOSPITAL, "")
            Log.d("@token", "stored token length " + token!!.length)


            // The hospital details are read here only to be logged; they are not part of the
            // request.
            val tempHosp: HospitalUser = Paper.book().read("ot_hospital_details")
            Log.e("@hosp", " Ot hospital details $tempHosp" )
            // Throws if getClient returns null.
            val apiService = APIClient2.getClient()!!.create(
                APIInterface2::class.java
            )
            // enqueue returns at once; Retrofit on Android delivers onResponse or onFailure on the
            // main thread later.
            apiService.ValidateURN("Bearer $token", urn).enqueue(object :
                Callback<GetValidateUrnResponse?> {
                override fun onResponse(
                    call: Call<GetValidateUrnResponse?>,
                    response: Response<GetValidateUrnResponse?>
                ) {
                    // If the fragment's view is gone when the reply arrives, the callback returns
                    // before touching any UI.
                    if (view == null) return
                    // An unsuccessful response is told by the outer else at the end; the inner
                    // else branch below is never reached.
                    if (response.isSuccessful) {
                        dismissDialog()
                        if (response.isSuccessful) {
                            if (response.body()?.hospitalPatient != null) {

                                val hospPatient = response.body()
                                            ?.hospitalPatient!!

                                if( hospPatient != null) {
                                    // Cache the patient for the details screen
                                    Paper.book().write("ot_hospital_patient_details", hospPatient)
                                    val tempHospDetl: HospitalPatient = Paper.book().read("ot_hospital_patient_details")
                                    Log.e("@hosp patient ", " Ot hospital patient details $tempHospDetl" )

                                    // The replace is added to the back stack under the same tag,
                                    // so Back returns the user to this URN entry screen.
                                    activity!!.supportFragmentManager.beginTransaction()
                                        .replace(
                                            R.id.container,
                                            HospitalPatientsAdmDetailsFragment.newInstance(),
                                            "hospitalpatientadmdetl"
                                        )
                                        .addToBackStack("hospitalpatientadmdetl")
                                        .commit()
                                }else{
                                    Sneaker.with(this@HospitalPatientsAdmFragment.mActivity!!)
                                        .setTitle("Error!!")
                                        .setMessage("Patient data not found").sneakError()
                                }

                            } else {
                                // Reached when the body is null or has no hospitalPatient, even
                                // though the HTTP call succeeded.
                                Sneaker.with(this@HospitalPatientsAdmFragment.mActivity!!)
                                    .setTitle("Error!!")
                                    .setMessage("Patient data not found").sneakError()
                            }
                        } else {

                            Sneaker.with(this@HospitalPatientsAdmFragment.mActivity!!)
                                .setTitle("Error!!")
                                .setMessage("${response.body()!!.message}")
                                .sneakError()
                        }
                    } else {
                        dismissDialog()
                        // Shows the HTTP reason phrase from the response status line, not any
                        // message from the body.
                        Sneaker.with(this@HospitalPatientsAdmFragment.mActivity!!)
                            .setTitle("Error!!")
                            .setMessage("" + response.message())
                            .sneakError()
                    }
                }

                // Called for transport or conversion errors rather than HTTP error codes; the user
                // sees a generic message and only the log holds the throwable.
                override fun onFailure(call: Call<GetValidateUrnResponse?>, t: Throwable) {
                    dismissDialog()
                    Log.d("onFailure", t.toString())
                    Sneaker.with(this@HospitalPatientsAdmFragment.mActivity!!)
                        .setTitle("Error!!")
                        .setMessage("Something went wrong. Pls try after sometime.")
                        .sneakError()
                }
            })
        }
    }

    private fun showDialog(mContext: Context, msg: String) {
        // Built from the fragment's context, not from the mContext parameter. Because it is
        // cancellable, the user can close the spinner while the request is still running.
        dialog = KProgressHUD.create(context)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setLabel(msg)
            .setMaxProgress(100)
            .setCancellable(true)
        dialog?.show()
    }

    private fun dismissDialog() {
        // The null check covers calls made before any spinner was created, and the isShowing check
        // skips a spinner that is already closed.
        if (dialog != null) {
            if (dialog!!.isShowing)
                dialog!!.dismiss()
        }
    }

}

/*
 * Collects a doctor's registration details from a form, checks them locally, then runs a two-step
 * server exchange: a validation call and, if the server accepts the data, the registration call
 * itself. On view creation the fragment hides the dashboard's bottom navigation, fills a one-entry
 * state spinner and launches the credential hint picker, whose chosen phone number comes back
 * through onActivityResult into the mobile field. Every server call reads a bearer token from
 * shared preferences and shows the shared progress HUD held in the dialog field. Callbacks that
 * still have a view, or that skip that check, dismiss the HUD. A successful registration opens a
 * confirmation dialog that leads to the home screen, and separate methods check an Aadhaar number,
 * an MCI number or an OTP against the server.
 */
package com.wb.swasthyasathi.UI.fragments

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.CredentialsApi
import com.google.android.gms.auth.api.credentials.CredentialsOptions
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.irozon.sneaker.Sneaker
import com.kaopiz.kprogresshud.KProgressHUD
import com.wb.swasthyasathi.Network.APIClient2
import com.wb.swasthyasathi.Network.APIInterface2
import com.wb.swasthyasathi.R
import com.wb.swasthyasathi.SharedPreference.Config
import com.wb.swasthyasathi.SharedPreference.SharedPref
import com.wb.swasthyasathi.UI.activity.DashboardActivity
import com.wb.swasthyasathi.Utils.UtilClass.Companion.showErrorInDialog
import com.wb.swasthyasathi.Utils.UtilClass.Companion.verifyAvailableNetwork
import com.wb.swasthyasathi.ViewModel.LoginViewModel
import com.wb.swasthyasathi.models.SimpleResponse2
import com.wb.swasthyasathi.models.docregister.DoctorRegistrationResponse
import com.wb.swasthyasathi.models.validateregister.ValidateRegisterResponse

import kotlinx.android.synthetic.main.fragment_doctor_registration.view.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Only the submit button is wired to this listener, so onClick handles just that one id.
 */
class DoctorRegistrationFragment : Fragment(), View.OnClickListener {

    /**
     * Both are set in onCreateView and read with !! by every network method and callback, so none
     * of those may run before onCreateView.
     */
    private var mContext: Context? = null
    private var mActivity: AppCompatActivity? = null

    private var loginViewModel: LoginViewModel? = null
    /**
     * Used only to look up the bearer token under Config.TOKENVAL before each request.
     */
    private var pref: SharedPref = SharedPref()
    /**
     * Holds the most recent HUD only; each showDialog call replaces the reference, so
     * dismissDialog can reach only the latest one.
     */
    var dialog: KProgressHUD? = null
    /**
     * Request code passed to the hint picker and matched again in onActivityResult to recognise
     * its result.
     */
    val CREDENTIAL_PICKER_REQUEST = 9292
    var stateAdapter: ArrayAdapter<String>? = null

    /**
     * Assigned the submitted MCI number only after the registration call succeeds.
     */
    var MCIRegNo: String? = ""
    var AADHARNo: String? = ""

    /**
     * Backing list for stateAdapter; the adapter reads this same list, so changes to it show in
     * the spinner.
     */
    var listOfStates = ArrayList<String>()


    companion object {
        // Takes no arguments, so the fragment starts with an empty form.
        fun newInstance(): DoctorRegistrationFragment {
            return DoctorRegistrationFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Both casts throw if the fragment is attached to something other than an
        // AppCompatActivity.
        mContext = activity as Context
        mActivity = activity as AppCompatActivity
        // Requires the host to be DashboardActivity with a view whose id is navigation; the cast
        // fails otherwise.
        val mBottomNav = (activity as DashboardActivity).findViewById(R.id.navigation) as BottomNavigationView
        // The bar stays hidden after this; nothing in this fragment shows it again.
        mBottomNav.setVisibility(View.GONE)

        return inflater.inflate(R.layout.fragment_doctor_registration, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to this fragment, not shared with the activity.
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel::class.java)

        initListeners()
        // Any exception from building or launching the picker is only logged, so the form still
        // works without a prefilled number.
        try {
            phoneSelection()
        } catch (e: Exception) {
            Log.e("@phone ", "selection error")
        }

    }

    /**
     * Needs mContext and the inflated view, so it must run after onCreateView, as onViewCreated
     * ensures.
     */
    fun initListeners() {
        // Called from onViewCreated, so the list is emptied first when the view is created again.
        listOfStates.clear()
        listOfStates.add("WEST BENGAL")
        stateAdapter = ArrayAdapter(mContext!!, R.layout.spinner_item, listOfStates)
        stateAdapter!!.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        // The spinner is filled but never read; the state code sent to the server comes from
        // validatefields.
        requireView().doc_reg_state_spinner.setAdapter(stateAdapter)
        requireView().doctor_registration_btnSubmit.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // The safe call means a null view just falls through and nothing happens.
        if (v?.getId() == R.id.doctor_registration_btnSubmit) {
            validatefields()
        }
    }

    /**
     * Each blank field appends its own text to errmsg and raises count, so one dialog lists every
     * problem at once; the server is called only when count stays 0.
     */
    fun validateOTP() {

        val otp = ""
        var errmsg: String = " "
        val phone: String = requireView().doc_reg_mobileno_edt.getText().toString()
        val mcinumber: String = requireView().doc_reg_mciregno_edt.getText().toString()
        var count = 0
        if (otp == "") {
            errmsg += " OTP cannot be blank,"
            ++count
        }
        if (phone == "") {
            errmsg += " Phone cannot be blank,"
            ++count
        }
        if (mcinumber == "") {
            errmsg += " MCI Reg. No. cannot be blank,"
            ++count
        }

        if (count > 0) {
            showErrorInDialog(mActivity!!, errmsg)
        } else {
            validateOTPInServer(otp, mcinumber, phone)

        }
    }

    /**
     * When verifyAvailableNetwork returns false, no request is sent and no HUD is shown.
     */
    fun validateOTPInServer(otp: String, mcinumber: String, phone: String) {
        if (verifyAvailableNetwork(mActivity!!)) {
            showDialog(context!!, getString(R.string.loading_message))
            // The !! throws if getDataPreference returns null; the value is sent as a Bearer
            // authorization header.
            val token: String = pref!!.getDataPreference((activity as DashboardActivity?)!!, Config.TOKENVAL, "")!!
            val retrofit = APIClient2.client
            val service: APIInterface2 = retrofit!!.create(APIInterface2::class.java)

            // Argument order is MCI number, phone, then OTP.
            val call = service.ValidateOTPDoctorsReg("Bearer $token", mcinumber, phone, otp)
            call.enqueue(object : Callback<SimpleResponse2> {
                override fun onResponse(
                    call: Call<SimpleResponse2>,
                    response: Response<SimpleResponse2>
                ) {
                    // If the user has left the screen, the callback returns before requireView
                    // could throw; the HUD is not dismissed on this path.
                    if (view == null) return
                    // The dialog is dismissed on every HTTP status; an error status is shown in
                    // a dialog.
                    if (response.isSuccessful) {
                        dismissDialog()
                        if (response.isSuccessful()) {
                            val body = response.body()
                            // A null body also lands in the else branch, which then shows the
                            // HTTP status message.
                            if (body != null && body.success) {

                                // The MCI number passed on is read from the field when the
                                // response arrives, so it reflects any edit made while the request
                                // was running.
                                val myFragment = DoctorProfileUpdateFragment()
                                val args = Bundle()
                                args.putString("MCIRegNo", requireView().doc_reg_mciregno_edt.getText().toString())
                                myFragment.arguments = args

                                // The profile screen replaces this one and goes on the back stack,
                                // so Back returns to this form.
                                activity!!.supportFragmentManager.beginTransaction().replace(R.id.container, myFragment, "doctorRegDetailsFragment")
                                    .addToBackStack("doctorRegDetailsFragment")
                                    .commit()

                            } else {
                                // When the body is null, body?.message is null and the HTTP status
                                // message is shown instead.
                                Sneaker.with(mActivity!!)
                                    .setTitle("Error!!")
                                    .setMessage("" + (body?.message ?: response.message()))
                                    .sneakError()

                            }
                        }
                    } else {
                        dismissDialog()
                        showErrorInDialog(mActivity!!, "" + response.message())
                    }
                }

                // A network failure only dismisses the HUD and logs; the user gets no message.
                override fun onFailure(call: Call<SimpleResponse2>, t: Throwable) {
                    dismissDialog()
                    Log.d("onFailure", t.toString())

                }
            })
        }
    }

    /**
     * Single-field check that reaches the server only when the Aadhaar field is not empty.
     */
    fun validateAAdharNumber() {

        var errmsg: String = " "
        val aadhar: String = requireView().doc_reg_adhar_edt.getText().toString()
        var count = 0
        if (!aadhar.equals("")) {
            count = 0
        } else {
            errmsg += " Aadhar cannot be blank,"
            ++count
        }

        if (count > 0) {
            showErrorInDialog(mActivity!!, errmsg)
        } else {
            checkAadharInserver(aadhar)
        }
    }

    /**
     * Same request pattern as validateOTPInServer, with the Aadhaar number as the only payload.
     */
    fun checkAadharInserver(aadhar: String) {
        if (verifyAvailableNetwork(mActivity!!)) {
            showDialog(context!!, getString(R.string.loading_message))
            val token: String = pref!!.getDataPreference((activity as DashboardActivity?)!!, Config.TOKENVAL, "")!!
            val retrofit = APIClient2.client
            val service: APIInterface2 = retrofit!!.create(APIInterface2::class.java)

            val call = service.ValidateDoctorsAdhar("Bearer $token", aadhar)
            call.enqueue(object : Callback<SimpleResponse2> {
                override fun onResponse(
                    call: Call<SimpleResponse2>,
                    response: Response<SimpleResponse2>
                ) {
                    if (view == null) return
                    if (response.isSuccessful) {
                        dismissDialog()
                        if (response.isSuccessful()) {
                            val body = response.body()
                            if (body != null && body.success) {

                                Sneaker.with(mActivity!!)
                                    .setTitle("Valid AADHAR")
                                    .setMessage("ADDHAR is valid.")
                                    .sneakSuccess()

                                // Revealing the submit button only makes sense if the layout
                                // starts with it hidden or gone.
                                requireView().doctor_registration_btnSubmit.setVisibility(View.VISIBLE)
                            } else {
                                Sneaker.with(mActivity!!)
                                    .setTitle("Error!!")
                                    .setMessage("" + (body?.message ?: response.message()))
                                    .sneakError()

                            }
                        }
                    } else {
                        dismissDialog()
                        showErrorInDialog(mActivity!!, "" + response.message())
                    }
                }

                override fun onFailure(call: Call<SimpleResponse2>, t: Throwable) {
                    dismissDialog()
                    Log.d("onFailure", t.toString())

                }
            })
        }
    }

    /**
     * Single-field check that reaches the server only when the MCI field is not empty.
     */
    fun validateMCINumber() {

        var errmsg: String = " "
        val mciNo: String = requireView().doc_reg_mciregno_edt.getText().toString()
        var count = 0
        if (!mciNo.equals("")) {
            count = 0
        } else {
            errmsg += " MCI cannot be blank,"
            ++count
        }

        if (count > 0) {
            showErrorInDialog(mActivity!!, errmsg)
        } else {
            checkMCIInserver(mciNo)
        }
    }

    /**
     * Same request pattern as checkAadharInserver, with the MCI number as the only payload.
     */
    fun checkMCIInserver(mcinumber: String) {
        if (verifyAvailableNetwork(mActivity!!)) {
            showDialog(context!!, getString(R.string.loading_message))
            val token: String = pref!!.getDataPreference((activity as DashboardActivity?)!!, Config.TOKENVAL, "")!!
            val retrofit = APIClient2.client
            val service: APIInterface2 = retrofit!!.create(APIInterface2::class.java)

            val call = service.ValidateDoctorsMCI("Bearer $token", mcinumber)
            call.enqueue(object : Callback<SimpleResponse2> {
                override fun onResponse(
                    call: Call<SimpleResponse2>,
                    response: Response<SimpleResponse2>
                ) {
                    // Unlike the other callbacks, this one has no view check; it touches only
                    // mActivity and the HUD, not the view.
                    if (response.isSuccessful) {
                        dismissDialog()
                        if (response.isSuccessful()) {
                            val body = response.body()
                            if (body != null && body.success) {

                                Sneaker.with(mActivity!!)
                                    .setTitle("Valid MCI")
                                    .setMessage("MCI is valid.")
                                    .sneakSuccess()
                            } else {
                                Sneaker.with(mActivity!!)
                                    .setTitle("Error!!")
                                    .setMessage("" + (body?.message ?: response.message()))
                                    .sneakError()

                            }
                        }
                    } else {
                        dismissDialog()
                        showErrorInDialog(mActivity!!, "" + response.message())
                    }
                }

                override fun onFailure(call: Call<SimpleResponse2>, t: Throwable) {
                    dismissDialog()
                    Log.d("onFailure", t.toString())

                }
            })
        }
    }

    /**
     * Entry point for the submit button: reads every field, collects all blank or mismatched
     * inputs, and starts the validation call only if none were found.
     */
    fun validatefields() {
        val firstname: String = requireView().doc_reg_firstname_edt.getText().toString()
        // An empty middle name is sent as "-" rather than as an empty string, and it is never
        // reported as an error.
        val middlename =
            if (requireView().doc_reg_middlename_edt.getText().toString() != "") requireView().doc_reg_middlename_edt.getText()
                .toString() else "-"
        val lastname: String = requireView().doc_reg_lastname_edt.getText().toString()
        val phone: String = requireView().doc_reg_mobileno_edt.getText().toString()
        val email: String = requireView().doc_reg_email_edt.getText().toString()
        val mcirego: String = requireView().doc_reg_mciregno_edt.getText().toString()
        val aadhar: String = requireView().doc_reg_adhar_edt.getText().toString()
        val pin: String = requireView().doc_reg_login_pin_edt.getText().toString()
        val confirmpin: String = requireView().doc_reg_login_pin_re_edt.getText().toString()

        // Errors are joined with no separator between the PIN messages; for example, PIN "12" with
        // confirmation "123" adds both the length and mismatch texts, count becomes 2, and the
        // dialog shows them as one run-on string.
        var errmsg: String = " "
        var count = 0
        if (!firstname.equals("")) {
            count = 0
        } else {
            errmsg += " Firstname cannot be blank,"
            ++count
        }

        if (lastname.equals("")) {
            errmsg += " Lastname cannot be blank,"
            ++count
        }

        if (email.equals("")) {
            errmsg += " Email cannot be blank,"
            ++count
        }

        if (phone.equals("")) {
            errmsg += " Phone cannot be blank,"
            ++count
        }

        if (mcirego.equals("")) {
            errmsg += " MCI Reg. No. cannot be blank,"
            ++count
        }

        if (aadhar.equals("")) {
            errmsg += " Aadhar No. cannot be blank,"
            ++count
        }

        // A blank PIN trips both this check and the length check below, but an empty confirmation
        // then matches it, so the count is 2.
        if (pin.equals("")) {
            errmsg += " PIN cannot be blank,"
            ++count
        }

        // Only the length is checked, so any four characters pass, not just digits.
        if (pin.length != 4) {
            errmsg += " PIN should be of four digits"
            ++count
        }

        if (!pin.equals(confirmpin)) {
            errmsg += " PIN & Re-Enter pin should be same"
            ++count
        }
        if (count > 0) {
            showErrorInDialog(mActivity!!, errmsg)
        } else {
            // The state code is a fixed string, not taken from the spinner selection.
            ValidateRegisterDoctor(
                firstname,
                middlename,
                lastname,
                phone,
                email,
                mcirego,
                "19",
                aadhar,
                pin
            )

        }
    }

    /**
     * Server pre-check before registering: it sends the MCI number, Aadhaar, phone, email, state
     * code and a fixed "0". It takes all nine form values only so the success callback can pass
     * them to RegisterDoctor unchanged.
     */
    private fun ValidateRegisterDoctor(
        firstname: String,
        middlename: String,
        lastname: String,
        phone: String,
        email: String,
        mcirego: String,
        statecode: String,
        aadhar: String,
        pin: String
    ) {
        if (verifyAvailableNetwork(mActivity!!)) {
            showDialog(context!!, getString(R.string.loading_message))
            val token: String = pref!!.getDataPreference((activity as DashboardActivity?)!!, Config.TOKENVAL, "")!!
            val retrofit = APIClient2.client
            val service: APIInterface2 = retrofit!!.create(APIInterface2::class.java)

            val call = service.ValidateRegisterNewDoctor(
                "Bearer $token",
                mcirego,
                aadhar,
                phone,
                email,
                statecode,
                "0"
            )
            call.enqueue(object : Callback<ValidateRegisterResponse> {
                override fun onResponse(
                    call: Call<ValidateRegisterResponse>,
                    response: Response<ValidateRegisterResponse>
                ) {
                    // The check guards requireView further down the chain; the HUD stays up if the
                    // view is gone.
                    if (view == null) return
                    if (response.isSuccessful) {
                        dismissDialog()
                        if (response.isSuccessful()) {
                            val body = response.body()
                            if (body != null && body.success) {

                                // Registration goes ahead only when IsValid is 0; any other value
                                // shows the server's Isvalid.Message and stops.
                                if (body.Isvalid.IsValid == 0) {
                                    // Called after this call's HUD was dismissed, so
                                    // RegisterDoctor shows a fresh HUD for the second request.
                                    RegisterDoctor(
                                        firstname,
                                        middlename,
                                        lastname,
                                        phone,
                                        email,
                                        mcirego,
                                        statecode,
                                        aadhar,
                                        pin
                                    )
                                } else {
                                    Sneaker.with(mActivity!!)
                                        .setTitle("Error!!")
                                        .setMessage("" + body.Isvalid.Message)
                                        .sneakError()
                                }

                            } else {
                                Sneaker.with(mActivity!!)
                                    .setTitle("Error!!")
                                    .setMessage("" + (body?.message ?: response.message()))
                                    .sneakError()

                            }
                        }
                    } else {
                        dismissDialog()
                        showErrorInDialog(mActivity!!, "" + response.message())
                    }
                }

                override fun onFailure(call: Call<ValidateRegisterResponse>, t: Throwable) {
                    dismissDialog()
                    Log.d("onFailure", t.toString())

                }
            })
        }
    }

    /**
     * Second step of submission, reached only from ValidateRegisterDoctor's success path; it sends
     * the full record, PIN included.
     */
    private fun RegisterDoctor(
        firstname: String,
        middlename: String,
        lastname: String,
        phone: String,
        email: String,
        mcirego: String,
        statecode: String,
        aadhar: String,
        pin: String
    ) {
        if (verifyAvailableNetwork(mActivity!!)) {
            showDialog(context!!, getString(R.string.loading_message))
            val token: String = pref!!.getDataPreference((activity as DashboardActivity?)!!, Config.TOKENVAL, "")!!
            val retrofit = APIClient2.client
            val service: APIInterface2 = retrofit!!.create(APIInterface2::class.java)

            val call = service.RegisterNewDoctor(
                "Bearer $token",
                firstname,
                middlename,
                lastname,
                mcirego,
                phone,
                email,
                statecode,
                aadhar,
                pin
            )
            call.enqueue(object : Callback<DoctorRegistrationResponse> {
                override fun onResponse(
                    call: Call<DoctorRegistrationResponse>,
                    response: Response<DoctorRegistrationResponse>
                ) {
                    if (view == null) return
                    if (response.isSuccessful) {
                        dismissDialog()
                        if (response.isSuccessful()) {
                            val body = response.body()
                            if (body != null && body.success) {

                                // Records the registered MCI number and shows the confirmation
                                // dialog; the form itself stays as filled in.
                                requireView().doctor_registration_btnSubmit.setVisibility(View.VISIBLE)
                                MCIRegNo = mcirego
                                showSuccessInDialog(mContext!!)

                            } else {
                                Sneaker.with(mActivity!!)
                                    .setTitle("Error!!")
                                    .setMessage("" + (body?.message ?: response.message()))
                                    .sneakError()

                            }
                        }
                    } else {
                        dismissDialog()
                        showErrorInDialog(mActivity!!, "" + response.message())
                    }
                }

                // As with the other calls, a transport failure is only logged once the HUD is
                // gone.
                override fun onFailure(call: Call<DoctorRegistrationResponse>, t: Throwable) {
                    dismissDialog()
                    Log.d("onFailure", t.toString())


                }
            })
        }

    }

    /**
     * The parameter named mActivity shadows the field of that name and is used only as the
     * dialog's context.
     */
    fun showSuccessInDialog(mActivity: Context) {
        val dialogReason = Dialog(mActivity)
        dialogReason.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back and outside taps cannot close it, so the user must pick one of the two controls
        // below.
        dialogReason.setCancelable(false)
        dialogReason.setContentView(R.layout.dialog_confirm_doc_reg1)
        // Must run after setContentView, when the window has its content; it makes the dialog span
        // the full screen width.
        dialogReason.getWindow()!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val dlgTextSubmit: TextView = dialogReason.findViewById(R.id.dlg_submit)
        val dlgImageClose: ImageView = dialogReason.findViewById(R.id.dlg_img_crs)
        dlgTextSubmit.setOnClickListener { v: View? ->
            dialogReason.dismiss()

            // Continuing replaces this fragment with HomeFragment and puts that on the back stack,
            // so Back returns to this form.
            activity!!.supportFragmentManager.beginTransaction().replace(R.id.container, HomeFragment.newInstance(), "homefragment")
                .addToBackStack("homefragment")
                .commit()
        }

        // Closing only dismisses the dialog and leaves the user on the filled registration form.
        dlgImageClose.setOnClickListener { v: View? -> dialogReason.dismiss() }

        dialogReason.show()
    }

    /**
     * Builds an indeterminate HUD from the fragment's own context and stores it in dialog before
     * showing it.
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
     * The two checks let it be called when no HUD was ever created or one is already closed.
     */
    private fun dismissDialog() {
        if (dialog != null) {
            if (dialog!!.isShowing()) {
                dialog!!.dismiss()

            }

        }
    }

    /**
     * Asks Google Play services for a phone-number hint picker and launches it through the
     * fragment, so the result comes back to this fragment's onActivityResult.
     */
    private fun phoneSelection() {

        val hintRequest: HintRequest = HintRequest.Builder()
            .setPhoneNumberIdentifierSupported(true)
            .build()

        val options = CredentialsOptions.Builder()
            .forceEnableSaveDialog()
            .build()

        val credentialsClient = Credentials.getClient(mContext!!, options)

        val intent = credentialsClient.getHintPickerIntent(hintRequest)

        try {
            // The flags, fill-in intent and options are left at null, 0 and an empty Bundle; a
            // SendIntentException is only printed.
            startIntentSenderForResult(
                intent.intentSender,
                CREDENTIAL_PICKER_REQUEST, null, 0, 0, 0, Bundle()
            )
        } catch (e: IntentSender.SendIntentException) {
            e.printStackTrace()
        }
    }

    /**
     * Handles only this fragment's picker request code; any other result, including a cancelled
     * picker, is passed to super and otherwise ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == CREDENTIAL_PICKER_REQUEST && resultCode == AppCompatActivity.RESULT_OK) {
            // Obtain the phone number from the result
            val credentials =
                data?.getParcelableExtra<Credential>(Credential.EXTRA_KEY)
            credentials?.let {

                // The first three characters of the credential id are dropped before filling the
                // field, so an id of 13 characters leaves its last 10; an id shorter than three
                // characters would throw.
                requireView().doc_reg_mobileno_edt.setText(
                    "" + credentials.id.substring(
                        3
                    )
                )
            }
        } else if (requestCode == CREDENTIAL_PICKER_REQUEST && resultCode == CredentialsApi.ACTIVITY_RESULT_NO_HINTS_AVAILABLE) {
            // *** No phone numbers available ***

            Toast.makeText(mContext, "No phone numbers found", Toast.LENGTH_LONG).show()
        }
    }

}

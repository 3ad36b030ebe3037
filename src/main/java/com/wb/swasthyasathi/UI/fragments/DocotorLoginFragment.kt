/*
 * Doctor login screen shown inside DashboardActivity, which hides the bottom navigation while it
 * is open. The submit button leads to validatefields, which checks the username and then the
 * password for blanks before calling loginToAccounts. That method checks the network, shows a
 * progress indicator, and observes the LiveData from LoginViewModel. On success it saves the token
 * in SharedPref under TOKENVAL_DOCTOR and the hospital doctor in Paper under
 * "doctor_hospital_details", then replaces the container with HospitalDoctorFragment. On failure
 * it shows a banner and a dialog.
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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.irozon.sneaker.Sneaker
import com.wb.swasthyasathi.R
import com.wb.swasthyasathi.SharedPreference.Config
import com.wb.swasthyasathi.SharedPreference.SharedPref
import com.wb.swasthyasathi.UI.activity.DashboardActivity
import com.wb.swasthyasathi.UiHelper.RobotoBoldButton
import com.wb.swasthyasathi.UiHelper.RobotoRegularEditText
import com.wb.swasthyasathi.Utils.CustomProgress
import com.wb.swasthyasathi.Utils.UtilClass
import com.wb.swasthyasathi.ViewModel.LoginViewModel
import com.wb.swasthyasathi.models.doctorlogin.DoctorLoginResponse
import com.wb.swasthyasathi.models.doctorlogin.HospitalDoctor

import io.paperdb.Paper

/**
 * Acts as its own click listener, so every wired view reaches onClick.
 */
class DocotorLoginFragment : Fragment(), View.OnClickListener {

    private var mContext: Context? = null
    private var mActivity: AppCompatActivity? = null
    private var loginViewModel: LoginViewModel? = null
    private var pref = SharedPref()

    companion object {
        fun newInstance() = DocotorLoginFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        mContext = activity as Context
        mActivity = activity as AppCompatActivity

        // The host must be a DashboardActivity, or this cast throws.
        var navView: BottomNavigationView =
            (activity as DashboardActivity).findViewById(R.id.navigation)
        navView.visibility = View.GONE

        return inflater.inflate(R.layout.fragment_doctor_login, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is created before the listener is attached, so a submit click always
        // finds it set.
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel::class.java)

        initListeners()

    }

    fun initListeners() {
        requireView().findViewById<RobotoBoldButton>(R.id.doctor_login_btnSubmit)
            .setOnClickListener(this)
    }

    /**
     * Only the submit button's id is handled, and clicks from other views are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.getId()) {
            R.id.doctor_login_btnSubmit -> {
                validatefields()
            }
        }
    }

    /**
     * The username is checked first, so when both fields are blank only the username message
     * appears; a field holding only spaces still passes.
     */
    fun validatefields() {

        var etUsername = requireView().findViewById<EditText>(R.id.acct_username_val)
        val strUsername = etUsername.text.toString()
        var etPassword = requireView().findViewById<RobotoRegularEditText>(R.id.acct_passwd_val)
        val strPassword = etPassword.text.toString()

        if (strUsername != "") {
            if (strPassword != "") {
                loginToAccounts(strUsername, strPassword)
            } else {
                UtilClass.showErrorInDialog(mContext!!, "Password cannot be blank")
            }
        } else {
            UtilClass.showErrorInDialog(mContext!!, "Username cannot be blank")
        }

    }

    fun loginToAccounts(
        userId: String,
        password: String
    ) {
        val customProgress = CustomProgress.getInstance()

        // Without a network no login request is made; only the no-network dialog is shown.
        if (UtilClass.verifyAvailableNetwork(mActivity!!)) {

            customProgress.showProgress(mContext, getString(R.string.loading_message), true)

            var response = loginViewModel!!.accountsLoginDoctor(
                userId,
                password
            )

            // Observed against the fragment's own lifecycle, not its view lifecycle.
            response?.observe(this, object : Observer<DoctorLoginResponse> {
                override fun onChanged(response: DoctorLoginResponse?) {

                    // Hidden before the response is read, so the progress indicator closes on
                    // every outcome, a failed request (null response) included.
                    customProgress.hideProgress()

                    val status = response?.success
                    val message = response?.message
                    // The login counts as a success only when a response arrived and its success
                    // flag is true.
                    if (response != null && response.success) {
                        // A successful response may come without hospitalDoctor; the null check
                        // further down skips storing it then.
                        val hospitalDetails = response.hospitalDoctor as HospitalDoctor?

                        val data = response.token
                        // A null or empty token is not saved, so any token stored earlier under
                        // TOKENVAL_DOCTOR stays.
                        if (data != null && data != "") {
                            pref.saveDataPreference(
                                mActivity!!,
                                Config.TOKENVAL_DOCTOR,
                                "" + data
                            )
                        }

                        if (hospitalDetails != null) {
                            // Read back under the same key right after writing, only to log what
                            // Paper stored.
                            Paper.book().write("doctor_hospital_details", hospitalDetails)
                            val storedDetails: HospitalDoctor = Paper.book().read<HospitalDoctor>("doctor_hospital_details")
                            Log.e("@doct", " doctor details " + storedDetails.toString())
                        }

                        // The banner is shown before the fragment transaction below is committed.
                        Sneaker.with(mActivity!!)
                            .setTitle("Success")
                            .setMessage("Login success")
                            .sneakSuccess()

                        //go to hospital doctor details
                        activity!!.supportFragmentManager.beginTransaction()
                            .replace(
                                R.id.container,
                                HospitalDoctorFragment.newInstance(),
                                "hospitalDoctorFragment"
                            )
                            .commit()
                    } else {
                        // Shows a fixed message as a banner and the server message in a dialog, so
                        // both appear at once; a failed request has no server message.
                        Sneaker.with(mActivity!!)
                            .setTitle("Error!!")
                            .setMessage("Doctor not found or Invalid Credential")
                            .sneakError()
                        // The fallback text is used when the server sent no message or the request
                        // failed.
                        UtilClass.showErrorInDialog(
                            mActivity!!,
                            "" + (message ?: "Something went wrong. Pls try after sometime.")
                        )
                    }
                }

            })
        } else {
            // Same no-network dialog as in CardBalance, and nothing is sent.
            UtilClass.showDialog(mActivity!!)
        }

    }


}

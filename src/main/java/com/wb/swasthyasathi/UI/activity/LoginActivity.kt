/*
 * Login screen that checks the entered username and password, asks LoginViewModel for a login
 * result and observes the LiveData it returns. A successful result stores a login flag, the login
 * time and any token through SharedPref, then opens DashboardActivity and finishes this screen. A
 * failed or missing result shows an error banner instead. Skip opens the dashboard without saving
 * anything.
 */
package com.wb.swasthyasathi.UI.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.irozon.sneaker.Sneaker
import com.wb.swasthyasathi.R
import com.wb.swasthyasathi.SharedPreference.Config
import com.wb.swasthyasathi.SharedPreference.SharedPref
import com.wb.swasthyasathi.Utils.CustomProgress
import com.wb.swasthyasathi.Utils.UtilClass
import com.wb.swasthyasathi.ViewModel.LoginViewModel
import com.wb.swasthyasathi.models.loginModel

import kotlinx.android.synthetic.main.activity_login.*

import java.sql.Timestamp
import java.util.Date

class LoginActivity : AppCompatActivity(), View.OnClickListener {


    /**
     * Assigned at the end of onCreate; onClick dereferences it with !!, so it must be set before
     * any click is handled.
     */
    private var loginViewModel: LoginViewModel? = null

    /**
     * Holds every read and write of login state in this screen.
     */
    private var pref = SharedPref()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        window.setBackgroundDrawableResource(R.drawable.login_bg);
        initElements()
        initListeners()
        // ViewModelProviders returns the same view model for this activity across configuration
        // changes such as rotation.
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel::class.java)
    }



    fun initListeners() {
        login_btnSubmit.setOnClickListener(this)
        login_skip.setOnClickListener(this)

    }

    fun initElements() {

    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.login_btnSubmit -> {
                var userName = login_etUserName.text.toString()
                var pwd = login_etPassword.text.toString()
                // Compared with the empty string, so a value of only spaces passes; with both
                // fields blank only the username message appears.
                if (userName== ""){
                    Toast.makeText(this, "Username cannot be blank", Toast.LENGTH_LONG).show()
                    return
                }else if (pwd== ""){
                    Toast.makeText(this, "Password cannot be blank", Toast.LENGTH_LONG).show()
                    return
                }
                // The progress is shown only when a network is available and is hidden by the
                // observer after either outcome.
                val customProgress = CustomProgress.getInstance()
                if (UtilClass.verifyAvailableNetwork(this)) {
                    customProgress.showProgress(this, getString(R.string.loading_message), true)
                    // Each tap calls getUser again and adds a new observer, tied to this
                    // activity's lifecycle, to the returned LiveData.
                    val liveData = loginViewModel!!.getUser(userName, pwd)
                    liveData?.observe(this, object : Observer<loginModel> {
                        override fun onChanged(obj: loginModel?) {
                            var sucess: Boolean? = obj?.success
                            var tokenvalue: String? = obj?.token
                            var msgvalue: String? = obj?.message
                            // A null response (no reply from the server) or a null success flag
                            // counts as failure.
                            if (sucess == true) {
                                pref.saveDataPreference(this@LoginActivity, Config.IS_LOGIN, "yes")


                                val date = Date()
                                // Timestamp.toString gives the JDBC text form, for example
                                // 2020-01-31 14:05:09.123.
                                val timestamp = Timestamp(date.getTime())
                                pref.saveDataPreference(this@LoginActivity, Config.LAST_LOGIN_TIMESTAMP, timestamp.toString())

                                // A null or empty token keeps whatever token was saved before.
                                if (tokenvalue != null && tokenvalue !=""){
                                    Log.d("@ API Token", "received")
                                    pref.saveDataPreference(this@LoginActivity, Config.TOKENVAL, tokenvalue.toString())
                                }

                                // Only the length is logged, so the token text never reaches the
                                // log.
                                var tok = pref.getDataPreference(this@LoginActivity, Config.TOKENVAL, "")
                                Log.d("@token", "length " + tok!!.length)

                                var intent = Intent(this@LoginActivity, DashboardActivity::class.java)
                                startActivity(intent)
                                // Finishing removes the login screen from the back stack, so Back
                                // from the dashboard does not return here.
                                finish()
                            } else {
                                Sneaker.with(this@LoginActivity)
                                    .setTitle("Error!!")
                                    .setMessage(msgvalue ?: "Something went wrong. Pls try after sometime.")
                                    .sneakError()
                            }
                            // Runs after both branches, including after finish on success.
                            customProgress.hideProgress()
                        }
                    })
                } else {
                    // Without a network no request is made.
                    UtilClass.showDialog(this)
                }

            }

            // Nothing is written to preferences, so IS_LOGIN and the token keep their earlier
            // values.
            R.id.login_skip -> {
                var intent = Intent(this, DashboardActivity::class.java)
                startActivity(intent)
                finish()
            }

        }
    }
}

/*
 * Runs the app's launch sequence: it copies bundled assets until a stored flag says they are
 * copied, settles a device id, picks the splash image and asks for a set of runtime permissions.
 * Whatever the permission outcome, loadAnimation waits SPLASH_DELAY and then calls
 * getAuthorizationToken, which posts androidId and, on success, stores the returned token in
 * SharedPref. checkForVersionUpdate must run after that, because it sends the stored token as a
 * Bearer header. It compares the server's app version with the installed versionCode and then
 * routes to DashboardActivity or WelcomeActivity using the IS_LOGIN and IS_FIRST_TIME preferences.
 * Each network step shows a CustomProgress dialog that its callbacks hide.
 */
package com.wb.swasthyasathi.UI.activity

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.irozon.sneaker.Sneaker
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.wb.swasthyasathi.Network.APIClient2
import com.wb.swasthyasathi.Network.APIInterface2
import com.wb.swasthyasathi.Database.PaperDBConstants
import com.wb.swasthyasathi.R
import com.wb.swasthyasathi.SharedPreference.Config
import com.wb.swasthyasathi.SharedPreference.SharedPref
import com.wb.swasthyasathi.Utils.CustomProgress
import com.wb.swasthyasathi.Utils.UtilClass
import com.wb.swasthyasathi.Utils.UtilsJava
import com.wb.swasthyasathi.models.GetAppversionResponse
import com.wb.swasthyasathi.models.authentication.AuthenticationResponse
import io.paperdb.Paper
import java.util.UUID
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SplashActivity : AppCompatActivity() {
    /**
     * Set in onCreate and read by getAuthorizationToken, which requires it to be non-null when the
     * request is built.
     */
    var androidId: String? = null
    /**
     * Milliseconds between the permission result and the authentication request.
     */
    private val SPLASH_DELAY: Long = 3000
    var pref = SharedPref()
    /**
     * Everything here runs synchronously except the permission check, whose listener starts the
     * rest of the launch chain.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features have to be requested before setContentView adds content, so this order
        // must stay.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_splash)
        // Paper must be initialised before the Paper.book() read below.
        Paper.init(this)


        try {

            // A missing flag reads as "no". This class never writes the flag, so copyAssets runs
            // on every launch until something stores another value.
            val isrescopied = Paper.book().read<String>(PaperDBConstants.IS_RESOURCES_COPIED_FROM_ASSETS,"no")
            if(isrescopied=="no") {
                UtilsJava().copyAssets(this)
            } else{
                Log.e("@ RES","*** RESOURCES ALREADY COPIED TO DOCUMENTS")
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Declared outside the try so it is assigned exactly once inside it, before the fallback
        // check reads it.
        val m_androidId: String?

        // A failure to read the id is logged and ignored. A missing or empty id is replaced below
        // by the saved fallback id, which the authentication call later sends.
        try {
            // Holds the platform id for the request; the null-or-empty branch below replaces it
            // with the fallback id.
            androidId =
                Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)


            m_androidId = Settings.Secure.getString(
                applicationContext.contentResolver,
                Settings.Secure.ANDROID_ID
            )

            // The id saved by an earlier launch is reused; a new random UUID is made only when
            // none is saved, so a device without a platform id keeps one id across launches.
            val deviceUuid = pref.getDataPreference(this, Config.ANDROID_ID, null) ?: UUID.randomUUID().toString()

            // Fall back to a random id when the device id is missing
            if (m_androidId == null || m_androidId == "") {

                // The fallback id is written back, so the preference lookup above returns it on
                // the next launch.
                pref.saveDataPreference(this, Config.ANDROID_ID, deviceUuid)
                androidId = deviceUuid
                Log.d("@ unique id", deviceUuid)
            } else {
                // Storing the platform id under the same key means a later launch that cannot read
                // the platform id reuses this value instead of making a new UUID.
                pref.saveDataPreference(this, Config.ANDROID_ID, m_androidId)
                Log.d("@ device id", m_androidId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // The default "2" hides the person image, so it appears only when a stored value of
            // exactly "1" is present.
            val splashNumber = pref!!.getDataPreference(this, Config.ACTIVE_SPLASH_NUMBER, "2").toString()
            if (splashNumber == "1") {
                val view = findViewById<ImageView>(R.id.splash_person)
                view.visibility = View.VISIBLE
            } else {
                val view = findViewById<ImageView>(R.id.splash_person)
                view.visibility = View.GONE
            }
            // Reset to "2" after every read, so a stored "1" shows the person image on one launch
            // only.
            pref!!.saveDataPreference(this, Config.ACTIVE_SPLASH_NUMBER, "2")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The listener's outcome is ignored, so the launch goes on even when some or all of these
        // permissions are denied.
        Dexter.withActivity(this)
            .withPermissions(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS
            )
            .withListener(object : MultiplePermissionsListener {
                // Runs once the request finishes, with any mix of granted and denied results.
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    loadAnimation()
                }

                // The rationale callback continues the request, so the system asks again and
                // onPermissionsChecked still runs.
                override fun onPermissionRationaleShouldBeShown(
                    permissions: List<PermissionRequest>,
                    token: PermissionToken
                ) {
                    token.continuePermissionRequest()
                }
            })
            .check()
    }

    /**
     * Posts a single delayed call; nothing cancels it, so it still fires if the activity is closed
     * during the delay.
     */
    fun loadAnimation() {
        val runnable = object : Runnable {
            override fun run() {

                getAuthorizationToken()

            }
        }

        // timer for handling splash screen
        Handler().postDelayed(runnable, SPLASH_DELAY)
    }

    /**
     * First network step: exchanges the device id for a token and, when that succeeds, hands
     * control to checkForVersionUpdate.
     */
    fun getAuthorizationToken() {
        val progress = CustomProgress.getInstance()
        // Without a network only UtilClass.showDialog runs; no request is made and this class has
        // no retry.
        if (UtilClass.verifyAvailableNetwork(this@SplashActivity)) {

            // Shown before the request is queued; both callbacks hide it, but on a successful
            // response only after isSuccessful is true.
            progress.showProgress(this@SplashActivity, "loading",true)
            var apiInterface = APIClient2.getClient()!!.create(APIInterface2::class.java)
            // androidId is read in onCreate from Settings.Secure, or is the saved fallback id when
            // the platform has none.
            val call: Call<String> = apiInterface!!.authentication(androidId!!)
            call.enqueue(object : Callback<String> {
                override fun onFailure(call: retrofit2.Call<String>, t: Throwable) {
                    progress.hideProgress()

                    Log.d("onFailure", t.toString())
                    Sneaker.with(this@SplashActivity)
                        .setTitle("Error!!")
                        .setMessage("Something went wrong. Pls try after sometime.")
                        .sneakError()
                }

                override fun onResponse(call: retrofit2.Call<String>, response: Response<String>) {
                    // Non-2xx responses hide the progress dialog and show an error; nothing navigates.
                    if (response.isSuccessful) {
                        progress.hideProgress()

                        // The body is parsed from a raw JSON string into AuthenticationResponse
                        // with Gson rather than by a converter.
                        val myResponse: String = response.body()!!
                        val gson = Gson()
                        val status: AuthenticationResponse =
                            gson.fromJson(myResponse, AuthenticationResponse::class.java)
                        Log.d("@ ", "" + status.message)

                        val islogin: Boolean? = status?.success
                        val token: String? = status?.Token
                        val message: String? = status?.message
                        // A null success flag counts as failure here, the same as false, and the
                        // server's message is shown.
                        if (islogin==true) {
                            // A null or empty token is not saved.
                            if (token != null && token != "") {
                                // Saved under TOKENVAL, which checkForVersionUpdate reads back for
                                // its Bearer header.
                                pref!!.saveDataPreference(this@SplashActivity, Config.TOKENVAL, "" + token)
                            }

                            var pInfo: PackageInfo? = null
                            try {
                                // Flags value 0 asks only for the basic package info, which is
                                // enough for versionCode and versionName.
                                pInfo = applicationContext.packageManager.getPackageInfo(
                                    packageName,
                                    0
                                )
                                // The integer versionCode, not the versionName string, is what
                                // gets compared with the server's number.
                                val currentversionCode=pInfo.versionCode
                                val version = pInfo.versionName

                                checkForVersionUpdate(currentversionCode, version)


                            } catch (e: PackageManager.NameNotFoundException) {
                                e.printStackTrace()
                            }


                        } else {
                            Sneaker.with(this@SplashActivity)
                                .setTitle("Error!!")
                                .setMessage("" + message)
                                .sneakError()
                        }

                    } else {
                        progress.hideProgress()
                        Sneaker.with(this@SplashActivity)
                            .setTitle("Error!!")
                            .setMessage("Something went wrong. Pls try after sometime.")
                            .sneakError()
                    }
                }
            })
        } else
            UtilClass.showDialog(this@SplashActivity)
    }

    /**
     * Second network step. If there is no network nothing happens at all: no dialog is shown, no
     * request is made and the splash stays on screen.
     */
    fun checkForVersionUpdate(currentversionCode:Int, versionName:String) {
        if (UtilClass.verifyAvailableNetwork(this@SplashActivity)) {
            val progress = CustomProgress.getInstance()
            progress.showProgress(this@SplashActivity, getString(R.string.loading_message), true)
            // Defaults to "", so when no token has ever been saved the header is just "Bearer ".
            // If authentication succeeded with an empty token, the token saved on an earlier
            // launch is sent instead.
            val tokenval = pref!!.getDataPreference(this@SplashActivity, Config.TOKENVAL, "")!!

            var apiInterface = APIClient2.getClient()!!.create(APIInterface2::class.java)

            // The token is sent in a "Bearer <token>" header.
            val call: Call<String> = apiInterface!!.GetAppVersion("Bearer " + tokenval)
            call.enqueue(object : Callback<String> {
                override fun onFailure(call: retrofit2.Call<String>, t: Throwable) {
                    progress.hideProgress()

                    Log.d("onFailure", t.toString())
                    Sneaker.with(this@SplashActivity)
                        .setTitle("Error!!")
                        .setMessage("Something went wrong. Pls try after sometime.")
                        .sneakError()
                }

                override fun onResponse(call: retrofit2.Call<String>, response: Response<String>) {
                    if (response.isSuccessful) {
                        progress.hideProgress()

                        val myResponse: String = response.body()!!
                        val gson = Gson()
                        val status: GetAppversionResponse =
                            gson.fromJson(myResponse, GetAppversionResponse::class.java)
                        val success: Boolean? = status?.success
                        val message: String? = status?.message

                        // Stays 0 when Appversion is missing or not a whole number, because the
                        // exception below is swallowed. For example "abc" gives 0, which is never
                        // greater than a positive versionCode, so no update notice is shown.
                        var appversion = 0
                        try {
                            // Example: a server value of "15" and an installed versionCode of 12
                            // give 15 > 12, so the update notice is shown.
                            appversion = status.Appversion.Appversion.toInt()
                        } catch (e:Exception) {

                        }

                        try {

                            // When success is not true, nothing navigates, and the server's
                            // message is shown.
                            if (success == true) {

                                // A newer version on the server is announced before continuing
                                if(appversion > currentversionCode) {
                                    // The notice is only informational: its OK button dismisses
                                    // the dialog and continues the launch, and it does not open
                                    // the store.
                                    val alert: AlertDialog =
                                        AlertDialog.Builder(this@SplashActivity).create()
                                    alert.setTitle(
                                        this@SplashActivity.getString(
                                            R.string.app_name
                                        )
                                    )
                                    alert.setMessage("A new update is available. Please update to the latest version from google playstore.")
                                    alert.setButton(
                                        "OK",
                                        object : DialogInterface.OnClickListener {
                                            override fun onClick(
                                                dialog: DialogInterface,
                                                which: Int
                                            ) {
                                                alert.dismiss()
                                                // After the update notice, only IS_LOGIN is checked,
                                                // and IS_FIRST_TIME is not consulted. So with
                                                // IS_LOGIN "" and IS_FIRST_TIME "no" this path opens
                                                // WelcomeActivity, while the no-update path opens
                                                // DashboardActivity.
                                                if((pref!!.getDataPreference(
                                                        this@SplashActivity,
                                                        Config.IS_LOGIN,
                                                        ""
                                                    )!!.length)>0 &&
                                                    pref!!.getDataPreference(
                                                        this@SplashActivity,
                                                        Config.IS_LOGIN,
                                                        ""
                                                    ).equals("yes")) {

                                                    val nextActivity = Intent(this@SplashActivity.applicationContext, DashboardActivity::class.java)
                                                    startActivity(nextActivity)
                                                    // finish() after startActivity removes the splash
                                                    // from the back stack, so Back does not return to
                                                    // it.
                                                    finish()
                                                } else {


                                                    val nextActivity = Intent(this@SplashActivity.applicationContext, WelcomeActivity::class.java)
                                                    startActivity(nextActivity)
                                                    finish()
                                                }

                                            }
                                        })
                                    alert.show()
                                } else {

                                    // A stored IS_LOGIN of exactly "yes" goes straight to the
                                    // dashboard. Any other value, including the default "", falls
                                    // through to the first-time check.
                                    if((pref!!.getDataPreference(
                                            this@SplashActivity,
                                            Config.IS_LOGIN,
                                            ""
                                        )!!.length)>0 &&
                                        pref!!.getDataPreference(this@SplashActivity, Config.IS_LOGIN, "")
                                            .equals("yes")) {

                                        val nextActivity = Intent(applicationContext, DashboardActivity::class.java)
                                        startActivity(nextActivity)
                                        finish()
                                    } else {

                                        // IS_FIRST_TIME defaults to "yes", so a device that has
                                        // never stored it sees WelcomeActivity. Any stored value
                                        // other than "yes" goes to the dashboard without a login.
                                        if (pref!!.getDataPreference(
                                                this@SplashActivity,
                                                Config.IS_FIRST_TIME,
                                                "yes"
                                            )
                                                .equals("yes")
                                        ) {

                                            val nextActivity = Intent(applicationContext, WelcomeActivity::class.java)
                                            startActivity(nextActivity)
                                            finish()
                                        } else {

                                            val nextActivity = Intent(applicationContext, DashboardActivity::class.java)
                                            startActivity(nextActivity)
                                            finish()
                                        }
                                    }
                                }

                            } else {
                                // The server's message is shown as given. A null message becomes
                                // the text "null" because of the string concatenation.
                                Sneaker.with(this@SplashActivity)
                                    .setTitle("Error!!")
                                    .setMessage("" + message)
                                    .sneakError()
                            }
                        } catch (e:java.lang.Exception) {

                        }

                    } else {
                        // A non-2xx version response stops the launch here with a generic error,
                        // and no screen is opened.
                        progress.hideProgress()
                        Sneaker.with(this@SplashActivity)
                            .setTitle("Error!!")
                            .setMessage("Something went wrong. Pls try after sometime.")
                            .sneakError()
                    }
                }
            })
        }
    }
}

/*
 * Collects a hospital username and password, checks that neither is empty, and sends them with
 * Retrofit through APIInterface2's HospitalLogin call. A KProgressHUD spinner is shown before the
 * request and dismissed in both callbacks. On a 2xx response whose body has success set, the
 * returned token is saved to shared preferences and the hospital user is written to a Paper book.
 * The fragment is then replaced by HospitalPatientsFragment. Any other outcome shows an error
 * dialog. The fragment hides the dashboard's bottom navigation and must be hosted by
 * DashboardActivity, because both here and in the callback the activity is cast to that class.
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
import com.wb.swasthyasathi.UiHelper.RobotoRegularEditText
import com.wb.swasthyasathi.Utils.UtilClass
import com.wb.swasthyasathi.ViewModel.LoginViewModel
import com.wb.swasthyasathi.models.hospitalotprocedures.hospitallogin.HospitalLoginResponse
import com.wb.swasthyasathi.models.hospitalotprocedures.hospitallogin.HospitalUser
import io.paperdb.Paper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HospitalLoginFragment : Fragment(), View.OnClickListener {
    private var mContext: Context? = null

    private var mActivity: AppCompatActivity? = null
    var dialog: KProgressHUD? = null
    private var loginViewModel: LoginViewModel? = null
    private var pref: SharedPref = SharedPref()
    companion object {
        fun newInstance() = HospitalLoginFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Context and activity are cached because the Retrofit callbacks use them with !!. The
        // cast to DashboardActivity on the next lines throws if the fragment sits in any other
        // activity.
        mContext = this.activity!!
        mActivity = this.activity as AppCompatActivity
        (activity as DashboardActivity).findViewById<BottomNavigationView>(R.id.navigation)
            .visibility = View.GONE
        return inflater.inflate(R.layout.fragment_hospital_login, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This HUD is only a placeholder. showDialog builds a new one for each request and
        // overwrites this field.
        dialog = KProgressHUD(context);
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel::class.java)
        initListeners();
    }

    fun initListeners() {
        requireView().findViewById<RobotoBoldButton>(R.id.loginacct_btnSubmit).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.loginacct_btnSubmit -> {
                validatefields()
            }

        }
    }
    fun validatefields(){
        var username = requireView().findViewById<EditText>(R.id.acct_username_val).text.toString()
        var passwd = requireView().findViewById<RobotoRegularEditText>(R.id.acct_passwd_val).text.toString()


        // The checks only compare against "", so whitespace-only input passes. The username is
        // checked first, so when both fields are blank only the username error is shown.
        if(username != ""){
            if(passwd != ""){
                hospitalloginToAccounts(username,passwd)
            }else{
                UtilClass.showErrorInDialog(mContext!!,"Password cannot be blank")
            }
        }else{
            UtilClass.showErrorInDialog(mContext!!,"Username cannot be blank")
        }
    }
    fun hospitalloginToAccounts(loginId: String, passwd: String) {
        showDialog(context!!,getString(R.string.loading_message))

        // The token is read from TOKENVAL with a default of "", and only its length is logged. The
        // request below sends just the login id and password.
        var token = pref.getDataPreference(activity as DashboardActivity,Config.TOKENVAL,"");
        Log.d("@token","stored token length "+token!!.length)
        val mService = APIClient2.getClient()!!.create(APIInterface2::class.java)

       var call = mService.HospitalLogin(
            loginId,
            passwd
        )

     call.enqueue(object : Callback<HospitalLoginResponse> {
         override fun onResponse(call: Call<HospitalLoginResponse>, response: Response<HospitalLoginResponse>) {
             // If the fragment's view has been destroyed, the callback returns before dismissing
             // the dialog, saving data or navigating.
             if (view == null) return
             dismissDialog()

             // A 2xx response with a null body falls through both branches. The dialog is
             // dismissed and nothing else happens.
             if(response!!.isSuccessful){
                 var responsebody = response!!.body()
                 if (responsebody !=null) {
                     try {
                         if(responsebody.success){
                             var hospitalUser = responsebody.hospitalUser
                             var token = responsebody.token
                             // The token is stored under TOKENVAL_HOSPITAL, a different key from
                             // TOKENVAL read above. A null or empty token skips the save, but the
                             // login still proceeds to navigation.
                             if(token !=null && token !=""){

                                 pref.saveDataPreference(mActivity!!,Config.TOKENVAL_HOSPITAL,""+token)

                                 Log.e("@hosp"," token saved")
                             }
                             if(hospitalUser !=null){
                                 // The user is stored under "ot_hospital_details" and read
                                 // straight back only so it can be logged.
                                 Paper.book().write("ot_hospital_details",hospitalUser)
                                 var ot_hospital_details: HospitalUser = Paper.book().read<HospitalUser>("ot_hospital_details")
                                 Log.e("@hosp"," Ot hospital details "+ot_hospital_details.toString())
                             }
                             Sneaker.with(mActivity!!)
                                 .setTitle("Success")
                                 .setMessage("Login success")
                                 .sneakSuccess()
                             // The replace is added to the back stack as "hospitalpatient", so
                             // pressing back returns to this login screen.
                             activity!!.supportFragmentManager
                                 .beginTransaction()
                                 .replace(R.id.container, HospitalPatientsFragment.newInstance(), "hospitalpatient")
                                 .addToBackStack("hospitalpatient")
                                 .commit()
                         }else{
                             Sneaker.with(mActivity!!)
                                 .setTitle("Error!!")
                                 .setMessage("Hospital not found or Invalid Credential")
                                 .sneakError()
                             UtilClass.showErrorInDialog(mActivity!!,""+responsebody.message)
                         }
                     }catch (e: Exception){
                         Log.e("@err "," "+e.toString())
                         UtilClass.showErrorInDialog(mActivity!!,"Something went wrong. Pls try after sometime.")
                     }

                 }

             }else{
                 UtilClass.showErrorInDialog(mActivity!!,""+response.message().toString())
             }

         }

         // On network failure the error is logged and the user is told.
         override fun onFailure(call: Call<HospitalLoginResponse>, t: Throwable) {
             // Unlike onResponse, this path does not check the view before showing the dialog
             // through the cached activity.
             dismissDialog()
             Log.d("onFailure",t.toString())
             UtilClass.showErrorInDialog(mActivity!!,"Something went wrong. Pls try after sometime.")
         }
     })


    }

    /**
     * Each call replaces dialog, so dismissDialog can only close the most recent HUD. Because the
     * HUD is cancellable, the user can hide it while the request keeps running.
     */
    private fun showDialog(mContext: Context, msg: String) {
        dialog = KProgressHUD.create(context)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setLabel(msg)
            .setMaxProgress(100)
            .setCancellable(true);
        dialog?.show()
    }

    /**
     * The null and isShowing checks let both callbacks call this even if the HUD was never shown
     * or was already cancelled.
     */
    private fun dismissDialog() {
        if (dialog != null) {
            if (dialog!!.isShowing) dialog!!.dismiss();
        }
    }
}

/*
 * Collects a hospital code and phone number, asks the login view model for an OTP, and on success
 * stores the returned user data and both inputs in the Paper store before moving to the OTP
 * screen. Setup runs in onViewCreated, which wires the submit button and then checks the stored
 * login flags, so a saved login skips this screen entirely. Submit runs validatefields, then
 * loginToAccounts, whose observer either navigates or shows an error banner. The Paper keys
 * written here (User_id, RegisteredMobileNo, Otp, islogin) are read back by the OTP screen and by
 * checkLoginStatus.
 */
package com.wb.swasthyasathi.UI.fragments

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.irozon.sneaker.Sneaker
import com.wb.swasthyasathi.R
import com.wb.swasthyasathi.UI.activity.DashboardActivity
import com.wb.swasthyasathi.UiHelper.RobotoBoldButton
import com.wb.swasthyasathi.UiHelper.RobotoRegularEditText
import com.wb.swasthyasathi.Utils.CustomProgress
import com.wb.swasthyasathi.Utils.UtilClass
import com.wb.swasthyasathi.ViewModel.LoginViewModel
import com.wb.swasthyasathi.models.accounts.accountsLoginResponse
import io.paperdb.Paper

class AccountsLoginFragment : Fragment(), View.OnClickListener {
    private lateinit var mContext : Context
    private lateinit var mActivity : AppCompatActivity
    private lateinit var loginViewModel: LoginViewModel

    companion object {
        fun newInstance(): AccountsLoginFragment {
            return AccountsLoginFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Both casts assume the fragment is attached to an activity, and the DashboardActivity
        // cast below throws a ClassCastException under any other host.
        mContext =  activity as Context
        mActivity =  activity as AppCompatActivity
        val nav: BottomNavigationView = (activity as DashboardActivity).findViewById(R.id.navigation)
        // Hides the dashboard's bottom navigation while this screen shows; nothing in this
        // fragment makes it visible again.
        nav.visibility = View.GONE
        return inflater.inflate(R.layout.fragment_accountlogin, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so it is a different instance from the OTP fragment's, and
        // state passes between the two screens through Paper.
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel::class.java)
        initListeners()
    }

    fun initListeners(){
        requireView().findViewById<RobotoBoldButton>(R.id.loginacct_btnSubmit).setOnClickListener(this)
        // Runs after the listener is set, so a stored login can replace this fragment right after
        // its view is created.
        checkLoginStatus()
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.loginacct_btnSubmit ->{
                validatefields()
            }
        }
    }

    // Goes straight to the basic info screen when a login is already stored; the basic info
    // takes this screen's place in the back stack, so back from it does not come here again.
    fun checkLoginStatus(){
        // The defaults make a fresh install fail the check: islogin falls back to N and both ids
        // to empty strings, so these !! never throw.
        val isLoggedIn =  Paper.book().read<String>("islogin","N")!!
        val userid = Paper.book().read<String>("User_id","")!!
        val regno = Paper.book().read<String>("RegisteredMobileNo","")!!
        if (isLoggedIn=="Y" && userid!="" && regno!=""){
            requireActivity().supportFragmentManager.popBackStack()
            requireActivity().supportFragmentManager.beginTransaction()
                .replace(R.id.container,AccountsBasicInfoFragment.newInstance(),"basicinfo")
                .addToBackStack("accounts").commit()
        }
    }

    fun validatefields(){
        val acctcode = requireView().findViewById<EditText>(R.id.acct_hospcode_val).text.toString()
        val phone = requireView().findViewById<RobotoRegularEditText>(R.id.acct_phone_val).text.toString()
        // Only exact empty strings are rejected, so input of spaces is sent on; the hospital code
        // is checked first, so with both blank only its toast shows.
        if (acctcode != ""){
            if (phone!= ""){
                loginToAccounts(acctcode, phone)
            } else{
                Toast.makeText(mContext,"Phone cannot be blank", Toast.LENGTH_LONG).show()
            }
        } else{
            Toast.makeText(mContext,"Hospital code cannot be blank", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The first step of the login: the otp is sent empty and the OTP flag false. Example: code H01
     * and phone 9000000000 answered with isAbleToGenerateOTP true store both values, set islogin
     * to N and open the OTP screen.
     */
    fun loginToAccounts(userId : String, phone : String){
        val customProgress  = CustomProgress.getInstance();
        if (UtilClass.verifyAvailableNetwork(mActivity)) {
            customProgress.showProgress(mContext, getString(R.string.loading_message), true);
            // Observing with the fragment as owner stops delivery once the fragment is destroyed,
            // and the ?. means a null LiveData registers no observer.
            loginViewModel.accountsLogin(userId,phone,"",false)?.observe(this, Observer<accountsLoginResponse> {
                customProgress.hideProgress()
                val isLoginsuccess = it?.isLoginSuccessful
                val otp = it?.isAbleToGenerateOTP
                // A null response or a null message falls back to the generic text; a null
                // response also leaves otp null, which routes to the error banner.
                val message = it?.message ?: "Something went wrong. Pls try after sometime."
                if (otp == true){
                    // Asserts the OTP is present, so a response that allows OTP generation but
                    // carries no OTP throws here before anything is stored.
                    it.OTP!!
                    Paper.book().write("user_info", it)
                    Paper.book().write("User_id", userId)
                    Paper.book().write("RegisteredMobileNo", phone)
                    Paper.book().write("Otp", it.OTP)
                    // Resetting islogin to N stops checkLoginStatus from skipping ahead until the
                    // OTP screen confirms the login and writes Y.
                    Paper.book().write("islogin", "N")
                    // Reads the stored values back for the debug log, which prints only the id and
                    // phone.
                    val usrdata = Paper.book().read<accountsLoginResponse>("user_info")!!
                    val usrid = Paper.book().read<String>("User_id")!!
                    val regno = Paper.book().read<String>("RegisteredMobileNo")!!
                    Log.d("@ user data ", "$usrid $regno")
                    requireActivity().supportFragmentManager.beginTransaction()
                        .replace(R.id.container, AccountsOtpFragment.newInstance(),"Accounts Otp")
                        .addToBackStack("accountsotp").commit()
                } else{
                    Sneaker.with(this)
                        .setTitle("Error!!")
                        .setMessage("$message").sneakError()                }
            })
        } else {
            UtilClass.showDialog(mActivity)
        }
    }

    /**
     * Forwards the given otp and OTP flag, and navigates on isLoginSuccessful instead of
     * isAbleToGenerateOTP; unlike loginToAccounts it writes nothing to Paper.
     */
    fun callactualLoginApi(userId : String, phone : String,otp : String, isOtpLogin : Boolean){
        val customProgress  = CustomProgress.getInstance();
        if (UtilClass.verifyAvailableNetwork(mActivity)) {
            customProgress.showProgress(mContext, getString(R.string.loading_message), true);
            loginViewModel.accountsLogin(userId,phone,otp,isOtpLogin)?.observe(this, Observer<accountsLoginResponse> {
                customProgress.hideProgress()
                val isLoginsuccess = it?.isLoginSuccessful
                val otp = it?.isAbleToGenerateOTP
                val message = it?.message ?: "Something went wrong. Pls try after sometime."
                if (isLoginsuccess == true){
                    requireActivity().supportFragmentManager.beginTransaction()
                        .replace(R.id.container, AccountsOtpFragment.newInstance(),"Accounts Otp")
                        .addToBackStack("accountsotp").commit()
                } else{
                    Sneaker.with(this)
                        .setTitle("Error!!")
                        .setMessage("$message").sneakError()
                }
                customProgress.hideProgress()
            })
        } else {
            UtilClass.showDialog(mActivity)
        }
    }

}

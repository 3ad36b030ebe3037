/*
 * Takes the OTP the user typed and sends it, with the hospital code and phone that the login
 * screen stored, to the login view model. On a successful login it writes islogin as Y and
 * replaces itself with the basic info screen, which lets the login screen's check skip straight
 * there later. The Paper entries User_id, RegisteredMobileNo and Otp must already exist, since
 * each is read with !!.
 */
package com.wb.swasthyasathi.UI.fragments

import android.content.Context
import android.os.Bundle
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
import com.wb.swasthyasathi.Utils.CustomProgress
import com.wb.swasthyasathi.Utils.UtilClass
import com.wb.swasthyasathi.ViewModel.LoginViewModel
import com.wb.swasthyasathi.models.accounts.accountsLoginResponse
import io.paperdb.Paper

class AccountsOtpFragment : Fragment(), View.OnClickListener{
    private lateinit var mContext : Context
    private lateinit var mActivity : AppCompatActivity
    private lateinit var loginViewModel: LoginViewModel

    companion object {
        fun newInstance(): AccountsOtpFragment{
            return AccountsOtpFragment()
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Like the login screen, this assumes an attached host, and the DashboardActivity cast
        // throws under any other activity.
        mContext =  activity as Context
        mActivity =  activity as AppCompatActivity
        val nav: BottomNavigationView = (activity as DashboardActivity).findViewById(R.id.navigation)
        // Keeps the bottom navigation hidden, as the login screen does.
        nav.visibility = View.GONE
        return inflater.inflate(R.layout.fragment_accountotp, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel::class.java)
        initListeners()
        // Throws if no OTP was stored, so this screen expects to open after the login screen's OTP
        // step has succeeded.
        val otp = Paper.book().read<String>("Otp")!!
    }

    fun initListeners(){
        requireView().findViewById<RobotoBoldButton>(R.id.otp_btnSubmit).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.otp_btnSubmit ->{
                validatefields()
            }
        }
    }

    fun validatefields(){
        val otp = requireView().findViewById<EditText>(R.id.acct_otp_val).text.toString()
        // Only an empty string is rejected; the typed OTP is not compared with the stored one and
        // goes to the server as entered.
        if (otp != ""){
            // Both values come from the login screen's writes, and a missing entry throws here.
            val acctcode = Paper.book().read<String>("User_id")!!
            val phone = Paper.book().read<String>("RegisteredMobileNo")!!
            callactualLoginApi(acctcode,phone,otp,true)
        }  else{
            Toast.makeText(mContext,"OTP code cannot be blank", Toast.LENGTH_LONG).show()
        }
    }

    fun callactualLoginApi(userId : String, phone : String, otp : String, isOtpLogin : Boolean){
        val customProgress  = CustomProgress.getInstance();
        if (UtilClass.verifyAvailableNetwork(mActivity)) {
            customProgress.showProgress(mContext, getString(R.string.loading_message), true);

            loginViewModel.accountsLogin(userId,phone,otp,false)?.observe(this, Observer<accountsLoginResponse> {
                customProgress.hideProgress()
                val isLoginsuccess = it?.isLoginSuccessful
                val ableToGenotp = it?.isAbleToGenerateOTP
                val message = it?.message
                // Throws when the response or its flag is null, instead of showing the error
                // banner.
                if (isLoginsuccess!!){
                    // Y, together with the stored id and phone, is what checkLoginStatus on the
                    // login screen needs to jump to basic info.
                    Paper.book().write("islogin", "Y")
                    requireActivity().supportFragmentManager.beginTransaction()
                        .replace(R.id.container, AccountsBasicInfoFragment.newInstance(),"basicinfo")
                        .addToBackStack("info").commit()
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

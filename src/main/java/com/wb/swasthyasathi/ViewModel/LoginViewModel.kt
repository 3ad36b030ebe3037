/*
 * Starts three kinds of login (general user, accounts user and doctor), each by passing
 * credentials to the repository factory and returning the MutableLiveData it yields. Unlike the
 * other lookups in this package, none of these calls takes an authorization token.
 */
package com.wb.swasthyasathi.ViewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.example.kamal.myapplication.repository.SwRepository
import com.wb.swasthyasathi.models.accounts.accountsLoginResponse
import com.wb.swasthyasathi.models.doctorlogin.DoctorLoginResponse
import com.wb.swasthyasathi.models.loginModel

class LoginViewModel : ViewModel() {

    private lateinit var user: MutableLiveData<loginModel>
    private lateinit var doctorUser: MutableLiveData<DoctorLoginResponse>
    private lateinit var accountsUser: MutableLiveData<accountsLoginResponse>
    private val SWRepo = SwRepository()
    fun getUser(username: String, password: String): MutableLiveData<loginModel> {
            user =SwRepository.RepositoryFactory.login(username,password)
        return user
    }
    /**
     * otpLogin and genratedOTP are passed through unchanged, and this method does not check the
     * OTP itself.
     */
    fun accountsLogin(userid: String, phone: String, genratedOTP: String, otpLogin: Boolean): MutableLiveData<accountsLoginResponse> {
          accountsUser =SwRepository.RepositoryFactory.accountslogin(userid, phone, genratedOTP,otpLogin)
        return accountsUser
    }

    fun accountsLoginDoctor(userid: String, password: String): MutableLiveData<DoctorLoginResponse> {
          doctorUser =SwRepository.RepositoryFactory.accountsloginDoc(userid, password)
        return doctorUser
    }

}

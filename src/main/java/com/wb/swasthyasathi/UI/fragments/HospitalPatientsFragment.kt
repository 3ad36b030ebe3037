/*
 * Gives the hospital user a menu with two buttons: admitting a patient and viewing the patient
 * list. While it is open, it hides the dashboard's bottom navigation. Its click handler swaps in
 * the chosen screen and adds it to the back stack.
 */
package com.wb.swasthyasathi.UI.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.wb.swasthyasathi.R
import com.wb.swasthyasathi.UI.activity.DashboardActivity
import com.wb.swasthyasathi.UiHelper.RobotoBoldButton
import com.wb.swasthyasathi.ViewModel.LoginViewModel

class HospitalPatientsFragment : Fragment(), View.OnClickListener {
    private var mActivity: AppCompatActivity? = null
    private var mContext: Context? = null
    private lateinit var loginViewModel: LoginViewModel


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mContext = activity as Context
        mActivity = activity as AppCompatActivity
        (activity as DashboardActivity).findViewById<BottomNavigationView>(R.id.navigation).visibility=View.GONE
        return inflater.inflate(R.layout.fragment_hospital_patient, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel::class.java)
        initListeners()
    }

    /**
     * Uses requireView, so it must run only after the layout is inflated, which is why
     * onViewCreated calls it.
     */
    fun initListeners() {
        (requireView().findViewById<RobotoBoldButton>(R.id.admitPatient_btnSubmit)).setOnClickListener(this)
        (requireView().findViewById<RobotoBoldButton>(R.id.patientList_btnSubmit)).setOnClickListener(this)
    }

    /**
     * Chooses the screen by button id and ignores any other id; each screen replaces the container
     * under a back-stack name that matches its tag, so Back returns to this menu.
     */
    override fun onClick(p0: View?) {
        if(p0?.id == R.id.admitPatient_btnSubmit){
            activity!!.supportFragmentManager.beginTransaction().replace(R.id.container, HospitalPatientsAdmFragment.newInstance(),"hospitalpatientadm")
                .addToBackStack("hospitalpatientadm").commit()

        }else if(p0?.id == R.id.patientList_btnSubmit){
            activity!!.supportFragmentManager.beginTransaction().replace(R.id.container, HospitalPatientsAdmListFragment.newInstance(),"hospitalpatientlist")
                .addToBackStack("hospitalpatientlist").commit()

        }
    }

    companion object {
        /**
         * Takes no arguments and sets no bundle, because the menu needs no input.
         */
        fun newInstance(): HospitalPatientsFragment {
            return HospitalPatientsFragment()
        }
    }
}

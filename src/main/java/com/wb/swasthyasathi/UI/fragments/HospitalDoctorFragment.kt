/*
 * Shows a doctor's menu of five buttons and routes each tap to another screen. onViewCreated
 * registers the fragment itself as the click listener for every button. onClick then switches on
 * the tapped view's id: the profile view, profile update and performance buttons replace the
 * activity's container with the matching fragment, while the two schedule buttons only show a
 * toast. The host must be DashboardActivity, whose bottom navigation is hidden when this view is
 * created.
 */
package com.wb.swasthyasathi.UI.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.wb.swasthyasathi.R
import com.wb.swasthyasathi.UI.activity.DashboardActivity
import com.wb.swasthyasathi.UiHelper.RobotoBoldButton
import com.wb.swasthyasathi.ViewModel.LoginViewModel

class HospitalDoctorFragment : Fragment(),View.OnClickListener {
    private var mContext: Context? = null
    private var mActivity: AppCompatActivity?= null
    private var loginViewModel : LoginViewModel?=null
    companion object {
        fun newInstance(): HospitalDoctorFragment = HospitalDoctorFragment()
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mContext = activity as Context
        mActivity = activity as AppCompatActivity

        // Throws ClassCastException if the host is not DashboardActivity. The navigation view is
        // also used without a null check, so R.id.navigation must exist in the host's layout.
        val navView = (activity as DashboardActivity).findViewById<BottomNavigationView>(R.id.navigation)
        navView.visibility=View.GONE
        return inflater.inflate(R.layout.fragment_hospital_doctor, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loginViewModel= ViewModelProviders.of(this).get(LoginViewModel::class    .java)
        initListeners()
    }
    /**
     * Must run after onCreateView has returned a view, because requireView throws before that;
     * calling it from onViewCreated meets this.
     */
    fun initListeners() {
        requireView().findViewById<RobotoBoldButton>(R.id.doctor_view_profile_btn).setOnClickListener(this)
        requireView().findViewById<RobotoBoldButton>(R.id.doctor_update_profile_btn).setOnClickListener(this)
        requireView().findViewById<RobotoBoldButton>(R.id.doctor_todays_schedule_btn).setOnClickListener(this)
        requireView().findViewById<RobotoBoldButton>(R.id.doctor_upcomming_schedule_btn).setOnClickListener(this)
        requireView().findViewById<RobotoBoldButton>(R.id.doctor_performance_btn).setOnClickListener(this)
    }

    /**
     * A null view or an id outside the five buttons matches no branch and does nothing.
     */
    override fun onClick(p0: View?) {
        when(p0?.id)
        {
            R.id.doctor_view_profile_btn->{
                // No addToBackStack call is made, so this replacement adds no back-stack entry
                // leading back to this menu.
                activity!!.supportFragmentManager.beginTransaction().replace(R.id.container, DoctorProfileViewFragment.newInstance(),"doctorProfileViewFragment").commit() // Here fragment is the next fragment we want to display
            }
            R.id.doctor_update_profile_btn ->{
                // The tag here is doctorRegDetailsFragment rather than a name matching the class,
                // so any findFragmentByTag lookup must use this exact string.
                activity!!.supportFragmentManager.beginTransaction().replace(R.id.container, DoctorProfileUpdateFragment.newInstance(),"doctorRegDetailsFragment").commit() // Here fragment is the next fragment we want to display
            }
            R.id.doctor_todays_schedule_btn ->{
                // Both schedule buttons show this same message and leave the current screen in
                // place.
                Toast.makeText(mContext, "Feature will be available soon.", Toast.LENGTH_SHORT).show()
            }
            R.id.doctor_upcomming_schedule_btn ->{
                Toast.makeText(mContext, "Feature will be available soon.", Toast.LENGTH_SHORT).show()
            }
            R.id.doctor_performance_btn ->{
                activity!!.supportFragmentManager.beginTransaction().replace(R.id.container, DoctorPerformanceListFragment.newInstance(),"doctorPerformanceListFragment").commit() // Here fragment is the next fragment we want to display
            }

        }
    }


}

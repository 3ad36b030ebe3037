/*
 * Shows the admission details of one hospital patient, read from Paper storage, and leads on to
 * the photo step. onCreateView hides the dashboard's bottom navigation before it inflates the
 * layout. onViewCreated gets the login view model, attaches this fragment's onClick to the submit
 * button, then fills the labels from the stored record or with dashes. The submit button replaces
 * the activity's container with the admission-photo fragment and adds that to the back stack, so
 * Back returns here.
 */
package com.wb.swasthyasathi.UI.fragments

import android.content.Context
import android.os.Bundle
import android.util.Log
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
import com.wb.swasthyasathi.UiHelper.RobotoBoldTextView
import com.wb.swasthyasathi.ViewModel.LoginViewModel
import com.wb.swasthyasathi.models.validateurn.HospitalPatient

import io.paperdb.Paper

class HospitalPatientsAdmDetailsFragment : Fragment(), View.OnClickListener {
    private var mContext: Context? =null
    private var mActivity: AppCompatActivity?=null
    private var loginViewModel: LoginViewModel?=null

    companion object {
        fun newInstance() : HospitalPatientsAdmDetailsFragment {
            return HospitalPatientsAdmDetailsFragment()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // These casts throw if the fragment is not attached to an AppCompatActivity; hiding the
        // navigation also needs it to be a DashboardActivity.
        mContext=activity as Context
        mActivity=activity as AppCompatActivity
        (activity as DashboardActivity).findViewById<BottomNavigationView>(R.id.navigation).visibility= View.GONE
        return inflater.inflate(R.layout.fragment_hospital_patient_adm_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loginViewModel= ViewModelProviders.of(this).get(LoginViewModel::class.java)
        initListeners()
        initElements()
    }

    /**
     * This fragment is the click handler, and onClick picks the action by view id.
     */
    fun initListeners(){
        requireView().findViewById<RobotoBoldButton>(R.id.patient_takeimage_btnSubmit).setOnClickListener(this)
    }

    fun initElements() {
        // The null default plus the nullable cast turn a missing record into the dash branch; a
        // stored object of another type makes the cast throw.
        var patient = Paper.book().read("ot_hospital_patient_details", null) as HospitalPatient?
        Log.e("@hosp patient ", " Ot hospital patient details " + patient.toString())
        if (patient!=null) {
            // The URN label keeps its prefix, so a URN_No of "123" shows as "URN 123".
            requireView().findViewById<RobotoBoldTextView>(R.id.patient_urn_txt).setText("URN " + patient?.URN_No)
            requireView().findViewById<RobotoBoldTextView>(R.id.patient_name_val).setText(patient?.Name)
            requireView().findViewById<RobotoBoldTextView>(R.id.patient_age_val).setText(patient?.Age)
            requireView().findViewById<RobotoBoldTextView>(R.id.patient_gen_val).setText(patient?.Gender)
            requireView().findViewById<RobotoBoldTextView>(R.id.patient_add_val).setText(patient?.Address)
        }else{
            requireView().findViewById<RobotoBoldTextView>(R.id.patient_name_val).setText("-")
            requireView().findViewById<RobotoBoldTextView>(R.id.patient_age_val).setText("-")
            requireView().findViewById<RobotoBoldTextView>(R.id.patient_gen_val).setText("-")
            requireView().findViewById<RobotoBoldTextView>(R.id.patient_add_val).setText("-")
            // Keeps the bare "URN " prefix so the label looks the same with or without a record.
            requireView().findViewById<RobotoBoldTextView>(R.id.patient_urn_txt).setText("URN ")

        }
    }

    /**
     * Only the submit button is handled; clicks on any other view fall through the when.
     */
    override fun onClick(p0: View?) {
        when(p0?.id){
            R.id.patient_takeimage_btnSubmit->{
                // The same string serves as tag and back-stack name; activity!! throws if the
                // fragment is detached at click time.
                activity!!.supportFragmentManager.beginTransaction().replace(R.id.container, HospitalPatientsAdmPhotosFragment.newInstance(),"hospitalpatientadmphoto").addToBackStack("hospitalpatientadmphoto").commit()
            }
        }
    }
}

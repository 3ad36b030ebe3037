/*
 * Shows a fixed list of OT patients in a RecyclerView and hides the dashboard's bottom navigation
 * while this fragment's view is created. onCreateView stores the host activity as a Context and an
 * AppCompatActivity, hides the navigation bar, and inflates the layout. onViewCreated then gets
 * the view model, registers the fragment as the item listener, and fills the list. initListeners
 * must run before initElements, because the adapter is built with listener_mainlist asserted
 * non-null. Item taps come back to onItemClick, which only logs the patient's name.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.wb.swasthyasathi.Adapter.OTPatientListAdapter
import com.wb.swasthyasathi.R
import com.wb.swasthyasathi.UI.activity.DashboardActivity
import com.wb.swasthyasathi.UiHelper.RobotoBoldTextView
import com.wb.swasthyasathi.ViewModel.LoginViewModel
import com.wb.swasthyasathi.models.patient.OTPatient

import java.util.ArrayList

class DocotorsOTListFragment : Fragment(), OTPatientListAdapter.OnItemClickListener {

    private var loginViewModel: LoginViewModel? = null
    private var mActivity: AppCompatActivity? = null
    private var mContext: Context? = null

    companion object {
        fun newInstance(): DocotorsOTListFragment {
            return DocotorsOTListFragment()
        }
    }

     var layoutManager: RecyclerView.LayoutManager? = null
     var listAdapter: OTPatientListAdapter? =null
     var listener_mainlist: OTPatientListAdapter.OnItemClickListener? = null
     var list: ArrayList<OTPatient> = ArrayList()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mContext = activity as Context
        // These casts assume the host is an AppCompatActivity and, on the next line, a
        // DashboardActivity; any other host throws ClassCastException.
        mActivity = activity as AppCompatActivity
        (getActivity() as DashboardActivity).findViewById<BottomNavigationView>(R.id.navigation).visibility=View.GONE
        return inflater.inflate(R.layout.doctors_ot_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment rather than shared with the activity.
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel::class.java)
        initListeners()
        initElements()
    }
    fun initListeners() {
        listener_mainlist = this@DocotorsOTListFragment
    }

    fun initElements()
    {
        // Static sample entries
        list.clear()
        list.add(OTPatient(1, "Anil Kumar", 45, "Bansdroni,Kolkata", "8:00 AM", false))
        list.add(OTPatient(2, "Meena Roy", 75, "Sec-V,Kolkata", "11:30 AM", false))
        list.add(OTPatient(3, "Tapan Das", 65, "Garia,Kolkata", "2:00 PM", false))
        list.add(OTPatient(4, "Ravi Ghosh", 65, "NewTown,Kolkata", "6:30 PM", false))

        // Size is always 4 here because the list is cleared and refilled just above, so the
        // no-data branch cannot run with this data.
        if (list.size > 0)
        {
            listAdapter =  OTPatientListAdapter(mActivity!!,list,listener_mainlist!!)
            layoutManager =  LinearLayoutManager(mActivity)

            // view is non-null only after onCreateView has returned, which holds because this runs
            // from onViewCreated.
            view!!.findViewById<RecyclerView>(R.id.ot_patient_rcv)?.layoutManager = layoutManager
            view!!.findViewById<RecyclerView>(R.id.ot_patient_rcv)?.adapter=listAdapter
            // The no-data label and the RecyclerView are toggled as a pair, so exactly one of them
            // is visible.
            view!!.findViewById<RobotoBoldTextView>(R.id.ot_patient_nodatafound).visibility=View.GONE
            view!!.findViewById<RecyclerView>(R.id.ot_patient_rcv).visibility=View.VISIBLE
        }
        else
        {
            view!!.findViewById<RobotoBoldTextView>(R.id.ot_patient_nodatafound).visibility=View.VISIBLE
            view!!.findViewById<RecyclerView>(R.id.ot_patient_rcv).visibility=View.GONE

        }

    }
    /**
     * size is supplied by the adapter and not used; only the name is logged.
     */
    override fun onItemClick(item: OTPatient, position: Int,size: Int) {
        Log.d("@ OTPatient ",item.name)

    }

}

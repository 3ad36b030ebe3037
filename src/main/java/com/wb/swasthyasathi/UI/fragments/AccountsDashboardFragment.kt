/*
 * Shows the accounts dashboard with two entries, one for triggers and grievances and one for claim
 * status, after hiding the host's bottom navigation. onViewCreated makes this fragment the click
 * listener of both rows, then may hide the first row depending on the stored user role. Both
 * entries read the user id and the registered mobile number saved in Paper. They pass these as the
 * "userid" and "phone" arguments of the fragment they open in R.id.container.
 */
package com.wb.swasthyasathi.UI.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.wb.swasthyasathi.R
import com.wb.swasthyasathi.UI.activity.DashboardActivity
import com.wb.swasthyasathi.models.accounts.accountsLoginResponse
import io.paperdb.Paper

class AccountsDashboardFragment : Fragment(),View.OnClickListener {

    private var mContext: Context? = null
    private var mActivity: AppCompatActivity? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mContext = activity as Context
        mActivity = activity as AppCompatActivity
        val dActivity: DashboardActivity = activity as DashboardActivity
        dActivity.findViewById<BottomNavigationView>(R.id.navigation).visibility = View.GONE
        return inflater.inflate(R.layout.fragment_accountdashboard, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListeners()
        setTrigGriv()
    }

    fun initListeners(){
        // Both rows share the onClick below, which tells them apart by view id.
        requireView()!!.findViewById<LinearLayout>(R.id.acctdb_row1_item1).setOnClickListener(this)
        requireView()!!.findViewById<LinearLayout>(R.id.acctdb_row1_item2).setOnClickListener(this)
    }

    fun setTrigGriv(){
        // Reads the login response stored under "user_info". The declared non-null types require
        // these keys to be present, because reading a missing key gives null, which fails at the
        // assignment.
        val userInfo: accountsLoginResponse =
            Paper.book().read("user_info")
        val User_id: String = Paper.book().read<String>("User_id")
        val RegisteredMobileNo: String = Paper.book().read<String>("RegisteredMobileNo")
        // Role 104 does not get the triggers/grievance entry
        if (userInfo.userRoleID.equals("104")){
            requireView()!!.findViewById<LinearLayout>(R.id.acctdb_row1_item1).visibility = View.GONE
        }
    }
    override fun onClick(v: View?) {
        when (v?.id){
            R.id.acctdb_row1_item1 -> {

                // The values are read again at click time rather than kept from setTrigGriv, so
                // they reflect what Paper holds when the row is tapped.
                val User_id: String = Paper.book().read<String>("User_id")
                val RegisteredMobileNo: String = Paper.book().read<String>("RegisteredMobileNo")
                val fragment = AccountsTrigGrievFragment()
                val bundle =  Bundle()
                bundle.putString("userid",User_id)
                bundle.putString("phone",RegisteredMobileNo)
                fragment.setArguments(bundle)
                // The back-stack name here differs from the fragment tag, so popping by name must
                // use triggersGriev.
                activity?.supportFragmentManager!!.beginTransaction()
                    .replace(
                        R.id.container,
                        fragment,
                        "Accounts TriggersGriev"
                    )
                    .addToBackStack("triggersGriev")
                    .commit()
            }
            R.id.acctdb_row1_item2 -> {

                val User_id: String = Paper.book().read<String>("User_id")
                val RegisteredMobileNo: String = Paper.book().read<String>("RegisteredMobileNo")
                val fragment = AccountsClaimStatFragment()
                val bundle =  Bundle()
                bundle.putString("userid",User_id)
                bundle.putString("phone",RegisteredMobileNo)
                fragment.setArguments(bundle)
                // This entry uses the same argument keys and the same replace-plus-back-stack
                // pattern as the first one, so Back returns to this dashboard.
                activity?.supportFragmentManager!!.beginTransaction()
                    .replace(R.id.container, fragment, "Accounts Claim")
                    .addToBackStack("accountclaim")
                    .commit()
            }
        }
    }

    companion object {
        fun newInstance(): AccountsDashboardFragment {
            return AccountsDashboardFragment()
        }
    }
}

/*
 * Picks a contact type and lists the users under it. Tapping team_type_tv fetches the contact
 * types through TeamViewModel and offers them in a dialog. Choosing one puts its name into that
 * TextView, then fetches that type's users and shows them in team_rcv, or shows team_nodata_tv
 * when there are none. Each request sends the token saved in SharedPref and shows the shared
 * progress dialog until its LiveData delivers.
 */
package com.wb.swasthyasathi.UI.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.irozon.sneaker.Sneaker
import com.wb.swasthyasathi.Adapter.DepartmentTypeListAdapter
import com.wb.swasthyasathi.Adapter.TeamByDepartmentListAdapter
import com.wb.swasthyasathi.R
import com.wb.swasthyasathi.SharedPreference.Config
import com.wb.swasthyasathi.SharedPreference.SharedPref
import com.wb.swasthyasathi.Utils.CustomProgress
import com.wb.swasthyasathi.Utils.UtilClass
import com.wb.swasthyasathi.ViewModel.TeamViewModel
import com.wb.swasthyasathi.models.teams.ContactType
import com.wb.swasthyasathi.models.teams.UserMaster

/**
 * Admin & team setup: pick a contact type, then the people of that department are listed.
 */
class TeamSetupFragment : Fragment(), TeamByDepartmentListAdapter.OnItemClickListener {
    private val pref: SharedPref = SharedPref()
    private var mActivity: AppCompatActivity? = null
    private var teamViewModel: TeamViewModel? = null
    var contactTypes = ArrayList<ContactType>()

    companion object {
        fun newInstance(): TeamSetupFragment {
            return TeamSetupFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The host must be an AppCompatActivity, or this cast throws; later steps use mActivity
        // with !!.
        mActivity = activity as AppCompatActivity
        // The safe call skips hosts that have no navigation view.
        mActivity!!.findViewById<BottomNavigationView>(R.id.navigation)?.visibility = View.GONE
        return inflater.inflate(R.layout.fragment_team_setup, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The model is scoped to this fragment, so both requests share it and it survives
        // configuration changes.
        teamViewModel = ViewModelProviders.of(this).get(TeamViewModel::class.java)
        view.findViewById<TextView>(R.id.team_type_tv).setOnClickListener { getContactTypes() }
    }

    /**
     * A missing saved token becomes empty text rather than null.
     */
    private fun token(): String = pref.getDataPreference(mActivity!!, Config.TOKENVAL, "") ?: ""

    fun getContactTypes() {
        // Without a network nothing is requested and no progress dialog shows.
        if (!UtilClass.verifyAvailableNetwork(mActivity)) {
            UtilClass.showDialog(mActivity)
            return
        }
        CustomProgress.getInstance().showProgress(mActivity, getString(R.string.loading_message), true)
        // Observing with viewLifecycleOwner stops the callback once the view is destroyed, so a
        // late response does not touch a view that is gone.
        teamViewModel!!.getContactTypes(token()).observe(viewLifecycleOwner, Observer { response ->
            CustomProgress.getInstance().hideProgress()
            if (response?.success == true) {
                // The list is kept in a field so the click handler reads the same list the adapter
                // shows; tapping row 2 picks contactTypes[2].
                contactTypes = ArrayList(response.ContactType)
                val adapter = DepartmentTypeListAdapter(mActivity, contactTypes)
                AlertDialog.Builder(mActivity!!).setTitle("Contact type")
                    .setAdapter(adapter) { _, position -> onContactType(contactTypes[position]) }
                    .show()
            } else {
                Sneaker.with(mActivity!!).setTitle("Error!!").setMessage("" + response?.message).sneakError()
            }
        })
    }

    private fun onContactType(type: ContactType) {
        requireView().findViewById<TextView>(R.id.team_type_tv).text = type.DepartmentTypeName
        CustomProgress.getInstance().showProgress(mActivity, getString(R.string.loading_message), true)
        // Type_Id goes to the server as text, e.g. 7 is sent as "7".
        teamViewModel!!.getUserByContact(token(), type.Type_Id.toString()).observe(viewLifecycleOwner, Observer { response ->
            CustomProgress.getInstance().hideProgress()
            val users = ArrayList<UserMaster>()
            // The response holds users in groups, and they are flattened into one list, e.g.
            // groups of 2 and 3 give 5 rows. A failed or null response leaves the list empty, so
            // only the no-data text shows.
            if (response?.success == true) response.userlistby.forEach { users.addAll(it.UserMaster) }
            requireView().findViewById<TextView>(R.id.team_nodata_tv).visibility =
                if (users.isEmpty()) View.VISIBLE else View.GONE
            val rcv = requireView().findViewById<RecyclerView>(R.id.team_rcv)
            // A new layout manager and adapter are set each time, replacing the previous type's
            // rows.
            rcv.layoutManager = LinearLayoutManager(mActivity)
            rcv.adapter = TeamByDepartmentListAdapter(mActivity!!, users, this)
        })
    }

    override fun onItemClick(item: UserMaster?, id: Int, total: Int) {}
}

/*
 * Shows the About menu inside DashboardActivity and opens one of five detail screens when a row is
 * tapped. onCreateView hides the activity's bottom navigation and inflates the layout.
 * onViewCreated then gives each row a transaction that swaps what is shown in R.id.container and
 * pushes it on the back stack, so Back returns to this menu.
 */
package com.wb.swasthyasathi.UI.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.wb.swasthyasathi.R
import com.wb.swasthyasathi.UI.activity.DashboardActivity

class AboutFragment : Fragment() {

    private var mContext: Context? = null
    /**
     * Cached from the host in onCreateView; the click handlers below use it to reach the support
     * fragment manager.
     */
    private var mActivity: AppCompatActivity? = null

    companion object {
        fun newInstance(): AboutFragment {
            return AboutFragment()
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mContext = this.activity as Context
        mActivity = activity as AppCompatActivity
        // The cast requires the host to be DashboardActivity and throws ClassCastException under
        // any other activity; nothing in this fragment makes the navigation bar visible again
        // after it leaves.
        val dActivity: DashboardActivity = activity as DashboardActivity
        dActivity.findViewById<BottomNavigationView>(R.id.navigation).visibility = View.GONE

        return inflater.inflate(R.layout.fragment_about, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each row follows the same pattern: replace the container, and use one string as both the
        // fragment tag and the back-stack name, so the entry can later be found or popped by that
        // name.
        requireView().findViewById<RelativeLayout>(R.id.about_vision_ll).setOnClickListener {
            mActivity?.supportFragmentManager!!.beginTransaction()
                .replace(R.id.container, VisionMission.newInstance(), "visionmision")
                .addToBackStack("visionmision")
                .commit()
        }
        requireView().findViewById<RelativeLayout>(R.id.about_ictpa_ll).setOnClickListener {
            mActivity?.supportFragmentManager!!.beginTransaction()
                .replace(R.id.container, TPAListFragment.newInstance(), "tpalist")
                .addToBackStack("tpalist")
                .commit()
        }
        requireView().findViewById<RelativeLayout>(R.id.about_abtschm_ll).setOnClickListener {
            mActivity?.supportFragmentManager!!.beginTransaction()
                .replace(R.id.container, AboutScheme.newInstance(), "scheme")
                .addToBackStack("scheme")
                .commit()
        }
        // The tag and back-stack name here are InstiutionalStructure, and any lookup by tag or by
        // back-stack name must use this exact string.
        requireView().findViewById<RelativeLayout>(R.id.about_institue_structure_ll)
            .setOnClickListener {
                mActivity?.supportFragmentManager!!.beginTransaction()
                    .replace(
                        R.id.container,
                        InstiutionalStructureFragment.newInstance(),
                        "InstiutionalStructure"
                    )
                    .addToBackStack("InstiutionalStructure")
                    .commit()
            }
        // Because each transaction replaces rather than adds, going Back recreates this fragment's
        // view, which runs onCreateView again and hides the navigation bar once more.
        requireView().findViewById<RelativeLayout>(R.id.about_team_ll).setOnClickListener {
            mActivity?.supportFragmentManager!!.beginTransaction()
                .replace(R.id.container, TeamSetupFragment.newInstance(), "teamsetupfragment")
                .addToBackStack("teamsetupfragment")
                .commit()
        }
    }

}

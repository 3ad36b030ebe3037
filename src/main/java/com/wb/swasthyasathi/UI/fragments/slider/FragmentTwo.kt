/*
 * Shows one slider page built from fragment_two, taking the title text and the count, shown with a
 * trailing " +", from its arguments. Creating the view hides the dashboard's bottom navigation
 * bar. onViewCreated then looks up both text views and fills them once per view creation.
 */
package com.wb.swasthyasathi.UI.fragments.slider

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.wb.swasthyasathi.R
import com.wb.swasthyasathi.UI.activity.DashboardActivity
import com.wb.swasthyasathi.UiHelper.RobotoRegularTextView

/**
 * Slider page like the others but inflating fragment_two; title and count are kept in the
 * arguments, so a re-created page shows them again.
 */
class FragmentTwo() : Fragment() {

    /**
     * The bundle keeps title and count across re-creation, which uses the empty constructor and
     * restores the saved arguments.
     */
    constructor(title: String, count: String) : this() {
        arguments = Bundle().apply {
            putString("title", title)
            putString("count", count)
        }
    }

    /**
     * Reading through arguments each time means null is returned when no bundle was supplied.
     */
    private val title: String? get() = arguments?.getString("title")
    private val count: String? get() = arguments?.getString("count")

    companion object {
        // Same result as the two-argument constructor.
        fun newInstance(title: String, count: String) = FragmentTwo(title, count)
    }


    private var mContext: Context? = null
    private var mActivity: AppCompatActivity? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        mContext = activity as Context
        mActivity = activity as AppCompatActivity

        // Throws unless the fragment is attached to a DashboardActivity, because of the cast and
        // the !!.
        val bottomNavigation = (activity as DashboardActivity?)!!.findViewById<BottomNavigationView>(R.id.navigation)
        bottomNavigation.visibility = View.GONE
        return inflater.inflate(R.layout.fragment_two, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val titleView = requireView().findViewById<RobotoRegularTextView>(R.id.Title)
        // A null title produces an empty text view.
        titleView.text = title

        val message = requireView().findViewById<RobotoRegularTextView>(R.id.DEscription)
        // The template adds " +" after the count: "8" shows as "8 +", and a missing count shows as
        // "null +".
        message.text = "$count +"
    }
}

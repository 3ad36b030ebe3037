/*
 * Displays a single slider page whose title and count text come from the fragment arguments, with
 * the count shown followed by " +". onCreateView inflates fragment_one and hides the dashboard's
 * bottom navigation. onViewCreated then fills the two text views from the argument-backed
 * properties.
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
 * Slider page taking title and count through the constructor, which keeps them in the arguments;
 * a framework re-creation uses the no-argument constructor and reads them back from there.
 */
class FragmentOne() : Fragment() {

    /**
     * Arguments must be set before the fragment is attached; the bundle is what the framework
     * restores on re-creation.
     */
    constructor(title: String, count: String) : this() {
        arguments = Bundle().apply {
            putString("title", title)
            putString("count", count)
        }
    }

    /**
     * Read from arguments on every access. A fragment made with the empty constructor and no
     * bundle yields null for both.
     */
    private val title: String? get() = arguments?.getString("title")
    private val count: String? get() = arguments?.getString("count")

    companion object {
        // Equivalent to calling the two-argument constructor directly.
        fun newInstance(title: String, count: String) = FragmentOne(title, count)
    }


    private var mContext: Context? = null
    private var mActivity: AppCompatActivity? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        mContext = activity as Context
        mActivity = activity as AppCompatActivity

        // Requires a DashboardActivity host; the cast or the !! throws if the fragment is not
        // attached to one.
        val bottomNavigation = (activity as DashboardActivity?)!!.findViewById<BottomNavigationView>(R.id.navigation)
        bottomNavigation.visibility = View.GONE
        return inflater.inflate(R.layout.fragment_one, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val titleView = requireView().findViewById<RobotoRegularTextView>(R.id.Title)
        // A null title leaves the view empty.
        titleView.text = title

        val message = requireView().findViewById<RobotoRegularTextView>(R.id.DEscription)
        // A count of "120" is shown as "120 +". A missing count is rendered through the template
        // as "null +".
        message.text = "$count +"
    }
}

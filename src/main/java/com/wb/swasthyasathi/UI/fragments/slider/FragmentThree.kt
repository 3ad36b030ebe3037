/*
 * Shows one slider page that inflates fragment_three, putting the title from the arguments in one
 * text view and the count plus " +" in the other. While the page's view is created, the
 * dashboard's bottom navigation is hidden. The texts are set in onViewCreated, after inflation has
 * made both view ids available.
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
 * Slider page with its own layout; the constructor keeps title and count in the arguments, so
 * they are restored if the fragment is re-created.
 */
class FragmentThree() : Fragment() {

    /**
     * Values go into the arguments bundle rather than fields, so this constructor only needs to
     * run once, before the fragment is attached.
     */
    constructor(title: String, count: String) : this() {
        arguments = Bundle().apply {
            putString("title", title)
            putString("count", count)
        }
    }

    /**
     * Each access reads the bundle again; without a bundle both properties return null.
     */
    private val title: String? get() = arguments?.getString("title")
    private val count: String? get() = arguments?.getString("count")

    companion object {
        // Builds the page through the two-argument constructor.
        fun newInstance(title: String, count: String) = FragmentThree(title, count)
    }


    private var mContext: Context? = null
    private var mActivity: AppCompatActivity? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        mContext = activity as Context
        mActivity = activity as AppCompatActivity

        // The host must be a DashboardActivity. A missing or different activity makes the cast or
        // the !! throw.
        val bottomNavigation = (activity as DashboardActivity?)!!.findViewById<BottomNavigationView>(R.id.navigation)
        bottomNavigation.visibility = View.GONE
        return inflater.inflate(R.layout.fragment_three, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val titleView = requireView().findViewById<RobotoRegularTextView>(R.id.Title)
        // If title is null, the view shows no text.
        titleView.text = title

        val message = requireView().findViewById<RobotoRegularTextView>(R.id.DEscription)
        // For example, a count of "45" becomes "45 +", and a null count becomes "null +".
        message.text = "$count +"
    }
}

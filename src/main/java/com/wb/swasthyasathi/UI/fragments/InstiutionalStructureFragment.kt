/*
 * Shows an institution's key functionaries card inside the dashboard, with the dashboard's bottom
 * navigation hidden. The view is inflated with the card hidden, and a delayed call to getData then
 * checks the network and asks InstituteViewModel for data using the stored token. While the
 * request runs, a spinner shows. When it succeeds, the first entry's title and HTML description
 * fill the card; otherwise a Sneaker error banner appears. The dialog field is shared between
 * showDialog and dismissDialog, so the spinner that the observer closes is always the most
 * recently created one.
 */
package com.wb.swasthyasathi.UI.fragments

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.irozon.sneaker.Sneaker
import com.kaopiz.kprogresshud.KProgressHUD
import com.wb.swasthyasathi.R
import com.wb.swasthyasathi.SharedPreference.Config
import com.wb.swasthyasathi.SharedPreference.SharedPref
import com.wb.swasthyasathi.UI.activity.DashboardActivity
import com.wb.swasthyasathi.UiHelper.RobotoBoldTextView
import com.wb.swasthyasathi.UiHelper.RobotoRegularTextView
import com.wb.swasthyasathi.Utils.UlTagHandler
import com.wb.swasthyasathi.Utils.UtilClass
import com.wb.swasthyasathi.ViewModel.InstituteViewModel

class InstiutionalStructureFragment : Fragment() {
    var dialog: KProgressHUD? = null
    private var mActivity: AppCompatActivity? = null
    private var mContext: Context? = null
    private var dActivity: DashboardActivity? = null
    private val pref = SharedPref()
    private var instituteViewModel: InstituteViewModel? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The three casts require the host to be DashboardActivity; any other host throws
        // ClassCastException here.
        mContext = activity as Context
        mActivity = activity as AppCompatActivity
        dActivity = activity as DashboardActivity
        // This HUD is never shown, because showDialog replaces it before loading. It only gives
        // dismissDialog a non-null value to check.
        dialog = KProgressHUD(context)
        val bottomNavigationView = (activity as DashboardActivity).findViewById<BottomNavigationView>(R.id.navigation)

        bottomNavigationView.setVisibility(View.GONE)

        return inflater.inflate(R.layout.fragment_institutionalstructure, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ViewModel is scoped to this fragment, so each fragment instance gets its own
        // InstituteViewModel.
        instituteViewModel = ViewModelProviders.of(this).get(InstituteViewModel::class.java)

        val key_layout = requireView().findViewById<LinearLayout>(R.id.keyfunct_card_view)
        key_layout.visibility = View.GONE

        // Loading is deferred 200 ms after the view exists; the Handler is not tied to the view
        // lifecycle, so the load is skipped when the view is gone by then (requireView and
        // viewLifecycleOwner would throw).
        Handler().postDelayed({
            if (this@InstiutionalStructureFragment.view == null) return@postDelayed
            getData();
        }, 200)
    }

    fun getData() {
        // The `!!` requires the fragment to be attached; with no activity the safe call yields
        // null and the assertion throws.
        if ((activity as DashboardActivity?)?.let {
                UtilClass.verifyAvailableNetwork(
                    it
                )
            }!!) {

            showDialog(context!!, getString(R.string.loading_message))

            // If no token was ever saved, the empty-string default is logged and sent to the
            // ViewModel unchanged.
            val token = pref.getDataPreference(activity as Context, Config.TOKENVAL, "")
            Log.d("@token", token!!)
            // Observing with viewLifecycleOwner removes the observer when the view is destroyed,
            // so the requireView calls inside only run while a view exists.
            instituteViewModel!!.getKeyfunctionaries(token)?.observe(viewLifecycleOwner,
                Observer { fuctionariesdatas ->

                    val status = fuctionariesdatas?.success
                    val msg = fuctionariesdatas?.message

                    // A null response (a server error or no answer) takes the error branch; only an
                    // explicit true reaches the list branch, and an empty list leaves the card hidden.
                    if (status == true) {
                        if (fuctionariesdatas?.KeyFunctionariedatas!!.size > 0){
                            // Only the first list entry is shown; any further entries are ignored.
                            val key_layout = requireView().findViewById<LinearLayout>(R.id.keyfunct_card_view)
                            key_layout.visibility = View.VISIBLE

                            val keyfunct_feature_tv = requireView().findViewById<RobotoBoldTextView>(R.id.keyfunct_feature_tv)
                            keyfunct_feature_tv.text = fuctionariesdatas?.KeyFunctionariedatas!![0]?.Title

                            val description = fuctionariesdatas?.KeyFunctionariedatas!![0]?.Description
                            // On API 24 and above, HtmlCompat.fromHtml is used with flags 0
                            // (legacy mode); older devices use the two-argument-handler
                            // Html.fromHtml. Both paths pass UlTagHandler, which handles tags the
                            // framework parser does not render itself.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                val descTextView = requireView().findViewById<RobotoRegularTextView>(R.id.keyfunct_feature_desc_tv)
                                descTextView.text = HtmlCompat.fromHtml(description!!, 0, null, UlTagHandler())
                            }else{
                                val html_textView = requireView().findViewById<RobotoRegularTextView>(R.id.keyfunct_feature_desc_tv)
                                html_textView.text = Html.fromHtml(description, null, UlTagHandler())
                            }
                        }
                    } else {
                        // A server message is preferred, and the fixed text is used only when
                        // message is null, for example when the whole response is null.
                        Sneaker.with(mActivity!!)
                            .setTitle("Error!!")
                            .setMessage(msg ?: "Something went wrong. Pls try after sometime.")
                            .sneakError()
                    }
                    // The spinner is dismissed on both success and error outcomes.
                    dismissDialog()
                })
        }
        else {
            // With no network, no spinner is shown and no request is made; only UtilClass's dialog
            // appears.
            UtilClass.showDialog(mActivity!!)
       }
    }

    /**
     * Each call builds a fresh HUD and overwrites dialog, so only the latest one can later be
     * dismissed. Because it is cancellable, the user can close it with Back before the response
     * arrives.
     */
    private fun showDialog(mContext: Context, msg: String) {
        dialog = KProgressHUD.create(context)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setLabel(msg)
            .setMaxProgress(100)
            .setCancellable(true)

        dialog?.show()
    }

    private fun dismissDialog() {
        // The isShowing check means dismiss is skipped when the HUD was already cancelled by the
        // user or never shown.
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }

    companion object {
        fun newInstance(): InstiutionalStructureFragment {
            return InstiutionalStructureFragment()
        }
    }
}

/*
 * Shows one vision and mission card, loaded through VisionmissionViewModel, while the dashboard's
 * bottom navigation is hidden. onCreateView keeps references to the host activity and hides the
 * navigation bar. onViewCreated gets the view model and hides the card, then schedules getData.
 * getData checks the network, shows a progress HUD and reads the stored token. It then observes
 * the request's result: a successful non-empty response fills in and reveals the card, and a
 * failure shows an error banner. The HUD is closed after every emission, and the dialog field is
 * the state that showDialog and dismissDialog share.
 */
package com.wb.swasthyasathi.UI.fragments

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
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
import com.wb.swasthyasathi.ViewModel.VisionmissionViewModel

class VisionMission : Fragment() {

    companion object {
        /**
         * Takes no arguments, because all content comes from the network request.
         */
        fun newInstance() = VisionMission()
    }

    private lateinit var visionmissionViewModel: VisionmissionViewModel

    private var mContext: Context? = null
    private var mActivity: AppCompatActivity? = null
    private var dActivity: DashboardActivity? = null
    private val pref = SharedPref()
    /**
     * Progress HUD shared by showDialog and dismissDialog. Each showDialog call replaces it with a
     * new instance, so dismissDialog only reaches the most recent one.
     */
    var dialog: KProgressHUD? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        mContext = activity as Context
        mActivity = activity as AppCompatActivity
        // All three casts need the host to be a DashboardActivity; any other host makes the last
        // cast throw ClassCastException.
        dActivity = activity as DashboardActivity

        // Placeholder so dialog is non-null before the first fetch; showDialog replaces it before
        // anything is shown.
        dialog = KProgressHUD(context)

        val bottomNavigationView = dActivity?.findViewById<BottomNavigationView>(R.id.navigation)
        // The safe call means a host without this view id is skipped rather than crashing.
        bottomNavigationView?.visibility = View.GONE


        return inflater.inflate(R.layout.fragment_vissionmission, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        visionmissionViewModel = ViewModelProviders.of(this).get(VisionmissionViewModel::class.java)
        val cardView = requireView().findViewById<LinearLayout>(R.id.visionmision_card_view)
        // Hidden until a successful response with at least one entry reveals it, so a failed or
        // empty fetch leaves no card.
        cardView.visibility = View.GONE
        // Fetches after a 200 ms delay rather than directly in onViewCreated; the posted task does
        // nothing if the view is destroyed first.
        Handler().postDelayed({
            if (this@VisionMission.view == null) return@postDelayed
            getData()
        }, 200)
    }

    fun getData() {
        // Without a network no request is made, and UtilClass shows its own dialog instead.
        if (UtilClass.verifyAvailableNetwork(activity as DashboardActivity)) {
            showDialog(requireContext(), getString(R.string.loading_message))
            // Token stored under Config.TOKENVAL, with "" as the fallback when nothing is saved.
            val token = pref.getDataPreference(activity as DashboardActivity,Config.TOKENVAL,"")
            var visionMissionData = visionmissionViewModel.getVisionMission(token!!)
            // Bound to viewLifecycleOwner, so emissions stop reaching this observer once the
            // fragment's view is destroyed.
            visionMissionData?.observe(viewLifecycleOwner, androidx.lifecycle.Observer { response ->
                var suc = response?.success
                var msg = response?.message
                // A null response (a server error or no answer) takes the error branch.
                if (suc == true){
                    // Only the first entry is shown. An empty list changes nothing: the card stays
                    // hidden and no error banner appears.
                    if (response!!.MissionVisions.size > 0){
                        val cardView = requireView().findViewById<LinearLayout>(R.id.visionmision_card_view)
                        cardView.visibility = View.VISIBLE

                        val tvTitle = requireView().findViewById<RobotoBoldTextView>(R.id.visionmision_vision_tv)
                        tvTitle.text = response.MissionVisions[0]?.Title
                        var description: String? = response.MissionVisions[0]?.Description

                        // API 24 and above uses HtmlCompat in legacy mode, and older versions use
                        // Html.fromHtml. Both pass UlTagHandler to handle tags the parser leaves
                        // to it.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            val tvDescription = requireView().findViewById<RobotoRegularTextView>(R.id.visionmision_vision_desc_tv)
                            tvDescription.text = HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_LEGACY, null, UlTagHandler()
                            )


                        } else {
                            val tvDescription = requireView().findViewById<RobotoRegularTextView>(R.id.visionmision_vision_desc_tv)
                            tvDescription.text = Html.fromHtml(description, null, UlTagHandler())
                        }

                    }
                }else{
                    // Shows the server's message when there is one, otherwise the fixed fallback
                    // text.
                    Sneaker.with(mActivity!!)
                            .setTitle("Error!!")
                            .setMessage("" + (msg ?: "Something went wrong. Pls try after sometime."))
                            .sneakError()
                }
                // Runs after both branches, so the HUD also closes on errors.
                dismissDialog()
            })
        }else{
            UtilClass.showDialog(mActivity!!)
        }
    }
    /**
     * Builds a new cancellable spinning HUD labelled with msg and shows it at once, replacing the
     * reference held in dialog.
     */
    private fun showDialog(mContext: Context, msg: String) {
        dialog = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(msg)
                .setMaxProgress(100)
                .setCancellable(true)
        dialog?.show()
    }

    /**
     * The null and isShowing checks make this a no-op when no HUD is open, for example after the
     * user cancelled it.
     */
    private fun dismissDialog() {
        if (dialog!= null){
            if(dialog!!.isShowing){
                dialog!!.dismiss()
            }
        }
    }
}

/*
 * Loads the scheme description from the server and shows its first entry in a card, as a title and
 * an HTML-formatted text. onViewCreated hides the card and schedules getData. getData checks the
 * network, shows a spinner, reads the stored token and observes the LiveData returned by
 * AboutSchemeViewModel. On success the observer fills and reveals the card; otherwise it shows an
 * error banner. In both cases it dismisses the spinner held in dialog. With no network, getData
 * shows UtilClass's dialog instead and sends no request.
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
import com.wb.swasthyasathi.ViewModel.AboutSchemeViewModel

class AboutScheme : Fragment() {

    private var mContext: Context? = null
    private var mActivity: AppCompatActivity? = null
    private var dActivity: DashboardActivity? = null
    var dialog: KProgressHUD? = null
    private var pref: SharedPref = SharedPref()
    private var aboutSchemeViewModel: AboutSchemeViewModel? = null

    companion object {
        fun newInstance(): AboutScheme {
            return AboutScheme()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mContext = activity as Context
        mActivity = activity as AppCompatActivity
        dActivity = activity as DashboardActivity

        // This instance is never shown, because showDialog swaps in a configured one.
        // dismissDialog copes with it because it checks isShowing first.
        dialog = KProgressHUD(context);
        val dActivity: DashboardActivity = activity as DashboardActivity
        dActivity.findViewById<BottomNavigationView>(R.id.navigation).visibility = View.GONE

        return inflater.inflate(R.layout.fragment_aboutscheme, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        aboutSchemeViewModel = ViewModelProviders.of(this).get(AboutSchemeViewModel::class.java)
        // The card stays hidden unless a successful response with at least one entry arrives.
        requireView().findViewById<LinearLayout>(R.id.scheme_card_view).visibility = View.GONE
        // Fetch is deferred 200 ms, and skipped if the view is gone by then (getData calls
        // requireView and context!!).
        Handler().postDelayed(Runnable {
            if (this@AboutScheme.view == null) return@Runnable
            getData()
        }, 200)
    }

    fun getData() {
        if (UtilClass.verifyAvailableNetwork(activity as DashboardActivity)) {
            showDialog(context!!, getString(R.string.loading_message))
            // The token falls back to the default argument when nothing is stored under
            // Config.TOKENVAL, and the request is sent either way.
            val token = pref.getDataPreference(
                activity as DashboardActivity,
                Config.TOKENVAL,
                ""
            )!!
            // Observed with viewLifecycleOwner, so updates stop once the view is destroyed. If the
            // view model returns null, no observer is attached, and the spinner shown above stays
            // up until the user cancels it.
            aboutSchemeViewModel!!.getAboutScheme(token)?.observe(
                viewLifecycleOwner, Observer { t ->
                    val success = t?.success
                    val msgg: String? = t?.message

                    // A null response (a server error or no answer) takes the error branch.
                    if (success == true) {
                        // Only element 0 is displayed and any further entries are ignored. An
                        // empty list leaves the card hidden, while the spinner is still dismissed
                        // below.
                        if (t!!.AboutSchemesdatas.size > 0) {
                            requireView().findViewById<LinearLayout>(R.id.scheme_card_view).visibility =
                                View.VISIBLE
                            requireView().findViewById<RobotoBoldTextView>(R.id.scheme_feature_tv).text =
                                t.AboutSchemesdatas[0]?.Title
                            val desc = t.AboutSchemesdatas[0]?.Description
                            // API 24 and above use HtmlCompat with flags 0, which is legacy mode;
                            // older releases use the three-argument Html.fromHtml. Both pass a
                            // null image getter and UlTagHandler as the handler for tags the
                            // parser does not handle itself.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {


                                requireView().findViewById<RobotoRegularTextView>(R.id.scheme_feature_desc_tv).text =
                                    HtmlCompat.fromHtml(
                                        desc, 0, null,
                                        UlTagHandler()
                                    )

                            } else {

                                requireView().findViewById<RobotoRegularTextView>(R.id.scheme_feature_desc_tv).text =
                                    Html.fromHtml(desc, null, UlTagHandler())

                            }
                        }
                    } else {
                        // The banner shows the server message when there is one, and otherwise the
                        // fixed fallback text.
                        Sneaker.with(mActivity!!)
                            .setTitle("Error!!")
                            .setMessage("" + (msgg ?: "Something went wrong. Pls try after sometime."))
                            .sneakError()
                    }
                    // Runs after both branches, so each emission closes the spinner.
                    dismissDialog()
                }
            )
        } else {
            UtilClass.showDialog(mActivity!!)
        }
    }

    private fun dismissDialog() {
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }

    private fun showDialog(mContext: Context, msg: String) {
        // The spinner is indeterminate and cancellable, so the user can close it while the request
        // is pending.
        this.dialog = KProgressHUD.create(context).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setLabel(msg)
            .setMaxProgress(100)
            .setCancellable(true)
        dialog?.show()
    }
}

/*
 * Fetches frequently asked questions from the server and shows them in a list once the fragment's
 * view exists. onCreateView captures the hosting activity and hides its bottom navigation, and
 * onViewCreated hides the FAQ card and schedules getAllFAQ. That method sends an authorised
 * request and parses the string body with Gson. A successful answer replaces list, builds a fresh
 * adapter and layout manager and reveals the card; any other outcome dismisses the progress dialog
 * and shows an error banner.
 */
package com.wb.swasthyasathi.UI.fragments

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.irozon.sneaker.Sneaker
import com.kaopiz.kprogresshud.KProgressHUD
import com.wb.swasthyasathi.Adapter.FAQListAdapter
import com.wb.swasthyasathi.Network.APIClient2
import com.wb.swasthyasathi.Network.APIInterface2
import com.wb.swasthyasathi.R
import com.wb.swasthyasathi.SharedPreference.Config
import com.wb.swasthyasathi.SharedPreference.SharedPref
import com.wb.swasthyasathi.UI.activity.DashboardActivity
import com.wb.swasthyasathi.Utils.UtilClass
import com.wb.swasthyasathi.models.faq.FAQ
import com.wb.swasthyasathi.models.faq.FAQResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FAQFragment : Fragment(), FAQListAdapter.OnItemClickListener {

    /**
     * Both are set in onCreateView and read with !! by getAllFAQ and its callbacks, so neither may
     * be used before the view is created.
     */
    private var mContext: Context? = null
    private var mActivity: AppCompatActivity? = null

    // SHARED PREF
    private var pref = SharedPref()

    //Progress Dialog ***************************************************************************
    var dialog: KProgressHUD? = null

    // ADAPTER *********************************************************************************
    var layoutManager: RecyclerView.LayoutManager? = null
    var listAdapter: FAQListAdapter? = null

    // LIST *************************************************************************************
    var list: ArrayList<FAQ> = ArrayList<FAQ>()

    // LISTENER
    var itemClickListener : FAQListAdapter.OnItemClickListener? = null

    companion object {
        fun newInstance() =
            FAQFragment().apply {
            }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // These casts throw if the host is not an AppCompatActivity, and the lines below further
        // require a DashboardActivity.
        mContext = activity as Context
        mActivity = activity as AppCompatActivity

        dialog = KProgressHUD(context)
        val bmv = (activity as DashboardActivity).findViewById<BottomNavigationView>(R.id.navigation)
        // Nothing in this fragment makes the bottom navigation visible again.
        bmv.visibility = View.GONE

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_faq, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The card stays hidden until a successful response fills it, so a failed load never shows
        // an empty card.
        requireView().findViewById<LinearLayout>(R.id.faq_card_view).visibility = View.GONE

        itemClickListener = this

        // The fetch is deferred 200 ms after the view exists, and skipped if the view is gone by
        // then (getAllFAQ calls requireView()).
        val handler = Handler()
        handler.postDelayed(object : Runnable {
            override fun run() {
                if (this@FAQFragment.view == null) return

                getAllFAQ()
            }
        }, 200)

    }

    fun getAllFAQ() {
        // Without a network the method returns with no dialog or message, and the card stays
        // hidden.
        if (UtilClass.verifyAvailableNetwork(mActivity!!)) {

            showDialog(context!!, getString(R.string.loading_message))
            // The token is read from shared preferences under Config.TOKENVAL and sent as a Bearer
            // authorisation header.
            val token = pref.getDataPreference(activity as DashboardActivity, Config.TOKENVAL, "")!!
            // The bearer token itself is never written to the log
            Log.d("@token", "token length: " + token.length)

            val apiInterface = APIClient2.getClient()!!.create(APIInterface2::class.java)

            val call = apiInterface.GetFAQList("Bearer $token")
            // enqueue runs the request off the main thread and delivers these callbacks later,
            // when the fragment may have changed state.
            call.enqueue(object : Callback<String> {
                override fun onResponse(call: Call<String>, response: Response<String>) {
                    // The answer is dropped when the user has left the screen
                    if (this@FAQFragment.view == null) return

                    // isSuccessful checks only the HTTP status; the parsed success flag then
                    // decides between data and an error banner, so a 200 with success false still
                    // shows the server's message.
                    if (response.isSuccessful) {
                        dismissDialog()

                        val json = response.body()!!
                        val gson = Gson()
                        val response = gson.fromJson(json, FAQResponse::class.java)
                        Log.d("@ ", "" + response.message)

                        val success: Boolean = response.success
                        val message: String? = response.message

                        if (success) {
                            list = response.FAQs as ArrayList<FAQ>

                            // A new adapter and layout manager are set on each success, so a
                            // repeated fetch replaces the shown items instead of appending to
                            // them.
                            listAdapter = FAQListAdapter(mActivity!!, list, itemClickListener!!)
                            layoutManager = LinearLayoutManager(mActivity)
                            requireView().findViewById<RecyclerView>(R.id.faq_rcv)?.layoutManager = layoutManager
                            requireView().findViewById<RecyclerView>(R.id.faq_rcv)?.adapter = listAdapter

                            requireView().findViewById<LinearLayout>(R.id.faq_card_view)?.visibility = View.VISIBLE

                        } else {
                            Sneaker.with(mActivity!!)
                                .setTitle("Error!!")
                                .setMessage("$message") // Sets the sub-title of the Sneaker
                                .sneakError()
                        }
                    } else {
                        dismissDialog()
                        Sneaker.with(mActivity!!)
                            .setTitle("Error!!")
                            .setMessage("Something went wrong. Pls try after sometime.")
                            .sneakError()
                    }
                }

                // Reached for transport errors such as a lost connection or a timeout; HTTP error
                // codes go to onResponse instead.
                override fun onFailure(call: Call<String>, t: Throwable) {

                    dismissDialog()
                    Log.d("onFailure", t.toString())
                    Sneaker.with(mActivity!!)
                        .setTitle("Error!!")
                        .setMessage("Something went wrong. Pls try after sometime.")
                        .sneakError()
                }
            })


        }
    }


    //Progress Dialog ***************************************************************************
    private fun showDialog(mContext: Context, msg: String) {

        // Each call builds a new HUD and overwrites dialog, so dismissDialog reaches only the
        // latest one; being cancellable lets the user close it with back.
        dialog = KProgressHUD.create(context)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setLabel(msg)
            .setMaxProgress(100)
            .setCancellable(true)
        dialog?.show()
    }

    private fun dismissDialog() {

        // Does nothing when no dialog exists or it is already hidden.
        if (dialog != null) if (dialog!!.isShowing) dialog!!.dismiss()
    }

    // call when ITEM  clicked **************************************************************************************************************
    override fun onItemClick(item: FAQ, position: Int, total: Int) {

        // Only logs the question, looked up in list by position rather than taken from item, so
        // both must describe the same data.
        Log.d("@ active ", "faq selected -> " + list[position].faq_question)

    }


}

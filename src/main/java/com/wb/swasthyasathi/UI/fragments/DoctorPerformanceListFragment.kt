/*
 * Shows the logged-in doctor's hospital case performance for one financial year, inside
 * DashboardActivity. When the view is created it hides the list, fetches the financial years for
 * the doctor's Aadhaar number stored in Paper under "doctor_hospital_details", and fills the year
 * spinner from the reply. Each spinner selection stores the chosen year's code and text, then
 * fetches that year's performance rows and binds them to the RecyclerView through a new adapter.
 * Both requests send the doctor token from SharedPref as a bearer header and share one progress
 * HUD, which is shown before each call and dismissed in each callback.
 */
package com.wb.swasthyasathi.UI.fragments

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.irozon.sneaker.Sneaker
import com.kaopiz.kprogresshud.KProgressHUD
import com.wb.swasthyasathi.Adapter.DoctorPerformanceListAdapter
import com.wb.swasthyasathi.Network.APIClient2
import com.wb.swasthyasathi.Network.APIInterface2
import com.wb.swasthyasathi.R
import com.wb.swasthyasathi.SharedPreference.Config
import com.wb.swasthyasathi.SharedPreference.SharedPref
import com.wb.swasthyasathi.UI.activity.DashboardActivity
import com.wb.swasthyasathi.Utils.UtilClass
import com.wb.swasthyasathi.models.docperformance.FinYearDoctorProfile
import com.wb.swasthyasathi.models.docperformance.GetFinancialYears
import com.wb.swasthyasathi.models.docperformance.perf.GetDoctorHospCasePerformance
import com.wb.swasthyasathi.models.docperformance.perf.HospitalCasePerformance
import com.wb.swasthyasathi.models.doctorlogin.HospitalDoctor
import com.wb.swasthyasathi.models.doctorregistration.DoctorRegistrationLU

import io.paperdb.Paper

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Registers itself as the adapter's item-click listener, so row taps come back to onItemClick.
 */
class DoctorPerformanceListFragment : Fragment(), DoctorPerformanceListAdapter.OnItemClickListener {

    /**
     * These three fields all hold the same host activity, set in onCreateView. The casts require
     * the host to be a DashboardActivity, or onCreateView throws ClassCastException.
     */
    private var mContext: Context? = null
    private var mActivity: AppCompatActivity? = null
    private var dActivity: DashboardActivity? = null
    private var pref = SharedPref()
    /**
     * showDialog replaces this with a new HUD on every call, so dismissDialog only reaches the
     * most recent one.
     */
    var dialog: KProgressHUD? = null
    var layoutManager: RecyclerView.LayoutManager? = null
    var listAdapter: DoctorPerformanceListAdapter? = null
    var finYearAdapter : ArrayAdapter<String>? = null
    var adapter5 : ArrayAdapter<String>? = null

    /**
     * Holds the rows of the selected year. It is cleared before each request and replaced by the
     * server's list when a successful reply arrives.
     */
    var list = ArrayList<HospitalCasePerformance>()

    var listDesignationOfDoctor = ArrayList<String>()

    var itemClickListener: DoctorPerformanceListAdapter.OnItemClickListener? = null

    /**
     * listFinYear holds only the display texts, in the same order as listFinYearMain. The spinner
     * position therefore indexes straight into listFinYearMain.
     */
    var listFinYear = ArrayList<String>()
    var listFinYearMain = ArrayList<FinYearDoctorProfile>()
    /**
     * FinYearCode is sent with the performance request, and FinYearName appears only in the
     * empty-result message. Both stay "" until a year is selected.
     */
    var FinYearCode: String? = ""
    var FinYearName: String? = ""

    var HospitalCode: String? = ""
    var HospitalName: String? = ""
    var CurrentDesignation: String? = ""

    var doctorRegistrationListItems: DoctorRegistrationLU? = null

    var isFirstTime: Boolean = false

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        mContext = activity as Context
        mActivity = activity as AppCompatActivity
        dActivity = activity as DashboardActivity
        dialog = KProgressHUD(context)

        // Passed with !! to every adapter built in getDoctorsPerfomance, so it must be set before
        // any performance reply arrives.
        itemClickListener = this

        // Hides the host's bottom navigation while this screen is shown. Nothing in this class
        // makes it visible again.
        var navBar = dActivity?.findViewById<BottomNavigationView>(R.id.navigation)
        if (navBar != null) {
            navBar.setVisibility(View.GONE)
        }
        return inflater.inflate(R.layout.fragment_doctor_performance, container, false)
    }




    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs here, not in onCreateView, because initData calls requireView(), which only works
        // after the layout has been returned.
        initData()
        // This catch only covers synchronous failures while the request is being built, such as a
        // null context or token hitting !!, or a missing Paper record. Errors in the reply are
        // handled inside the callbacks.
        try {
            getFinancilaYears()
        } catch (e: Exception) {
            Log.d("@ Doctor_Id", "ERROR=>" + e.toString())
        }

        var spinnerFinYear = requireView().findViewById<Spinner>(R.id.doc_finyear_spinner)

        // The listener is attached in this same main-thread pass, before the Retrofit callback can
        // set the spinner adapter, so it already exists when the first selection event fires.
        spinnerFinYear.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                            parent: AdapterView<*>, view: View,
                            position: Int, id: Long
                    ) {
                        // isFirstTime starts false, so the first selection, which comes from
                        // filling the spinner, loads the year it shows like the user's picks.
                        if (!isFirstTime) {
                            // The position maps to the same index in listFinYearMain. For example,
                            // if the server returned two years, picking position 1 sends
                            // listFinYearMain[1].FinYearValue.
                            FinYearCode = listFinYearMain.get(position)!!.FinYearValue
                            FinYearName = listFinYearMain.get(position)!!.FinYearText
                            Log.d("@ Fin year ", "=>"+FinYearCode)
                            getDoctorsPerfomance()
                        } else {
                            isFirstTime = false
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>) {
                    }
                }


    }

    fun initData() {
        var rv = requireView().findViewById<RecyclerView>(R.id.doc_per_rcv)
        if (rv != null) {
            rv.visibility = View.GONE
        }


    }

    /**
     * Clears any shown rows, opens the HUD and fetches the year list. The spinner is filled only
     * from a successful reply.
     */
    fun getFinancilaYears() {
        list.clear()
        showDialog(context!!, getString(R.string.loading_message))
        val tokenval = pref.getDataPreference(
                activity as DashboardActivity,
                Config.TOKENVAL_DOCTOR,
                ""
        )!!

        val apiService: APIInterface2 = APIClient2.getClient()!!.create(APIInterface2::class.java)
        // The doctor record is read from Paper on each call. If it is null, reading AadhaarNo
        // throws before the request is sent.
        var doctor = Paper.book().read<HospitalDoctor>("doctor_hospital_details")
        Log.e("@doct", " doctor details " + doctor.toString())
        val call = apiService.GetFinancialYear("Bearer $tokenval", doctor.AadhaarNo.toString())

        call.enqueue(object : Callback<GetFinancialYears> {

            override fun onResponse(
                    call: Call<GetFinancialYears>,
                    response: Response<GetFinancialYears>
            ) {

                dismissDialog()
                // The reply has four outcomes. An HTTP error shows the status message in a dialog.
                // A body with success=false shows a snackbar and the server's message. A null body
                // shows nothing. Only a successful body fills the spinner.
                if (response.isSuccessful) {
                    val listItems: GetFinancialYears? = response.body()
                    if (listItems != null) {
                        try {
                            if (listItems.success) {

                                // The server list replaces listFinYearMain, and listFinYear is
                                // emptied and refilled with its year texts, also when the view is
                                // created again on this fragment.
                                listFinYearMain =  listItems.FinYearDoctorProfile as ArrayList<FinYearDoctorProfile>
                                listFinYear.clear()
                                if (listFinYearMain != null && listFinYearMain.size > 0) {
                                    // Copies the texts in server order, which keeps each spinner
                                    // index aligned with listFinYearMain.
                                    for (i in 0..listFinYearMain.size - 1) {
                                        listFinYear.add(listFinYearMain[i].FinYearText)
                                    }
                                }

                                // Uses mContext captured in onCreateView; it is not re-read from
                                // the fragment here.
                                finYearAdapter = ArrayAdapter(mContext!!, R.layout.spinner_item, listFinYear)
                                finYearAdapter!!.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                                // Setting the adapter makes the spinner fire an initial
                                // onItemSelected, which loads the performance of the year shown.
                                requireView().findViewById<Spinner>(R.id.doc_finyear_spinner).adapter = finYearAdapter

                            } else {

                                Sneaker.with(mActivity!!)
                                        .setTitle("Error!!")
                                        .setMessage("Doctor's data not found")
                                        .sneakError()
                                UtilClass.showErrorInDialog(
                                        mActivity!!,
                                        "" + listItems.message
                                )
                            }
                        } catch (e: Exception) {
                            // Casts and requireView() are covered by this catch. requireView()
                            // throws if the view is gone by the time the reply arrives. The catch
                            // only logs, so the user sees no message.
                            Log.e("@err ", "  error ")
                        }
                    }

                } else {
                    UtilClass.showErrorInDialog(mActivity!!, "" + response.message().toString())
                }
            }

            override fun onFailure(call: Call<GetFinancialYears>, t: Throwable) {
                dismissDialog()
                Log.d("onFailure", t.toString())
            }

        })
    }

    /**
     * Empties the list and notifies the current adapter before loading, so the previous year's
     * rows disappear while the request runs. It uses FinYearCode as set by the spinner.
     */
    fun getDoctorsPerfomance() {
        list.clear()
        listAdapter?.notifyDataSetChanged()
        showDialog(context!!, getString(R.string.loading_message))
        val tokenval = pref.getDataPreference(
            activity as DashboardActivity,
            Config.TOKENVAL_DOCTOR,
            ""
        )!!

        val apiService: APIInterface2 = APIClient2.getClient()!!.create(APIInterface2::class.java)
        var doctor = Paper.book().read<HospitalDoctor>("doctor_hospital_details")
        Log.e("@doct", " doctor details " + doctor.toString())
        // FinYearCode is passed exactly as stored. Before any selection it is still "".
        val call = apiService.GetDoctorWiseHospitalCasePerformance("Bearer $tokenval", FinYearCode,doctor.AadhaarNo.toString())

        call.enqueue(object : Callback<GetDoctorHospCasePerformance> {

            override fun onResponse(
                call: Call<GetDoctorHospCasePerformance>,
                response: Response<GetDoctorHospCasePerformance>
            ) {

                dismissDialog()
                if (response.isSuccessful) {
                    val listItems: GetDoctorHospCasePerformance? = response.body()
                    if (listItems != null) {
                        try {
                            if (listItems.success) {

                                list =  listItems.HospitalCasePerformance as ArrayList<HospitalCasePerformance>

                                // A non-empty list gets a new adapter and layout manager, and the
                                // RecyclerView is made visible. An empty list hides the
                                // RecyclerView and names the year in the message, e.g. FinYearName
                                // "Y" gives "...for the selected Y financial year".
                                if (list.size > 0) {

                                    listAdapter = DoctorPerformanceListAdapter(
                                        mActivity!!,
                                        list,
                                        itemClickListener!!
                                    )
                                    layoutManager = LinearLayoutManager(mActivity)
                                    requireView().findViewById<RecyclerView>(R.id.doc_per_rcv)?.layoutManager =
                                        layoutManager
                                    requireView().findViewById<RecyclerView>(R.id.doc_per_rcv)?.adapter =
                                        listAdapter
                                    requireView().findViewById<RecyclerView>(R.id.doc_per_rcv)?.visibility =
                                        View.VISIBLE
                                } else {

                                    var rv = requireView().findViewById<RecyclerView>(R.id.doc_per_rcv)
                                    if (rv != null) {
                                        rv.visibility = View.GONE
                                    }
                                    UtilClass.showErrorInDialog(mActivity!!, "Performance record not available for the selected "+FinYearName+" financial year")
                                }

                            } else {

                                Sneaker.with(mActivity!!)
                                    .setTitle("Error!!")
                                    .setMessage("Doctor's data not found")
                                    .sneakError()
                                UtilClass.showErrorInDialog(
                                    mActivity!!,
                                    "" + listItems.message
                                )
                            }
                        } catch (e: Exception) {
                            // This catch also covers a null HospitalCasePerformance failing the
                            // cast, and a view that is already gone. Both are only logged.
                            Log.e("@err ", "  error ")
                        }
                    }

                } else {
                    UtilClass.showErrorInDialog(mActivity!!, "" + response.message().toString())
                }
            }

            // Network failures only close the HUD and log the error. No message is shown, and the
            // previous rows stay cleared.
            override fun onFailure(call: Call<GetDoctorHospCasePerformance>, t: Throwable) {
                dismissDialog()
                Log.d("onFailure", t.toString())

            }

        })
    }

    /**
     * The mContext parameter is not used; the HUD is built from the fragment's own context.
     * Because it is cancellable, the user can close it while the request keeps running, and its
     * callback still runs later.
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
     * The isShowing check skips dismissing a HUD the user has already cancelled.
     */
    private fun dismissDialog() {
        if (dialog != null) {
            if (dialog!!.isShowing)
                dialog!!.dismiss()
        }
    }

    /**
     * A tap only logs the hospital name of the row; it does not navigate or send a request.
     */
    override fun onItemClick(item: HospitalCasePerformance, pos: Int,Itemcount : Int) {

        var doctor = Paper.book().read<HospitalDoctor>("doctor_hospital_details")
        Log.e("@ doct", " doctor details " + item.HospitalName)
    }


    companion object {
        /**
         * Takes no arguments, because the fragment reads everything it needs from Paper and
         * SharedPref at runtime.
         */
        fun newInstance() =
                DoctorPerformanceListFragment()
    }

    /**
     * Builds a modal dialog from custom_dialog_confirm. Both of its buttons simply close it.
     */
    fun showConfirmationDialog(mActivity: Context, aadhar: String, hospitalcode: String) {

        val dialogReason = Dialog(mActivity)

        dialogReason.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Because the dialog is not cancelable, back presses and outside taps do not close it;
        // only the two buttons do.
        dialogReason.setCancelable(false)
        dialogReason.setContentView(R.layout.custom_dialog_confirm)
        // Stretches the dialog window to full width while its height follows the content. Calling
        // this after setContentView means the window already exists when !! is applied.
        dialogReason.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )


        // confirm and cancel buttons of the custom dialog
        val btnYes = dialogReason.findViewById<View>(R.id.btn_yes) as TextView
        val btnNo = dialogReason.findViewById<View>(R.id.btn_no) as TextView


        // Yes closes the dialog the same way No does; neither button uses aadhar or hospitalcode.
        btnYes.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                dialogReason.dismiss()
            }
        })

        // if button is clicked, close the custom dialog
        btnNo.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialogReason.dismiss()
            }
        })


        // show() is called only after both listeners are attached, so the dialog never appears
        // with buttons that do nothing.
        dialogReason.show()

    }

}

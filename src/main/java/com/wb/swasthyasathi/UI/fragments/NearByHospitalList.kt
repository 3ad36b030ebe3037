/*
 * Shows hospitals near the user's current position within a distance the user types in. When the
 * view is created, it asks the server whether the map feature is on, and after a one-second delay
 * it requests location permission and reads a GPS fix into the Lat/Long strings. The search button
 * needs both isMapEnabled and isLocationEnabled before it runs getNearByHospitals. That method
 * validates the input, calls the view model and puts the result list into the RecyclerView.
 * Tapping a row stacks HospitalDetailsFragment on top, passing the hospital code of the matching
 * entry in list.
 */
package com.wb.swasthyasathi.UI.fragments

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.irozon.sneaker.Sneaker
import com.kaopiz.kprogresshud.KProgressHUD
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.wb.swasthyasathi.Adapter.NearestHospitalListAdapter
import com.wb.swasthyasathi.R
import com.wb.swasthyasathi.SharedPreference.Config
import com.wb.swasthyasathi.SharedPreference.SharedPref
import com.wb.swasthyasathi.UI.activity.DashboardActivity
import com.wb.swasthyasathi.UiHelper.RobotoBoldButton
import com.wb.swasthyasathi.UiHelper.RobotoBoldTextView
import com.wb.swasthyasathi.UiHelper.RobotoRegularEditText
import com.wb.swasthyasathi.Utils.CustomProgress
import com.wb.swasthyasathi.Utils.UtilClass
import com.wb.swasthyasathi.ViewModel.ActiveHospitalViewModel
import com.wb.swasthyasathi.gps.GPSTracker
import com.wb.swasthyasathi.models.SimpleResponse
import com.wb.swasthyasathi.models.nearbyhosp.NearbyHospitalResponse
import com.wb.swasthyasathi.models.nearbyhosp.Nearesthospitallists

class NearByHospitalList : Fragment(), NearestHospitalListAdapter.OnItemClickListener {

    /**
     * Set to this fragment in onViewCreated and passed to each new adapter with !!, so it must be
     * assigned before any search result arrives.
     */
    var listener_mainlist : NearestHospitalListAdapter.OnItemClickListener? = null

    private var activeHospitalViewModel : ActiveHospitalViewModel? = null
    private lateinit var mContext : Context
    var customProgress : CustomProgress = CustomProgress.getInstance()
    var dialog : KProgressHUD? = null
    private var pref : SharedPref = SharedPref()
    var listAdapter : NearestHospitalListAdapter? = null
    /**
     * Replaced wholesale by each successful response. onItemClick indexes it by adapter position,
     * so it must stay the same list the adapter shows.
     */
    var list: ArrayList<Nearesthospitallists> = ArrayList()
    lateinit var mActivity: AppCompatActivity
    /**
     * Lat and Long stay "0" until checkForLatLong reads a fix, and getNearByHospitals rejects a
     * search while either still equals "0".
     */
    var Lat : String = "0"
    var Long : String = "0"
    /**
     * Written only by checkForLatLong: true after a fix is read, false when the settings alert is
     * shown instead.
     */
    var isLocationEnabled : Boolean = false
    /**
     * Stays false until the server answer in chekIfMapEnabled arrives, so a tap before then shows
     * the map warning.
     */
    var isMapEnabled : Boolean = false
    var gps : GPSTracker? = null
    var layoutManager : RecyclerView.LayoutManager? = null

    companion object {
        fun newInstance() =
            NearByHospitalList()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?
    {
        // Both casts need an attached activity; the second also needs it to be an
        // AppCompatActivity.
        mContext = activity as Context
        mActivity = activity as AppCompatActivity
        dialog = KProgressHUD(context)
        // Hides the dashboard's bottom navigation while this screen is shown; nothing in this
        // fragment makes it visible again.
        val bottomBar =  (activity as DashboardActivity).findViewById<BottomNavigationView>(R.id.navigation)
        bottomBar.visibility = View.GONE
        return inflater.inflate(R.layout.fragment_nearby_hospital_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model is scoped to this fragment, so each new instance gets a fresh one.
        activeHospitalViewModel = ViewModelProviders.of(this).get(ActiveHospitalViewModel::class.java)
        listener_mainlist = this
        // The result card and the count row stay hidden until a search returns at least one
        // hospital.
        requireView().findViewById<LinearLayout>(R.id.active_hospital_card_view)?.visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.nearby_hosp_count_ll).visibility = View.GONE
        gps = GPSTracker(mContext)
        // Asynchronous: the flag is set later, in the observer callback.
        chekIfMapEnabled()

        // The permission request and GPS read wait one second after the view is created.
        Handler().postDelayed(object: Runnable {
            override fun run()
            {
                checkForLatLong()
            }

        },1000)
        requireView().findViewById<RobotoBoldButton>(R.id.active_hospital_search_btn).setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?)
            {
                // The map flag is checked first, so with the map off the location state is never
                // consulted.
                if (isMapEnabled)
                {     if (isLocationEnabled){
                    Handler().postDelayed(object: Runnable {
                        override fun run()
                        {
                            // Nothing to search for once the screen is gone.
                            if (this@NearByHospitalList.view == null) return
                            getNearByHospitals()
                        }

                    },200)
                }else{
                    Sneaker.with(mActivity)
                        .setTitle("Swasthyasathi")
                        .setMessage("Please enable location access. Your location is not enabled")
                        .sneakError()
                    // Asks for location again so that a later tap can pass the isLocationEnabled
                    // check.
                    checkForLatLong()
                }

                }else
                {
                    Sneaker.with(mActivity)
                        .setTitle("Swasthyasathi")
                        .setMessage("Map is not enabled. Please contact admin.")
                        .sneakWarning()
                }
            }
        })
    }
    override fun onResume() {
        super.onResume()
    }
    fun chekIfMapEnabled()
    {
        // When offline, the network dialog is shown and isMapEnabled keeps its current value.
        if (UtilClass.verifyAvailableNetwork(activity as DashboardActivity)) {
            var token  : String = pref.getDataPreference(activity as DashboardActivity, Config.TOKENVAL,"")!!
            // Observing with viewLifecycleOwner stops the callbacks once the view is destroyed.
            activeHospitalViewModel!!.GetNearestHospitalIsactive(token)?.observe(viewLifecycleOwner, object:
                Observer<SimpleResponse> {
                override fun onChanged(response: SimpleResponse?)
                {
                    dismissDialog()
                    val success = response?.success
                    val msg = response?.message
                    if (success!!)
                    {
                        isMapEnabled = true
                    }
                    else
                    {
                        isMapEnabled = false
                    }
                    dismissDialog()
                }
            })
        }
        else
        {
            UtilClass.showDialog(mActivity)
        }
    }

    /**
     * Dexter calls onPermissionsChecked whether or not the permissions were granted; the report is
     * not inspected, and gps.canGetLocation alone decides the outcome.
     */
    fun checkForLatLong() {
        Dexter.withActivity(mActivity)
            .withPermissions( Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    if (gps!!.canGetLocation()) {
                        // The Double is stored as text, for example 22.57 becomes "22.57", and it
                        // is sent to the server in that form.
                        Lat = gps?.latitude.toString()
                        Long = gps?.longitude.toString()
                        Log.e("lati", "lati>>>>" + Lat)
                        Log.e("longi", "longi>>>>" + Long)
                        Toast.makeText(mContext, "Lat: " + Lat + " Long: " + Long, Toast.LENGTH_SHORT).show()
                        isLocationEnabled = true
                    } else {
                        gps!!.showSettingsAlert()
                        isLocationEnabled = false
                    }
                }

                // No rationale is shown; the pending request is cancelled, so onPermissionsChecked
                // does not run for this attempt.
                override fun onPermissionRationaleShouldBeShown(permissions: MutableList<PermissionRequest>, token: PermissionToken) {
                    token.cancelPermissionRequest()
                }
            }).check()
    }


    /**
     * item and total are not used; the row is looked up in list by position.
     */
    override fun onItemClick(item: Nearesthospitallists, position: Int, total: Int)
    {

        var selectedHospObj : Nearesthospitallists = list.get(position)
        Log.d("@ active ", "hospital selected -> " + selectedHospObj.HospitalName)
        val fragment: Fragment = HospitalDetailsFragment()
        val bundle = Bundle()
        // Only the hospital code carries data; state and distict are passed as blank strings.
        bundle.putString("hospitalcode",selectedHospObj.HospitalCode)
        bundle.putString("state","")
        bundle.putString("distict","")
        fragment.arguments = bundle
        // add rather than replace keeps this fragment underneath, and addToBackStack lets Back
        // return to the current results.
        activity!!.supportFragmentManager
            .beginTransaction()
            .add(R.id.container, fragment,"hospitaldetails")
            .addToBackStack(null)
            .commit()
    }


    fun getNearByHospitals()
    {
        // The list is cleared before any validation or network check, so a rejected search still
        // leaves it empty; the adapter from the last result shows this same list and is told.
        list.clear()
        listAdapter?.notifyDataSetChanged()
        if (UtilClass.verifyAvailableNetwork(activity as DashboardActivity))
        {
            var token  : String = pref.getDataPreference(activity as DashboardActivity, Config.TOKENVAL,"")!!
            // The distance is taken as raw text; only an empty value is rejected, and anything
            // else is sent to the server unchanged.
            val distance = requireView().findViewById<RobotoRegularEditText>(R.id.activehosp_distance_tv).text.toString()
            val latitude = Lat
            val longitude = Long
            var msg = "Please enter"
            var errorCount : Int = 0

            Log.d("@ nearby hosp ", "criteria >> distance: " + distance)
            // Both errors build one message. With an empty distance and no location, errorCount is
            // 2 and msg reads "Please enter  distance in KM.  Your location not found."
            if (distance == ""){
                errorCount = 1
                msg = "Please enter  distance in KM."
            }
            if (latitude == "0" || longitude == "0"){
                errorCount = errorCount+1
                msg += "  Your location not found."
            }

            if (errorCount > 0){
                Sneaker.with(mActivity)
                    .setTitle("Error!!")
                    .setMessage(""+msg)
                    .sneakError()
                return
            }

            // The loader stays up until the observer callback dismisses it.
            showDialog(context!!, getString(R.string.loading_message))
            activeHospitalViewModel!!.getNearByHospitalList(token,latitude,longitude,""+distance)?.observe(viewLifecycleOwner, object:
                Observer<NearbyHospitalResponse> {
                override fun onChanged(response: NearbyHospitalResponse?)
                {
                    dismissDialog()
                    val success = response?.success
                    val msg = response?.message
                    if (success!!)
                    {
                        // The server's list replaces the field itself, so the earlier empty list
                        // object is no longer the one being shown.
                        list = response?.nearesthospitallists as ArrayList<Nearesthospitallists>
                        if (list.size > 0){
                            // Each successful, non-empty search creates a new adapter and layout
                            // manager, replacing the previous ones on the RecyclerView.
                            listAdapter = NearestHospitalListAdapter(mActivity, list, listener_mainlist!!)
                            layoutManager = LinearLayoutManager(mActivity)
                            if (requireView().findViewById<RecyclerView>(R.id.active_hospital_rcv) != null) {
                                requireView().findViewById<RecyclerView>(R.id.active_hospital_rcv).layoutManager = layoutManager
                            }
                            if (requireView().findViewById<RecyclerView>(R.id.active_hospital_rcv) != null) {
                                requireView().findViewById<RecyclerView>(R.id.active_hospital_rcv).adapter = listAdapter
                            }
                            requireView().findViewById<LinearLayout>(R.id.active_hospital_card_view)?.visibility = View.VISIBLE
                            // The count row shows how many hospitals the server returned.
                            requireView().findViewById<RobotoBoldTextView>(R.id.nearby_hosp_count_val).setText("" + list.size)
                            requireView().findViewById<LinearLayout>(R.id.nearby_hosp_count_ll).visibility = View.VISIBLE
                        }else{
                            // An empty result hides the card but leaves the count row as the
                            // previous search set it.
                            requireView().findViewById<LinearLayout>(R.id.active_hospital_card_view)?.visibility = View.GONE
                            Sneaker.with(mActivity)
                                .setTitle("Swasthyasathi")
                                .setMessage("No hospital found with given criteria. ")
                                .sneakWarning()
                        }
                    }
                    else
                    {
                        // The server's message is shown unchanged.
                        Sneaker.with(mActivity)
                            .setTitle("Swasthyasathi")
                            .setMessage(""+msg)
                            .sneakError()
                    }
                    dismissDialog()
                }
            })
        }
        else
        {
            UtilClass.showDialog(mActivity)
        }

    }

    private fun showDialog(mContext: Context, msg: String)
    {
        // Each call builds a new HUD and stores it in dialog, replacing the previous reference.
        // Because it is cancellable, the user can dismiss it before the response arrives.
        dialog = KProgressHUD.create(context)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setLabel(msg)
            .setMaxProgress(100)
            .setCancellable(true)
        if (dialog != null){
            dialog!!.show()
        }
    }
    /**
     * Does nothing when no HUD exists or the current one is not showing, so the repeated calls in
     * the observers are harmless.
     */
    private fun dismissDialog()
    {
        if (dialog != null){
            if ((dialog!!).isShowing){
                (dialog!!).dismiss()
            }
        }
    }
}

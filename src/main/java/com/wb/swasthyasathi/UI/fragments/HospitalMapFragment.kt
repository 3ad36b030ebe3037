/*
 * Shows a hospital's position on an embedded map and offers driving directions from the device's
 * own position to it. On view creation it reads the hospital coordinates from the arguments and,
 * after a short delay, places a map child in the frame layout. It also asks the view model whether
 * the active-hospital feature is on, and after 100 ms it requests location permissions and copies
 * the GPS fix into Lat and Long. The direction label builds a directions intent only after that
 * permission callback has set isLocationEnabled. All coordinates are kept as strings, with "0"
 * meaning no value.
 */
package com.wb.swasthyasathi.UI.fragments

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.google.android.gms.maps.model.LatLng
import com.kaopiz.kprogresshud.KProgressHUD
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.wb.swasthyasathi.R
import com.wb.swasthyasathi.SharedPreference.Config
import com.wb.swasthyasathi.SharedPreference.SharedPref
import com.wb.swasthyasathi.UI.activity.DashboardActivity
import com.wb.swasthyasathi.UiHelper.RobotoBoldTextView
import com.wb.swasthyasathi.Utils.CustomProgress
import com.wb.swasthyasathi.Utils.UtilClass
import com.wb.swasthyasathi.ViewModel.ActiveHospitalViewModel
import com.wb.swasthyasathi.gps.GPSTracker
import com.wb.swasthyasathi.models.SimpleResponse

class HospitalMapFragment : Fragment() {
    private var mContext: Context? =null
    private var mActivity: AppCompatActivity?=null
    var dialog : KProgressHUD?=null
    private var activeHospitalViewModel:ActiveHospitalViewModel? = null
    private var pref = SharedPref()

    //for map



    var fragment: Fragment =  MapFragment()
    var fragmentManger: FragmentManager?=getActivity()?.supportFragmentManager;


    /**
     * Hospital coordinates have no initializer here; init sets them to "0" and onViewCreated
     * overwrites them from the arguments.
     */
    var hospitalLat:String?
    var hospitalLng:String?

    var gps: GPSTracker? = null
    /**
     * Device coordinates as strings; they stay "0" until the permission callback stores a GPS fix.
     */
    var Lat = "0"
    var Long = "0"
    /**
     * Set only inside checkForLatLong's listener, and it gates the direction click.
     */
    var isLocationEnabled = false
    /**
     * Mirrors the success flag of the active-hospital response from chekIfMapEnabled.
     */
    var isMapEnabled = false
    var customProgress:CustomProgress

    /**
     * The "0" defaults make initializeMap fall back to a map with no hospital position.
     */
    init {
        this.customProgress=CustomProgress.getInstance()
        hospitalLat ="0"
        hospitalLng ="0"
    }
    companion object {
        fun newInstance() : HospitalMapFragment {
            return HospitalMapFragment()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Both casts throw if the fragment is not attached to an AppCompatActivity.
        mContext=activity as Context
        mActivity=activity as AppCompatActivity
        dialog= KProgressHUD(context)
        return inflater.inflate(R.layout.fragment_hospital_map, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activeHospitalViewModel= ViewModelProviders.of(this).get(ActiveHospitalViewModel::class.java)


        try {
            // Missing arguments make the !! throw, so both values stay "0" and the map is never
            // placed, because the delayed call sits inside the same try.
            hospitalLat =""+arguments!!.getString("hospitalLat","0")
            hospitalLng =""+arguments!!.getString("hospitalLng","0")
            // Runs 200 ms later, after the 100 ms location check has been posted.
            Handler().postDelayed(Runnable {
                initializeMap(hospitalLat!! ,hospitalLng!! )
            },200)
        }catch (e:Exception){
            e.printStackTrace()
        }

        gps = GPSTracker(mContext)
        chekIfMapEnabled()
        Handler().postDelayed(Runnable {
            checkForLatLong()
        },100)
        // A tap does nothing until a location fix exists; with Lat "22.5" and Long "88.3", saddr
        // becomes "22.5,88.3" and daddr takes the hospital pair.
        requireView().findViewById<RobotoBoldTextView>(R.id.hosp_map_direction_tv).setOnClickListener {
            if (isLocationEnabled) {
                if (Lat != null && Lat != "") {
                    val uri =
                            "http://maps.google.com/maps?saddr=" + Lat + ","+Long + "&daddr=" + hospitalLat +"," + hospitalLng


                    Log.d("@direction", uri)
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                    startActivity(intent)
                }
            }
        }
    }


    /**
     * "0" in either value selects the plain map; otherwise both strings must parse as doubles,
     * such as "22.57", to build the LatLng.
     */
    private fun initializeMap(lat: String, lng: String) {
        if (lat!= "0" && lng != "0") {
            val hospitalLatLng = LatLng(lat.toDouble(), lng.toDouble())
            fragment = MapFragment(hospitalLatLng)
        }else  {
            fragment = MapFragment()
        }

        // Uses the activity's fragment manager, so nothing is placed if the fragment is detached
        // when the delayed call runs.
        fragmentManger = activity?.supportFragmentManager
        if (fragmentManger != null) {
            val ft: FragmentTransaction? =
                    fragmentManger?.beginTransaction()
            ft?.replace(R.id.frame_layout, fragment)?.commit()

        }
    }

    /**
     * Without a network it only shows UtilClass's dialog; with one, it reads the stored token and
     * observes the response for the lifetime of the fragment's view.
     */
    fun chekIfMapEnabled() {
        if (UtilClass!!.verifyAvailableNetwork(activity as DashboardActivity)) {
            var token = pref.getDataPreference(activity as DashboardActivity, Config.TOKENVAL,"")
            // The !! throws if the preference lookup returns null.
            Log.d("@token",token!!)


            activeHospitalViewModel!!.GetNearestHospitalIsactive(token)?.observe(viewLifecycleOwner, object : Observer<SimpleResponse> {
                override fun onChanged(response: SimpleResponse?) {
                    dismissDialog()
                    val success: Boolean? =response?.success
                    val message = response?.message

                    // The !! throws when the response or its success flag is null.
                    if (success!!) {
                        isMapEnabled = true
                    } else {
                        isMapEnabled = false
                    }
                    dismissDialog()
                }
            })

        } else {
            UtilClass.showDialog(mActivity!!)
        }
    }

    /**
     * Asks for coarse and fine location together and handles the result in one listener.
     */
    fun checkForLatLong() {
        Dexter.withActivity(mActivity)
                .withPermissions(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                )
                .withListener(object : MultiplePermissionsListener {
                    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                        // The report is not inspected; canGetLocation alone decides whether a fix
                        // is taken or the settings alert is shown.
                        if (gps!!.canGetLocation()) {
                            Lat = gps?.getLatitude().toString()
                            Long = gps?.getLongitude().toString()
                            Log.e("lati", "lati>>>>$Lat")
                            Log.e("longi", "longi>>>>$Long")
                            Toast.makeText(mContext, "Lat: $Lat Long: $Long", Toast.LENGTH_SHORT).show()
                            isLocationEnabled = true
                        } else {
                            gps!!.showSettingsAlert()
                            isLocationEnabled = false
                        }
                    }

                    override fun onPermissionRationaleShouldBeShown(
                            permissions: List<PermissionRequest>,
                            token: PermissionToken
                    ) {
                        // Cancels the request instead of showing a rationale.
                        token.cancelPermissionRequest()
                    }
                }).check()
    }

    /**
     * Each call builds a new cancellable spinner and replaces the one held in dialog.
     */
    private fun showDialog(mContext: Context, msg: String) {
        dialog= KProgressHUD.create(context).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel(msg).setMaxProgress(100).setCancellable(true)
        dialog?.show()
    }

    /**
     * Dismisses only a showing dialog, so the second call in onChanged does nothing.
     */
    private fun dismissDialog() {
        if (dialog!=null&&dialog?.isShowing!!){
            dialog!!.dismiss()
        }
    }
}

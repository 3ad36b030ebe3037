/*
 * Shows one hospital's details, looked up by the hospital code, state and district passed in the
 * fragment's arguments. Once the view exists it clears every text view, reads the arguments, wires
 * the map label and the phone-number row, and then asks the view model for the details. When the
 * LiveData delivers a successful answer, setData fills the views from the States object.
 * getDataString is a second path: it downloads the full hospital list as raw JSON and fills the
 * views from the entry whose code matches. The map label fetches coordinates and pushes a map
 * fragment on top; that request uses the HUD held in dialog, while the details requests use the
 * shared CustomProgress.
 */
package com.wb.swasthyasathi.UI.fragments

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.irozon.sneaker.Sneaker
import com.kaopiz.kprogresshud.KProgressHUD
import com.wb.swasthyasathi.Network.APIClient2
import com.wb.swasthyasathi.Network.APIInterface2
import com.wb.swasthyasathi.R
import com.wb.swasthyasathi.SharedPreference.Config
import com.wb.swasthyasathi.SharedPreference.SharedPref
import com.wb.swasthyasathi.UI.activity.DashboardActivity
import com.wb.swasthyasathi.Utils.CustomProgress
import com.wb.swasthyasathi.Utils.UtilClass
import com.wb.swasthyasathi.ViewModel.HostpitalDetailsViewModel
import com.wb.swasthyasathi.models.HospitalDetailResponseItem
import com.wb.swasthyasathi.models.hospitaldetailModel.States
import com.wb.swasthyasathi.models.hosplatlng.GetHospitalLatLong

import kotlinx.android.synthetic.main.fragment_hospital_details.*

import org.json.JSONArray

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HospitalDetailsFragment : Fragment() {
    /**
     * Assigned in onCreateView; it must not be read before the view is created.
     */
    private lateinit var mContext: Context
    private var mActivity: AppCompatActivity? = null
    private var pref: SharedPref = SharedPref()
    private var hospitalDetailsViewModel: HostpitalDetailsViewModel? = null
    /**
     * Holds the HUD created by showDialog so that dismissDialog can close it later; it stays null
     * until the first map request.
     */
    var dialog: KProgressHUD? = null
    /**
     * Set in onViewCreated before getData runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var hospitalcode: String
    private  var Details: HospitalDetailResponseItem? = null
    /**
     * Only the JSON-string path in getDataString reads this and distict_name; setData takes state
     * and district from the response instead.
     */
    lateinit var state_name: String
    lateinit var distict_name: String


    companion object {
        fun newInstance() = HospitalDetailsFragment()
    }

    /**
     * Casting the host to AppCompatActivity here means a host of any other type throws at once,
     * before any view is built.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mContext = activity as Context
        mActivity = activity as AppCompatActivity

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_hospital_details, container, false)


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hospitalDetailsViewModel = ViewModelProviders.of(this).get(HostpitalDetailsViewModel::class.java)
        // Synthetic view lookups resolve against the fragment's view, so the blanking can only run
        // here, after inflation; it keeps layout placeholder text from showing while the request
        // is in flight.
        setBlankTv()
        // requireArguments throws if the fragment has no arguments. A missing key gives null from
        // getString, and toString turns that into the text "null", so the request would then be
        // sent with that literal value.
        hospitalcode = requireArguments().getString("hospitalcode").toString()
        state_name = requireArguments().getString("state").toString()
        distict_name = requireArguments().getString("distict").toString()
        Log.e("hospitalcode", "$hospitalcode")

        hospdetails_map_tv.setOnClickListener {
            getHospitalLatLong(hospitalcode)
        }
        hospdetails_mobilno_ll_in2.setOnClickListener {
            try {
                // An empty number field skips the dial; a thrown exception here is swallowed.
                if (!hospdetails_mobilno_tv.text.equals("")) {
                    makePhoneCall(hospdetails_mobilno_tv.text.toString())
                }
            } catch (e: Exception) {
                e.stackTrace
            }

        }
        // Runs last so the listeners and hospitalcode are in place before any response can arrive.
        getData()
    }

    /**
     * Requires the host to be a DashboardActivity, otherwise the cast throws. With no network it
     * shows UtilClass's dialog and makes no request.
     */
    fun getData() {

        var activity = activity as DashboardActivity
        if (UtilClass.verifyAvailableNetwork(activity)) {
            val customProgress = CustomProgress.getInstance()
            customProgress.showProgress(activity, getString(R.string.loading_message), true)
            // The default is an empty string, so a missing token yields the empty bearer value
            // rather than null; only the token's length is logged.
            val token: String? = pref.getDataPreference(activity, Config.TOKENVAL, "")
            Log.d("@token", "length " + token!!.length)
            val call_to_getHospitalDetails = hospitalDetailsViewModel!!.getHospitalDetails(token, hospitalcode)




            // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
            // synthetic views are not touched after that.
            call_to_getHospitalDetails?.observe(viewLifecycleOwner, Observer { response ->
                // No answer (a failed request or a non-success HTTP status) counts as a failure.
                val status: Boolean = response?.success ?: false
                // When the response or its message is absent, this fixed text is what the error
                // banner shows.
                val msg: String? = response?.message ?: "Something went wrong. Pls try after sometime."
                if (status) {
                    val data: States? = response?.states ?: throw NullPointerException()
                    setData(data)

                } else {
                    Sneaker.with(mActivity ?: throw NullPointerException()).setTitle("Swasthyasathi").setMessage("$msg").sneakError()
                }
                // Runs in both branches, so the spinner closes after success and after failure
                // alike.
                customProgress.hideProgress()
            })

        } else {
            UtilClass.showDialog(mActivity ?: throw NullPointerException())
        }


    }

    /**
     * Same network and token steps as getData, but the raw body is parsed by hand instead of going
     * through the view model.
     */
    fun getDataString() {
        if (UtilClass.verifyAvailableNetwork(mActivity ?: throw NullPointerException())) {
            val customProgress = CustomProgress.getInstance()
            customProgress.showProgress(activity as DashboardActivity, getString(R.string.loading_message), true)
            val token: String? = pref.getDataPreference(activity as DashboardActivity, Config.TOKENVAL, "")
            Log.d("@token", "length " + token!!.length)
            val apiService = APIClient2.client!!.create(APIInterface2::class.java)
            apiService.getHospitalDetails("Bearer $token").enqueue(object : Callback<String?> {
                @SuppressLint("SetTextI18n")
                override fun onResponse(call: Call<String?>, response: Response<String?>) {
                    // The progress is hidden before parsing, so a parse error does not leave it on
                    // screen.
                    if (response.isSuccessful) {
                        customProgress.hideProgress()
                        val hospitalResponse = response.body() ?: throw NullPointerException()
                        val gson = Gson()
                        try {
                            // If the body is not a JSON array, or a matched entry lacks one of the
                            // keys read below, getString throws JSONException. That is caught and
                            // ends in the "no data" alert.
                            val hospitals = JSONArray(hospitalResponse)
                            for (j in 0 until hospitals.length()) {
                                val hospital = hospitals.getJSONObject(j)
                                // The loop does not break, so with duplicate codes the last match
                                // wins. With no match, the views keep the blanks set by
                                // setBlankTv. Example: in a three-item array where only index 1
                                // matches, just that entry fills the views.
                                if (hospitalcode == hospital.getString("HospitalCode")) {
                                    hospdetails_hospital_name_tv.text = hospital.getString("HospitalName")
                                    hospdetails_statename_tv.text = state_name
                                    hospdetails_distname_tv.text = distict_name
                                    // This list payload has no accreditation, type, contact or
                                    // licence fields, so those views show "NA".
                                    hospdetails_nabh_tv.text = "NA"
                                    hospdetails_wbhs_tv.text = "NA"
                                    hospdetails_cghs_tv.text = "NA"
                                    hospdetails_type_tv.text = "NA"
                                    hospdetails_category_tv.text = "NA"
                                    hospdetails_speciality_tv.text = "NA"
                                    hospdetails_email_tv.text = "NA"
                                    hospdetails_adminname_tv.text = "NA"
                                    hospdetails_ce_liscence_no_tv.text = "NA"
                                    hospdetails_ce_liscence_validity_tv.text = "NA"
                                    hospdetails_address_tv.text = hospital.getString("Address1")
                                    hospdetails_address2_tv.text = hospital.getString("Address2")
                                    hospdetails_landphone_tv.text = hospital.getString("LandPhoneNo")
                                    hospdetails_mobilno_tv.text = hospital.getString("MobileNoMobileNo")
                                    hospdetails_beds_tv.text = hospital.getString("BedCapacity")
                                    Log.e("@hospital code from res", ">>>" + hospital.getString("HospitalCode"))
                                }
                            }
                        } catch (mae: Exception) {
                            customProgress.hideProgress()
                            Log.d("E ", "" + mae)
                            val alertDialog = AlertDialog.Builder(activity).create()
                            alertDialog.setTitle(activity!!.getString(R.string.info_title))
                            alertDialog.setMessage("Sorry no data available Please contact admin")
                            alertDialog.setButton("OK") { dialog, which ->
                                alertDialog.dismiss()
                            }
                            alertDialog.show()
                        }
                    } else {
                        customProgress.hideProgress()
                        Sneaker.with(mActivity ?: throw NullPointerException()).setTitle("Swasthyasathi").setMessage("Something went wrong. Pls try after sometime.").sneakError()
                    }
                }

                // A transport failure only hides the progress and logs; the user sees no message.
                override fun onFailure(call: Call<String?>, t: Throwable) {
                    customProgress.hideProgress()
                    Log.d("onFailure", t.toString())
                }
            })
        }
    }


    /**
     * Maps the coded fields to text. A null field becomes the string "null" through toString, so
     * it falls through to the default branch.
     */
    @SuppressLint("SetTextI18n")
    private fun setData(details: States?) {


        Log.d("@details", "" + details?.HospitalName)

        hospdetails_hospital_name_tv.text = details?.HospitalName
        hospdetails_statename_tv.text = details?.StateName
        hospdetails_distname_tv.text = details?.DistrictName

        // trim lets padded values such as " 2 " match. 1 gives Yes, 2 gives No, 3 gives Applied,
        // and anything else leaves the field blank.
        if (details?.NABHAccredited.toString().trim().equals("1")) {
            hospdetails_nabh_tv.text = "Yes"
        } else if (details?.NABHAccredited.toString().trim().equals("2")) {
            hospdetails_nabh_tv.text = "No"
        } else if (details?.NABHAccredited.toString().trim().equals("3")) {
            hospdetails_nabh_tv.text = "Applied"

        } else {
            hospdetails_nabh_tv.text = ""
        }
        // The States response fills neither of these views, so they stay empty.
        hospdetails_wbhs_tv.text = ""
        hospdetails_cghs_tv.text = ""
        // Only "1" counts as Public; every other value, including a null field, shows Private.
        if (details?.HospitalType.toString().trim().equals("1")) {
            hospdetails_type_tv.text = "Public"

        } else {
            hospdetails_type_tv.text = "Private"

        }
        hospdetails_category_tv.text = details?.CategoryOfTheHospital
        hospdetails_speciality_tv.text = details?.SpecialityServicesAvailable
        hospdetails_email_tv.text = details?.RegisteredEMailId
        hospdetails_adminname_tv.text = details?.OwnerAdministratorName
        // The licence number view is not set here, so it keeps the blank from setBlankTv.
        hospdetails_ce_liscence_validity_tv.text = ""
        hospdetails_address_tv.text = details?.Address1
        hospdetails_address2_tv.text = details?.Address2
        hospdetails_landphone_tv.text = details?.LandPhoneNo
        hospdetails_mobilno_tv.text = details?.RegisteredMobileNo
        hospdetails_beds_tv.text = details?.SanctionedBedStrength

    }


    /**
     * Must be called after the view is inflated, because every synthetic reference below would
     * otherwise be null.
     */
    fun setBlankTv() {
        hospdetails_hospital_name_tv.text = ""
        hospdetails_statename_tv.text = ""
        hospdetails_distname_tv.text = ""

        hospdetails_nabh_tv.text = ""
        hospdetails_wbhs_tv.text = ""
        hospdetails_cghs_tv.text = ""
        hospdetails_type_tv.text = ""
        hospdetails_category_tv.text = ""
        hospdetails_speciality_tv.text = ""
        hospdetails_email_tv.text = ""
        hospdetails_adminname_tv.text = ""
        hospdetails_ce_liscence_no_tv.text = ""
        hospdetails_ce_liscence_validity_tv.text = ""
        hospdetails_address_tv.text = ""
        hospdetails_address2_tv.text = ""
        hospdetails_landphone_tv.text = ""
        hospdetails_mobilno_tv.text = ""
        hospdetails_beds_tv.text = ""

    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
     * needed. It returns true only when the activity starts. An empty number or any thrown
     * exception returns false, for example a null context or no app that handles tel: links.
     */
    fun makePhoneCall(number: String): Boolean {
        if (number == "") {
            return false
        } else {
            try {
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:$number")
                context!!.startActivity(intent)
                return true
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }
    }

    /* For hospital map*/
    private fun getHospitalLatLong(hospitalCode:String) {
        // Fetches coordinates for the given code and opens the map with them. Without network
        // nothing happens and no message is shown.
        if (UtilClass.verifyAvailableNetwork(mActivity ?: throw NullPointerException())) {
            showDialog(mActivity ?: throw NullPointerException(), getString(R.string.loading_message))

            val token: String? = pref.getDataPreference(mActivity ?: throw NullPointerException(), Config.TOKENVAL, "")
            Log.d("@token", "length " + token!!.length)
            val client = APIClient2.client!!.create(APIInterface2::class.java)
            client.GetHospitalLatLongByHospitalCode("Bearer $token",hospitalCode).enqueue(object : Callback<GetHospitalLatLong> {
                override fun onResponse(call: Call<GetHospitalLatLong>, response: Response<GetHospitalLatLong>) {
                    if (response.isSuccessful) {
                        // The HUD is dismissed before parsing, so a failure inside the try still
                        // closes it.
                        dismissDialog()
                        val ghll = response.body() ?: throw NullPointerException()
                        try {
                            Log.d("@ Hosp", "location" + ghll.toString())
                            // The map fragment reads its arguments as strings, so both doubles are
                            // converted with toString before being bundled.
                            val lat: String = ghll.nearesthospitallists.NewLatitude.toString()
                            val longi: String = ghll.nearesthospitallists.NewLongitude.toString()
                            var coordinate = LatLng(ghll.nearesthospitallists.NewLatitude, ghll.nearesthospitallists.NewLongitude)
                            val fragment = HospitalMapFragment()
                            val args = Bundle()
                            args.putString("hospitalLat", lat)
                            args.putString("hospitalLng", longi)
                            fragment.arguments = args
                            // add rather than replace keeps this fragment under the map, and
                            // addToBackStack makes Back return here. A null activity makes the
                            // force unwrap throw, which the surrounding catch only prints.
                            activity?.supportFragmentManager?.beginTransaction()!!
                                .add(R.id.container, fragment, "hospitalMapFragment").addToBackStack(null).commit()

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        dismissDialog()
                        Sneaker.with(mActivity ?: throw NullPointerException()).setTitle("Swasthyasathi").setMessage("Something went wrong. Pls try after sometime.").sneakError()
                    }
                }

                // Closes the HUD on a network or parse failure and logs it; no banner is shown.
                override fun onFailure(call: Call<GetHospitalLatLong>, t: Throwable) {
                    dismissDialog()
                    Log.d("onFailure", t.toString())
                }
            })
        }
    }

    /**
     * Each call creates a new HUD and overwrites dialog, so dismissDialog only reaches the latest
     * one. Cancellable lets the user close it with Back.
     */
    private fun showDialog(mContext: Context, msg: String) {
        dialog = KProgressHUD.create(mActivity ?: throw NullPointerException()).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel(msg).setMaxProgress(100).setCancellable(true)
        dialog!!.show()
    }

    /**
     * The null check covers calls before any HUD exists, and isShowing avoids dismissing one that
     * is already closed.
     */
    private fun dismissDialog() {
        if (dialog != null) {
            if (dialog!!.isShowing) {
                dialog!!.dismiss()
            }
        }
    }

}

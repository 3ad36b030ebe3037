/*
 * Runs a feedback form inside DashboardActivity, where the user picks a location by drilling down
 * from state to district, block, panchayat/town and village, then sends a message checked against
 * an on-screen captcha. Each level is fetched through FeedbackViewModel as LiveData, with the
 * session token read from SharedPref. The results go into the matching list field and open a
 * picker dialog. The dialog reports the chosen position back through one of the on-click
 * callbacks, which stores a selected* field. The click guards and the next level's request read
 * those fields, so a block needs a state and district, a panchayat needs a block, and a ward needs
 * a panchayat. When the view is created, a default state is loaded and a captcha fetched. On
 * submit, validate gathers the inputs and only then calls submitFeedback.
 */
package com.wb.swasthyasathi.UI.fragments

import android.app.Activity
import android.content.Context
import android.os.Bundle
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

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.irozon.sneaker.Sneaker
import com.kaopiz.kprogresshud.KProgressHUD
import com.wb.swasthyasathi.R
import com.wb.swasthyasathi.SharedPreference.Config
import com.wb.swasthyasathi.SharedPreference.SharedPref
import com.wb.swasthyasathi.UI.activity.DashboardActivity
import com.wb.swasthyasathi.UiHelper.RobotoBoldButton
import com.wb.swasthyasathi.UiHelper.RobotoRegularEditText
import com.wb.swasthyasathi.UiHelper.RobotoRegularTextView
import com.wb.swasthyasathi.Utils.BlockListDialog
import com.wb.swasthyasathi.Utils.CustomProgress
import com.wb.swasthyasathi.Utils.DistrictListDialog
import com.wb.swasthyasathi.Utils.MunicipalityListDialog
import com.wb.swasthyasathi.Utils.StateListDialog
import com.wb.swasthyasathi.Utils.UtilClass
import com.wb.swasthyasathi.Utils.WardListDialog
import com.wb.swasthyasathi.ViewModel.FeedbackViewModel
import com.wb.swasthyasathi.listener.OnListClick
import com.wb.swasthyasathi.listener.OnListItemClick
import com.wb.swasthyasathi.models.States
import com.wb.swasthyasathi.models.activehospital.Blocklists
import com.wb.swasthyasathi.models.activehospital.Districts
import com.wb.swasthyasathi.models.activehospital.PanchayatTownlists
import com.wb.swasthyasathi.models.activehospital.VillagelistS

/**
 * The fragment is its own callback for every picker dialog: listener goes to the state and
 * district dialogs, and the other three listener fields go to the block, panchayat/town and ward
 * dialogs.
 */
class FeedbackFragment : Fragment(), OnListItemClick, OnListClick {

    /**
     * The HUD spinner used by the captcha and submit requests. showDialog replaces it each time,
     * so dismissDialog only hides the most recent one.
     */
    var dialog: KProgressHUD? = null

    private var mContext: Context? = null
    private var mActivity: AppCompatActivity? = null
    private var dActivity: DashboardActivity? = null
    private var feedbackViewModel: FeedbackViewModel? = null
    /**
     * Holds the last fetched district list. onClickDist indexes into whatever list this field
     * holds when the dialog reports a position, so the position is only meaningful while the field
     * still holds the list the dialog showed.
     */
    var districtList: ArrayList<Districts>? = ArrayList()
    var blockList: ArrayList<Blocklists>? = ArrayList()
    var panchayatTownlists: ArrayList<PanchayatTownlists>? = ArrayList()
    var wardList: ArrayList<VillagelistS>? = ArrayList()
    var stateList: ArrayList<States>? = ArrayList()
    /**
     * All four listener fields are set to this in onCreateView and stay null until then.
     */
    var listener: OnListItemClick? = null
    var blocklistener: OnListClick? = null
    var municipalitylistener: OnListClick? = null
    var wardlistener: OnListClick? = null

    var customProgress: CustomProgress = CustomProgress.getInstance()
    /**
     * Set only by the on-click callbacks, plus selectedState by getAllStatesAndSelectDefault.
     * Picking a higher level does not reset the lower selections.
     */
    var selectedDistrict: Districts? = null
    var selectedBlock: Blocklists? = null
    var selectedMunicipality: PanchayatTownlists? = null
    var selectedWard: VillagelistS? = null
    var selectedState: States? = null
    private var pref: SharedPref = SharedPref()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // These casts require the host to be a DashboardActivity; any other host throws
        // ClassCastException here.
        mContext = activity as Context
        mActivity = activity as AppCompatActivity
        dActivity = activity as DashboardActivity
        dialog = KProgressHUD(context)
        listener = this
        blocklistener = this
        municipalitylistener = this
        wardlistener = this
        // Hides the dashboard's bottom navigation while the form is shown; this class does not
        // make it visible again.
        dActivity?.findViewById<BottomNavigationView>(R.id.navigation)?.visibility = View.GONE
        return inflater.inflate(R.layout.fragment_feebback, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The submit button only reaches the network through validate, which calls submitFeedback
        // when no error was counted.
        requireView().findViewById<RobotoBoldButton>(R.id.feedback_submit_btn).setOnClickListener {
            validate()
        }
        // The ViewModel is scoped to this fragment. It must be assigned before
        // getAllStatesAndSelectDefault and getCaptcha below, which dereference it with !!.
        feedbackViewModel = ViewModelProviders.of(this).get(FeedbackViewModel::class.java)


        requireView().findViewById<LinearLayout>(R.id.feedback_state_ll).setOnClickListener {
            getAllStates()
        }

        requireView().findViewById<LinearLayout>(R.id.feedback_dist_ll).setOnClickListener {
            getAllDistrict()

        }

        requireView().findViewById<LinearLayout>(R.id.feedback_block_ll).setOnClickListener {
            // A block request needs both a state id and a district id. For a null district, the
            // safe call yields null, null.equals("") is false, and the explicit null check that
            // follows catches it. A state_id of 0 also counts as no state.
            if (selectedDistrict?.DISTRICT_ID.equals("") || selectedDistrict == null || selectedState == null || selectedState?.state_id == 0) {
                Sneaker.with(mActivity as Activity)
                    .setTitle("Swasthyasathi")
                    .setMessage("Please select State/District.")
                    .sneakWarning()
            } else {
                getAllBlock()
            }
        }

        requireView().findViewById<LinearLayout>(R.id.feedback_municipality_ll).setOnClickListener {
            // A panchayat/town request needs a block code; state and district were already
            // required before a block could be picked.
            if (selectedBlock == null || selectedBlock?.blockCode.equals("")) {
                Sneaker.with(mActivity as Activity)
                    .setTitle("Swasthyasathi")
                    .setMessage("Please select block.")
                    .sneakWarning()
            } else {
                getAllMunicipality()
            }
        }

        requireView().findViewById<LinearLayout>(R.id.feedback_Ward_ll).setOnClickListener {
            // A ward request needs a panchayat/town code from the earlier pick.
            if (selectedMunicipality == null || selectedMunicipality?.panchayatTownCode.equals("")) {
                Sneaker.with(mActivity as Activity)
                    .setTitle("Swasthyasathi")
                    .setMessage("Please select Panchayat")
                    .sneakWarning()
            } else {
                getAllWard()
            }
        }
        // Both start-up requests run independently: the state load uses CustomProgress, and the
        // captcha uses the KProgressHUD in dialog.
        getAllStatesAndSelectDefault()
        getCaptcha()




    }

    /**
     * Shows the HUD and requests a captcha. On success, it writes CAPTCHA into
     * feedback_captcha_txt, the text that validate compares with the user's typed value. Without
     * network, it shows the UtilClass dialog and sends nothing.
     */
    fun getCaptcha() {
        if (UtilClass.verifyAvailableNetwork(mActivity!!)) {
            val token = pref.getDataPreference(mActivity!!, Config.TOKENVAL, "")!!
            showDialog(context!!, getString(R.string.loading_message))
            val response = feedbackViewModel!!.getCaptcha(token)

            response?.observe(viewLifecycleOwner, Observer {
                dismissDialog()
                val status = it?.success
                val msg = it?.message

                if (status!!) {
                    requireView()
                        .findViewById<RobotoRegularTextView>(R.id.feedback_captcha_txt)
                        .apply {
                            text = it?.CAPTCHA
                        }


                }
                // The second dismiss does nothing if the first already hid the HUD, because
                // dismissDialog checks isShowing.
                dismissDialog()
            })

        } else {
            UtilClass.showDialog(mActivity!!)

        }
    }

    /**
     * Reads every form field, counts blank required fields and a captcha mismatch, and joins their
     * messages into one banner. Example: with state and district chosen, mobile and feedback
     * blank, and "ab12" typed against a shown "ab13", errorcount ends at 3 and the message reads "
     * Mobile cannot be blank, Feedback text cannot be blank, Captcha mismatched."
     */
    fun validate() {


        // The state id is sent as text, so an id of 5 becomes "5".
        val state = selectedState?.state_id.toString()
        val district = selectedDistrict?.DISTRICT_ID
        val mobile = requireView().findViewById<RobotoRegularEditText>(R.id.feedback_contact)?.text.toString()
        val cardno = requireView().findViewById<RobotoRegularEditText>(R.id.feedback_cardno)?.text.toString()
        val query = requireView().findViewById<RobotoRegularEditText>(R.id.feedback_query)?.text.toString()
        val ksathi_ration_card_cat = requireView().findViewById<RobotoRegularEditText>(R.id.feedback_ksathi_ration_card_cat)?.text.toString()
        val ksathi_ration_card_no = requireView().findViewById<RobotoRegularEditText>(R.id.feedback_ksathi_ration_card_no)?.text.toString()
        val captcha = requireView().findViewById<RobotoRegularEditText>(R.id.feedback_captcha)?.text.toString()
        val name = requireView().findViewById<RobotoRegularEditText>(R.id.feedback_name)?.text.toString()


        // Starts as one space. The state check replaces it with = rather than +=, which loses
        // nothing because that check runs first.
        var val_msg = " "
        var errorcount = 0

        if (state.equals("") || state == null) {
            val_msg = "   state,"
            errorcount++

        }
        if (district.equals("") || district == null) {
            val_msg += " district,"
            errorcount++

        }
        if (mobile.equals("") || mobile == null) {
            val_msg += "  Mobile cannot be blank,"
            errorcount++

        }

        if (query.equals("") || query == null) {
            val_msg += " Feedback text cannot be blank,"
            errorcount++

        }

        // A blank captcha usually counts twice: once here, and once more in the mismatch check if
        // the displayed captcha text is not blank.
        if (captcha.equals("") || captcha == null) {
            val_msg += " Captcha cannot be blank."
            errorcount++

        }

        if (cardno.equals("") || cardno == null) {


        }

        // The comparison is exact and case-sensitive against whatever text the captcha view
        // currently shows.
        if (captcha != requireView().findViewById<RobotoRegularTextView>(R.id.feedback_captcha_txt)?.text.toString()) {
            errorcount++
            val_msg += " Captcha mismatched."
        }

        // Any counted error stops the submission and shows every message in one error banner.
        if (errorcount > 0) {
            Sneaker.with(mActivity as Activity)
                .setTitle("Error!!")
                .setMessage("$val_msg")
                .sneakError()
        } else {
            // Block, panchayat/town and village are sent by name, not by code, even though the
            // matching parameters of submitFeedback are named as codes; one not picked is sent empty.
            submitFeedback(
                state,
                district.toString(),
                name,
                mobile,
                cardno,
                ksathi_ration_card_cat,
                ksathi_ration_card_no,
                query,
                captcha,
                selectedBlock?.blockName.orEmpty(),
                selectedMunicipality?.panchayatTownName.orEmpty(),
                selectedWard?.villagelistSName.orEmpty()
            )
        }

    }


    /**
     * Posts all form values with the session token through postUserFeedback. On success, it shows
     * a banner and leaves the form through onBackPressed. On failure, it keeps the form open with
     * an error banner so the user can edit and send again. Parameters are passed through in the
     * same order to the ViewModel call.
     */
    fun submitFeedback(
        state_code: String,
        district_code: String,
        FullName: String,
        MobileNo: String,
        CardNo: String,
        RationCardCategory: String,
        RationCardCardNo: String,
        Question: String,
        CAPTCHA: String,
        blockCode: String,
        panchayatTownCode: String,
        villagelistSCode: String

    ) {
        if (UtilClass.verifyAvailableNetwork(mActivity!!)) {
            val token = pref.getDataPreference(mActivity!!, Config.TOKENVAL, "")!!
            showDialog(context!!, getString(R.string.loading_message))
            val response = feedbackViewModel!!.postUserFeedback(
                token,
                state_code,
                district_code,
                FullName,
                MobileNo,
                CardNo,
                RationCardCategory,
                RationCardCardNo,
                Question,
                CAPTCHA,
                blockCode,
                panchayatTownCode,
                villagelistSCode

            )

            response?.observe(viewLifecycleOwner, Observer {
                dismissDialog()
                val status = it?.success
                val msg = it?.message
                if (status!!) {
                    Sneaker.with(mActivity as Activity)
                        .setTitle("Swasthyasathi")
                        .setMessage("Your feedback submitted successfully. Will contact you soon")
                        .sneakSuccess()
                    // Leaving the screen after a successful post means the filled form is not
                    // shown again.
                    mActivity?.onBackPressed()
                } else {
                    Sneaker.with(mActivity as Activity)
                        .setTitle("Swasthyasathi")
                        .setMessage("Something went wrong. Pls try after sometime.")
                        .sneakError()
                }

                dismissDialog()
            })

        } else {
            UtilClass.showDialog(mActivity!!)

        }

    }

    /**
     * Fetches districts with only the token, so the district list does not depend on the selected
     * state, and this picker has no state guard. It clears the old list, replaces the field with
     * the response, and opens DistrictListDialog. On failure, it toasts the server message. The
     * progress indicator is hidden in both branches.
     */
    fun getAllDistrict() {
        districtList?.clear()
        // This local shadows the customProgress field, and the observer below hides this instance.
        var customProgress = CustomProgress.getInstance()
        if (UtilClass.verifyAvailableNetwork(activity as DashboardActivity)) {
            customProgress.showProgress(
                activity as DashboardActivity,
                getString(R.string.loading_message),
                true
            )


            val token = pref.getDataPreference(
                activity as DashboardActivity,
                Config.TOKENVAL,
                ""
            )!!


            val response = feedbackViewModel!!.getDist(
                token
            )
            response?.observe(viewLifecycleOwner, Observer {
                val status = it?.success
                val msg = it?.message
                if (status!!) {
                    // In this response, the districts arrive in the property named states, and
                    // they are cast to the district list type.
                    districtList = it?.states as ArrayList<Districts>?
                    DistrictListDialog(mContext, districtList, listener).show()
                } else {
                    Toast.makeText(context, "" + msg, Toast.LENGTH_LONG).show()
                }
                customProgress.hideProgress()
            })
        } else {
            UtilClass.showDialog(mActivity!!)

        }
    }

    /**
     * Fetches blocks for the selected state and district. The !! dereferences rely on the click
     * guard in onViewCreated having already required both selections. The result replaces
     * blockList and opens BlockListDialog.
     */
    fun getAllBlock() {

        blockList?.clear()
        var customProgress = CustomProgress.getInstance()
        if (UtilClass.verifyAvailableNetwork(activity as DashboardActivity)) {
            customProgress.showProgress(
                activity as DashboardActivity,
                getString(R.string.loading_message),
                true
            )

            val token = pref.getDataPreference(
                activity as DashboardActivity,
                Config.TOKENVAL,
                ""
            )!!

            val response = feedbackViewModel!!.getBlock(
                token,
                selectedState!!.state_id.toString(),
                selectedDistrict!!.DISTRICT_ID!!
            )
            response?.observe(viewLifecycleOwner, Observer {
                val status = it?.success
                val msg = it?.message
                if (status!!) {
                    blockList = it?.blocklists as ArrayList<Blocklists>?
                    Log.e("Block", "Block Size: " + blockList!!.size)
                    BlockListDialog(mContext, blockList, blocklistener).show()
                } else {
                    Toast.makeText(context, "" + msg, Toast.LENGTH_LONG).show()
                }
                customProgress.hideProgress()
            })
        } else {
            UtilClass.showDialog(mActivity!!)

        }
    }

    /**
     * Fetches panchayat/town entries for the selected state, district and block. An empty result
     * shows a "not found" toast instead of an empty picker.
     */
    fun getAllMunicipality() {

        panchayatTownlists?.clear()
        var customProgress = CustomProgress.getInstance()
        if (UtilClass.verifyAvailableNetwork(activity as DashboardActivity)) {
            customProgress.showProgress(
                activity as DashboardActivity,
                getString(R.string.loading_message),
                true
            )

            val token = pref.getDataPreference(
                activity as DashboardActivity,
                Config.TOKENVAL,
                ""
            )!!

            val response = feedbackViewModel!!.getMunicipality(
                token,
                selectedState!!.state_id.toString(),
                selectedDistrict!!.DISTRICT_ID,
                selectedBlock!!.blockCode.toString()
            )
            response?.observe(viewLifecycleOwner, Observer {
                val status = it?.success
                val msg = it?.message
                if (status!!) {
                    panchayatTownlists = it?.PanchayatTownlists as ArrayList<PanchayatTownlists>?
                    if (panchayatTownlists!!.size == 0) {
                        Toast.makeText(context, "Panchayat not found", Toast.LENGTH_LONG).show()
                    } else {
                        MunicipalityListDialog(mContext, panchayatTownlists, municipalitylistener).show()
                    }
                } else {
                    Toast.makeText(context, "" + msg, Toast.LENGTH_LONG).show()
                }
                customProgress.hideProgress()
            })
        } else {
            UtilClass.showDialog(mActivity!!)

        }
    }

    /**
     * Fetches villages/wards for the full chain of selections. If panchayatTownCode turns out
     * blank, a toast is shown, and the request still goes out with code left empty. An empty
     * result shows a toast instead of the dialog.
     */
    fun getAllWard() {
        wardList?.clear()
        var customProgress = CustomProgress.getInstance()
        if (UtilClass.verifyAvailableNetwork(activity as DashboardActivity)) {
            customProgress.showProgress(
                activity as DashboardActivity,
                getString(R.string.loading_message),
                true
            )


            val token = pref.getDataPreference(
                activity as DashboardActivity,
                Config.TOKENVAL,
                ""
            )!!

            var code = ""
            if (selectedMunicipality!!.panchayatTownCode.toString() == "") {
                Toast.makeText(context, "select municipality", Toast.LENGTH_LONG).show()
            } else {
                code = selectedMunicipality!!.panchayatTownCode.toString()
            }
            val response = feedbackViewModel!!.getWard(
                token,
                selectedState!!.state_id.toString(),
                selectedDistrict!!.DISTRICT_ID,
                selectedBlock!!.blockCode.toString(),
                code
            )
            response?.observe(viewLifecycleOwner, Observer {
                val status = it?.success
                val msg = it?.message
                if (status!!) {
                    wardList = it?.VillagelistS as ArrayList<VillagelistS>?
                    if (wardList!!.size == 0) {
                        Toast.makeText(context, "Ward not found", Toast.LENGTH_LONG).show()
                    } else {
                        WardListDialog(mContext, wardList, wardlistener).show()
                    }
                } else {
                    Toast.makeText(context, "" + msg, Toast.LENGTH_LONG).show()
                }
                customProgress.hideProgress()
            })
        } else {
            UtilClass.showDialog(mActivity!!)

        }
    }

    /**
     * Loads the state list and opens StateListDialog, whose pick arrives through onClickedState.
     * This differs from getAllStatesAndSelectDefault, which loads the same list but picks a fixed
     * entry without any dialog.
     */
    fun getAllStates() {
        stateList?.clear()
        var customProgress = CustomProgress.getInstance()
        if (UtilClass.verifyAvailableNetwork(activity as DashboardActivity)) {
            customProgress.showProgress(
                activity as DashboardActivity,
                getString(R.string.loading_message),
                true
            )
            val token = pref.getDataPreference(
                activity as DashboardActivity,
                Config.TOKENVAL,
                ""
            )!!

            val response = feedbackViewModel!!.getStates(
                token
            )
            response?.observe(viewLifecycleOwner, Observer {
                val status = it?.success
                val msg = it?.message
                if (status!!) {
                    stateList = it?.states
                    StateListDialog(mContext, stateList, listener).show()
                } else {
                    Toast.makeText(context, "" + msg, Toast.LENGTH_LONG).show()
                }
                customProgress.hideProgress()
            })
        } else {
            UtilClass.showDialog(mActivity!!)

        }

    }

    /**
     * Loads states at start-up and fills both the state label and selectedState from the returned
     * list, so the block guard can pass once a district is picked. It reads position 18 directly,
     * so it needs at least 19 entries in the response.
     */
    fun getAllStatesAndSelectDefault() {
        stateList?.clear()
        var customProgress = CustomProgress.getInstance()
        if (UtilClass.verifyAvailableNetwork(activity as DashboardActivity)) {
            customProgress.showProgress(
                activity as DashboardActivity,
                getString(R.string.loading_message),
                true
            )


            val token = pref.getDataPreference(
                activity as DashboardActivity,
                Config.TOKENVAL,
                ""
            )!!


            val response = feedbackViewModel!!.getStates(
                token
            )
            response?.observe(viewLifecycleOwner, Observer {
                val status = it?.success
                val msg = it?.message
                if (status!!) {
                    stateList = it?.states


                    // preselect the state at index 18 by default

                    requireView().findViewById<RobotoRegularTextView>(R.id.feedback_state_tv)
                        .setText(stateList?.get(18)?.state_name)
                    // Stores the same list entry that was just shown in the label, so validate and
                    // the later requests send its state_id.
                    selectedState = stateList?.get(18)

                    Log.d("@ state ", "" + stateList?.get(18)?.state_name + "id : " + selectedState?.state_id)

                } else {
                    Toast.makeText(context, "" + msg, Toast.LENGTH_LONG).show()
                }
                customProgress.hideProgress()
            })
        } else {
            UtilClass.showDialog(mActivity!!)

        }
    }

    /**
     * Receives the position picked in StateListDialog, indexes the current stateList, and updates
     * both the label and selectedState. District and lower selections are kept as they were.
     */
    override fun onClickedState(position: Int) {
        requireView().findViewById<RobotoRegularTextView>(R.id.feedback_state_tv).setText(stateList?.get(position)?.state_name)
        selectedState = stateList?.get(position)

        Log.d("@ state ", "" + stateList?.get(position)?.state_name + "id : " + selectedState?.state_id)

    }

    /**
     * Receives the position picked in DistrictListDialog; selectedDistrict's DISTRICT_ID then
     * feeds the block, panchayat and ward requests and the submit.
     */
    override fun onClickDist(position: Int) {
        requireView().findViewById<RobotoRegularTextView>(R.id.feedback_dist_tv)
            .setText(districtList?.get(position)?.DISTRICT_NAME)
        selectedDistrict = districtList?.get(position)
        Log.d("@ dist ", "" + districtList?.get(position)?.DISTRICT_NAME + "id : " + selectedDistrict?.DISTRICT_ID)
    }

    /**
     * Stores the picked block. blockCode is used in the later requests, while blockName is what
     * validate submits.
     */
    override fun onClickBlock(position: Int) {
        requireView().findViewById<RobotoRegularTextView>(R.id.feedback_block_tv).setText(blockList!![position].blockName)
        selectedBlock = blockList?.get(position)
        Log.d("@ block ", selectedBlock!!.blockName + " " + selectedBlock!!.blockCode)
    }

    /**
     * Stores the picked panchayat/town. Its code feeds the ward request and the guard on the ward
     * row, while its name is what validate submits.
     */
    override fun onClickMunicipality(position: Int) {
        requireView().findViewById<RobotoRegularTextView>(R.id.feedback_municipality_tv).setText(panchayatTownlists!![position].panchayatTownName)
        selectedMunicipality = panchayatTownlists?.get(position)
        Log.d("@ municiplaity ", selectedMunicipality!!.panchayatTownName + " " + selectedMunicipality!!.panchayatTownCode)
    }

    /**
     * Stores the picked village/ward, whose name is the last location value submitted.
     */
    override fun onClickWard(position: Int) {
        requireView().findViewById<RobotoRegularTextView>(R.id.feedback_Ward_tv).setText(wardList!![position].villagelistSName)
        selectedWard = wardList?.get(position)
        Log.d("@ ward ", selectedWard!!.villagelistSName + " " + selectedWard!!.villagelistSCode)
    }

    /**
     * Builds a new spinning HUD from the fragment's context and ignores the mContext argument.
     * Because it is cancellable, the user can hide it while the request keeps running, and the
     * observer still fires when the response arrives.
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
     * The isShowing check makes repeated calls harmless, which the two dismiss calls in each
     * observer rely on.
     */
    private fun dismissDialog() {
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }

    companion object {
        /**
         * Returns a plain instance with no arguments bundle; all state is built up after the view
         * is created.
         */
        fun newInstance(): FeedbackFragment = FeedbackFragment()
    }
}

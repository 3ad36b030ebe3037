/*
 * Looks up the online verification status of a URN, optionally narrowed to a district, and lists
 * the results, each of which opens a card balance screen. Tapping the district row fetches
 * districts through the view model and shows DistrictListDialog, whose callback to onClickDist
 * stores selectedDistrict. The search button runs validate, which calls
 * getOnlineVerificationStatus; that observes the view model's LiveData, fills list, builds the
 * adapter and switches which result views are visible. Both a row tap and the balance text replace
 * the container with CardBalance, passing the URN. districtList, selectedDistrict, list and dialog
 * are shared state across these calls.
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
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.irozon.sneaker.Sneaker
import com.kaopiz.kprogresshud.KProgressHUD
import com.wb.swasthyasathi.Adapter.OnlineVerifyListAdapter
import com.wb.swasthyasathi.R
import com.wb.swasthyasathi.SharedPreference.Config
import com.wb.swasthyasathi.SharedPreference.SharedPref
import com.wb.swasthyasathi.UI.activity.DashboardActivity
import com.wb.swasthyasathi.UiHelper.RobotoBoldButton
import com.wb.swasthyasathi.UiHelper.RobotoBoldTextView
import com.wb.swasthyasathi.UiHelper.RobotoRegularEditText
import com.wb.swasthyasathi.UiHelper.RobotoRegularTextView
import com.wb.swasthyasathi.Utils.CustomProgress
import com.wb.swasthyasathi.Utils.DistrictListDialog
import com.wb.swasthyasathi.Utils.UtilClass
import com.wb.swasthyasathi.ViewModel.OnlineVerifyViewModel
import com.wb.swasthyasathi.listener.OnListItemClick
import com.wb.swasthyasathi.models.activehospital.Districts
import com.wb.swasthyasathi.models.enrollmentverification.UrnVerifyStatu

/**
 * The fragment is its own listener for both the district dialog and the result list adapter, so
 * selections come back into onClickDist and onItemClick.
 */
class OnlineVerifyFragment : Fragment(), OnListItemClick, OnlineVerifyListAdapter.OnItemClickListener {

    /**
     * The host activity is held through three references, all set in onCreateView; the casts there
     * throw if the host is not a DashboardActivity.
     */
    private var dActivity: DashboardActivity? = null
    private var mContext: Context? = null
    private var mActivity: AppCompatActivity? = null
    /**
     * Set to this fragment in onCreateView and passed to DistrictListDialog.
     */
    var listener: OnListItemClick? = null
    /**
     * Set to this fragment in onCreateView and passed to every new OnlineVerifyListAdapter.
     */
    var listener_mainlist: OnlineVerifyListAdapter.OnItemClickListener? = null
    /**
     * Stays null until a district is picked; validate then sends "0" as the district code.
     */
    var selectedDistrict: Districts? = null
    /**
     * Replaced by each district response; positions reported by the dialog index into this list.
     */
    var districtList: ArrayList<Districts>? = ArrayList()
    var listAdapter: OnlineVerifyListAdapter? = null
    private var onlineVerifyViewModel: OnlineVerifyViewModel? = null
    var layoutManager: RecyclerView.LayoutManager? = null
    private var pref = SharedPref()
    var customProgress: CustomProgress = CustomProgress.getInstance()
    /**
     * Holds the latest search result; onItemClick reads from it by position, so it must match what
     * the adapter shows.
     */
    var list : ArrayList<UrnVerifyStatu> = ArrayList()

    /**
     * Replaced by a new HUD in each showDialog call; dismissDialog acts on whichever one is
     * current.
     */
    var dialog: KProgressHUD? = null


    companion object {
        fun newInstance() = OnlineVerifyFragment()
    }

    /**
     * Fields and listeners are wired here, before the layout is inflated, so later callbacks can
     * rely on them.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mContext = activity
        mActivity = activity as AppCompatActivity
        dActivity = activity as DashboardActivity
        dialog = KProgressHUD(context)
        listener = this
        listener_mainlist = this
        // ViewModelProviders.of(this) scopes the view model to this fragment, so it outlives
        // configuration changes of the view.
        onlineVerifyViewModel = ViewModelProviders.of(this).get(OnlineVerifyViewModel::class.java)
        val dashboardActivity = activity as DashboardActivity
        val bottomNavigationView = dashboardActivity.findViewById<BottomNavigationView>(R.id.navigation)
        // The dashboard's bottom navigation is hidden while this screen is created.
        bottomNavigationView.visibility  = View.GONE
        return inflater.inflate(R.layout.fragment_onlineverify, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starting state: result card, no-result text and balance link are all hidden until a
        // search answers.
        val resultCardView  = requireView().findViewById(R.id.onlineverify_card_view) as LinearLayout
        resultCardView.visibility = View.GONE

        val resultTxtView = requireView().findViewById(R.id.onlineverify_result) as RobotoRegularTextView
        resultTxtView.visibility = View.GONE

        val resultCardBalanceTxtView = requireView().findViewById(R.id.onlineverify_balance) as RobotoBoldTextView
        resultCardBalanceTxtView.visibility = View.GONE

        val distLL : LinearLayout = requireView().findViewById(R.id.onlineverify_dist_ll)
        distLL.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                getAllDistrict()
            }
        })

        val searchbtn : RobotoBoldButton = requireView().findViewById(R.id.onlineverify_search_btn)
        searchbtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // validate runs 200 ms after the tap, posted on the main thread's looper.
                Handler().postDelayed({
                    validate()
                }, 200)

            }
        })

        val cardBalanceTV : RobotoBoldTextView = requireView().findViewById(R.id.onlineverify_balance)
        cardBalanceTV.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val urnET : RobotoRegularEditText = requireView().findViewById(R.id.onlineverify_searchby_txt_edt)
                val urn = urnET?.text.toString()
                // The urn value comes from toString(), so it is never null here; an empty URN
                // does not open the balance screen.
                if (!urn.equals("") && urn != null){

                    // send data to next fragment

                    var bundle = Bundle()
                    // The URN typed in the search field, not a row from the list, goes under the
                    // key "urn".
                    bundle.putString("urn",""+urn)

                    val fragment = CardBalance.newInstance()
                    fragment.arguments = bundle

                    // The replacement is added to the back stack under "cardbalance", so Back
                    // returns to this screen.
                    dActivity!!.supportFragmentManager.beginTransaction().replace(R.id.container,fragment,"cardbalance").addToBackStack("cardbalance").commit()

                }
            }
        })



    }

    // load all district
    fun getAllDistrict(){
        // Old entries are cleared before the request, so a stale position cannot match a new list.
        if (districtList != null){
            districtList?.clear()
        }

        val customProgress = CustomProgress.getInstance()
        // Without a network the request is skipped and UtilClass shows its dialog instead.
        if(UtilClass.verifyAvailableNetwork(activity as DashboardActivity)) {
            customProgress.showProgress(activity as DashboardActivity, getString(R.string.loading_message), true)
            // The stored token is read with "" as its default and sent with the request.
            val tk = pref.getDataPreference(activity as DashboardActivity, Config.TOKENVAL, "")!!

            // The observer is tied to viewLifecycleOwner, so it stops receiving once this
            // fragment's view is destroyed.
            onlineVerifyViewModel!!.getDist(tk)?.observe(viewLifecycleOwner, androidx.lifecycle.Observer {response->

                val status = response?.success
                // When the response or its message is null, the fixed fallback text is shown.
                val message = ""+(response?.message ?: "Something went wrong. Pls try after sometime.")

                if (status == true) {
                    // The response's states field becomes the district list, and the dialog
                    // reports picks through listener.
                    districtList = response?.states as ArrayList<Districts>?
                    DistrictListDialog(mContext,districtList,listener).show()

                } else {
                    Toast.makeText(context,""+message, Toast.LENGTH_LONG).show()
                }
                // The spinner is hidden on both success and failure.
                customProgress.hideProgress()
            })
        }else{
            UtilClass.showDialog(mActivity!!)
        }
    }

    // validation check
    fun validate(){
        val urnET : RobotoRegularEditText = requireView().findViewById(R.id.onlineverify_searchby_txt_edt)
        val urn = urnET?.text.toString()
        // ErrorFlag and Msg collect validation errors; only the URN check adds to them.
        var ErrorFlag = false
        var Msg: String = ""
        var distCode = selectedDistrict?.DISTRICT_ID


        // A missing or empty district ID becomes "0", e.g. searching before any district is picked
        // sends code "0".
        if (distCode==null || distCode == ""){
            distCode = "0"
        }

        // A blank URN stops the search and shows "URN cannot be blank," as an error banner.
        if (urn.equals("") || urn == null){
            ErrorFlag = true
            Msg += "   URN cannot be blank,"

        }

        if (ErrorFlag){
            Sneaker.with(mActivity!!)
                .setTitle("Error!!")
                .setMessage(""+Msg)
                .sneakError()
        }else{
            // Both arguments are non-null here, which the !! in getOnlineVerificationStatus relies
            // on.
            getOnlineVerificationStatus(distCode,urn)  // api called
        }

    }

    // get online verification status
    fun getOnlineVerificationStatus(district_code : String?, urn: String?){
        if(UtilClass.verifyAvailableNetwork(activity as DashboardActivity)) {
            // A cancellable spinner HUD covers the screen until the observer fires.
            showDialog(context!!,getString(R.string.loading_message))
            val tk = pref.getDataPreference(activity as DashboardActivity, Config.TOKENVAL, "")!!
            Log.d("@ urn :", "" + urn +" dist code: "+ district_code)

            // A response arrives through the observer; the token is read the same way as for
            // districts.
            onlineVerifyViewModel!!.getOnlineVerificationStatus(tk,district_code!! ,urn!!)?.observe(viewLifecycleOwner, androidx.lifecycle.Observer {response->

                dismissDialog()

                val status = response?.success
                val message = ""+(response?.message ?: "Something went wrong. Pls try after sometime.")

                // No answer (null) or a missing success flag falls into the error branch.
                if (status == true) {

                    // The adapter and layout manager are rebuilt on every successful response and
                    // attached to the same RecyclerView.
                    list = response?.urn_verify_status as ArrayList<UrnVerifyStatu>

                    listAdapter = OnlineVerifyListAdapter(mActivity!!, list, listener_mainlist!!)
                    layoutManager = LinearLayoutManager(mActivity)
                    requireView().findViewById<RecyclerView>(R.id.onlineverify_rcv)?.layoutManager = layoutManager
                    requireView().findViewById<RecyclerView>(R.id.onlineverify_rcv)?.adapter = listAdapter

                    // With results, the card, list and balance link show and the no-result text
                    // hides; with an empty list the card shows only the no-result text, and a
                    // warning banner asks for a correct URN.
                    if (list.size > 0) {

                        val resultCardView  = requireView().findViewById(R.id.onlineverify_card_view) as LinearLayout
                        resultCardView.visibility = View.VISIBLE

                        val rcv = requireView().findViewById<RecyclerView>(R.id.onlineverify_rcv)
                        rcv?.visibility = View.VISIBLE

                        val resultTxtView = requireView().findViewById(R.id.onlineverify_result) as RobotoRegularTextView
                        resultTxtView.visibility = View.GONE

                        val resultCardBalanceTxtView = requireView().findViewById(R.id.onlineverify_balance) as RobotoBoldTextView
                        resultCardBalanceTxtView.visibility = View.VISIBLE


                    } else {

                        val resultCardView  = requireView().findViewById(R.id.onlineverify_card_view) as LinearLayout
                        resultCardView.visibility = View.VISIBLE

                        val rcv = requireView().findViewById<RecyclerView>(R.id.onlineverify_rcv)
                        rcv?.visibility = View.GONE

                        val resultTxtView = requireView().findViewById(R.id.onlineverify_result) as RobotoRegularTextView
                        resultTxtView.visibility = View.VISIBLE

                        val resultCardBalanceTxtView = requireView().findViewById(R.id.onlineverify_balance) as RobotoBoldTextView
                        resultCardBalanceTxtView.visibility = View.GONE

                        Sneaker.with(mActivity!!)
                            .setTitle("Swasthyasathi")
                            .setMessage("Please enter correct URN ")
                            .sneakWarning()
                    }
                } else {
                    // On a failed or missing response the server message, or the fallback, is
                    // shown as an error banner.
                    Sneaker.with(mActivity!!)
                        .setTitle("Error!!")
                        .setMessage(""+message)
                        .sneakError()
                }
                // The HUD was already dismissed at the start of the observer, so this second call
                // finds it not showing and does nothing.
                dismissDialog()
            })
        }else{
            UtilClass.showDialog(mActivity!!)
        }
    }

    // on item click - district list
    override fun onClickedState(position: Int) {

    }

    /**
     * position indexes districtList from the latest getAllDistrict call; the chosen name is shown
     * in the district field.
     */
    override fun onClickDist(position: Int) {
        requireView().findViewById<RobotoRegularTextView>(R.id.onlineverify_dist_tv).text = districtList?.get(position)?.DISTRICT_NAME
        selectedDistrict = districtList?.get(position)
        Log.d("@ dist ",districtList?.get(position)?.DISTRICT_NAME!!)
    }

    private fun showDialog(mContext: Context,msg:String) {
        // Each call builds a fresh HUD with a spinning indeterminate style and the given label,
        // replacing dialog.
        dialog = KProgressHUD.create(context)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setLabel(msg)
            .setMaxProgress(100)
            .setCancellable(true)
        dialog?.show()

    }


    /**
     * Can be called more than once; it dismisses only a HUD that is present and showing.
     */
    private fun dismissDialog() {
        if (dialog!=null) {
            if (dialog!!.isShowing) {
                dialog!!.dismiss()
            }
        }
    }

    /**
     * The row is looked up again in list by position, and its URN is passed to CardBalance under
     * "urn".
     */
    override fun onItemClick(item: UrnVerifyStatu, position: Int, total: Int) {
        val statu = list[position]
        val insuredName = "" + statu.INSUREDNAME
        Log.d("@ active ", "hospital selected -> $insuredName")
        var bundle = Bundle()
        bundle.putString("urn",""+statu.URN)

        val fragment = CardBalance.newInstance()
        fragment.arguments = bundle

        dActivity!!.supportFragmentManager.beginTransaction().replace(R.id.container,fragment,"cardbalance").addToBackStack("cardbalance").commit()

    }
}

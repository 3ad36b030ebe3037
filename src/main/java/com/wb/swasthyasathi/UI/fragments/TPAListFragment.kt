/*
 * Lets the user pick one of two insurance modes and then lists the ICAMaster records for that
 * mode. Tapping the tpa_dept_ll row fills insTypeList and opens InsuranceTypeListDialog with this
 * fragment as its OnItemClicked callback. The choice comes back through onClick, which stores it
 * in insType and schedules getData. getData sends the saved token and insType's type_id to
 * TPAListViewModel, filters the reply into list and binds it to the RecyclerView, or shows a
 * warning or error banner. onCreateView must run first, because it sets the context, activity and
 * listener fields that the other methods dereference.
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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.irozon.sneaker.Sneaker
import com.kaopiz.kprogresshud.KProgressHUD
import com.wb.swasthyasathi.Adapter.TPAListAdapter
import com.wb.swasthyasathi.R
import com.wb.swasthyasathi.SharedPreference.Config
import com.wb.swasthyasathi.SharedPreference.SharedPref
import com.wb.swasthyasathi.UI.activity.DashboardActivity
import com.wb.swasthyasathi.UiHelper.RobotoRegularTextView
import com.wb.swasthyasathi.Utils.CustomProgress
import com.wb.swasthyasathi.Utils.InsuranceTypeListDialog
import com.wb.swasthyasathi.Utils.UtilClass
import com.wb.swasthyasathi.ViewModel.TPAListViewModel
import com.wb.swasthyasathi.listener.OnItemClicked
import com.wb.swasthyasathi.models.ICAMaster
import com.wb.swasthyasathi.models.InsuranceType

/**
 * The fragment implements both listener interfaces so it can hand itself to the adapter as the row
 * listener and to the dialog as the selection callback.
 */
class TPAListFragment : Fragment(), TPAListAdapter.OnItemClickListener, OnItemClicked {

    private var tpalistViewModel: TPAListViewModel? = null

    var itemClickListener: TPAListAdapter.OnItemClickListener?=null
    var layoutManager: RecyclerView.LayoutManager?=null
    var listAdapter: TPAListAdapter? = null
    var dialog: KProgressHUD? = null
    private var mContext: Context? = null
    private var mActivity: AppCompatActivity? = null
    var itemClickedListener: OnItemClicked?=null
    /**
     * onClick looks up the chosen entry here by position, so this list must hold the same items in
     * the same order as the one given to the dialog.
     */
    var insTypeList: ArrayList<InsuranceType>? = ArrayList<InsuranceType>()
    /**
     * Stays null until a mode is picked in the dialog.
     */
    var insType : InsuranceType?=null

    private val pref = SharedPref()

    companion object {
        fun newInstance(): TPAListFragment = TPAListFragment()
    }

    /**
     * Holds the filtered masters shown in the RecyclerView; getData clears it and refills it on
     * every load, and the adapter receives this same list object.
     */
    var list: ArrayList<ICAMaster> = ArrayList()
    private var dActivity: DashboardActivity?=null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // These casts require the host to be a DashboardActivity; any other host throws
        // ClassCastException here.
        mContext = activity as Context
        mActivity = activity as AppCompatActivity
        dActivity = activity as DashboardActivity

        dialog = KProgressHUD(context)

        itemClickListener = this
        itemClickedListener = this

        // Hides the dashboard's bottom navigation bar while this screen is showing.
        dActivity?.findViewById<BottomNavigationView>(R.id.navigation)?.visibility=View.GONE
        return inflater.inflate(R.layout.fragment_tpalist, container, false)
    }


    /**
     * Clears the list before adding, so repeated dialog openings always leave exactly two entries,
     * with ids "1" and "2", rather than piling up duplicates.
     */
    fun getAllTypes() {
        insTypeList?.clear()

        insTypeList?.add(InsuranceType("1", "INSURANCE MODE"))
        insTypeList?.add(InsuranceType("2", "ASSURANCE MODE"))

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The ViewModel is scoped to this fragment, so it outlives configuration changes of the
        // view.
        tpalistViewModel = ViewModelProviders.of(this).get(TPAListViewModel::class.java)

        // The results card stays hidden until a load succeeds.
        requireView().findViewById<LinearLayout>(R.id.insurance_card_view)?.visibility=View.GONE
        requireView().findViewById<LinearLayout>(R.id.tpa_dept_ll).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                getAllTypes()
                var insuranceTypeDialog =
                    InsuranceTypeListDialog(
                        mContext,
                        insTypeList,itemClickedListener
                    )
                insuranceTypeDialog.show()
            }

        })


    }

     fun getData() {
        list.clear()
        // With no network, only UtilClass.showDialog runs and no request is made.
        if (UtilClass.verifyAvailableNetwork(activity as DashboardActivity)) {
                val customProgress = CustomProgress.getInstance()
                customProgress!!.showProgress(
                    activity as DashboardActivity,
                    getString(R.string.loading_message),
                    true
                )

                // Reads the auth token from shared preferences, with "" as the default when none
                // is stored.
                var token =
                    pref.getDataPreference(activity as DashboardActivity, Config.TOKENVAL, "")!!
                // The observer is bound to viewLifecycleOwner, so it stops receiving updates once
                // the fragment's view is destroyed.
                tpalistViewModel!!.getTPAList(token,insType?.type_id)?.observe(
                    viewLifecycleOwner,
                    Observer { response ->
                        val sucess = response?.success
                        val message = response?.message
                        // A null response (a server error or no answer) takes the error branch.
                        if (sucess == true) {

                            var iCAList = response?.ICAList

                            // keep only the masters whose mode matches the selected insurance type
                            for (k in 0..iCAList!!.size - 1) {

                                var masterList = iCAList[k].ICAMaster
                                for (i in 0..masterList.size - 1) {
                                    // A master is kept only when its SwasthaSathiMode equals the
                                    // chosen type_id; with ASSURANCE MODE picked, for example,
                                    // only masters whose mode is "2" reach the list.
                                    if(iCAList[k].ICAMaster[i].SwasthaSathiMode.equals(insType?.type_id)){
                                        list.add(iCAList[k].ICAMaster[i])

                                    }
                                }

                            }


                           // The card is shown before the size check, and the empty-result branch
                           // below hides it again.
                           requireView().findViewById<LinearLayout>(R.id.insurance_card_view)?.visibility=View.VISIBLE


                            if (list.size > 0) {

                                // A new adapter and layout manager are built on every successful
                                // load rather than the old adapter being updated.
                                listAdapter = TPAListAdapter(
                                    mActivity!!,
                                    list, itemClickListener!!
                                )
                                layoutManager = LinearLayoutManager(mActivity)
                                requireView().findViewById<RecyclerView>(R.id.insurance_rcv)
                                    ?.layoutManager =
                                    layoutManager
                                requireView().findViewById<RecyclerView>(R.id.insurance_rcv)
                                    ?.adapter = listAdapter

                                requireView().findViewById<LinearLayout>(R.id.insurance_card_view)?.visibility=View.VISIBLE


                            } else {
                                // An empty list after filtering hides the card and shows a warning
                                // banner instead of an empty list.
                                requireView().findViewById<LinearLayout>(R.id.insurance_card_view)?.visibility=View.GONE
                                  Sneaker.with(mActivity!!)
                                      .setTitle("Swasthyasathi")
                                      .setMessage("No data found with given criteria. ")
                                      .sneakWarning()
                            }

                        } else {
                            //show error
                            Sneaker.with(mActivity!!)
                                .setTitle("Error!!")
                                .setMessage(
                                    "" +
                                            "" + (message ?: "Something went wrong. Pls try after sometime.")
                                )
                                .sneakError()

                        }
                        // The progress indicator is dismissed after both the success branch and
                        // the error branch.
                        customProgress.hideProgress()
                    }
                )
        } else {
            UtilClass.showDialog(mActivity!!)
        }
    }



    /**
     * Called by the dialog; the entry is read from insTypeList by position rather than from item,
     * which only has to be an InsuranceType for anything to happen.
     */
    override fun onClick(position: Int, item: Any) {
        if(item is InsuranceType){
            // Shows the chosen mode's name in the selector row before the data loads.
            requireView().findViewById<RobotoRegularTextView>(R.id.tpa_dept_tv).setText(insTypeList?.get(position)?.type_name)
            insType = insTypeList?.get(position)
            Log.d("@ type ",""+insTypeList?.get(position)?.type_name+"id : "+insTypeList?.get(position)?.type_id)
            // The load runs 200 ms after the tap rather than at once, and through a plain Handler,
            // so it may still fire after the view is destroyed; it then does nothing.
            Handler().postDelayed(object : Runnable{
                override fun run() {
                    if (this@TPAListFragment.view == null) return
                    getData()
                }

            },200)

        }
    }

    /**
     * Taps on rows of the results list reach this method and are ignored.
     */
    override fun onItemClick(item: ICAMaster, position: Int, total: Int) {
    }


}

/*
 * A search screen for health packages. The user picks a group, then a package or an implant
 * depending on the group, and the fragment loads matching package details into a RecyclerView
 * through ActivePackageViewModel. The picker rows open list dialogs that receive this fragment as
 * their listener. Each pick comes back through onClick, which records the choice in the selected*
 * fields and the isSelected* flags, and ShowPackage switches between the package row and the
 * implant row. The search button reads those fields in searchPackages and starts one of two
 * requests, so a group must be chosen before either request can run.
 */
package com.wb.swasthyasathi.UI.fragments

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.irozon.sneaker.Sneaker
import com.wb.swasthyasathi.Adapter.PackagesListAdapter
import com.wb.swasthyasathi.Adapter.PackagesListForImplantIdAdapter
import com.wb.swasthyasathi.R
import com.wb.swasthyasathi.SharedPreference.Config
import com.wb.swasthyasathi.SharedPreference.SharedPref
import com.wb.swasthyasathi.UI.activity.DashboardActivity
import com.wb.swasthyasathi.UiHelper.RobotoBoldButton
import com.wb.swasthyasathi.UiHelper.RobotoRegularTextView
import com.wb.swasthyasathi.Utils.CustomProgress
import com.wb.swasthyasathi.Utils.GroupTypeListDialog
import com.wb.swasthyasathi.Utils.ImplantTypeListDialog
import com.wb.swasthyasathi.Utils.PackageTypeListDialog
import com.wb.swasthyasathi.Utils.UtilClass
import com.wb.swasthyasathi.ViewModel.ActivePackageViewModel
import com.wb.swasthyasathi.listener.OnItemClicked
import com.wb.swasthyasathi.models.Packages
import com.wb.swasthyasathi.models.packagemodule.GroupListModel
import com.wb.swasthyasathi.models.packagemodule.ImplantListModel
import com.wb.swasthyasathi.models.packagemodule.PackageDetailslist
import com.wb.swasthyasathi.models.packagemodule.PackageDetailslistImplantId

/**
 * Implements three callback interfaces: OnItemClicked receives picks from the three dialogs, and
 * the two adapter listeners receive taps on result rows.
 */
class PackageDetailsFragment : Fragment(), OnItemClicked,
    PackagesListAdapter.OnItemClickListener, PackagesListForImplantIdAdapter.OnItemClickListener {

    companion object {
        fun newInstance() = PackageDetailsFragment()
    }

    private var mContext: Context? = null
    /**
     * Set to this in onCreateView and handed to every list dialog, so each pick arrives in
     * onClick.
     */
    var listener: OnItemClicked? = null
    private var mActivity: AppCompatActivity? = null
    var selectedGroup: GroupListModel? = null
    var selectedPackage: Packages? = null
    var selectedImplant: ImplantListModel? = null
    /**
     * Replaced by the response list each time getAllPackageType succeeds; onClick reads the picked
     * package from it by position.
     */
    var packageList: ArrayList<Packages>? = ArrayList()
    /**
     * These three flags, together with the selected* fields, drive the branching in
     * searchPackages. A package and an implant are never both marked selected.
     */
    var isSelectedGroup: Boolean? = false
    var isSelectedPackage: Boolean? = false
    var isSelectedImpants: Boolean? = false
    /**
     * These three values are filled in by searchPackages just before a request. The filter that
     * does not apply is set to "0".
     */
    var selectedGroupId: String = ""
    var selectedPackageCode: String = ""
    var selectedImplantId: String = ""
    private var pref: SharedPref = SharedPref()
    /**
     * Rows for a package search. This list is replaced by the response list on success and emptied
     * by searchPackages before each search.
     */
    var list: ArrayList<PackageDetailslist> = ArrayList()
    /**
     * Rows for an implant search. It is replaced whole on each successful implant search, and
     * searchPackages does not clear it.
     */
    var listForImplantId: ArrayList<PackageDetailslistImplantId> = ArrayList()
    private var PackageViewModel: ActivePackageViewModel? = null
    var listAdapter: PackagesListAdapter? = null
    var itemClickListener: PackagesListAdapter.OnItemClickListener? = null
    var layoutManager: RecyclerView.LayoutManager? = null
    var listImplsntAdapter: PackagesListForImplantIdAdapter? = null
    var implantlistner: PackagesListForImplantIdAdapter.OnItemClickListener? = null
    var layoutImplantManager: RecyclerView.LayoutManager? = null
    /**
     * GroupList and ImplantList are rebuilt in place before their dialogs open. onClick indexes
     * them with the position the dialog reports.
     */
    var GroupList: ArrayList<GroupListModel> = ArrayList()
    var ImplantList: ArrayList<ImplantListModel> = ArrayList()
    var customProgress: CustomProgress = CustomProgress.getInstance()

    /**
     * The casts require the host to be a DashboardActivity, or they throw. All three listener
     * fields point back at this fragment, and the host's bottom navigation is hidden while the
     * fragment shows.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        //get current context
        mContext = activity as Context
        mActivity = activity as AppCompatActivity
        listener = this
        itemClickListener = this
        implantlistner = this

        // hide bottom navigation
        (activity as DashboardActivity).findViewById<BottomNavigationView>(R.id.navigation).visibility =
            View.GONE
        return inflater.inflate(R.layout.fragment_package, container, false)
    }

    /**
     * The view model is scoped to this fragment and must be assigned before getAllPackageType
     * runs, because every request reaches it with a non-null assertion. The result card stays
     * hidden until a search returns rows.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PackageViewModel = ViewModelProviders.of(this).get(ActivePackageViewModel::class.java)

        getAllPackageType()
        requireView().findViewById<LinearLayout>(R.id.package_card_view)?.visibility = View.GONE

        requireView().findViewById<LinearLayout>(R.id.package_ll).setOnClickListener {
            // The dialog gets the list that packageList holds at this moment. The reload started
            // on the line above replaces that field only when its response arrives.
            getAllPackageType()
            PackageTypeListDialog(mContext, packageList, listener).show()
        }

        //set clic listner on Group ID
        requireView().findViewById<LinearLayout>(R.id.package_groupid).setOnClickListener {
            // getGrouptype fills GroupList synchronously, so the dialog always receives all six
            // entries.
            getGrouptype()
            GroupTypeListDialog(mContext, GroupList, listener).show()
        }

        //set click listener on implant type
        requireView().findViewById<LinearLayout>(R.id.package_implant).setOnClickListener {
            GetImplantsType()
            ImplantTypeListDialog(mContext, ImplantList, listener).show()
        }

        // search packege button
        requireView().findViewById<RobotoBoldButton>(R.id.package_search_btn).setOnClickListener {
            searchPackages()
        }

    }


    /**
     * Clearing first keeps repeated taps from stacking duplicate entries. Every Ids value is
     * numeric, and ShowPackage relies on that because it parses the id with toInt and treats "6",
     * the "Implants" entry, specially.
     */
    private fun getGrouptype() {
        GroupList.clear()
        GroupList.add(GroupListModel("Group-A", "1"))
        GroupList.add(GroupListModel("Group B", "2"))
        GroupList.add(GroupListModel("Group c", "3"))
        GroupList.add(GroupListModel("Group R", "4"))
        GroupList.add(GroupListModel("Critical Illness Package", "5"))
        GroupList.add(GroupListModel("Implants", "6"))
    }

    /**
     * Rebuilt before each implant dialog, the same way GroupList is. The chosen entry's Ids value
     * is sent as the implant id in an implant search.
     */
    private fun GetImplantsType() {
        ImplantList.clear()
        ImplantList.add(ImplantListModel("ORTHOPAEDICS", "1"))
        ImplantList.add(ImplantListModel("CARDIO", "2"))
    }

    /**
     * Loads the package choices. With no network it only shows the utility dialog. Otherwise it
     * shows the progress indicator, reads the stored token, and observes the returned LiveData
     * with the fragment as lifecycle owner. On success packageList is swapped for the response
     * list, and on failure the server message is shown as a toast. The progress indicator is
     * hidden in both cases.
     */
    fun getAllPackageType() {
        val customProgress: CustomProgress = CustomProgress.getInstance()
        val verifyNetwork = UtilClass.verifyAvailableNetwork(activity as DashboardActivity)
        if (verifyNetwork)
        {
            customProgress.showProgress((activity as DashboardActivity), getString(R.string.loading_message), true)
            // The token defaults to an empty string when it is missing, so the non-null assertion
            // only throws if the preference helper itself returns null.
            val usertoken = pref.getDataPreference((activity as DashboardActivity), Config.TOKENVAL, "")!!
            PackageViewModel!!.getPackage(usertoken)?.observe(
                this,
                Observer { response ->
                    val success = response?.success
                    val message = response?.message
                    // A response whose success is null, or a null response, throws here before the
                    // progress indicator is hidden.
                    if (success!!) {
                        packageList = response?.packages
                    } else
                    {
                        Toast.makeText(context, "$message", Toast.LENGTH_LONG).show()
                    }
                    customProgress.hideProgress()
                }
            )
        } else {
            UtilClass.showDialog(mActivity!!)
        }

    }

    /**
     * The row is looked up by position in the fragment's list, not taken from item, so positions
     * must match the list the adapter was built with.
     */
    override fun onItemClick(item: PackageDetailslist, position: Int, total: Int) {
        Log.d("@ active ", "package selected -> " + list[position].PackageName)
    }


    /**
     * Works as a decision table over the flags. Without a group, it shows a dialog. With a group
     * and a package, it runs a package search. With a group and an implant, it runs an implant
     * search. With a group and neither, it shows a dialog. Example: group "Group B" (Ids "2") with
     * a package sends group "2", that package's category code and implant "0". The group
     * "Implants" (Ids "6") with ORTHOPAEDICS (Ids "1") sends group "6", package "0" and implant
     * "1".
     */
    fun searchPackages() {
        // Cleared even when validation below fails and no request is made; the package adapter
        // shows this list and is told.
        list.clear()
        listAdapter?.notifyDataSetChanged()

        if (isSelectedGroup!!) {
            // The package flag is checked before the implant flag, so if both were true a package
            // search would win.
            if (isSelectedPackage!!) {
                selectedImplantId = "0"
                selectedGroupId = selectedGroup!!.Ids
                selectedPackageCode = selectedPackage!!.PackageCategoryCode
                callpackageListApi()
            } else {
                if (isSelectedImpants!!) {
                    selectedPackageCode = "0"
                    selectedGroupId = selectedGroup!!.Ids
                    selectedImplantId = selectedImplant!!.Ids
                    callpackageListForImplantIDApi()

                } else {
                    // A group is chosen, but neither a package nor an implant is, so no request is
                    // made.
                    val dialog = AlertDialog.Builder(activity).create()
                    dialog.setTitle(activity!!.getString(R.string.info_title))
                    dialog.setMessage("Package or ImplantId is not selected")
                    dialog.setButton(
                        "OK",
                        DialogInterface.OnClickListener { d, which ->
                            dialog.dismiss()
                        })
                    dialog.show()
                }
            }

        } else {

            // No group has been chosen yet, so no request is made regardless of the other picks.
            val dialog = AlertDialog.Builder(activity).create()
            dialog.setTitle(activity!!.getString(R.string.info_title))
            dialog.setMessage("Groupid is not selected")
            dialog.setButton(
                "OK",
                DialogInterface.OnClickListener { d, which ->
                    dialog.dismiss()
                })
            dialog.show()

        }


    }

    /**
     * Runs the package search. It checks the network, reads the token, logs the three filters,
     * shows the progress indicator, and observes the result. The trailing "1" and "10" are sent
     * unchanged on every call.
     */
    fun callpackageListApi() {
        val verifyNetwork = UtilClass.verifyAvailableNetwork(activity as DashboardActivity)
        if (verifyNetwork) {
            val customProgress: CustomProgress = CustomProgress.getInstance()
            val usertoken =
                pref.getDataPreference(
                    activity as DashboardActivity,
                    Config.TOKENVAL,
                    ""
                )!!

            Log.d("@selectedGroup!!.Ids!!", selectedGroupId)
            Log.d("@.PackageCategoryCode", selectedPackageCode)

            Log.d("@selectedImplant!!.Ids", selectedImplantId)
            customProgress.showProgress(
                (activity as DashboardActivity),
                getString(R.string.loading_message),
                true
            )
            // Each call observes a new result with the fragment as owner. On success a fresh
            // adapter and layout manager are attached to package_rcv, replacing whatever an
            // earlier package or implant search put there.
            PackageViewModel!!.getPackageList(
                usertoken,
                selectedGroupId,
                selectedPackageCode,
                selectedImplantId,
                "1",
                "10"
            )?.observe(
                this,
                Observer { response ->
                    val success = response?.success
                    val message = response?.message
                    // As in getAllPackageType, a null success value throws. On success the cast
                    // also requires packageDetailslist to be a non-null ArrayList.
                    if (success!!) {
                        // Reassigning the field means searchPackages' next clear and onItemClick's
                        // lookups both act on this response's rows.
                        list = response?.packageDetailslist as ArrayList<PackageDetailslist>


                        listAdapter = PackagesListAdapter(
                            mActivity!!,
                            list,
                            itemClickListener!!
                        )
                        layoutManager = LinearLayoutManager(mActivity)

                        requireView().findViewById<RecyclerView>(R.id.package_rcv)?.layoutManager = layoutManager
                        requireView().findViewById<RecyclerView>(R.id.package_rcv)?.adapter = listAdapter
                        // Taken together, these lines leave the card visible only when at least
                        // one row came back. With zero rows it is hidden and a warning banner
                        // appears.
                        requireView().findViewById<LinearLayout>(R.id.package_card_view)?.visibility = View.VISIBLE
                        if (list.size > 0) {
                            requireView().findViewById<LinearLayout>(R.id.package_card_view)?.visibility = View.VISIBLE
                        } else {
                            requireView()
                                .findViewById<LinearLayout>(R.id.package_card_view)?.visibility = View.GONE
                            Sneaker.with(mActivity!!)
                                .setTitle("Package")
                                .setMessage("No hospital found with given criteria. ")
                                .sneakWarning()
                        }
                    } else {
                        // The failure banner shows the server message. When the message is null,
                        // the concatenation turns it into the text "null".
                        Sneaker.with(mActivity!!).setTitle("Swasthyasathi").setMessage("" + message)
                            .sneakError()
                    }
                    customProgress.hideProgress()
                }
            )
        } else {
            UtilClass.showDialog(mActivity!!)
        }

    }

    /**
     * Runs the implant search. It mirrors callpackageListApi, but calls getPackageListForImplantID
     * and fills listForImplantId through the implant adapter. It binds to the same package_rcv, so
     * whichever search finished last decides what the list shows.
     */
    fun callpackageListForImplantIDApi() {
        val verifyNetwork = UtilClass.verifyAvailableNetwork(activity as DashboardActivity)
        if (verifyNetwork) {
            val customProgress: CustomProgress = CustomProgress.getInstance()
            val usertoken =
                pref.getDataPreference(
                    activity as DashboardActivity,
                    Config.TOKENVAL,
                    ""
                )!!
            Log.d("@selectedGroup!!.Ids!!", selectedGroupId)
            Log.d("@.PackageCategoryCode", selectedPackageCode)
            Log.d("@selectedImplant!!.Ids", selectedImplantId)
            customProgress.showProgress(
                (activity as DashboardActivity),
                getString(R.string.loading_message),
                true
            )
            PackageViewModel!!.getPackageListForImplantID(
                usertoken,
                selectedGroupId,
                selectedPackageCode,
                selectedImplantId,
                "1",
                "10"
            )?.observe(
                this,
                Observer { response ->
                    val success = response?.success
                    val message = response?.message
                    if (success!!) {
                        // The same rules apply as in the package search: success must be non-null
                        // and packageDetailslist must cast to an ArrayList.
                        listForImplantId = response?.packageDetailslist as ArrayList<PackageDetailslistImplantId>

                        listImplsntAdapter = PackagesListForImplantIdAdapter(
                            mActivity!!,
                            listForImplantId,
                            implantlistner!!
                        )
                        layoutImplantManager = LinearLayoutManager(mActivity)

                        requireView().findViewById<RecyclerView>(R.id.package_rcv)?.layoutManager = layoutImplantManager
                        requireView().findViewById<RecyclerView>(R.id.package_rcv)?.adapter = listImplsntAdapter
                        requireView().findViewById<LinearLayout>(R.id.package_card_view)?.visibility = View.VISIBLE
                        // The empty-result handling matches the package search: the card is hidden
                        // and the same warning banner appears.
                        if (listForImplantId.size > 0) {
                            requireView().findViewById<LinearLayout>(R.id.package_card_view)?.visibility = View.VISIBLE
                        } else {
                            requireView().findViewById<LinearLayout>(R.id.package_card_view)?.visibility = View.GONE
                            Sneaker.with(mActivity!!)
                                .setTitle("Package")
                                .setMessage("No hospital found with given criteria. ")
                                .sneakWarning()
                        }
                    } else {
                        Sneaker.with(mActivity!!).setTitle("Swasthyasathi").setMessage("" + message)
                            .sneakError()
                    }
                    customProgress.hideProgress()
                }
            )
        } else {
            UtilClass.showDialog(mActivity!!)
        }

    }

    /**
     * All three dialogs report here, and the kind of pick is chosen by the runtime type of item.
     * The position is applied to this fragment's own list for that kind, not to item itself. A
     * group pick also calls ShowPackage, which resets whichever of package or implant no longer
     * applies.
     */
    override fun onClick(position: Int, item: Any) {
        if (item is Packages) {
            // Choosing a package clears the implant flag, so searchPackages searches by package.
            isSelectedPackage = true
            isSelectedImpants = false
            requireView().findViewById<RobotoRegularTextView>(R.id.package_package_tv).text =
                packageList?.get(position)?.procedures
            selectedPackage = packageList?.get(position)
            // The non-null assertion throws if the picked package has null procedures.
            Log.d("@ package ", packageList?.get(position)?.procedures!!)
        }
        if (item is GroupListModel) {
            isSelectedGroup = true
            requireView().findViewById<RobotoRegularTextView>(R.id.package_package_group).text =
                GroupList[position].GroupName
            selectedGroup = GroupList[position]
            // Ids is one of the numeric strings from getGrouptype, which ShowPackage parses.
            ShowPackage(selectedGroup!!.Ids)
        }
        if (item is ImplantListModel) {
            isSelectedPackage = false
            // Choosing an implant clears the package flag, so searchPackages searches by
            // implant.
            isSelectedImpants = true
            requireView().findViewById<RobotoRegularTextView>(R.id.package_implant_tv).text =
                ImplantList[position].ImplantsName
            selectedImplant = ImplantList[position]
        }
    }

    /**
     * Switches the picker rows for the chosen group. Group id 6 shows the implant row and hides
     * the package row and its divider, and any other id does the opposite. Example: "6" shows
     * package_implant and package_implant_div, while "3" shows package_ll and package_state_div. A
     * non-numeric id would throw in toInt. The row being shown gets its text emptied and a white
     * hint from resources.
     */
    private fun ShowPackage(ids: String) {
        if (ids.toInt() == 6) {
            // The package choice is dropped, so a search needs an implant picked (or a package
            // picked again after switching back).
            selectedPackage = null
            isSelectedPackage = false
            // The implant label is emptied and given a hint, but selectedImplant and its flag are
            // left unchanged here.
            requireView().findViewById<RobotoRegularTextView>(R.id.package_implant_tv)?.hint =
                "" + resources.getString(R.string.selectimplants)
            requireView().findViewById<RobotoRegularTextView>(R.id.package_implant_tv).text = ""

            requireView().findViewById<RobotoRegularTextView>(R.id.package_implant_tv)
                .setHintTextColor(resources.getColor(R.color.white))

            requireView().findViewById<LinearLayout>(R.id.package_ll).visibility = View.GONE
            requireView().findViewById<View>(R.id.package_state_div).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.package_implant).visibility =
                View.VISIBLE
            requireView().findViewById<View>(R.id.package_implant_div).visibility =
                View.VISIBLE

        } else {
            // The implant choice is dropped.
            selectedImplant = null
            isSelectedImpants = false
            requireView().findViewById<RobotoRegularTextView>(R.id.package_package_tv)?.hint =
                "" + resources.getString(R.string.selectpackage)
            requireView().findViewById<RobotoRegularTextView>(R.id.package_package_tv).text = ""

            requireView().findViewById<RobotoRegularTextView>(R.id.package_package_tv)
                .setHintTextColor(resources.getColor(R.color.white))
            requireView().findViewById<LinearLayout>(R.id.package_ll).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.package_state_div).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.package_implant).visibility = View.GONE
            requireView().findViewById<View>(R.id.package_implant_div).visibility = View.GONE
        }
    }

    /**
     * As in the package row handler, the row is looked up by position in listForImplantId rather
     * than read from item.
     */
    override fun onItemClick(item: PackageDetailslistImplantId, position: Int, total: Int) {
        Log.d(
            "@ active ",
            "PackageDetailslistImplantId selected -> " + listForImplantId[position].Id
        )
    }
}

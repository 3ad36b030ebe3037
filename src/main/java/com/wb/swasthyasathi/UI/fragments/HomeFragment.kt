/*
 * Builds the home screen: a three-column grid of dashboard shortcuts and an auto-scrolling pager
 * of counts fetched through a view model. When the view is created it gets the view model,
 * requests dashboard data with a token from shared preferences, fills the grid, hides the host's
 * bottom navigation and wires five footer links. Grid taps pass their position to the host
 * activity's homeGridClicked callback. Footer taps either swap the container fragment or open the
 * dialer. Several casts assume the host is a DashboardActivity.
 */
package com.wb.swasthyasathi.UI.fragments

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.wb.swasthyasathi.Adapter.AutoScrollPagerAdapter
import com.wb.swasthyasathi.Adapter.DashboardListAdapter
import com.wb.swasthyasathi.R
import com.wb.swasthyasathi.SharedPreference.Config
import com.wb.swasthyasathi.SharedPreference.SharedPref
import com.wb.swasthyasathi.UI.activity.DashboardActivity
import com.wb.swasthyasathi.UiHelper.AutoScrollViewPager
import com.wb.swasthyasathi.Utils.UtilClass
import com.wb.swasthyasathi.ViewModel.DashBoardDataViewModel
import com.wb.swasthyasathi.models.DashboardItemsModel
import com.wb.swasthyasathi.models.SliderContent
import com.wb.swasthyasathi.models.SliderResponse
import java.util.ArrayList
import java.util.Timer

/**
 * Serves as the grid adapter's item listener and as the click listener for every footer link.
 */
class HomeFragment : Fragment(),  DashboardListAdapter.OnItemClickListener, View.OnClickListener {

    private var mContext: Context? = null
    private var mActivity: AppCompatActivity? = null
    var listAdapter: DashboardListAdapter? = null
    var layoutManager: RecyclerView.LayoutManager? = null
    var listner: DashboardListAdapter.OnItemClickListener? = null
    var list = ArrayList<DashboardItemsModel>()
    var dashBoardDataViewModel: DashBoardDataViewModel? = null
    var slider: AutoScrollViewPager? = null
    /**
     * Slider page interval: 8000 ms between pages.
     */
    private val AUTO_SCROLL_THRESHOLD_IN_MILLI: Long =  8000
    var currentPage: Int = 0
    var timer: Timer? = null
    private val pref: SharedPref = SharedPref()

    var Image = arrayOf(
        R.drawable.slide1,
        R.drawable.slide2,
        R.drawable.slide3
    )

    /**
     * Grid labels; getDashBoardGrid reads Dname and DImage with the same index, so both arrays
     * must keep the same length and order, and a label's index is the position the host callback
     * receives.
     */
    var Dname = arrayOf(
        "Active Hospital List",
        "Nearby Hospitals",
        "Doctor Details",
        "Hospital Facility Details",
        "Hospital Service",
        "Photo Gallery",
        "About the Schemes",
        "FAQ",
        "Our Packages",
        "URN Verification",
        "Hospital Registration Status",
        "Admin & Team Setup",
        "IC TPA SCSP",
        "Key Functionality",
        "How Can I help You",
        "Hospital  Login",
        "Doctor's  Login",
        "Download Forms",
        "Online Application",
        "Doctor's Registration"
    )

    // Grid icons, one per Dname entry in the same order
    var DImage = arrayOf(
        R.drawable.active_hospital,
        R.drawable.nearby_icon,
        R.drawable.hospital_hr,
        R.drawable.hospitalfacility,
        R.drawable.hospital_service,
        R.drawable.photo,
        R.drawable.aboutthescheme,
        R.drawable.faqs,
        R.drawable.our_packages,
        R.drawable.online_verification,
        R.drawable.hospital_registration_status,
        R.drawable.adminteamsetup,
        R.drawable.ictpascsp,
        R.drawable.keyfunction,
        R.drawable.feedback,
        R.drawable.officers_login,
        R.drawable.hospital_hr,
        R.drawable.download_icon,
        R.drawable.hospital_registration_status,
        R.drawable.doctor_register

    )

    val DELAY_MS: Long = 500
    val PERIOD_MS: Long = 3000

    companion object {
        fun newInstance(): HomeFragment = HomeFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Context and activity are captured before the view exists, so later code can dereference
        // mActivity with !!.
        mContext = activity as Context
        mActivity = activity as AppCompatActivity
        // The grid adapter is later given this listener, so tile taps come back to onItemClick.
        listner = this

        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model must be set before getData, which dereferences it with !!.
        dashBoardDataViewModel = ViewModelProviders.of(this).get(DashBoardDataViewModel::class.java)
        getData()

        getDashBoardGrid()

         // The bottom navigation is hidden while this screen is shown, and it is not restored
         // here.
         val bottomNavigation =  (activity as DashboardActivity).findViewById(R.id.navigation) as BottomNavigationView
         bottomNavigation.visibility  = View.GONE

        requireView().findViewById<LinearLayout>(R.id.home_ll).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.home_faq).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.home_acct).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.home_nearby).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.home_call).setOnClickListener(this)
    }



    fun getDashBoardGrid() {
        // The list is a fragment field that outlives the view, so clearing it stops a recreated
        // view from getting the tiles twice.
        list.clear()
        for (i in 0..Dname.size - 1) {
            // Each tile gets its index as id, so twenty labels give ids "0" to "19".
            list.add(DashboardItemsModel(i.toString(), DImage[i], "" + Dname[i]))
        }
        mActivity!!.let {
            listAdapter = DashboardListAdapter(it,list, listner!!)
            layoutManager = GridLayoutManager(it, 3)
            requireView().findViewById<RecyclerView>(R.id.home_rcv)?.layoutManager = layoutManager
            requireView().findViewById<RecyclerView>(R.id.home_rcv)?.adapter = listAdapter
        }

    }

    /**
     * Only the position is passed on, and if homeGridClicked is null the tap does nothing.
     */
    override fun onItemClick(item: DashboardItemsModel, position: Int, total: Int) {
        val model = list.get(position)

        (activity as DashboardActivity).homeGridClicked?.onHomeGridClicked(position)

    }

    fun getData()
    {
        // With no network the request is skipped and a dialog is shown instead.
        if(UtilClass.verifyAvailableNetwork(activity as DashboardActivity)) {
            // An absent token falls back to an empty string, which is still logged and sent.
            val token = pref.getDataPreference(activity as DashboardActivity, Config.TOKENVAL,"")!!
            Log.d("@token", token)
                val resDash =  dashBoardDataViewModel!!.getDashboardData(token)
            // Using viewLifecycleOwner drops the observer when the view is destroyed, so responses
            // never reach a view that is gone.
            resDash?.observe(viewLifecycleOwner, object : Observer<SliderResponse> {
                    override fun onChanged(response: SliderResponse?) {
                        val success= response?.success

                        val message= response?.message

                        if (success!!)
                        {
                            val listSlider =  ArrayList<com.wb.swasthyasathi.models.SliderContent>()
                            // Each dash_data entry becomes one page holding its Type and its Count
                            // as text; three entries give three pages, and an empty list gives a
                            // pager with no pages.
                            for ( i in 0..response.dash_data.size - 1) {
                                listSlider.add(SliderContent(response.dash_data.get(i).Type,response.dash_data.get(i).Count.toString()))
                            }



                            // The child fragment manager makes any fragments the adapter creates
                            // belong to this fragment.
                            val adapter = AutoScrollPagerAdapter(childFragmentManager, listSlider)
                            slider = view!!.findViewById(R.id.imageSlider) as AutoScrollViewPager
                            slider!!.setAdapter(adapter)
                            // Scrolling starts first, then the 8000 ms interval and cycling are
                            // applied to the running slider.
                            slider!!.startAutoScroll()
                            slider!!.setInterval(AUTO_SCROLL_THRESHOLD_IN_MILLI)
                            slider!!.setCycle(true)
                        }
                    }
                })
         }
        else
        {
            UtilClass.showDialog(mActivity!!)

        }
    }

    override fun onClick(v: View?) {
        when{
            // A new HomeFragment is pushed onto the back stack, so each tap adds another home
            // screen that Back must pop.
            v?.id == R.id.home_ll ->{
                activity!!.supportFragmentManager.beginTransaction().
                replace(R.id.container, newInstance(), "home").
                addToBackStack("home").commit()
            }

            v?.id == R.id.home_faq ->{
                activity!!.supportFragmentManager.beginTransaction().
                    replace(R.id.container, FAQFragment.newInstance(), "faq").
                    addToBackStack("faq").commit()
            }


            v?.id == R.id.home_acct ->{
                activity!!.supportFragmentManager.beginTransaction().
                    replace(R.id.container, AccountsLoginFragment.newInstance(), "accounts").
                    addToBackStack("accounts").commit()
            }

            v?.id == R.id.home_nearby ->{
                activity!!.supportFragmentManager.beginTransaction().
                    replace(R.id.container, NearByHospitalList.newInstance(), "nearbyhops").
                    addToBackStack("nearbyhops").commit()
            }

            v?.id == R.id.home_call ->{
                initiateCall()
            }
        }
    }

    fun initiateCall()
    {
        // ACTION_DIAL only fills in the number in the dialer and lets the user place the call, so
        // no call permission is needed.
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:18003455384")
        startActivity(intent)
    }
}

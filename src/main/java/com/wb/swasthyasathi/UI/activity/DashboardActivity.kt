/*
 * Hosts one fragment container and routes three navigation sources into it: the drawer menu, the
 * bottom navigation bar and grid taps reported through HomeGridClicked. Most routes replace the
 * container's fragment and push a named back-stack entry. Several drawer routes first call
 * hasFragment to pop an older entry with the same name, so repeat visits don't stack copies. Login
 * state from SharedPref decides whether the drawer shows login or logout. Logout confirmation
 * arrives through CustomDialog, whose OK callback wipes Paper storage and preferences, keeping
 * only the token, then opens LoginActivity.
 */
package com.wb.swasthyasathi.UI.activity

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentManager

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.wb.swasthyasathi.R
import com.wb.swasthyasathi.SharedPreference.Config
import com.wb.swasthyasathi.SharedPreference.SharedPref
import com.wb.swasthyasathi.UI.fragments.AboutFragment
import com.wb.swasthyasathi.UI.fragments.AboutScheme
import com.wb.swasthyasathi.UI.fragments.ActiveHospitalList
import com.wb.swasthyasathi.UI.fragments.DocotorLoginFragment
import com.wb.swasthyasathi.UI.fragments.DoctorRegistrationFragment
import com.wb.swasthyasathi.UI.fragments.DoctorsFragment
import com.wb.swasthyasathi.UI.fragments.DocumentsDownloadFragment
import com.wb.swasthyasathi.UI.fragments.FAQFragment
import com.wb.swasthyasathi.UI.fragments.FeedbackListFragment
import com.wb.swasthyasathi.UI.fragments.HomeFragment
import com.wb.swasthyasathi.UI.fragments.HospitaRegChkFragment
import com.wb.swasthyasathi.UI.fragments.HospitalFacilityFragment
import com.wb.swasthyasathi.UI.fragments.HospitalServiceFragment
import com.wb.swasthyasathi.UI.fragments.InstiutionalStructureFragment
import com.wb.swasthyasathi.UI.fragments.MyClaim
import com.wb.swasthyasathi.UI.fragments.NearByHospitalList
import com.wb.swasthyasathi.UI.fragments.NoticeFragment
import com.wb.swasthyasathi.UI.fragments.OnlineVerifyFragment
import com.wb.swasthyasathi.UI.fragments.PackageDetailsFragment
import com.wb.swasthyasathi.UI.fragments.RTIFragment
import com.wb.swasthyasathi.UI.fragments.TPAListFragment
import com.wb.swasthyasathi.UI.fragments.TeamSetupFragment
import com.wb.swasthyasathi.Utils.CustomDialog
import com.wb.swasthyasathi.Utils.UtilsJava
import com.wb.swasthyasathi.listener.HomeGridClicked

import io.paperdb.Paper

/**
 * Implements all three callback interfaces itself; init stores this in homeGridClicked and
 * dlg_listener, so the home grid and the logout dialog both call back into this activity.
 */
class DashboardActivity: AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener,
    HomeGridClicked, CustomDialog.OnCustomDialogButtonClicked {

    /**
     * Returning true makes the tapped tab the selected one, and false for unknown ids leaves the
     * selection as it was. Only the home tab calls hasFragment first, so an earlier "home" entry
     * and everything above it is popped before a fresh HomeFragment is pushed; the FAQ and claim
     * tabs push a new entry on every tap.
     */
    private val mOnBottomNavigationItemSelectedListener =
        BottomNavigationView.OnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.navigation_faq -> {
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.container, FAQFragment.newInstance(), "faq")
                        .addToBackStack("faq")
                        .commit()
                    true
                }
                R.id.navigation_home -> {
                    hasFragment(supportFragmentManager, "home")
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.container, HomeFragment.newInstance(), "home")
                        .addToBackStack("home")
                        .commit()
                    true
                }
                // Shows only a toast, but still returns true, so the tab becomes selected while
                // the container keeps its current fragment.
                R.id.navigation_myaccount -> {
                    Toast.makeText(this, "Coming Soon ... ", Toast.LENGTH_SHORT).show()
                    true
                }
                R.id.navigation_myclaim -> {
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.container, MyClaim.newInstance(), "myclaim")
                        .addToBackStack("myclaim")
                        .commit()
                    true
                }
                else -> false
            }
        }

    /**
     * setContentView must come before init, because init looks up every view with findViewById.
     * Paper.init must come before any Paper.book() call, which the logout paths make.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dashboard)
        Paper.init(this)
        init()
        setSupportActionBar(toolbar)
        // The non-null assertion relies on setSupportActionBar just above having received the
        // toolbar that init found.
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar?.setLogo(R.drawable.sw_txt_logo_small_white2)
        supportActionBar?.setDisplayUseLogoEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        val navigationView = findViewById<NavigationView>(R.id.navView)
        // The toggle ties the drawer to the toolbar's navigation icon; syncState sets the icon to
        // match the drawer's current open or closed state.
        val drawerToggle = ActionBarDrawerToggle(this, drawerLayout, toolbar,
            R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        drawerLayout!!.addDrawerListener(drawerToggle)
        drawerToggle.syncState()
        navigationView.setNavigationItemSelectedListener(this)
        // Pushes Home, clears every back-stack entry at once, then pushes Home again, so the stack
        // ends with the single Home entry that onBackPressed treats as the last screen.
        loadfragment()
        supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        loadfragment()
    }

    /**
     * Runs after every resume, so the drawer follows the current stored value. The default is ""
     * and only the exact value "yes" counts as logged in; for example, a stored "no" or a missing
     * value shows login and hides logout.
     */
    override fun onPostResume() {
        super.onPostResume()
        if (pref.getDataPreference(this, Config.IS_LOGIN, "")!!.length > 0
            && pref.getDataPreference(
                this,Config.IS_LOGIN, ""
            )
                .equals("yes")
        ) {
            navView!!.menu.findItem(R.id.logout)
                .setVisible(true)
            navView!!.menu.findItem(R.id.login)
                .setVisible(false)
        } else {
            navView!!.menu.findItem(R.id.logout)
                .setVisible(false)
            navView!!.menu.findItem(R.id.login)
                .setVisible(true)
        }
    }

    /**
     * Fills the view fields that onCreate and the later handlers read, so it must run before any
     * of them. The header click only prints to stdout.
     */
    fun init(){
        toolbar = findViewById(R.id.toolbar)
        drawerLayout = findViewById(R.id.drawerLayout)
        navView = findViewById(R.id.navView)
        val headerView = navView!!.getHeaderView(0)
        header_top = headerView.findViewById(R.id.header_top)
        header_top?.setOnClickListener(View.OnClickListener {
            println("header clicked----- ")
        })
        val mNavigationView = findViewById<BottomNavigationView>(R.id.navigation)
        mNavigationView.setOnNavigationItemSelectedListener(mOnBottomNavigationItemSelectedListener)
        homeGridClicked = this
        dlg_listener = this
        // The default "yes" means that when no value is stored yet, the warning dialog appears.
        // Writing "no" right after showing it means the dialog appears only once, until the
        // preferences are cleared, which logout does.
        if (pref!!.getDataPreference(this, Config.IS_FIRST_TIME,"yes").equals("yes")){
            showLocWarningDialog(this,"")
            pref!!.saveDataPreference(this,Config.IS_FIRST_TIME,"no")
        }
    }

    /**
     * The dialog is not cancelable, so Back and outside taps don't close it; only the submit text
     * or the cross image dismisses it. The width is stretched to the screen after the content view
     * is set.
     */
    public fun showLocWarningDialog(mActivity: Activity, msgTxt: String) {
        var dialog = Dialog(mActivity)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setCancelable(false)
        dialog!!.setContentView(R.layout.dialog_loc_warning)
        val window = dialog!!.getWindow()
        window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        val dlg_txt = dialog.findViewById<View>(R.id.dlg_txt) as TextView
        val dlg_submit = dialog.findViewById<View>(R.id.dlg_submit) as TextView
        val dlg_cancel = dialog.findViewById<View>(R.id.dlg_img_crs) as ImageView
        dlg_submit.setOnClickListener(View.OnClickListener {
            dialog!!.dismiss()
        })
        dlg_cancel.setOnClickListener(View.OnClickListener {
            dialog!!.dismiss()
        })
        dialog.show()
    }

    /**
     * Replaces the container with HomeFragment under tag "Home" and pushes an entry with no name.
     * Because hasFragment matches entry names, it never pops this entry.
     */
    fun loadfragment() {
        hasFragment(supportFragmentManager, "HomeFragment"!!)
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, HomeFragment.newInstance(), "Home")
            .addToBackStack(null)
            .commit()
    }

    /**
     * The drawer is open whenever one of its items is tapped, so DrawerEvent closes it here. Every
     * branch ends by returning true, so the tapped item is shown as selected.
     */
    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        DrawerEvent()
        val id = menuItem.itemId
        if (id == R.id.home) {
            hasFragment(supportFragmentManager, "home"!!)
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, HomeFragment.newInstance(), "home")
                .addToBackStack("home")
                .commit()
        }
        else if (id == R.id.login) {
            // Finishing this activity means Back from LoginActivity does not come back to this
            // dashboard.
            val i = Intent(applicationContext, LoginActivity::class.java)
            startActivity(i)
            finish()
        }
        else if (id == R.id.about) {
            hasFragment(supportFragmentManager, "About"!!)
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, AboutFragment.newInstance(), "About")
                .addToBackStack("About")
                .commit()
        }
        else if (id == R.id.hospital_package) {
            hasFragment(supportFragmentManager, "packagedetails"!!)
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, PackageDetailsFragment.newInstance(), "packagedetails")
                .addToBackStack("packagedetails")
                .commit()
        } else if (id == R.id.rti) {
            hasFragment(supportFragmentManager, "rti"!!)
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, RTIFragment.newInstance(), "rti")
                .addToBackStack("rti")
                .commit()
        }
        else if (id == R.id.notice) {
            hasFragment(supportFragmentManager, "notice"!!)
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, NoticeFragment.newInstance(), "notice")
                .addToBackStack("notice")
                .commit()
        }
        else if (id == R.id.verification) {
            hasFragment(supportFragmentManager, "verification"!!)
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, OnlineVerifyFragment.newInstance(), "verification")
                .addToBackStack("verification")
                .commit()
        }
        else if (id == R.id.gallary) {
            // Gallery and video open as separate activities without finishing this one, so Back
            // returns here with the back stack unchanged.
            val i = Intent(applicationContext, GallaryActivity::class.java)
            startActivity(i)
        }
        else if (id == R.id.gallaryVideo) {
            val i = Intent(applicationContext, VideoActivity::class.java)
            startActivity(i)
        }
        else if (id == R.id.hospregcheck) {
            hasFragment(supportFragmentManager, "hospregcheck"!!)
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, HospitaRegChkFragment.newInstance(), "hospregcheck")
                .addToBackStack("hospregcheck")
                .commit()
        }else if (id == R.id.feedbackmnu) {
            hasFragment(supportFragmentManager, "feedback"!!)
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, FeedbackListFragment.newInstance(), "feedback")
                .addToBackStack("feedback")
                .commit()
        }else if (id == R.id.nearbyhosp) {
            hasFragment(supportFragmentManager, "nearbyhosp"!!)
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, NearByHospitalList.newInstance(), "nearbyhosp")
                .addToBackStack("nearbyhosp")
                .commit()
        }else if (id == R.id.logout) {
            // The answer comes back through dlg_listener, which is this activity, to onOKClicked
            // or onCancelClikced. The transparent window background lets only the dialog layout's
            // own drawing show.
            val dialog = CustomDialog(this, "Are you sure you want to logout?", dlg_listener)
            val window = dialog.window
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.show()
        }
        return true
    }

    /**
     * The dialog is not cancelable, so one of the two buttons must be chosen. "Yes" runs the same
     * cleanup steps as onOKClicked; "No" only cancels the dialog.
     */
    fun showLogoutCofirmationDialog(){
        val builder = AlertDialog.Builder(this)
        builder.setMessage("Do you want to close this application ?")
            .setCancelable(false)
            .setPositiveButton("Yes",
                DialogInterface.OnClickListener { dialog, id ->
                    val mToken: String? = pref!!.getDataPreference(this,Config.TOKENVAL, "")
                    // The token must be read before ClearAllPrefs runs. For example, a stored
                    // token is read here, the wipe removes it, and the same value is written back;
                    // an empty token is not written back.
                    Log.d("@logout ", "AUTH_TOKENVAL read")
                    Paper.book().destroy()
                    // finishAffinity finishes this activity and the ones below it in the task, but
                    // the rest of this callback still runs, so the preference work and the start
                    // of LoginActivity happen afterwards.
                    finishAffinity()
                    pref!!.ClearAllPrefs(this)
                    // Keep the stored token across the preference wipe
                    if (!mToken.equals("")) {
                        Log.d("@ logout Token", "token kept")
                        pref!!.saveDataPreference(this,Config.TOKENVAL, "" + mToken)
                    }
                    val intnt = Intent(this, LoginActivity::class.java)
                    startActivity(intnt)
                })
            .setNegativeButton("No",
                DialogInterface.OnClickListener { dialog, id ->
                    dialog.cancel()
                })
        val alert: AlertDialog = builder.create()
        alert.setTitle("Swasthyasathi")
        alert.show()
    }

    /**
     * Toggles the start-side drawer: it closes the drawer if open, otherwise opens it.
     */
    fun DrawerEvent(){
        if (drawerLayout!!.isDrawerOpen(GravityCompat.START)) drawerLayout!!.closeDrawer(
            GravityCompat.START
        ) else drawerLayout!!.openDrawer(GravityCompat.START)
    }

    /**
     * Can be called by hosted fragments to change the title. It needs init to have filled toolbar
     * and the toolbar layout to contain toolbar_title; otherwise the cast throws.
     */
    fun setToolbarTitle(modulename: String) {
        (toolbar?.findViewById<View>(R.id.toolbar_title) as TextView).setText(modulename)
    }





    /**
     * Inflates the toolbar's action buttons; returning true makes the menu show.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.action_menu, menu)
        return true
    }

    /**
     * Each branch returns true, so every item, matched or not, counts as handled here and none
     * reaches the superclass's handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_whatsapp -> {
                openGrivancesDialog()

                return true
            }
            R.id.action_call -> {
                initiateCall()
                return true
            }
            R.id.action_notification ->{
                Toast.makeText(this, "Notify selected", Toast.LENGTH_SHORT).show()
                return  true
            }

            else -> {
                return true
            }
        }
    }



    /**
     * ACTION_DIAL opens the dialer with the number filled in and leaves the user to place the
     * call, so no call permission is needed.
     */
    fun initiateCall(){
        val callIntent = Intent(Intent.ACTION_DIAL)
        callIntent.data = Uri.parse("tel:18003455384")
        startActivity(callIntent)
    }



    /**
     * Same setup pattern as showLocWarningDialog, with a text field added.
     */
    fun openGrivancesDialog() {
        var dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_grievance_shareby_whatsapp)
        val window = dialog.window
        window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        val dlg_txt = dialog.findViewById<View>(R.id.dlg_txt) as TextView
        var griev_edt = dialog.findViewById<View>(R.id.griev_edt) as EditText

        val dlg_submit = dialog.findViewById<View>(R.id.dlg_submit) as TextView
        val dlg_cancel = dialog.findViewById<View>(R.id.dlg_img_crs) as ImageView
        // The text is read from griev_edt when submit is tapped, so whatever is typed at that
        // moment is passed to UtilsJava().openWhatsApp, including an empty string if nothing was
        // entered.
        dlg_submit.setOnClickListener(View.OnClickListener {
            dialog.dismiss()
            UtilsJava().openWhatsApp(this,griev_edt!!.text.toString())
        })
        dlg_cancel.setOnClickListener(View.OnClickListener {
            dialog.dismiss()
        })
        dialog.show()
    }


    /**
     * With one entry left, which is the Home entry from loadfragment, popping would reverse that
     * replace and leave the container empty, so the activity finishes instead.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    // Pops the back stack up to and including the first entry whose name matches key
    fun hasFragment(fragmentManager: FragmentManager, key: String) {
        // Scans from index 0, the oldest entry, so the oldest match wins. For example, with
        // entries home, About, rti and key "ABOUT", index 1 matches ignoring case, and About and
        // rti are popped, leaving home.
        for (i in 0 until fragmentManager.backStackEntryCount) {
            val backEntry = fragmentManager.getBackStackEntryAt(i)
            val tag = backEntry.name
            if (tag.equals(key, ignoreCase = true)) {
                System.out.println("INSIDE IF")
                // popBackStack is asynchronous; a transaction the caller commits right after is
                // queued behind it, so the pop takes effect before the new fragment is added.
                fragmentManager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                break
            }
        }
    }

    /**
     * Null until init runs; onCreate and onPostResume assert it non-null.
     */
    var  drawerLayout: DrawerLayout? = null
    var  navView: NavigationView? = null
    var toolbar: Toolbar? = null
    var header_top: LinearLayout? = null
    /**
     * The SharedPref instance behind every preference read and write in this activity.
     */
    private var pref = SharedPref()


    var tv_header: TextView? = null

    /**
     * Set to this by init.
     */
    var homeGridClicked: HomeGridClicked? = null

    /**
     * Set to this by init and handed to CustomDialog, so the dialog's buttons call onOKClicked or
     * onCancelClikced here.
     */
    var dlg_listener: CustomDialog.OnCustomDialogButtonClicked? = null
    /**
     * Maps grid positions 0 to 19 to screens; any other position does nothing. None of these
     * branches calls hasFragment, so opening the same screen again pushes another entry.
     * hasFragment compares back-stack names, not tags, and for positions 2, 3 and 8 the tag and
     * the name differ.
     */
    override fun onHomeGridClicked(position: Int) {
        if (position===0){
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, ActiveHospitalList.newInstance(),"activehospital" )
                .addToBackStack("activehospital")
                .commit()
        }else if(position===1) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, NearByHospitalList.newInstance(), "nearbyhosp")
                .addToBackStack("nearbyhosp")
                .commit()
        }
        else if(position===2){
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, DoctorsFragment.newInstance(),"doctorlist" )
                .addToBackStack("doctor")
                .commit()
        }
        else if(position===3){
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, HospitalFacilityFragment.newInstance(),"hospital Facility" )
                .addToBackStack("hospitalFacility")
                .commit()
        }
        else if(position===4){
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, HospitalServiceFragment.newInstance(),"hospital service" )
                .addToBackStack("hospital service")
                .commit()
        }
        else if(position===7){
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, FAQFragment.newInstance(),"faq" )
                .addToBackStack("faq")
                .commit()
        }
        else if(position===6){
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, AboutScheme.newInstance(),"scheme" )
                .addToBackStack("scheme")
                .commit()
        }else if(position===5){
            // Position 5 opens the same GallaryActivity that the drawer's gallery item opens,
            // leaving the back stack untouched.
            val i = Intent(applicationContext, GallaryActivity::class.java)
            startActivity(i)
        }
        else if(position===8){
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, PackageDetailsFragment.newInstance(),"package Details" )
                .addToBackStack("PackageDetailsFragment")
                .commit()
        }
        else if(position===9){
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, OnlineVerifyFragment.newInstance(),"OnlineVerifyFragment" )
                .addToBackStack("OnlineVerifyFragment")
                .commit()
        }
        else if(position===10){
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, HospitaRegChkFragment.newInstance(),"HospitaRegChkFragment" )
                .addToBackStack("HospitaRegChkFragment")
                .commit()
        }
        else if(position===11){
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, TeamSetupFragment.newInstance(),"teamsetup" )
                .addToBackStack("teamsetup")
                .commit()
        } else if(position===12){
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, TPAListFragment.newInstance(),"tpa" )
                .addToBackStack("tpa")
                .commit()
        }else if(position===13){
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, InstiutionalStructureFragment.newInstance(),"keyfunction" )
                .addToBackStack("keyfunction")
                .commit()
        }else if(position===14){
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, FeedbackListFragment.newInstance(),"feedbacklist" )
                .addToBackStack("feedbacklist")
                .commit()
        }
        else if (position === 15) {
            // Position 15 only shows a toast and changes no screen.
            Toast.makeText(
                this, "Feature will be available soon.",
                Toast.LENGTH_SHORT
            ).show()
        } else if (position === 16) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, DocotorLoginFragment.newInstance(),"doctorslogin" )
                .addToBackStack("doctorslogin")
                .commit()
        } else if (position === 17) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, DocumentsDownloadFragment.newInstance(),"DocumentsDownload" )
                .addToBackStack("DocumentsDownload")
                .commit()
        } else if (position === 18) {
            // Position 18 hands a web address to whatever app handles ACTION_VIEW, usually a
            // browser; this activity stays below it.
            val browserIntent =
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://accounts.swasthyasathi.gov.in/SSPublicDataEntry.aspx")
                )
            startActivity(browserIntent)
        } else if (position === 19) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.container,
                    DoctorRegistrationFragment.newInstance(),
                    "DoctorRegistration"
                )
                .addToBackStack("DoctorRegistration")
                .commit()
        }
    }


        /**
         * Called by CustomDialog when the logout is confirmed. The steps run in order: read the
         * token, destroy Paper's default book, finish the task's activities, clear the
         * preferences, write back a non-empty token, and open LoginActivity.
         */
        override fun onOKClicked() {

            val mToken: String? = pref!!.getDataPreference(this,Config.TOKENVAL, "")
            Log.d("@logout ", "AUTH_TOKENVAL read")
            Paper.book().destroy()
            finishAffinity()
            pref!!.ClearAllPrefs(this)
            // Keep the stored token across the preference wipe
            if (!mToken.equals("")) {
                Log.d("@ logout Token", "token kept")
                pref!!.saveDataPreference(this, Config.TOKENVAL, "" + mToken)
            }
            startActivity(Intent(this, LoginActivity::class.java))
        }

        /**
         * Only logs; no login state or screen changes when the logout is declined.
         */
        override fun onCancelClikced() {
            Log.d("@ LOGOUT","Logout cancelled")
        }

    /**
     * Only forwards to super, which passes results on to the fragments that started those
     * requests.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }



}

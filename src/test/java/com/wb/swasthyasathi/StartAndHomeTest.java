/*
 * Robolectric tests that drive the app from the splash through the welcome slides or straight to
 * the dashboard. They also cover Home's statistics slider and tiles, the drawer, sign-in and
 * log-out, and the helpline, grievance and browser intents. Each test advances the main looper
 * with the AppDriver helpers and reads its results from three places: the "data" preferences, the
 * application's queue of started intents, and the latest dialog. started() and openStarted() take
 * intents off that queue, while the waits only peek at it, so the order of these calls decides
 * which screen a test sees.
 */
package com.wb.swasthyasathi;

import static com.wb.swasthyasathi.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.wb.swasthyasathi.UI.activity.DashboardActivity;
import com.wb.swasthyasathi.UI.activity.GallaryActivity;
import com.wb.swasthyasathi.UI.activity.LoginActivity;
import com.wb.swasthyasathi.UI.activity.SplashActivity;
import com.wb.swasthyasathi.UI.activity.VideoActivity;
import com.wb.swasthyasathi.UI.activity.WelcomeActivity;
import com.wb.swasthyasathi.UI.fragments.*;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 7: the start (splash, welcome, dashboard), Home, public sign-in and log-out, helpline, WhatsApp, browser. */
@RunWith(RobolectricTestRunner.class)
public class StartAndHomeTest {
    /**
     * Both the toolbar call action and the Home strip's call button must produce a dial intent
     * whose data string equals this URI exactly.
     */
    static final String HELPLINE = "tel:18003455384";

    static SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE; the tests read and seed the keys tokenval, isFirstTime,
        // androidId, isLogin and lastlogintimestamp in this file.
        return app().getSharedPreferences("data", 0);
    }

    /** The splash up to the screen it opens (built). */
    static Activity start() {
        startSplash();
        // Returns whatever the splash started next: the welcome slides on a first launch, or the
        // dashboard once isFirstTime is "no".
        return openStarted();
    }

    static String text(Activity a, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if this
        // activity has no view with that id.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The texts of the slide the Home slider shows (its pages are Home's child fragments). */
    static List<String> slide(DashboardActivity d, ViewPager pager) {
        // The slider's pages are looked up by the tag the pager adapter gives each page,
        // "android:switcher:" plus the pager id and the item id. For example, with the pager on
        // item 2 the tag ends in ":2". This works only while item ids equal positions.
        String tag = "android:switcher:" + pager.getId() + ":" + pager.getCurrentItem();
        // The lookup goes through Home's child fragment manager, so it fails with a
        // NullPointerException when the page has not been made there.
        return texts(current(d).getChildFragmentManager().findFragmentByTag(tag).requireView());
    }

    static void tap(DashboardActivity d, int toolbarItem) {
        Toolbar toolbar = d.findViewById(R.id.toolbar);
        // Calls onOptionsItemSelected directly with the toolbar's own menu item instead of
        // clicking, then idles so the work that item posts can run.
        d.onOptionsItemSelected(toolbar.getMenu().findItem(toolbarItem));
        idle(300);
    }

    static Intent started() {
        // Removes the intent from the queue, so each call returns the next one, and null once
        // nothing more was started; assertNull(started()) therefore proves that no screen was
        // opened.
        return shadowOf(app()).getNextStartedActivity();
    }

    /**
     * The banner expected both for a 500 answer and for a call that cannot reach the server.
     */
    static final String WENT_WRONG = "Error!!\nSomething went wrong. Pls try after sometime.";

    /** The splash after prepare() and a test's own settings, up to the screen it opens or its error banner. */
    static SplashActivity launchSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Lets the splash's posted work run before the activity it started is opened.
        idle(200);
        // Opening it removes its intent from the queue, so the wait below can only be ended by a
        // later start.
        openStarted(); // DexterActivity
        // The wait peeks without removing anything, so the caller can still take the next screen's
        // intent. The error tests then check with started() that only the banner came.
        waitUntil(() -> shadowOf(app()).peekNextStartedActivity() != null || sneaker(splash) != null); // a banner shows 3 s
        return splash;
    }

    static boolean progressShowing() {
        Dialog last = ShadowDialog.getLatestDialog();
        // Only the most recent dialog is checked, so an earlier dialog still showing would not be
        // seen here.
        return last != null && last.isShowing();
    }

    @Test
    public void firstLaunchShowsTheSlidesThenTheDashboardWithItsLocationNotice() {
        Activity welcome = start();
        // The splash must have saved an app token before it opens any screen.
        assertFalse(prefs().getString("tokenval", "").isEmpty());
        // the server's version (14 in data.json) is not above the app's 14: no update alert
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(welcome instanceof WelcomeActivity);
        ViewPager pager = welcome.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(screenText(welcome).startsWith("Welcome | Find empanelled hospitals"));
        // Two clicks move the pager from page 0 to page 2, the last of the three pages, where the
        // button becomes "Proceed".
        welcome.findViewById(R.id.tv_next).performClick();
        welcome.findViewById(R.id.tv_next).performClick();
        idle(300);
        assertEquals(2, pager.getCurrentItem());
        assertEquals("Proceed", text(welcome, R.id.tv_next));
        assertTrue(screenText(welcome).contains("Your card and claims | Check your card, your claims and send feedback."));

        // A third click on the last page finishes the slides and starts the dashboard.
        welcome.findViewById(R.id.tv_next).performClick();
        assertTrue(welcome.isFinishing());
        DashboardActivity d = (DashboardActivity) openStarted();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        // endsWith is used because the notice's texts follow the dashboard's own texts in the
        // screen text.
        assertTrue(screenText(d).endsWith("|| Location | This app uses your location to show hospitals near you."
                + " Please keep location turned on. | OK"));
        // The dashboard marks the first launch done, which is what lets a later start skip the
        // notice.
        assertEquals("no", prefs().getString("isFirstTime", null));
        notice.findViewById(R.id.dlg_submit).performClick();
        assertFalse(notice.isShowing());
        assertTrue(current(d) instanceof HomeFragment);
    }

    @Test
    public void aNewerVersionOnTheServerShowsTheUpdateAlertWhoseOkGoesOn() {
        // Makes the stubbed server report version 15, above the app's 14. The finally clears it
        // even if the start throws, so later tests see the default again.
        System.setProperty("stub.appversion", "15");
        try {
            startSplash();
        } finally {
            System.clearProperty("stub.appversion");
        }
        android.app.AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals("A new update is available. Please update to the latest version from google playstore.",
                shadowOf(alert).getMessage().toString());
        // While the alert shows, nothing is started; only its OK button lets the start continue.
        assertNull(shadowOf(app()).peekNextStartedActivity());
        alert.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        idle(200);
        assertTrue(openStarted() instanceof WelcomeActivity);
    }

    @Test
    public void theSplashTellsWhenTheServerFailsTheAppToken() {
        prepare();
        // The token call fails with HTTP 500, so the splash must show the generic banner, hide its
        // progress dialog and start nothing.
        serverFails("Userlogin/OpenApp", 500);
        SplashActivity splash = launchSplash();
        assertEquals(WENT_WRONG, sneaker(splash));
        assertFalse(progressShowing());
        assertNull(started());
    }

    @Test
    public void theSplashTellsWhenTheServerRefusesTheVersion() {
        prepare();
        serverFails("DashboardDatas/getAppVersion", 200); // answers {"success":false,"message":"Server error"}
        SplashActivity splash = launchSplash();
        // A refused answer puts the server's own message after "Error!!\n" instead of the generic
        // text.
        assertEquals("Error!!\nServer error", sneaker(splash));
        assertFalse(progressShowing());
        assertNull(started());
    }

    /** A device without a platform id sends the fallback id saved by an earlier launch, and starts. */
    @Test
    public void aDeviceWithoutItsIdKeepsTheSavedFallbackAndStarts() {
        prepare();
        // A null platform id forces the app onto the fallback id saved in preferences.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, null);
        prefs().edit().putString("androidId", "0f3e9c2a-7d41-4b7e-9a55-1c2d3e4f5a6b").commit();
        launchSplash();
        assertTrue(openStarted() instanceof WelcomeActivity);
        // The saved fallback must survive the launch unchanged rather than be replaced.
        assertEquals("0f3e9c2a-7d41-4b7e-9a55-1c2d3e4f5a6b", prefs().getString("androidId", null));
        assertFalse(prefs().getString("tokenval", "").isEmpty());
    }

    /** A permission denied before: Dexter gives its rationale, the app asks again, and the start goes on. */
    @Test
    public void aPermissionDeniedBeforeIsAskedAgainAndTheStartGoesOn() {
        prepare();
        // All PERMISSIONS start denied, and the camera rationale flag makes the permission flow
        // take its rationale path before asking again.
        shadowOf(app()).denyPermissions(PERMISSIONS);
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        idle(200);
        Activity dexter = openStarted();
        idle(200);
        // The request made by the permission activity after its rationale; a null here would mean
        // nothing was asked again.
        ShadowActivity.PermissionsRequest asked = shadowOf(dexter).getLastRequestedPermission();
        assertNotNull(asked);
        // Granting before delivering the result keeps later permission checks consistent. The
        // result array below is all zeros, which equals PERMISSION_GRANTED for every requested
        // permission.
        shadowOf(app()).grantPermissions(PERMISSIONS);
        ((ActivityCompat.OnRequestPermissionsResultCallback) dexter).onRequestPermissionsResult(
                asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        // Idles past three seconds before waiting, so the splash's delayed step has run before the
        // wait starts.
        idle(3200);
        assertTrue(waitUntil(() -> shadowOf(app()).peekNextStartedActivity() != null));
        assertTrue(openStarted() instanceof WelcomeActivity);
    }

    @Test
    public void afterTheFirstLaunchTheSplashOpensTheDashboardWithoutNotice() {
        // Seeding isFirstTime as "no" makes the splash skip the slides and open the dashboard
        // directly, without the location notice.
        prefs().edit().putString("isFirstTime", "no").commit();
        Activity next = start();
        assertTrue(next instanceof DashboardActivity);
        idle(500);
        Dialog last = ShadowDialog.getLatestDialog();
        // Passes both when no dialog was ever made and when one exists but is not showing.
        assertTrue(last == null || !last.isShowing());
        assertTrue(current((DashboardActivity) next) instanceof HomeFragment);
    }

    @Test
    public void eachDrawerItemOpensItsScreen() {
        DashboardActivity d = openDashboard();
        NavigationView nav = d.findViewById(R.id.navView);
        // Signed out, the drawer shows login and hides logout.
        assertTrue(nav.getMenu().findItem(R.id.login).isVisible());
        assertFalse(nav.getMenu().findItem(R.id.logout).isVisible());
        // Pairs each drawer item id with the fragment it must put in the content area. Home comes
        // last, so the dashboard ends on Home.
        Object[][] fragments = {{R.id.about, AboutFragment.class}, {R.id.hospital_package, PackageDetailsFragment.class},
                {R.id.rti, RTIFragment.class}, {R.id.notice, NoticeFragment.class},
                {R.id.verification, OnlineVerifyFragment.class}, {R.id.hospregcheck, HospitaRegChkFragment.class},
                {R.id.feedbackmnu, FeedbackListFragment.class}, {R.id.nearbyhosp, NearByHospitalList.class},
                {R.id.home, HomeFragment.class}};
        for (Object[] f : fragments) {
            drawer(d, (Integer) f[0]);
            assertEquals(f[1], current(d).getClass());
        }
        // Login is last because it finishes the dashboard; any drawer use after it would act on a
        // finishing activity.
        Object[][] activities = {{R.id.gallary, GallaryActivity.class}, {R.id.gallaryVideo, VideoActivity.class},
                {R.id.login, LoginActivity.class}};
        for (Object[] a : activities) {
            drawer(d, (Integer) a[0]);
            assertEquals(((Class<?>) a[1]).getName(), started().getComponent().getClassName());
        }
        assertTrue(d.isFinishing()); // login replaces the dashboard
    }

    @Test
    public void homeShowsTheStatisticsSliderAndTheTiles() {
        DashboardActivity d = openDashboard();
        ViewPager slider = d.findViewById(R.id.imageSlider);
        assertEquals(3, slider.getAdapter().getCount()); // the server sends 4 entries; the slider shows 3
        String[][] slides = {{"Families enrolled", "24000000 +"}, {"Hospitals empanelled", "2700 +"},
                {"Treatments availed", "6500000 +"}};
        int at = slider.getCurrentItem();
        // Four checks over three slides also cover the wrap from the last slide back to the first.
        // For example, starting at 0 the pages checked are 0, 1, 2 and 0.
        for (int k = 0; k < 4; k++) {
            assertEquals(List.of(slides[at]), slide(d, slider));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8)); // the slider turns every 8 s
            at = (at + 1) % 3;
            assertEquals(at, slider.getCurrentItem());
        }

        RecyclerView grid = d.findViewById(R.id.home_rcv);
        // Without measure and layout the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition returns null. The 4000-pixel height lets all 20 tiles
        // get holders.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 4000);
        List<String> tiles = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            // A tile's texts are joined with single spaces, so a tile made of several text views
            // reads as one string.
            tiles.add(String.join(" ", texts(grid.findViewHolderForAdapterPosition(i).itemView)));
        }
        assertEquals(List.of("Active Hospital List", "Nearby Hospitals", "Doctor Details", "Hospital Facility Details",
                "Hospital Service", "Photo Gallery", "About the Schemes", "FAQ", "Our Packages", "URN Verification",
                "Hospital Registration Status", "Admin & Team Setup", "IC TPA SCSP", "Key Functionality",
                "How Can I help You", "Hospital  Login", "Doctor's  Login", "Download Forms", "Online Application",
                "Doctor's Registration"), tiles);

        // Home opened again (strip's Home) shows the slides again
        d.findViewById(R.id.home_ll).performClick();
        // Reopening Home replaces its views, so the slider must be looked up again before its page
        // is read.
        idle(1000);
        slider = d.findViewById(R.id.imageSlider);
        assertEquals(List.of(slides[slider.getCurrentItem()]), slide(d, slider));
    }

    /** The Dashboard re-created (a rotation): Home's slider pages are made again by the system and show their texts. */
    @Test
    public void homeSlidesComeBackWhenTheDashboardIsRecreated() {
        prefs().edit().putString("isFirstTime", "no").commit();
        startSplash();
        // The dashboard is built from the intent the splash actually started, so it gets the same
        // extras as in a real start.
        ActivityController<DashboardActivity> c = Robolectric.buildActivity(DashboardActivity.class, started()).setup();
        idle(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8)); // pages 0-2 made
        // Destroys and rebuilds the activity. The slider's pages then come back through the
        // fragment manager rather than from new adapter calls, and slide() must still find them by
        // tag.
        c.recreate();
        idle(1000);
        ViewPager slider = c.get().findViewById(R.id.imageSlider);
        assertEquals(3, slider.getAdapter().getCount());
        assertEquals(List.of("Families enrolled", "24000000 +"), slide(c.get(), slider));
    }

    @Test
    public void homeShowsNoStatisticsWhenTheServerRefusesTheToken() {
        DashboardActivity d = openDashboard();
        // The token is spoiled only after the dashboard is open, so only Home's reload sees a
        // refused token.
        prefs().edit().putString("tokenval", "expired").commit();
        drawer(d, R.id.home);
        idle(500);
        ViewPager slider = d.findViewById(R.id.imageSlider);
        // With the token refused, no adapter is ever set, yet the Home strip and the tiles still
        // show.
        assertNull(slider.getAdapter());
        assertTrue(screenText(d).contains("Call | Active Hospital List"));
    }

    @Test
    public void signInSavesTheLoginAndOpensTheDashboard() {
        DashboardActivity d = openDashboard();
        // The app token from the splash, used to prove that sign-in replaces it.
        String appToken = prefs().getString("tokenval", "");
        drawer(d, R.id.login);
        Activity login = openStarted();
        ((EditText) login.findViewById(R.id.login_etUserName)).setText("citizen");
        ((EditText) login.findViewById(R.id.login_etPassword)).setText("Citizen@123");
        login.findViewById(R.id.login_btnSubmit).performClick();
        // Sign-in answers asynchronously, so the test waits until the next screen is started.
        assertTrue(waitUntil(() -> shadowOf(app()).peekNextStartedActivity() != null));
        assertEquals("yes", prefs().getString("isLogin", null));
        // appToken is also the default here, so a missing key fails the check just as an unchanged
        // token does.
        assertNotEquals(appToken, prefs().getString("tokenval", appToken));
        // The saved time must start as year-month-day hours:minutes:seconds; anything may follow
        // the seconds.
        assertTrue(prefs().getString("lastlogintimestamp", "").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d.*"));
        assertTrue(login.isFinishing());
        DashboardActivity signedIn = (DashboardActivity) openStarted();
        idle(300);
        NavigationView nav = signedIn.findViewById(R.id.navView);
        assertTrue(nav.getMenu().findItem(R.id.logout).isVisible());
        assertFalse(nav.getMenu().findItem(R.id.login).isVisible());
    }

    @Test
    public void signInRefusesBlankFieldsAndWrongCredentials() {
        drawer(openDashboard(), R.id.login);
        Activity login = openStarted();
        // Validation runs in order: the blank username is reported first, and the password is
        // checked only after a username is given.
        login.findViewById(R.id.login_btnSubmit).performClick();
        assertEquals("Username cannot be blank", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.login_etUserName)).setText("citizen");
        login.findViewById(R.id.login_btnSubmit).performClick();
        assertEquals("Password cannot be blank", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.login_etPassword)).setText("Operator@123");
        login.findViewById(R.id.login_btnSubmit).performClick();
        // A wrong password reaches the server and is refused with a banner. No isLogin key is
        // written and the login screen stays open.
        assertTrue(waitUntil(() -> sneaker(login) != null));
        assertEquals("Error!!\nInvalid username or password", sneaker(login));
        assertNull(prefs().getString("isLogin", null));
        assertNull(started());
        assertFalse(login.isFinishing());
    }

    @Test
    public void signInTellsWhenTheServerCannotBeReached() {
        drawer(openDashboard(), R.id.login);
        Activity login = openStarted();
        // Only the login call fails, with status 0; it is set after the login screen opens, just
        // before the submit.
        serverFails("Userlogin/Login", 0);
        ((EditText) login.findViewById(R.id.login_etUserName)).setText("citizen");
        ((EditText) login.findViewById(R.id.login_etPassword)).setText("Citizen@123");
        login.findViewById(R.id.login_btnSubmit).performClick();
        assertTrue(waitUntil(() -> sneaker(login) != null));
        assertEquals(WENT_WRONG, sneaker(login));
        assertFalse(progressShowing());
        assertNull(prefs().getString("isLogin", null));
        assertFalse(login.isFinishing());
    }

    @Test
    public void logOutAsksFirstThenClearsTheLoginAndOpensLogin() {
        // a signed-in user starting the app: the splash goes straight to the dashboard
        prefs().edit().putString("isLogin", "yes").putString("lastlogintimestamp", "2024-05-01 10:00:00.0").commit();
        // With isLogin "yes" the splash opens the dashboard. isFirstTime is unset, so the location
        // notice still shows and is dismissed next.
        DashboardActivity d = (DashboardActivity) start();
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_submit).performClick();
        idle(300);
        // The token in use before log-out, which must be the only value left afterwards.
        String token = prefs().getString("tokenval", "");
        drawer(d, R.id.logout);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(screenText(d).endsWith("|| Are you sure you want to logout? | No | Yes"));
        // "No" closes the question and keeps the login; nothing is started.
        ask.findViewById(R.id.btn_no).performClick();
        assertFalse(ask.isShowing());
        assertEquals("yes", prefs().getString("isLogin", null));
        assertNull(started());

        drawer(d, R.id.logout);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        idle(300);
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(d.isFinishing());
        // Log-out clears every key except tokenval, including isLogin, lastlogintimestamp and
        // isFirstTime, and keeps the token unchanged.
        assertEquals(java.util.Map.of("tokenval", token), prefs().getAll()); // only the app token is kept
    }

    @Test
    public void onlineApplicationTileOpensTheFormInTheBrowser() {
        // Position 18, counting from zero in the tile list asserted in the Home test, is "Online
        // Application".
        homeTile(openDashboard(), 18);
        Intent browser = started();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The tile hands the form's address to any app that can view it, by a view intent rather
        // than inside the app.
        assertEquals(Uri.parse("https://accounts.swasthyasathi.gov.in/SSPublicDataEntry.aspx"), browser.getData());
    }

    @Test
    public void helplineCallFromToolbarAndHomeStripOpensTheDialer() {
        DashboardActivity d = openDashboard();
        // The toolbar action and the Home strip button below must both yield the same dial intent.
        tap(d, R.id.action_call);
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(HELPLINE, dial.getDataString());
        d.findViewById(R.id.home_call).performClick();
        dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(HELPLINE, dial.getDataString());
    }

    @Test
    public void whatsAppGrievanceHandsTheTextToWhatsApp() {
        DashboardActivity d = openDashboard();
        tap(d, R.id.action_whatsapp);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(screenText(d).endsWith("|| Grievance | Write your grievance below. It will be sent through WhatsApp. | Send"));
        // Closing with the cross dismisses the dialog and sends nothing.
        dialog.findViewById(R.id.dlg_img_crs).performClick(); // the cross closes without sending
        assertFalse(dialog.isShowing());
        assertNull(started());

        tap(d, R.id.action_whatsapp);
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.griev_edt)).setText("No bed given at WB1002 on 3 May");
        // Submitting dismisses the dialog and starts a plain-text send intent carrying the typed
        // text unchanged.
        dialog.findViewById(R.id.dlg_submit).performClick();
        assertFalse(dialog.isShowing());
        Intent send = started();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The intent names the messaging app's package, so the system is not asked to choose among
        // other apps.
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals("text/plain", send.getType());
        assertEquals("No bed given at WB1002 on 3 May", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}

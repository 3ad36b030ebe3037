/*
 * Drives the Dashboard's information screens under Robolectric: photo and video galleries, the
 * About pages, FAQs, insurer and TPA lists, notices, RTI officers, downloadable forms and the team
 * screen. It also checks how these screens react to a refused token, no network and server
 * failures. Each test opens a screen by Home tile or drawer item, waits through list() until the
 * RecyclerView has enough items, and compares row texts joined with " | ". The PDF tests check the
 * ACTION_VIEW intent and compare the written file byte for byte with the test resource or app
 * asset it came from. Banners are tapped away once read, so a later screen's banner cannot be
 * mistaken for an earlier one.
 */
package com.wb.swasthyasathi;

import static com.wb.swasthyasathi.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.redmadrobot.gallery.entity.Media;
import com.example.redmadrobot.gallery.entity.MediaType;
import com.google.android.material.navigation.NavigationView;
import com.wb.swasthyasathi.SharedPreference.Config;
import com.wb.swasthyasathi.SharedPreference.SharedPref;
import com.wb.swasthyasathi.UI.activity.DashboardActivity;
import com.wb.swasthyasathi.UI.activity.GallaryActivity;
import com.wb.swasthyasathi.UI.activity.VideoActivity;
import com.wb.swasthyasathi.UI.fragments.FAQFragment;
import com.wb.swasthyasathi.UI.fragments.HomeFragment;
import com.wb.swasthyasathi.UI.fragments.RTIFragment;


import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Issue 9: gallery, videos, the About pages, FAQs, insurers/TPAs, notices, RTI, forms and the team screen. */
@RunWith(RobolectricTestRunner.class)
public class InformationTest {

    private static void tap(DashboardActivity d, int id) {
        // Clicks inside the current fragment's view, then runs 800 ms of looper time so the
        // resulting screen or dialog is up before the next step.
        current(d).requireView().findViewById(id).performClick();
        idle(800);
    }

    /** The list under root with the given id, once it shows at least min rows; laid out so its rows exist. */
    private static RecyclerView list(View root, int id, int min) {
        RecyclerView rcv = root.findViewById(id);
        // The failure message names the list id. min guards against reading a list that is still
        // empty or only partly filled.
        assertTrue("no rows in list " + id, waitUntil(() -> rcv.getAdapter() != null && rcv.getAdapter().getItemCount() >= min));
        // Measures at 1080 px wide and up to 4000 px tall and lays the list out, because view
        // holders exist only for laid-out rows; rows below 4000 px would have none.
        rcv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rcv.layout(0, 0, 1080, 4000);
        return rcv;
    }

    private static View row(RecyclerView rcv, int position) {
        // Goes by adapter position, unlike a child index. A position with no laid-out holder
        // throws a NullPointerException here.
        return rcv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(RecyclerView rcv, int position) {
        // A single text gives no separator, e.g. "1. Who is covered under the scheme?"; two texts
        // give "question | answer".
        return String.join(" | ", texts(row(rcv, position)));
    }

    /** The media viewer the grid opened, after checking that it shows. */
    private static DialogFragment viewer(FragmentActivity a) {
        // The tag is the one the gallery grid uses when it shows its viewer.
        DialogFragment f = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("fragment_tag_gallery");
        assertNotNull("no gallery viewer", f);
        assertTrue(f.getDialog().isShowing());
        return f;
    }

    @SuppressWarnings("unchecked")
    private static Media opened(DialogFragment viewer, int count, int position) {
        // The viewer's arguments carry the whole media list and the tapped index. The cast is
        // unchecked because getSerializable returns Object.
        ArrayList<Media> media = (ArrayList<Media>) viewer.requireArguments().getSerializable("media");
        assertEquals(count, media.size());
        assertEquals(position, viewer.requireArguments().getInt("position"));
        // The viewer's root is a ViewPager, which must show the page for the tapped index.
        assertEquals(position, ((ViewPager) viewer.requireView()).getCurrentItem());
        return media.get(position);
    }

    /** Waits for the banner to read text, then taps it away so the next screen's banner is its own. */
    private static void banner(Activity a, String text) {
        // The expected text is prefixed with "Error!!\n", and a failed wait prints whatever banner
        // was showing instead.
        assertTrue("banner: " + sneaker(a), waitUntil(() -> ("Error!!\n" + text).equals(sneaker(a))));
        // Tapping the banner, found by its tag, dismisses it.
        a.getWindow().getDecorView().findViewWithTag(com.irozon.sneaker.Sneaker.TAG).performClick();
    }

    private static byte[] bytes(InputStream in) throws Exception {
        // try-with-resources closes the stream even if the read fails.
        try (InputStream i = in) {
            return i.readAllBytes();
        }
    }

    @Test
    public void photoGalleryOpensTappedPhoto() throws Exception {
        DashboardActivity d = openDashboard();
        homeTile(d, 5);
        // Tile 5 starts the photo gallery activity, which the test then drives directly.
        GallaryActivity g = (GallaryActivity) openStarted();
        RecyclerView grid = list(g.getWindow().getDecorView(), R.id.gallary_recyclerView, 3);
        assertEquals(3, grid.getAdapter().getItemCount());
        // Taps the second of three photos, so the viewer must open at position 1 with all three
        // loaded.
        row(grid, 1).performClick();
        idle(500);
        Media photo = opened(viewer(g), 3, 1);
        assertEquals(MediaType.IMAGE, photo.getMediaType());
        // Photo paths are built on the document base URL.
        assertEquals(Config.Companion.getDOC_URL_BASE() + "/Content/Images/SliderImagePath/gallery_2.png", photo.getPath());
    }

    @Test
    public void videosOpenTappedVideo() throws Exception {
        DashboardActivity d = openDashboard();
        drawer(d, R.id.gallaryVideo);
        VideoActivity v = (VideoActivity) openStarted();
        RecyclerView grid = list(v.getWindow().getDecorView(), R.id.gallary_recyclerView, 2);
        assertEquals(2, grid.getAdapter().getItemCount());
        // Taps the first of two videos, so the viewer opens at position 0.
        row(grid, 0).performClick();
        idle(500);
        Media video = opened(viewer(v), 2, 0);
        assertEquals(MediaType.VIDEO, video.getMediaType());
        assertTrue(video.getPath().endsWith("/Content/VideoFileUpload/video_1.png"));
    }

    @Test
    public void aboutTheScheme() {
        DashboardActivity d = openDashboard();
        homeTile(d, 6);
        // The wait's result is not asserted; the check on the next line fails instead if the text
        // never comes.
        waitUntil(() -> screenText(d).contains("A state health scheme"));
        assertTrue(screenText(d).contains("About the Scheme | A state health scheme giving cashless secondary and tertiary care"));
    }

    @Test
    public void visionAndMissionFromAbout() {
        DashboardActivity d = openDashboard();
        drawer(d, R.id.about);
        tap(d, R.id.about_vision_ll);
        // "Mission:" is the later of the two paragraphs, so waiting on it means both are shown.
        waitUntil(() -> screenText(d).contains("Mission:"));
        String text = screenText(d);
        assertTrue(text, text.contains("Vision and Mission | Vision: quality health care within reach of every family."));
        assertTrue(text, text.contains("Mission: cashless treatment, simple enrolment and quick claim settlement."));
    }

    @Test
    public void keyFunctionaries() {
        DashboardActivity d = openDashboard();
        // Tile 13 is the key functionaries page.
        homeTile(d, 13);
        waitUntil(() -> screenText(d).contains("State Health Agency"));
        assertTrue(screenText(d).contains("Key Functionaries | The State Health Agency runs the scheme"));
    }

    @Test
    public void faqTapShowsAndHidesAnswer() {
        DashboardActivity d = openDashboard();
        homeTile(d, 7);
        RecyclerView faqs = list(current(d).requireView(), R.id.faq_rcv, 3);
        assertEquals("1. Who is covered under the scheme?", rowText(faqs, 0));
        assertEquals("2. What is the yearly cover?", rowText(faqs, 1));
        assertEquals("3. Which hospitals can I use?", rowText(faqs, 2));
        // A tap expands that row with its answer; the other rows stay collapsed.
        row(faqs, 1).performClick();
        assertEquals("2. What is the yearly cover? | Up to Rs. 5 lakh per family per year for secondary and tertiary care.",
                rowText(faqs, 1).trim());
        assertEquals("1. Who is covered under the scheme?", rowText(faqs, 0));
        // A second tap on the same row collapses it again.
        row(faqs, 1).performClick();
        assertEquals("2. What is the yearly cover?", rowText(faqs, 1));
    }

    @Test
    public void insurersByMode() {
        DashboardActivity d = openDashboard();
        homeTile(d, 12);
        tap(d, R.id.tpa_dept_ll);
        // The mode picker sets which list, and which column labels, the screen shows.
        pick("insur", "INSURANCE MODE");
        RecyclerView rows = list(current(d).requireView(), R.id.insurance_rcv, 1);
        assertEquals(2, rows.getAdapter().getItemCount()); // the inactive DARJEELING row is not listed
        assertEquals("EASTERN GENERAL INSURANCE CO. | District: | KOLKATA | TPA :  | MEDIASSIST TPA SERVICES | SCSP: | CARD SERVICES LTD",
                rowText(rows, 0));
        assertTrue(rowText(rows, 1).contains("HOWRAH | TPA :  | HEALTHCARE TPA LTD"));

        tap(d, R.id.tpa_dept_ll);
        pick("assur", "ASSURANCE MODE");
        // Waiting on "ISA : " ensures the assurance list has replaced the insurance one, since the
        // old list also had two rows and would satisfy list() at once.
        waitUntil(() -> screenText(d).contains("ISA : "));
        RecyclerView isa = list(current(d).requireView(), R.id.insurance_rcv, 2);
        assertEquals(2, isa.getAdapter().getItemCount());
        assertEquals("ASSURANCE MODE", ((TextView) current(d).requireView().findViewById(R.id.tpa_dept_tv)).getText().toString());
        assertEquals("STATE HEALTH ASSURANCE TRUST | District: | NORTH 24 PARGANAS | ISA :  | BENGAL ASSURANCE SUPPORT AGENCY | SCSP: | SMART ENROL PVT LTD",
                rowText(isa, 0));
        assertTrue(rowText(isa, 1).contains("DARJEELING | ISA :  | HILLS ASSURANCE SUPPORT"));
    }

    @Test
    public void noticeTapOpensDownloadedPdf() throws Exception {
        DashboardActivity d = openDashboard();
        drawer(d, R.id.notice);
        RecyclerView notices = list(current(d).requireView(), R.id.notice_rcv, 2);
        assertEquals("15 Sep 2024 | Enrolment camp schedule | notice_enrolment_camps.pdf", rowText(notices, 0));
        assertEquals("01 Jul 2024 | Revised package rates | notice_package_rates.pdf", rowText(notices, 1));
        // The tap goes to the row's inner item view, which carries the click handler.
        row(notices, 1).findViewById(R.id.noticelistitem_rowitem).performClick();
        assertTrue("no PDF viewer started", waitUntil(() -> shadowOf(app()).peekNextStartedActivity() != null));
        Intent view = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals("content://com.wb.swasthyasathi.provider/swasthyasathi/notice.pdf", view.getData().toString());
        // The viewer must be granted read access to the provider URI.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        byte[] served = bytes(getClass().getResourceAsStream("/server/files/notice_package_rates.pdf"));
        // The download is saved as notice.pdf whatever the notice's own file name, and must equal
        // the served resource byte for byte.
        assertArrayEquals(served, Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "swasthyasathi/notice.pdf").toPath()));
    }

    @Test
    public void rtiOfficers() {
        DashboardActivity d = openDashboard();
        drawer(d, R.id.rti);
        RecyclerView officers = list(current(d).requireView(), R.id.rti_rcv, 2);
        assertEquals(2, officers.getAdapter().getItemCount());
        assertEquals("SRI A. BANERJEE | JOINT SECRETARY | Appointed as: | APPELLATE AUTHORITY | Office: | "
                + "SWASTHYA BHAWAN, SALT LAKE, KOLKATA 700091 | Phone: | 033-23330101", rowText(officers, 0));
        assertTrue(rowText(officers, 1).startsWith("SMT. P. CHATTERJEE | DEPUTY SECRETARY | Appointed as: | PUBLIC INFORMATION OFFICER"));
    }

    @Test
    public void downloadFormOpensCopiedPdf() throws Exception {
        DashboardActivity d = openDashboard();
        homeTile(d, 17);
        // Tile 17 lists four forms; row 2 is Form C.
        RecyclerView forms = list(current(d).requireView(), R.id.documents_rcv, 4);
        assertEquals(4, forms.getAdapter().getItemCount());
        assertEquals("Form -C: Application for Name Correction | Type: | Public | Date: | 12-05-2023 | Download", rowText(forms, 2));
        row(forms, 2).performClick();
        idle(300);
        Intent view = shadowOf(app()).getNextStartedActivity();
        assertNotNull("no PDF viewer started", view);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals("content://com.wb.swasthyasathi.provider/documents/Form_C.pdf", view.getData().toString());
        // The asset is copied to the app's Documents folder before it is opened.
        File copied = new File(app().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "Form_C.pdf");
        assertArrayEquals(bytes(app().getAssets().open("Form_C.pdf")), Files.readAllBytes(copied.toPath()));
        // Leaving and returning must not add the forms again: the count stays at four.
        drawer(d, R.id.rti); // away and back: the forms are listed once
        d.onBackPressed();
        idle(500);
        assertEquals(4, list(current(d).requireView(), R.id.documents_rcv, 4).getAdapter().getItemCount());
    }

    @Test
    public void noPdfViewerGivesMessage() {
        DashboardActivity d = openDashboard();
        // With checkActivities on, Robolectric throws ActivityNotFoundException when no activity
        // resolves the intent, just as a device with no PDF viewer would.
        shadowOf(app()).checkActivities(true);
        homeTile(d, 17);
        row(list(current(d).requireView(), R.id.documents_rcv, 4), 0).performClick();
        idle(300);
        assertEquals("No Application available to view PDF", ShadowToast.getTextOfLatestToast());
        // Cleared so the notice screen's wait below has to see a fresh toast.
        ShadowToast.reset();

        drawer(d, R.id.notice);
        row(list(current(d).requireView(), R.id.notice_rcv, 2), 0).findViewById(R.id.noticelistitem_rowitem).performClick();
        assertTrue(waitUntil(() -> "No Application available to view PDF".equals(ShadowToast.getTextOfLatestToast())));
        // Nothing was launched for either tap.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void teamSetupListsPeopleOfChosenType() {
        DashboardActivity d = openDashboard();
        drawer(d, R.id.about);
        tap(d, R.id.about_team_ll);
        tap(d, R.id.team_type_tv);
        Dialog types = ShadowDialog.getLatestDialog();
        // The type dialog's options appear in the screen text in their order, with ADMINISTRATION
        // first.
        assertTrue(screenText(d).contains("Contact type | ADMINISTRATION | TECHNICAL TEAM | GRIEVANCE CELL"));
        ListView choices = ((androidx.appcompat.app.AlertDialog) types).getListView();
        // Picks the first option, ADMINISTRATION.
        choices.performItemClick(choices.getChildAt(0), 0, 0);
        idle(300);
        RecyclerView people = list(current(d).requireView(), R.id.team_rcv, 1);
        assertEquals("ADMINISTRATION", ((TextView) current(d).requireView().findViewById(R.id.team_type_tv)).getText().toString());
        assertEquals(3, people.getAdapter().getItemCount());
        assertTrue(rowText(people, 0), rowText(people, 0).contains("DR. M. SARKAR | PROJECT DIRECTOR"));
        assertTrue(rowText(people, 2), rowText(people, 2).contains("SMT. K. DUTTA | FINANCE OFFICER"));
        // The no-data text stays hidden because people were found.
        assertEquals(View.GONE, current(d).requireView().findViewById(R.id.team_nodata_tv).getVisibility());
    }

    @Test
    public void refusedTokenShowsServerMessage() {
        DashboardActivity d = openDashboard();
        // Saving "expired" as the token makes the server refuse every request that follows.
        new SharedPref().saveDataPreference(d, Config.Companion.getTOKENVAL(), "expired");
        String denied = "Authorization has been denied for this request.";
        homeTile(d, 6);
        banner(d, denied);
        drawer(d, R.id.notice);
        banner(d, denied);
        drawer(d, R.id.home);
        homeTile(d, 12);
        tap(d, R.id.tpa_dept_ll);
        // An empty query picks INSURANCE MODE from the whole list.
        pick("", "INSURANCE MODE");
        banner(d, denied);
        // After the refusal the result card stays hidden.
        assertEquals(View.GONE, current(d).requireView().findViewById(R.id.insurance_card_view).getVisibility());

        drawer(d, R.id.gallary);
        Activity photos = openStarted();
        // The leading space belongs to the photo gallery's message; the video message has none.
        banner(photos, " Gallary images cannot be displayed");
        drawer(d, R.id.gallaryVideo);
        Activity videos = openStarted();
        banner(videos, "Gallary Videos cannot be displayed");
    }

    @Test
    public void noNetworkShowsNotice() {
        DashboardActivity d = openDashboard();
        // A null active network makes the screen see no connection.
        shadowOf((ConnectivityManager) app().getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        drawer(d, R.id.rti);
        assertTrue(screenText(d).contains("There is no internet connection. Please connect and try again."));
        // Nothing loads, so the RTI card stays hidden.
        assertEquals(View.GONE, current(d).requireView().findViewById(R.id.rti_card_view).getVisibility());
    }

    @Test
    public void galleryServerErrorShowsMessage() {
        DashboardActivity d = openDashboard();
        serverFails("GallaryImages/getGallaryImages", 500);
        serverFails("GallaryImages/getGallaryVideo", 500);
        drawer(d, R.id.gallary);
        GallaryActivity photos = (GallaryActivity) openStarted();
        banner(photos, " Gallary images cannot be displayed");
        // The gallery's progress dialog is dismissed after the failure.
        assertFalse(photos.getDialog().isShowing());
        drawer(d, R.id.gallaryVideo);
        VideoActivity videos = (VideoActivity) openStarted();
        banner(videos, "Gallary Videos cannot be displayed");
        assertFalse(videos.getDialog().isShowing());
    }

    @Test
    public void listServerErrorsShowMessage() {
        DashboardActivity d = openDashboard();
        serverFails("FAQ/getFAQs", 500);
        // RTI is failed with 0 rather than 500; both give the same banner.
        serverFails("RTI/getRTI", 0);
        homeTile(d, 7);
        banner(d, "Something went wrong. Pls try after sometime.");
        assertFalse(((FAQFragment) current(d)).getDialog().isShowing());
        drawer(d, R.id.rti);
        banner(d, "Something went wrong. Pls try after sometime.");
    }

    @Test
    public void leavingBeforeTheListLoadsIsSafe() {
        DashboardActivity d = openDashboard();
        // The main looper is driven by hand here, so delayed tasks run only when the test lets
        // them.
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // back before the screen's 200 ms delayed load
        d.onNavigationItemSelected(((NavigationView) d.findViewById(R.id.navView)).getMenu().findItem(R.id.rti));
        // Runs only the tasks already due, leaving the screen's 200 ms delayed load pending when
        // back is pressed.
        main.idle();
        assertTrue(current(d) instanceof RTIFragment);
        d.onBackPressed();
        idle(500);
        // back after the request went out, before its answer
        d.onHomeGridClicked(7);
        main.idle();
        FAQFragment faq = (FAQFragment) current(d);
        // Runs main-looper tasks one by one, at most 100, until the progress dialog shows, which
        // marks the request as sent.
        for (int i = 0; i < 100 && !faq.getDialog().isShowing(); i++) main.runOneTask();
        assertTrue(faq.getDialog().isShowing());
        d.onBackPressed();
        // Lets any late answer arrive after the screen has gone; Home must be current and nothing
        // may throw.
        idle(1000);
        assertTrue(current(d) instanceof HomeFragment);
    }
}

/*
 * Robolectric tests that drive the package search, URN verification, card balance, hospital
 * registration check and feedback screens through their own controls, then assert on the alerts,
 * banners, list rows and view visibility they produce. Each test opens a fresh dashboard, reaches
 * a screen from a Home tile or a drawer item, and sends each step through the private helpers. tap
 * clicks and then idles so the work the click starts gets time to run. banner waits for a banner
 * and returns it, so clearBanner has to run before any tap whose banner is asserted; otherwise the
 * older banner may be the one read. rows binds every adapter item into its own holder, so it reads
 * the whole result and not just the rows on screen.
 */
package com.wb.swasthyasathi;

import static com.wb.swasthyasathi.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wb.swasthyasathi.SharedPreference.Config;
import com.wb.swasthyasathi.SharedPreference.SharedPref;
import com.wb.swasthyasathi.UI.activity.DashboardActivity;
import com.wb.swasthyasathi.UI.fragments.CardBalance;
import com.wb.swasthyasathi.UI.fragments.FeedbackFragment;
import com.wb.swasthyasathi.UI.fragments.FeedbackListFragment;
import com.wb.swasthyasathi.UI.fragments.HospitaRegChkFragment;
import com.wb.swasthyasathi.UI.fragments.OnlineVerifyFragment;
import com.wb.swasthyasathi.UI.fragments.PackageDetailsFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Issue 10: treatment packages (job 16), URN verification (17), card balance (18), hospital registration
 * status (19), my feedback (23) and new feedback (24), each opened as a person does from Home or the drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class CardPackagesFeedbackTest {

    // ---------------------------------------------------------------- job 16

    @Test
    public void packagesByCategoryThenByImplant() {
        // homeTile(d, 8) is expected to land on the package screen, and the next assert checks
        // that it did.
        DashboardActivity d = openDashboard();
        homeTile(d, 8);
        assertTrue(current(d) instanceof PackageDetailsFragment);
        tap(d, R.id.package_groupid);
        pick("", "Group-A");
        tap(d, R.id.package_ll);
        pick("MED", "GENERAL MEDICINE");
        tap(d, R.id.package_search_btn);
        // Results arrive from the server after the tap, so the test polls until the adapter has
        // items before it reads them.
        waitUntil(() -> rows(d, R.id.package_rcv).size() > 0);
        List<String> packages = rows(d, R.id.package_rcv);
        // Each row is its item view's texts joined by single spaces, so a label such as "Package
        // ID:" and its value run on in one string.
        assertEquals(2, packages.size());
        assertEquals("ACUTE GASTROENTERITIS Package ID: M001 Amount: 6000 Procedure: GENERAL MEDICINE", packages.get(0));
        assertEquals("DENGUE FEVER Package ID: M002 Amount: 9000 Procedure: GENERAL MEDICINE", packages.get(1));

        tap(d, R.id.package_groupid);
        pick("", "Implants");
        // Choosing the Implants group hides the package picker row, which leaves the implant
        // picker as the only second choice.
        assertEquals(View.GONE, d.findViewById(R.id.package_ll).getVisibility());
        tap(d, R.id.package_search_btn); // no implant yet: no row of the old result is left to tap
        // After the switch to Implants the earlier package choice no longer counts, so the search
        // is refused; alert() also presses OK to close the dialog.
        assertEquals("Package or ImplantId is not selected", alert());
        // getChildCount counts the item views laid out on the list, so zero means the old rows are
        // gone from the screen and not only from the adapter.
        assertEquals(0, ((RecyclerView) d.findViewById(R.id.package_rcv)).getChildCount());
        tap(d, R.id.package_implant);
        pick("", "ORTHOPAEDICS");
        tap(d, R.id.package_search_btn);
        waitUntil(() -> rows(d, R.id.package_rcv).size() == 3);
        List<String> implants = rows(d, R.id.package_rcv);
        assertEquals(3, implants.size());
        // Implant rows have no name line, so their text begins with the package ID.
        assertEquals("Package ID: IMP01 Amount: 45000 Procedure: KNEE PROSTHESIS (CEMENTED)", implants.get(0));
        assertEquals("Package ID: IMP03 Amount: 6500 Procedure: DYNAMIC HIP SCREW", implants.get(2));
    }

    /** The two alerts, also after switching group away from a chosen package or implant; an empty result. */
    @Test
    public void packageSearchNeedsGroupAndPackageOrImplant() {
        DashboardActivity d = openDashboard();
        // The drawer entry is the second way into the same screen, and the test starts from it
        // with nothing picked.
        drawer(d, R.id.hospital_package);
        tap(d, R.id.package_search_btn);
        // With nothing picked, the group check is made before the package/implant check.
        assertEquals("Groupid is not selected", alert());

        tap(d, R.id.package_groupid);
        pick("", "Group B");
        tap(d, R.id.package_search_btn);
        assertEquals("Package or ImplantId is not selected", alert());

        // A package is chosen and then the group is switched, which shows that switching the group
        // drops the earlier package choice.
        tap(d, R.id.package_ll);
        pick("", "CARDIOLOGY");
        tap(d, R.id.package_groupid);
        pick("", "Implants");
        tap(d, R.id.package_search_btn);
        assertEquals("Package or ImplantId is not selected", alert());

        // The same case for an implant: it is chosen, then the group moves away from Implants, and
        // the search is refused again.
        tap(d, R.id.package_implant);
        pick("", "CARDIO");
        tap(d, R.id.package_groupid);
        pick("", "Critical Illness");
        tap(d, R.id.package_search_btn);
        assertEquals("Package or ImplantId is not selected", alert());

        tap(d, R.id.package_ll);
        pick("SURG", "GENERAL SURGERY");
        // Clearing first makes banner() wait for the banner this search raises and not for one
        // left from an earlier step.
        clearBanner(d);
        tap(d, R.id.package_search_btn);
        // An empty result gives a banner titled "Package"; the trailing space is part of the
        // expected message.
        assertEquals("Package\nNo hospital found with given criteria. ", banner(d));
        // The result card stays hidden when no package matches.
        assertEquals(View.GONE, d.findViewById(R.id.package_card_view).getVisibility());
    }

    // ---------------------------------------------------------------- jobs 17 and 18

    @Test
    public void urnVerificationListsTheFamily() {
        DashboardActivity d = openDashboard();
        homeTile(d, 9);
        assertTrue(current(d) instanceof OnlineVerifyFragment);
        // type sets the field's text in one call, with no key events.
        type(d, R.id.onlineverify_searchby_txt_edt, "19010100001234");
        tap(d, R.id.onlineverify_search_btn);
        waitUntil(() -> rows(d, R.id.onlineverify_rcv).size() > 0);
        List<String> members = rows(d, R.id.onlineverify_rcv);
        // Every member on the card is listed, one row each: three here, with the head of family
        // first.
        assertEquals(3, members.size());
        assertEquals("SUBRATA PAUL District: KOLKATA Issued on: 2021-03-14 11:20:00 Gender: MALE"
                + " Category: HEAD OF FAMILY Card status: ACTIVE", members.get(0));
        // Only the start of the third row is checked, and the row itself is the assertion message
        // if the check fails.
        assertTrue(members.get(2), members.get(2).startsWith("RIYA PAUL District: KOLKATA"));
        // The balance button shows only once a record has been found.
        assertEquals(View.VISIBLE, d.findViewById(R.id.onlineverify_balance).getVisibility());
    }

    /** Blank URN, an unknown URN, a district that is not the card's, and a token the server refuses. */
    @Test
    public void urnVerificationChecks() {
        DashboardActivity d = openDashboard();
        drawer(d, R.id.verification);
        tap(d, R.id.onlineverify_search_btn);
        // A blank URN is caught on the device before any request; the leading spaces and the
        // trailing comma are how the app builds the message.
        assertEquals("Error!!\n   URN cannot be blank,", banner(d));

        type(d, R.id.onlineverify_searchby_txt_edt, "19010100000000");
        tap(d, R.id.onlineverify_search_btn);
        // An unknown URN gives a banner, puts "No record found" in the result view, and keeps the
        // balance button hidden.
        assertEquals("Swasthyasathi\nPlease enter correct URN ", banner(d));
        assertEquals(View.VISIBLE, d.findViewById(R.id.onlineverify_result).getVisibility());
        assertEquals("No record found", text(d, R.id.onlineverify_result));
        assertEquals(View.GONE, d.findViewById(R.id.onlineverify_balance).getVisibility());

        // The known URN, paired with a district that is not the card's, gets the same refusal, so
        // the chosen district narrows the lookup.
        type(d, R.id.onlineverify_searchby_txt_edt, "19010100001234");
        tap(d, R.id.onlineverify_dist_ll);
        pick("HOW", "HOWRAH");
        clearBanner(d);
        tap(d, R.id.onlineverify_search_btn);
        assertEquals("Swasthyasathi\nPlease enter correct URN ", banner(d));

        // Overwriting the stored token under the app's token key makes the next request carry a
        // value the server rejects, and its refusal text shows as an error banner.
        new SharedPref().saveDataPreference(d, Config.Companion.getTOKENVAL(), "not-a-token");
        clearBanner(d);
        tap(d, R.id.onlineverify_search_btn);
        assertEquals("Error!!\nAuthorization has been denied for this request.", banner(d));
    }

    @Test
    public void cardBalanceFromTheVerifiedUrn() {
        DashboardActivity d = openDashboard();
        homeTile(d, 9);
        // This URN is verified with its district picked, and that search returns a single member.
        type(d, R.id.onlineverify_searchby_txt_edt, "19010100009999");
        tap(d, R.id.onlineverify_dist_ll);
        pick("NORTH", "NORTH 24 PARGANAS");
        tap(d, R.id.onlineverify_search_btn);
        // The test waits on the balance button because, as the checks above show, it becomes
        // visible only with a found record.
        waitUntil(() -> d.findViewById(R.id.onlineverify_balance).getVisibility() == View.VISIBLE);
        assertEquals(1, rows(d, R.id.onlineverify_rcv).size());
        tap(d, R.id.onlineverify_balance);
        assertTrue(current(d) instanceof CardBalance);
        waitUntil(() -> d.findViewById(R.id.cardbalance_card_view).getVisibility() == View.VISIBLE);
        // The balance screen's URN field is filled from the verified URN, not typed by the test.
        assertEquals("19010100009999", text(d, R.id.cardbalance_searchby_edt));
        // The balance is shown with a rupee sign in front and two decimals.
        assertEquals("₹125000.50", text(d, R.id.cardbalance_result));

        tap(d, R.id.cardbalance_close_btn);
        // Close returns to the verification screen, not to Home.
        assertTrue(current(d) instanceof OnlineVerifyFragment);
    }

    @Test
    public void cardWithNoBalanceLeft() {
        DashboardActivity d = openDashboard();
        drawer(d, R.id.verification);
        type(d, R.id.onlineverify_searchby_txt_edt, "19010100005678");
        tap(d, R.id.onlineverify_search_btn);
        waitUntil(() -> d.findViewById(R.id.onlineverify_balance).getVisibility() == View.VISIBLE);
        assertEquals(2, rows(d, R.id.onlineverify_rcv).size());
        tap(d, R.id.onlineverify_balance);
        // A card with nothing left still opens the balance screen, but it raises this banner and
        // keeps the balance card hidden.
        assertEquals("Swasthyasathi\nYou have no balance left on your card.", banner(d));
        assertTrue(current(d) instanceof CardBalance);
        assertEquals(View.GONE, d.findViewById(R.id.cardbalance_card_view).getVisibility());
    }

    /** The balance call failing: an error banner, and the spinner closes. */
    @Test
    public void cardBalanceServerError() {
        DashboardActivity d = openDashboard();
        drawer(d, R.id.verification);
        type(d, R.id.onlineverify_searchby_txt_edt, "19010100001234");
        tap(d, R.id.onlineverify_search_btn);
        waitUntil(() -> d.findViewById(R.id.onlineverify_balance).getVisibility() == View.VISIBLE);
        // The failure is set up after verification succeeds, so only the balance request gets
        // status 500.
        serverFails("CardStatus/getSwasthasathiCardBalance", 500);
        tap(d, R.id.onlineverify_balance);
        assertEquals("Error!!\nSomething went wrong. Pls try after sometime.", banner(d));
        // getDialog is the balance screen's progress dialog, and it must be closed after the
        // failure as well as after success.
        assertFalse(((CardBalance) current(d)).getDialog().isShowing());
    }

    // ---------------------------------------------------------------- job 19

    @Test
    public void hospitalRegistrationByMobile() {
        DashboardActivity d = openDashboard();
        homeTile(d, 10);
        assertTrue(current(d) instanceof HospitaRegChkFragment);
        tap(d, R.id.hospregchk_search_btn);
        // A blank phone number is refused locally, with the same "cannot be blank" style as the
        // URN check.
        assertEquals("Error!!\n   Phone cannot be blank,", banner(d));

        type(d, R.id.hospregchk_searchby_edt, "9830000006");
        tap(d, R.id.hospregchk_search_btn);
        waitUntil(() -> d.findViewById(R.id.hospregchk_card_view).getVisibility() == View.VISIBLE);
        // The hospital name and its registration number share one TextView, split by a newline.
        assertEquals("GREEN VALLEY CLINIC\nRegn. No: SSREG/2024/0006", text(d, R.id.hospregchk_hospname_tv));
        assertEquals("7 LAKE VIEW ROAD, KOLKATA", text(d, R.id.hospregchk_address_tv));
        // Each approval status is shown as its key, then " :- ", then the value.
        assertEquals("IC_TPA_ApproveStatus :- Pending", text(d, R.id.hospregchk_IC_TPA_ApproveStatus_tv));
        assertEquals("ApprovedSnaStatus :- Pending", text(d, R.id.hospregchk_ApprovedSnaStatus_tv));

        // An unregistered mobile gives an error banner and hides the card that the previous search
        // had shown.
        type(d, R.id.hospregchk_searchby_edt, "9000000000");
        clearBanner(d);
        tap(d, R.id.hospregchk_search_btn);
        assertEquals("Error!!\nHospital not registered", banner(d));
        assertEquals(View.GONE, d.findViewById(R.id.hospregchk_card_view).getVisibility());
    }

    // ---------------------------------------------------------------- jobs 23 and 24

    @Test
    public void myFeedbackByMobile() {
        DashboardActivity d = openDashboard();
        homeTile(d, 14);
        assertTrue(current(d) instanceof FeedbackListFragment);
        tap(d, R.id.feedbacklist_search_btn);
        // This screen's message has two leading spaces and ends with a period, unlike the comma on
        // the other blank checks.
        assertEquals("Error!!\n  Phone cannot be blank.", banner(d));

        type(d, R.id.feedbacklist_mobileno, "9831112222");
        tap(d, R.id.feedbacklist_search_btn);
        waitUntil(() -> rows(d, R.id.feedbacklist_rcv).size() > 0);
        List<String> feedback = rows(d, R.id.feedbacklist_rcv);
        assertEquals(2, feedback.size());
        // A row holds the date, the name, a newline, the full address, then the query and the
        // reply; an unanswered query shows a placeholder reply.
        assertEquals("11 Oct 2024 SUBRATA PAUL\nBANKRA, DOMJUR GP, DOMJUR, HOWRAH, WEST BENGAL Query:"
                + " Is dialysis covered at the district hospital? Reply: Question not answered till now.", feedback.get(0));
        assertTrue(feedback.get(1), feedback.get(1).contains("02 Sep 2024")
                && feedback.get(1).contains("Visit the nearest enrolment camp with the birth certificate"));

        type(d, R.id.feedbacklist_mobileno, "9000000001");
        clearBanner(d);
        tap(d, R.id.feedbacklist_search_btn);
        // An unknown mobile gives this banner and hides the list's card.
        assertEquals("Swasthyasathi\nNo Info found", banner(d));
        assertEquals(View.GONE, d.findViewById(R.id.feedbacklist_card_view).getVisibility());
    }

    @Test
    public void newFeedbackIsListedForItsMobile() {
        DashboardActivity d = openFeedbackForm(true);
        // The state is filled in for the form and is not picked.
        assertEquals("WEST BENGAL", text(d, R.id.feedback_state_tv));
        // The location pickers are filled top-down, district, then block, then panchayat, then
        // ward, because each one needs the one above it.
        tap(d, R.id.feedback_dist_ll);
        pick("HOW", "HOWRAH");
        tap(d, R.id.feedback_block_ll);
        pick("", "DOMJUR");
        tap(d, R.id.feedback_municipality_ll);
        pick("", "DOMJUR GP");
        tap(d, R.id.feedback_Ward_ll);
        pick("", "BANKRA");
        type(d, R.id.feedback_name, "ASHA ROY");
        type(d, R.id.feedback_contact, "9831113333");
        type(d, R.id.feedback_cardno, "19010100005678");
        type(d, R.id.feedback_query, "Where is the nearest enrolment camp?");
        // The captcha is answered by copying the text the form displays.
        type(d, R.id.feedback_captcha, text(d, R.id.feedback_captcha_txt));
        tap(d, R.id.feedback_submit_btn);
        assertEquals("Swasthyasathi\nYour feedback submitted successfully. Will contact you soon", banner(d));
        // A successful submit goes back to the feedback list, ready for a search by mobile.
        assertTrue(current(d) instanceof FeedbackListFragment);

        type(d, R.id.feedbacklist_mobileno, "9831113333");
        tap(d, R.id.feedbacklist_search_btn);
        waitUntil(() -> rows(d, R.id.feedbacklist_rcv).size() > 0);
        List<String> feedback = rows(d, R.id.feedbacklist_rcv);
        // Exactly one entry exists for this mobile, which is the one just submitted.
        assertEquals(1, feedback.size());
        assertTrue(feedback.get(0), feedback.get(0).contains("ASHA ROY\nBANKRA, DOMJUR GP, DOMJUR, HOWRAH, WEST BENGAL"
                + " Query: Where is the nearest enrolment camp? Reply: Question not answered till now."));
    }

    /**
     * The form's one banner, the pickers' order, a wrong captcha, the server refusing a short mobile; block,
     * panchayat and ward may stay unpicked.
     */
    @Test
    public void feedbackFormChecks() {
        DashboardActivity d = openFeedbackForm(false);
        String captcha = text(d, R.id.feedback_captcha_txt);
        // The captcha read here is reused below, both cut short and whole, so its length of five
        // is checked first.
        assertEquals(5, captcha.length());
        tap(d, R.id.feedback_submit_btn);
        // One banner gathers every missing field, in form order, and ends with the captcha
        // mismatch that follows from the blank captcha.
        assertEquals("Error!!\n  district,  Mobile cannot be blank, Feedback text cannot be blank,"
                + " Captcha cannot be blank. Captcha mismatched.", banner(d));
        clearBanner(d);
        // Each lower picker refuses to open until the one above it has a choice, and each refusal
        // raises its own banner.
        tap(d, R.id.feedback_block_ll);
        assertEquals("Swasthyasathi\nPlease select State/District.", banner(d));
        clearBanner(d);
        tap(d, R.id.feedback_municipality_ll);
        assertEquals("Swasthyasathi\nPlease select block.", banner(d));
        clearBanner(d);
        tap(d, R.id.feedback_Ward_ll);
        assertEquals("Swasthyasathi\nPlease select Panchayat", banner(d));

        tap(d, R.id.feedback_dist_ll);
        pick("KOL", "KOLKATA");
        type(d, R.id.feedback_name, "BINOY DAS");
        type(d, R.id.feedback_contact, "98311");
        type(d, R.id.feedback_query, "Which hospitals near me take the card?");
        // Dropping the first character leaves a wrong captcha, which is now the only error because
        // every required field is filled.
        type(d, R.id.feedback_captcha, captcha.substring(1));
        clearBanner(d);
        tap(d, R.id.feedback_submit_btn);
        assertEquals("Error!!\n  Captcha mismatched.", banner(d));

        type(d, R.id.feedback_captcha, captcha);
        clearBanner(d);
        tap(d, R.id.feedback_submit_btn);
        // The five-digit mobile passes the form's own checks, but the server refuses it; the
        // banner is titled Swasthyasathi and the form stays open.
        assertEquals("Swasthyasathi\nSomething went wrong. Pls try after sometime.", banner(d));
        assertTrue(current(d) instanceof FeedbackFragment);

        // With a full mobile the same form goes through, even with block, panchayat and ward left
        // unpicked.
        type(d, R.id.feedback_contact, "9831114444");
        clearBanner(d);
        tap(d, R.id.feedback_submit_btn);
        assertEquals("Swasthyasathi\nYour feedback submitted successfully. Will contact you soon", banner(d));
        type(d, R.id.feedbacklist_mobileno, "9831114444");
        tap(d, R.id.feedbacklist_search_btn);
        waitUntil(() -> rows(d, R.id.feedbacklist_rcv).size() > 0);
        // With the lower levels unpicked, the stored address holds only the district and the
        // state.
        assertTrue(rows(d, R.id.feedbacklist_rcv).get(0).contains("BINOY DAS\nKOLKATA, WEST BENGAL Query:"));
    }

    // ---------------------------------------------------------------- helpers

    /** My feedback, from Home's tile or the drawer, then its add button; returns once the captcha shows. */
    private static DashboardActivity openFeedbackForm(boolean fromHome) {
        DashboardActivity d = openDashboard();
        // fromHome picks the entry path: tile 14 on Home or the feedback item in the drawer.
        if (fromHome) homeTile(d, 14); else drawer(d, R.id.feedbackmnu);
        tap(d, R.id.feedbacklist_add_btn);
        assertTrue(current(d) instanceof FeedbackFragment);
        // The captcha and the state are filled after the form opens, so the test waits for both
        // before copying the captcha or asserting the state.
        waitUntil(() -> !text(d, R.id.feedback_captcha_txt).isEmpty() && !text(d, R.id.feedback_state_tv).isEmpty());
        return d;
    }

    private static void tap(DashboardActivity d, int id) {
        d.findViewById(id).performClick();
        // Every tap idles afterwards, so click handlers and short server round trips can finish
        // before the next step reads the screen.
        idle(300);
    }

    /**
     * setText replaces the field's whole content at once.
     */
    private static void type(DashboardActivity d, int id, String text) {
        ((TextView) d.findViewById(id)).setText(text);
    }

    private static String text(DashboardActivity d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** The banner that shows (waiting for the server's answer), before it hides itself. */
    private static String banner(DashboardActivity d) {
        // waitUntil polls until sneaker reports a banner, and the text read on the next line is
        // that banner's.
        waitUntil(() -> sneaker(d) != null);
        return sneaker(d);
    }

    private static void clearBanner(DashboardActivity d) {
        // The banner is found on the window's decor view by the Sneaker library's tag, and it is
        // taken off its parent so a following banner() waits for a new one.
        View old = d.getWindow().getDecorView().findViewWithTag(com.irozon.sneaker.Sneaker.TAG);
        // When no banner is showing, the lookup returns null and there is nothing to remove.
        if (old != null) ((ViewGroup) old.getParent()).removeView(old);
    }

    /** The message of the showing alert dialog, which is then closed with its OK. */
    private static String alert() {
        // Robolectric's shadow keeps the most recently created AlertDialog, so the dialog read is
        // the latest one even if older ones were shown.
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        // This fails if no dialog was made or if the latest one is already closed.
        assertTrue(dialog != null && dialog.isShowing());
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // Pressing the positive button closes the dialog, so a second alert() call with no new
        // dialog fails the isShowing check.
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
        return message;
    }

    /** Every row of a list, bound the way the list binds it (not only the rows on screen), as its texts. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<String> rows(DashboardActivity d, int listId) {
        RecyclerView list = d.findViewById(listId);
        List<String> out = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        // With no adapter or a list that is not visible, the result is empty, so a hidden old
        // result counts as no rows.
        if (adapter == null || list.getVisibility() != View.VISIBLE) return out;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A fresh holder is created and bound for each position, so off-screen items are read
            // as well; these holders are never attached to the list.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            out.add(String.join(" ", texts(holder.itemView)));
        }
        return out;
    }
}

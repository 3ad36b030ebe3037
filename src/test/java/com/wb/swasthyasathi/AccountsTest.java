package com.wb.swasthyasathi;

import static com.wb.swasthyasathi.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.wb.swasthyasathi.UI.activity.DashboardActivity;
import com.wb.swasthyasathi.UI.fragments.AccountsBasicInfoFragment;
import com.wb.swasthyasathi.UI.fragments.AccountsLoginFragment;
import com.wb.swasthyasathi.UI.fragments.AccountsOtpFragment;
import com.wb.swasthyasathi.UI.fragments.HomeFragment;

import io.paperdb.Paper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Hospital accounts, from Home's accounts button: login with OTP, basic info, triggers/grievances, claims, preauth. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    @Test
    public void job29_loginWithIssuedOtpThenStraightToBasicInfo() {
        // A hospital code and phone lead straight to the basic info after the OTP.
        DashboardActivity d = login("WB1001", "9830000001");
        String screen = screenText(d);
        // Each label must be followed by its value.
        assertTrue(screen, screen.contains("Hospital Name : | CITY MEDICAL COLLEGE HOSPITAL"));
        assertTrue(screen, screen.contains("Hospital Code : | WB1001"));
        // A correct OTP stores "Y"; a wrong one leaves "N".
        assertEquals("Y", Paper.book().read("islogin"));

        drawer(d, R.id.home);
        d.findViewById(R.id.home_acct).performClick();
        idle(300);
        // While logged in, Home's accounts button skips the login and opens the basic info.
        assertTrue(current(d) instanceof AccountsBasicInfoFragment);
        waitUntil(() -> screenText(d).contains("CITY MEDICAL COLLEGE HOSPITAL"));
        assertTrue(screenText(d).contains("Registration Date : | 2019-01-15"));
    }

    @Test
    public void job30_userBasicInfoThenLogout() {
        DashboardActivity d = login("SNA001", "9830000100");
        String screen = screenText(d);
        // A user code shows email, mobile and name, not hospital fields.
        assertTrue(screen, screen.contains("Email : | sna.officer@example.org | Mobile : | 9830000100 | Name : | STATE NODAL OFFICER | Continue"));

        d.findViewById(R.id.basic_topbanner_logout_tv).performClick();
        idle(300);
        assertTrue(current(d) instanceof AccountsLoginFragment);
        // Logging out clears User_id, so Home's accounts button asks for the login again.
        assertNull(Paper.book().read("User_id"));
        drawer(d, R.id.home);
        d.findViewById(R.id.home_acct).performClick();
        idle(300);
        assertTrue(current(d) instanceof AccountsLoginFragment);
    }

    @Test
    public void job31_triggersAndGrievancesForPeriod() {
        DashboardActivity d = accountsDashboard("WB1001", "9830000001");
        d.findViewById(R.id.acctdb_row1_item1).performClick();
        waitUntil(() -> screenText(d).contains("WEST BENGAL"));
        date(d, R.id.triggriv_stdate_ll, 2024, 4, 1);
        date(d, R.id.triggriv_enddate_ll, 2025, 3, 31);
        d.findViewById(R.id.trigger_search_btn).performClick();
        waitUntil(() -> screenText(d).contains("Triggers registered (all) | 3"));
        // Dates are shown as yyyy-M-d with no zero padding.
        assertTrue(screenText(d), screenText(d).contains("2024-4-1 | End date | 2025-3-31"));
        assertTrue(screenText(d), screenText(d).contains("Triggers registered (all) | 3 | Triggers registered | 2"));

        d.findViewById(R.id.grievances_search_btn).performClick();
        waitUntil(() -> screenText(d).contains("Grievances registered | 3"));
        String screen = screenText(d);
        assertTrue(screen, screen.contains("Grievances registered | 3 | Unresolved grievances | 2"));
        // The grievance search replaces the trigger rows.
        assertFalse(screen, screen.contains("Triggers registered"));
    }

    @Test
    public void job32_claimStatusByTypeForPeriod() {
        DashboardActivity d = claimsScreen("SNA001", "9830000100");
        date(d, R.id.claim_stdate_ll, 2023, 4, 1);
        date(d, R.id.claim_enddate_ll, 2025, 3, 31);
        d.findViewById(R.id.claimtype_ll).performClick();
        idle(200);
        pick("count", "Claim Count");
        d.findViewById(R.id.claim_search_btn).performClick();
        waitUntil(() -> screenText(d).contains("DISTRICT: "));
        String screen = screenText(d);
        assertTrue(screen, screen.contains("Claim type | Claim Count"));
        // One block per district in this order, amounts with two decimals: 4 + 9 + 1 = 14 claims
        // in all.
        assertTrue(screen, screen.contains("DISTRICT: HOWRAH | Total claims: | 4 | Total amount: | 98000.00 | "
                + "DISTRICT: KOLKATA | Total claims: | 9 | Total amount: | 569000.00 | "
                + "DISTRICT: NORTH 24 PARGANAS | Total claims: | 1 | Total amount: | 70000.00"));
    }

    @Test
    public void job33_preauthSummaryWithRejectedAndPendingForRole102() {
        DashboardActivity d = claimsScreen("SNA001", "9830000100");
        date(d, R.id.claim_stdate_ll, 2024, 4, 1);
        date(d, R.id.claim_enddate_ll, 2025, 3, 31);
        d.findViewById(R.id.preauth_search_btn).performClick();
        waitUntil(() -> screenText(d).contains("Total preauth | 10"));
        // The parts add up to the total: 4 + 2 + 2 + 2 = 10.
        assertTrue(screenText(d), screenText(d).contains(
                "Total preauth | 10 | Approved | 4 | Documents required | 2 | Rejected | 2 | Pending | 2"));
    }

    @Test
    public void loginChecksAndRefusals() {
        DashboardActivity d = openDashboard();
        d.findViewById(R.id.home_acct).performClick();
        idle(300);
        d.findViewById(R.id.loginacct_btnSubmit).performClick();
        // The fields are checked in order, code before phone.
        assertEquals("Hospital code cannot be blank", ShadowToast.getTextOfLatestToast());
        type(d, R.id.acct_hospcode_val, "WB1001");
        d.findViewById(R.id.loginacct_btnSubmit).performClick();
        assertEquals("Phone cannot be blank", ShadowToast.getTextOfLatestToast());

        type(d, R.id.acct_phone_val, "9830000009");
        // An unknown phone gives a banner and stays on the login.
        assertEquals("Error!!\nInvalid user id or registered mobile number", sneakAfter(d, R.id.loginacct_btnSubmit));
        assertTrue(current(d) instanceof AccountsLoginFragment);

        type(d, R.id.acct_phone_val, "9830000001");
        d.findViewById(R.id.loginacct_btnSubmit).performClick();
        waitUntil(() -> current(d) instanceof AccountsOtpFragment);
        d.findViewById(R.id.otp_btnSubmit).performClick();
        assertEquals("OTP code cannot be blank", ShadowToast.getTextOfLatestToast());
        String issued = Paper.book().read("Otp");
        // The wrong OTP is chosen so it can never equal the issued one.
        type(d, R.id.acct_otp_val, issued.equals("000000") ? "111111" : "000000");
        assertEquals("Error!!\nInvalid OTP", sneakAfter(d, R.id.otp_btnSubmit));
        assertTrue(current(d) instanceof AccountsOtpFragment);
        assertEquals("N", Paper.book().read("islogin"));
    }

    @Test
    public void role104HasNoTriggersTileNorRejectedPendingPreauth() {
        DashboardActivity d = accountsDashboard("WB1004", "9830000004");
        assertEquals(View.GONE, d.findViewById(R.id.acctdb_row1_item1).getVisibility());
        assertFalse(screenText(d).contains("Triggers and Grievances"));

        d.findViewById(R.id.acctdb_row1_item2).performClick();
        waitUntil(() -> screenText(d).contains("WEST BENGAL"));
        date(d, R.id.claim_stdate_ll, 2024, 4, 1);
        date(d, R.id.claim_enddate_ll, 2025, 3, 31);
        d.findViewById(R.id.preauth_search_btn).performClick();
        waitUntil(() -> screenText(d).contains("Total preauth | 2"));
        String screen = screenText(d);
        // For role 104 only approved and documents required are shown, 1 + 0 of 2.
        assertTrue(screen, screen.contains("Total preauth | 2 | Approved | 1 | Documents required | 0"));
        assertFalse(screen, screen.contains("Rejected"));
        assertFalse(screen, screen.contains("Pending"));
    }

    @Test
    public void searchChecksEmptyResultsAndServerRefusals() {
        DashboardActivity d = accountsDashboard("WB1001", "9830000001");
        d.findViewById(R.id.acctdb_row1_item1).performClick();
        waitUntil(() -> screenText(d).contains("WEST BENGAL"));
        // The banner lists every missing field, each followed by a comma.
        assertEquals("Error!!\nPlease select start date, end date,", sneakAfter(d, R.id.trigger_search_btn));
        date(d, R.id.triggriv_stdate_ll, 2025, 3, 31);
        assertEquals("Error!!\nPlease select end date,", sneakAfter(d, R.id.grievances_search_btn));
        date(d, R.id.triggriv_enddate_ll, 2024, 4, 1);
        // The app does not refuse a start after the end; the server answers Data unavailable.
        assertEquals("Error!!\nData unavailable", sneakAfter(d, R.id.trigger_search_btn));
        assertEquals("Error!!\nData unavailable", sneakAfter(d, R.id.grievances_search_btn));

        d.onBackPressed();
        idle(300);
        d.findViewById(R.id.acctdb_row1_item2).performClick();
        waitUntil(() -> screenText(d).contains("WEST BENGAL"));
        assertEquals("Error!!\nPlease select start date, end date, claim type.", sneakAfter(d, R.id.claim_search_btn));
        assertEquals("Error!!\nPlease select start date, end date,", sneakAfter(d, R.id.preauth_search_btn));
        date(d, R.id.claim_stdate_ll, 2023, 4, 1);
        date(d, R.id.claim_enddate_ll, 2024, 3, 31);
        d.findViewById(R.id.claimtype_ll).performClick();
        idle(200);
        pick("investigation", "Claim Under Investigation");
        // An empty result has the app title and a trailing space, not Error!!.
        assertEquals("Swasthyasathi\nClaim not found. ", sneakAfter(d, R.id.claim_search_btn));
        assertEquals("Swasthyasathi\nPreauthorization data not available", sneakAfter(d, R.id.preauth_search_btn));
        date(d, R.id.claim_stdate_ll, 2024, 5, 1);
        // For claims the server refuses a start after the end with its own message.
        assertEquals("Error!!\ndateStart and dateEnd must be yyyy-M-d", sneakAfter(d, R.id.claim_search_btn));
        assertEquals("Error!!\nData unavailable", sneakAfter(d, R.id.preauth_search_btn));
    }

    /** Back from the basic info that Home's accounts button jumps to, and back after logging out there, go Home. */
    @Test
    public void backFromBasicInfoReachedFromHomeGoesHome() {
        DashboardActivity d = login("WB1001", "9830000001");
        drawer(d, R.id.home);
        d.findViewById(R.id.home_acct).performClick();
        idle(300);
        d.onBackPressed();
        idle(300);
        assertTrue(current(d) instanceof HomeFragment);
        d.findViewById(R.id.home_acct).performClick();
        idle(300);
        d.findViewById(R.id.basic_topbanner_logout_tv).performClick();
        idle(300);
        d.onBackPressed();
        idle(300);
        assertTrue(current(d) instanceof HomeFragment);
    }

    /** Logging out from the basic info that the login opened, then back: Home, not the accounts screens. */
    @Test
    public void backAfterLogoutGoesHome() {
        DashboardActivity d = login("WB1001", "9830000001");
        d.findViewById(R.id.basic_topbanner_logout_tv).performClick();
        idle(300);
        d.onBackPressed();
        idle(300);
        assertTrue(current(d) instanceof HomeFragment);
    }

    /** A district total above ten million keeps its paise; an empty search after it leaves no rows. */
    @Test
    public void largeClaimTotalThenEmptySearch() {
        DashboardActivity d = claimsScreen("SNA001", "9830000100");
        date(d, R.id.claim_stdate_ll, 2025, 4, 1);
        date(d, R.id.claim_enddate_ll, 2025, 12, 31);
        d.findViewById(R.id.claimtype_ll).performClick();
        idle(200);
        pick("count", "Claim Count");
        d.findViewById(R.id.claim_search_btn).performClick();
        waitUntil(() -> screenText(d).contains("DISTRICT: "));
        // 12345678.91 needs more digits than a float holds; as a float it would print as 12345679.
        assertTrue(screenText(d), screenText(d).contains("DISTRICT: KOLKATA | Total claims: | 1 | Total amount: | 12345678.91"));

        d.findViewById(R.id.claimtype_ll).performClick();
        idle(200);
        pick("investigation", "Claim Under Investigation");
        assertEquals("Swasthyasathi\nClaim not found. ", sneakAfter(d, R.id.claim_search_btn));
        // The empty search clears the rows of the search before it.
        assertFalse(screenText(d), screenText(d).contains("DISTRICT: "));
    }

    /** The server failing the claim search: an error banner, not a crash. */
    @Test
    public void claimSearchServerError() {
        DashboardActivity d = claimsScreen("SNA001", "9830000100");
        date(d, R.id.claim_stdate_ll, 2023, 4, 1);
        date(d, R.id.claim_enddate_ll, 2025, 3, 31);
        d.findViewById(R.id.claimtype_ll).performClick();
        idle(200);
        pick("count", "Claim Count");
        // An HTTP 500 on the claim endpoint gives the generic banner.
        serverFails("HospitalAccountInformation/ClaimStatus_AllDISTRICT_new", 500);
        assertEquals("Error!!\nSomething went wrong. Pls try after sometime.", sneakAfter(d, R.id.claim_search_btn));
    }

    // ---------------------------------------------------------------- the person's steps

    /** From Home's accounts button: code and phone, then the OTP the server issued; returns on the basic info. */
    static DashboardActivity login(String code, String phone) {
        DashboardActivity d = openDashboard();
        d.findViewById(R.id.home_acct).performClick();
        idle(300);
        type(d, R.id.acct_hospcode_val, code);
        type(d, R.id.acct_phone_val, phone);
        d.findViewById(R.id.loginacct_btnSubmit).performClick();
        assertTrue(waitUntil(() -> current(d) instanceof AccountsOtpFragment));
        // the app keeps the OTP from the server's answer; the server sends it to the registered phone
        type(d, R.id.acct_otp_val, Paper.book().read("Otp"));
        d.findViewById(R.id.otp_btnSubmit).performClick();
        // Waits for the rows too, not only the fragment, so the callers read loaded text.
        assertTrue(waitUntil(() -> current(d) instanceof AccountsBasicInfoFragment
                && ((ViewGroup) d.findViewById(R.id.account_basic_row_ll)).getChildCount() > 0));
        return d;
    }

    static DashboardActivity accountsDashboard(String code, String phone) {
        DashboardActivity d = login(code, phone);
        d.findViewById(R.id.acct_basic_btnSubmit).performClick();
        idle(300);
        return d;
    }

    static DashboardActivity claimsScreen(String code, String phone) {
        DashboardActivity d = accountsDashboard(code, phone);
        d.findViewById(R.id.acctdb_row1_item2).performClick();
        // The state name shows the screen has loaded its data.
        waitUntil(() -> screenText(d).contains("WEST BENGAL"));
        return d;
    }

    static void type(DashboardActivity d, int id, String text) {
        ((EditText) d.findViewById(id)).setText(text);
    }

    /** Taps a date row, sets the date in the DatePickerDialog it opens and presses OK. */
    static void date(DashboardActivity d, int row, int year, int month, int day) {
        d.findViewById(row).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is given from 1 here; DatePicker counts months from 0.
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
    }

    /** Closes any banner, taps the view and returns the banner that shows next. */
    static String sneakAfter(DashboardActivity d, int id) {
        // The old banner is closed first, so the wait below cannot return its text.
        View old = d.getWindow().getDecorView().findViewWithTag(com.irozon.sneaker.Sneaker.TAG);
        if (old != null) old.performClick();
        d.findViewById(id).performClick();
        waitUntil(() -> sneaker(d) != null);
        return sneaker(d);
    }
}

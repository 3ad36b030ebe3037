/*
 * Robolectric tests of the doctor screens: registration, login, profile update, hospital
 * attachment, performance by year, and how server errors and early exits are handled. State
 * persists on the server between tests. A doctor registered here can then log in, the profile test
 * deletes the attachments it makes, and several tests log in as doctors that they do not register.
 * The helpers read screens as text: dialog texts, list rows and profile views are joined with " |
 * ". Spinners are chosen by their labels. rows lays out the RecyclerView so every item gets a
 * bound view. Most tests call registerAndLogIn or logIn first and then press hub buttons.
 */
package com.wb.swasthyasathi;

import static com.wb.swasthyasathi.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.wb.swasthyasathi.UI.activity.DashboardActivity;
import com.wb.swasthyasathi.UI.fragments.DoctorProfileUpdateFragment;
import com.wb.swasthyasathi.UI.fragments.HomeFragment;
import com.wb.swasthyasathi.UI.fragments.HospitalAttachedListFragment;
import com.wb.swasthyasathi.UI.fragments.HospitalDoctorFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The doctor's portal (jobs 34-39): a doctor registers through the screen (each test its own, with unique
 * Aadhaar, mobile, e-mail and MCI number), logs in and works in the hub.
 */
@RunWith(RobolectricTestRunner.class)
public class DoctorPortalTest {

    /** Registration (39), then the same doctor's login: a wrong PIN refused, the right one opens the hub (34). */
    @Test
    public void registerThenLogIn() {
        DashboardActivity d = openDashboard();
        homeTile(d, 19);
        assertEquals("", text(d, R.id.doc_reg_mobileno_edt)); // the phone hint gives no number here: typed by hand
        // The registration screen starts the phone-number hint picker for a result; Robolectric
        // records the start and shows nothing, so the mobile number is typed.
        assertEquals("com.google.android.gms.auth.api.credentials.PICKER",
                shadowOf(d).getNextStartedActivityForResult().intent.getAction());
        // fillRegistration splits the name at its space into the first and last name fields.
        fillRegistration(d, "MITA BOSE", "9700000001", "mita.bose@example.org", "WBMC20001", "567856785678", "2468", "2468");
        click(d, R.id.doctor_registration_btnSubmit);
        // The success dialog is recognised by its close-image id, which no other dialog here has.
        Dialog done = waitForDialog(R.id.dlg_img_crs);
        assertEquals("Success | Your registration has been submitted. | OK", dialogText(done));
        // Confirming the success dialog leads back to Home, which the next assert checks.
        done.findViewById(R.id.dlg_submit).performClick();
        idle(300);
        assertTrue(current(d) instanceof HomeFragment);

        homeTile(d, 16);
        // A wrong PIN gives both a dialog and an error banner.
        logIn(d, "567856785678", "1111");
        assertEquals("Doctor not found or Invalid Credential | OK", latestDialog());
        assertEquals("Error!!\nDoctor not found or Invalid Credential", sneaker(d));
        // The error dialog has to be dismissed: logIn returns as soon as the latest dialog ends in
        // OK, so leaving it open would make the next login return at once.
        ShadowDialog.getLatestDialog().dismiss();
        logIn(d, "567856785678", "2468");
        assertTrue(current(d) instanceof HospitalDoctorFragment);
        assertEquals("Success\nLogin success", sneaker(d));
        // The hub's buttons are read as one joined string taken from the screen text.
        assertTrue(screenText(d).contains("Doctor | View profile | Update profile | Today's schedule | Upcoming schedule | Performance"));
    }

    /** The doctor's Aadhaar number and PIN go in the login request's form body, not in its address. */
    @Test
    public void doctorLoginSendsAadhaarAndPinInTheBody() throws Exception {
        // prepare sets up the driver without opening any screen.
        prepare();
        // The Retrofit call is built and never executed; request() gives the OkHttp request it
        // would send.
        okhttp3.Request login = com.example.kamal.myapplication.network.ApiClient.INSTANCE.getRetrofitBuilder()
                .create(com.example.kamal.myapplication.network.APIInterface.class).accountsLoginDoc("567856785678", "2468").request();
        // A null query shows that neither value is in the URL.
        assertNull(login.url().query());
        okio.Buffer body = new okio.Buffer();
        // The form body is written to an Okio buffer so it can be compared as text.
        login.body().writeTo(body);
        // The expected text is form-encoded: AadhaarNo first, then PassPIN.
        assertEquals("AadhaarNo=567856785678&PassPIN=2468", body.readUtf8());
    }

    /**
     * Update the profile (36) and attach two hospitals (37), see both in the profile (35), then from there edit
     * the profile again and remove them (37); no attachment is left for other tests' hospital and doctor lists.
     */
    @Test
    public void updateProfileAttachHospitalsViewProfileThenRemoveThem() {
        DashboardActivity d = openDashboard();
        registerAndLogIn(d, "ARUP PAL", "9700000002", "arup.pal@example.org", "WBMC20002", "678967896789", "1357");
        click(d, R.id.doctor_update_profile_btn);
        // The update form is ready once the profile load has filled in the Aadhaar field.
        waitUntil(() -> "678967896789".equals(text(d, R.id.doc_reg_adhar_txt)));
        Spinner qualification = d.findViewById(R.id.doc_reg_qualification_spinner);
        Spinner speciality = d.findViewById(R.id.doc_reg_specialization_spinner);
        // The qualification list starts with its prompt item; the speciality list is checked only
        // for its count of seven.
        assertEquals(List.of("Select Qualification", "MBBS", "MD", "MS", "DM", "MCH"), items(qualification));
        assertEquals(7, speciality.getAdapter().getCount());
        type(d, R.id.doc_reg_mobileno_txt, "9700000012");
        // A nine-character PAN is entered so that the submit is refused.
        type(d, R.id.doc_reg_det_pan_edt, "ABCDE5678");
        select(qualification, "MD");
        select(speciality, "CARDIOLOGY");
        click(d, R.id.doctor_registration_details_btnSubmit);
        // The PAN message keeps the app's leading spaces and trailing comma, and the dialog's OK
        // is joined on after " | ".
        assertEquals("  Invalid PAN number, | OK", latestDialog());
        ShadowDialog.getLatestDialog().dismiss();
        type(d, R.id.doc_reg_det_pan_edt, "ABCDE5678K");
        click(d, R.id.doctor_registration_details_btnSubmit);
        // A valid PAN leads to the attached-hospital list; the test waits for both that screen and
        // the update banner, whose title is "Error!!" as shown.
        waitUntil(() -> current(d) instanceof HospitalAttachedListFragment && "Error!!\nDoctor's profile data updated".equals(sneaker(d)));
        RecyclerView list = d.findViewById(R.id.hosp_attach_rcv);
        waitUntil(() -> list.getAdapter() != null);
        // A newly registered doctor starts with no hospitals attached.
        assertEquals(0, list.getAdapter().getItemCount());
        attach(d, "CITY MEDICAL COLLEGE HOSPITAL", "CONSULTANT");
        attach(d, "HOWRAH DISTRICT HOSPITAL", "MEDICAL OFFICER");
        // Each row shows the hospital, then the district label and value, then the designation
        // label and value.
        assertEquals(List.of("CITY MEDICAL COLLEGE HOSPITAL | District: | KOLKATA | Designation: | CONSULTANT",
                "HOWRAH DISTRICT HOSPITAL | District: | HOWRAH | Designation: | MEDICAL OFFICER"), rows(d, R.id.hosp_attach_rcv));

        // Going Home and logging in again opens the read-only profile from the hub.
        home(d);
        homeTile(d, 16);
        logIn(d, "678967896789", "1357");
        click(d, R.id.doctor_view_profile_btn);
        waitUntil(() -> "ARUP".equals(text(d, R.id.doc_reg_firstname_txt)));
        // The profile screen's texts are joined and split after the "Doctor Profile | " header, so
        // only what follows it is compared. There a blank middle name shows "-" and the attached
        // hospitals appear numbered and in lower case.
        assertEquals("First name | ARUP | Middle name | - | Last name | PAL | Aadhaar number | 678967896789 | MCI registration no. | WBMC20002"
                + " | State | WEST BENGAL | Mobile number | 9700000012 | Email | arup.pal@example.org | Qualification | MD"
                + " | Speciality | CARDIOLOGY | Attached hospitals | 1) city medical college hospital | District: | kolkata"
                + " | Designation: | consultant | 2) howrah district hospital | District: | howrah | Designation: | medical officer"
                + " | Edit profile", String.join(" | ", texts(current(d).requireView())).split("Doctor Profile \\| ")[1]);

        click(d, R.id.doctor_profile_edit_btn);
        // The edit button opens the update form with the saved PAN already loaded.
        waitUntil(() -> "ABCDE5678K".equals(text(d, R.id.doc_reg_det_pan_edt)));
        click(d, R.id.doctor_registration_details_btnSubmit);
        // Submitting the form unchanged goes back to the attached list, which should still hold
        // both hospitals.
        waitUntil(() -> rows(d, R.id.hosp_attach_rcv).size() == 2);
        // Each pass deletes the first row; left is the row expected to remain afterwards, and null
        // means none. Pass one removes the city hospital and leaves the Howrah row, and pass two
        // leaves the list empty.
        for (String left : new String[] {"HOWRAH DISTRICT HOSPITAL | District: | HOWRAH | Designation: | MEDICAL OFFICER", null}) {
            // row() lays the list out first, so position 0 has a holder whose delete button can be
            // clicked.
            row(d, R.id.hosp_attach_rcv, 0).findViewById(R.id.hospital_attache_del_button).performClick();
            idle(300);
            // The confirmation is found by its Yes button among the dialogs showing.
            Dialog confirm = dialogWith(R.id.btn_yes);
            assertEquals("Are you sure? | No | Yes", dialogText(confirm));
            confirm.findViewById(R.id.btn_yes).performClick();
            // The wait needs both the removal banner and the new count, because the list reloads
            // after the banner.
            waitUntil(() -> "Error!!\nHospital removed".equals(sneaker(d)) && rows(d, R.id.hosp_attach_rcv).size() == (left == null ? 0 : 1));
            assertEquals(left == null ? List.of() : List.of(left), rows(d, R.id.hosp_attach_rcv));
        }
    }

    /** Case performance by financial year (38): none yet for a new doctor; a doctor with cases gets a row a hospital. */
    @Test
    public void performanceForAChosenYear() {
        DashboardActivity d = openDashboard();
        registerAndLogIn(d, "RINA DEY", "9700000003", "rina.dey@example.org", "WBMC20003", "789078907890", "8642");
        // openPerformance returns once the year spinner has an adapter and no progress dialog is
        // showing.
        Spinner years = openPerformance(d);
        assertEquals(List.of("2022-23", "2023-24", "2024-25"), items(years));
        // The first year in the list is selected when the screen opens, and its empty result
        // already raises a dialog.
        assertEquals("Performance record not available for the selected 2022-23 financial year | OK", latestDialog()); // the year shown
        ShadowDialog.getLatestDialog().dismiss();
        select(years, "2023-24");
        waitUntil(() -> latestDialog().startsWith("Performance"));
        assertEquals("Performance record not available for the selected 2023-24 financial year | OK", latestDialog());
        // With no record, the performance list is hidden.
        assertEquals(View.GONE, d.findViewById(R.id.doc_per_rcv).getVisibility());
        ShadowDialog.getLatestDialog().dismiss();

        home(d);
        homeTile(d, 16);
        // This login uses a doctor who already has cases on the server and is not registered by
        // this test.
        logIn(d, "123412341234", "1234");
        select(openPerformance(d), "2023-24");
        // There is one row per hospital where the doctor has cases in the chosen year.
        waitUntil(() -> rows(d, R.id.doc_per_rcv).size() == 2);
        // Each row gives counts and two-decimal amounts for discharged, approved, rejected and
        // paid cases.
        assertEquals(List.of("CITY MEDICAL COLLEGE HOSPITAL | Discharged: | 3 | Discharged amount: | 157000.00 | Approved: | 2"
                        + " | Approved amount: | 127000.00 | Rejected: | 1 | Rejected amount: | 30000.00 | Paid: | 2 | Paid amount: | 127000.00",
                "LIFELINE MULTISPECIALITY HOSPITAL | Discharged: | 1 | Discharged amount: | 150000.00 | Approved: | 1"
                        + " | Approved amount: | 150000.00 | Rejected: | 0 | Rejected amount: | 0.00 | Paid: | 1 | Paid amount: | 150000.00"),
                rows(d, R.id.doc_per_rcv));
    }

    /** The checks of the registration, login and update forms, and the server refusing a taken Aadhaar or mobile. */
    @Test
    public void formChecksAndServerRefusals() {
        DashboardActivity d = openDashboard();
        homeTile(d, 19);
        click(d, R.id.doctor_registration_btnSubmit);
        // An empty form lists every missing field in one dialog, including the PIN length rule.
        assertEquals("  Firstname cannot be blank, Lastname cannot be blank, Email cannot be blank, Phone cannot be blank,"
                + " MCI Reg. No. cannot be blank, Aadhar No. cannot be blank, PIN cannot be blank, PIN should be of four digits | OK",
                latestDialog());
        ShadowDialog.getLatestDialog().dismiss();
        // A three-digit PIN paired with a different re-entry gives both the length message and the
        // mismatch message.
        fillRegistration(d, "NEW DOCTOR", "9700000004", "new.doctor@example.org", "WBMC20004", "123412341234", "123", "124");
        click(d, R.id.doctor_registration_btnSubmit);
        assertEquals("  PIN should be of four digits PIN & Re-Enter pin should be same | OK", latestDialog());
        ShadowDialog.getLatestDialog().dismiss();
        type(d, R.id.doc_reg_login_pin_edt, "1234");
        type(d, R.id.doc_reg_login_pin_re_edt, "1234");
        // With valid PINs the request reaches the server, which refuses an Aadhaar number already
        // held by a doctor used elsewhere in these tests.
        click(d, R.id.doctor_registration_btnSubmit);
        waitUntil(() -> sneaker(d) != null);
        assertEquals("Error!!\nAadhaar number is already registered", sneaker(d));
        // Because the server refused, the success dialog never appears.
        assertNull(dialogWith(R.id.dlg_img_crs));

        home(d);
        homeTile(d, 16);
        // Blank credentials are checked on the device: the username is checked first, and the
        // password only once the username is given.
        logIn(d, "", "");
        assertEquals("Username cannot be blank | OK", latestDialog());
        ShadowDialog.getLatestDialog().dismiss();
        logIn(d, "234523452345", "");
        assertEquals("Password cannot be blank | OK", latestDialog());
        ShadowDialog.getLatestDialog().dismiss();

        logIn(d, "234523452345", "4321");
        click(d, R.id.doctor_update_profile_btn);
        // The update form is ready when this existing doctor's e-mail has been loaded.
        waitUntil(() -> "sima.das@example.org".equals(text(d, R.id.doc_reg_email_txt)));
        type(d, R.id.doc_reg_mobileno_txt, "");
        type(d, R.id.doc_reg_email_txt, "");
        type(d, R.id.doc_reg_det_pan_edt, "");
        click(d, R.id.doctor_registration_details_btnSubmit);
        // Blank mobile, e-mail and PAN each get a message, and a blank PAN is also reported as
        // invalid.
        assertEquals("  MobileNo not given, Email ID not given, PAN not given, Invalid PAN number, | OK", latestDialog());
        ShadowDialog.getLatestDialog().dismiss();
        select(d.findViewById(R.id.doc_reg_qualification_spinner), "MBBS");
        // Picking MBBS sets the speciality value to "NA".
        assertEquals("NA", text(d, R.id.doc_reg_det_spl_val));
        type(d, R.id.doc_reg_mobileno_txt, "9800000011"); // another doctor's
        type(d, R.id.doc_reg_email_txt, "sima.das@example.org");
        type(d, R.id.doc_reg_det_pan_edt, "BCDEF2345G");
        click(d, R.id.doctor_registration_details_btnSubmit);
        waitUntil(() -> sneaker(d) != null);
        // The server refuses a mobile number already held by another doctor, and the update screen
        // stays open.
        assertEquals("Error!!\nMobile number is already registered", sneaker(d));
        assertTrue(current(d) instanceof DoctorProfileUpdateFragment);
    }

    /** The device turned on the profile update before its delayed load: that load is dropped and the dashboard shows Home. */
    @Test
    public void profileUpdateTurnedBeforeItsLoadDropsIt() {
        StartAndHomeTest.prefs().edit().putString("isFirstTime", "no").commit();
        startSplash();
        // The activity is built by hand instead of with openDashboard because the test needs its
        // controller to recreate it.
        ActivityController<DashboardActivity> c = Robolectric.buildActivity(DashboardActivity.class, StartAndHomeTest.started()).setup();
        homeTile(c.get(), 16);
        logIn(c.get(), "234523452345", "4321");
        c.get().findViewById(R.id.doctor_update_profile_btn).performClick();
        // Only 100 ms pass, so the update screen's delayed load has not yet run when the activity
        // is recreated.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        c.recreate();
        idle(1500);
        // After recreation the dropped load changes nothing, and Home is shown.
        assertTrue(current(c.get()) instanceof HomeFragment);
    }

    /** Back from Home to the performance screen: its years are listed once, and a year's rows still come. */
    @Test
    public void performanceYearsOnceAfterComingBack() {
        DashboardActivity d = openDashboard();
        homeTile(d, 16);
        logIn(d, "123412341234", "1234");
        openPerformance(d);
        // The dialog raised when the screen opened is closed before the test leaves for Home.
        ShadowDialog.getLatestDialog().dismiss();
        home(d);
        // Back from Home is expected to return to the performance screen, rebuilding its view.
        d.onBackPressed();
        waitUntil(() -> latestDialog().contains("2022-23"));
        Spinner years = d.findViewById(R.id.doc_finyear_spinner);
        // After the rebuild the years appear once each, not added a second time.
        assertEquals(List.of("2022-23", "2023-24", "2024-25"), items(years));
        select(years, "2024-25");
        // waitUntil returns whether the condition was met, so a timeout fails the assertion here.
        assertTrue(waitUntil(() -> rows(d, R.id.doc_per_rcv).size() == 1));
    }

    /** The attach dialog refuses the "Select" designation and stays open; failing lookups are told. */
    @Test
    public void attachNeedsADesignation() {
        DashboardActivity d = openDashboard();
        registerAndLogIn(d, "TAPAS SEN", "9700000021", "tapas.sen@example.org", "WBMC20021", "901290129021", "9753");
        click(d, R.id.doctor_update_profile_btn);
        waitUntil(() -> "901290129021".equals(text(d, R.id.doc_reg_adhar_txt)));
        // The update needs a valid PAN before it moves on to the attached list.
        type(d, R.id.doc_reg_det_pan_edt, "DEFGH4567J");
        click(d, R.id.doctor_registration_details_btnSubmit);
        waitUntil(() -> current(d) instanceof HospitalAttachedListFragment && d.findViewById(R.id.hosp_attach_rcv) != null);
        click(d, R.id.hospital_attache_add_button);
        Dialog dialog = waitForDialog(R.id.hospital_attach_btn);
        Spinner hospitals = dialog.findViewById(R.id.doc_reg_hosp_govt_spinner);
        // The hospital list fills asynchronously; the extra idle lets the spinner settle before a
        // selection.
        waitUntil(() -> hospitals.getAdapter() != null);
        idle(300);
        // Only the hospital is chosen, so the designation stays on its "Select" item.
        select(hospitals, "HOWRAH DISTRICT HOSPITAL");
        dialog.findViewById(R.id.hospital_attach_btn).performClick();
        idle(1000);
        assertEquals("Please select designation | OK", latestDialog());
        // The refusal leaves the attach dialog open and attaches nothing.
        assertTrue(dialog.isShowing());
        assertEquals(List.of(), rows(d, R.id.hosp_attach_rcv));
        // Both the message dialog and the attach dialog are closed before the failing case.
        ShadowDialog.getLatestDialog().dismiss();
        dialog.dismiss();

        // With the hospital lookup failing with status 500, pressing add shows the server's status
        // text in a dialog.
        serverFails("HospitalDoctor/GetDoctorRegistrationLUMbApp", 500);
        click(d, R.id.hospital_attache_add_button);
        assertTrue(waitUntil(() -> "Internal Server Error | OK".equals(latestDialog())));
    }

    /** An error status from the server is told on registration and on the profile update, and no progress stays up. */
    @Test
    public void serverErrorsAreToldOnRegistrationAndUpdate() {
        DashboardActivity d = openDashboard();
        // The failure is set before anything else, and the same validation endpoint is used by
        // both registration and the profile update below.
        serverFails("HospitalDoctor/GetDoctorAadhaarOrMCIRegOrMobileOrEmailValidationMbApp", 500);
        homeTile(d, 19);
        fillRegistration(d, "HARI GHOSH", "9700000022", "hari.ghosh@example.org", "WBMC20022", "901290129022", "2222", "2222");
        click(d, R.id.doctor_registration_btnSubmit);
        waitUntil(() -> latestDialog().endsWith("OK"));
        assertEquals("Internal Server Error | OK", latestDialog());
        // No progress dialog may remain after the error dialog.
        assertFalse(loading());
        ShadowDialog.getLatestDialog().dismiss();

        home(d);
        homeTile(d, 16);
        logIn(d, "234523452345", "4321");
        click(d, R.id.doctor_update_profile_btn);
        waitUntil(() -> "sima.das@example.org".equals(text(d, R.id.doc_reg_email_txt)));
        // The update is submitted unchanged, so its only failure is the validation call returning
        // 500.
        click(d, R.id.doctor_registration_details_btnSubmit);
        waitUntil(() -> latestDialog().endsWith("OK"));
        assertEquals("Internal Server Error | OK", latestDialog());
        assertFalse(loading());
    }

    /** A failed login request and an empty (204) answer to the registration check are told, not crashes. */
    @Test
    public void failedLoginAndEmptyAnswerAreTold() {
        DashboardActivity d = openDashboard();
        // Both failures are set up front, and each one affects only its own path: login first,
        // then registration.
        serverFails("Userlogin/DoctorLogin", 500);
        serverFails("HospitalDoctor/GetDoctorAadhaarOrMCIRegOrMobileOrEmailValidationMbApp", 204);
        homeTile(d, 16);
        logIn(d, "234523452345", "4321");
        // A failed login gives the generic message in a dialog.
        assertEquals("Something went wrong. Pls try after sometime. | OK", latestDialog());
        ShadowDialog.getLatestDialog().dismiss();

        home(d);
        homeTile(d, 19);
        fillRegistration(d, "HARI GHOSH", "9700000022", "hari.ghosh@example.org", "WBMC20022", "901290129022", "2222", "2222");
        click(d, R.id.doctor_registration_btnSubmit);
        // A 204 reply from the validation check becomes a "No Content" error banner.
        assertTrue(waitUntil(() -> "Error!!\nNo Content".equals(sneaker(d))));
        assertFalse(loading());
    }

    /** Leaving the registration or the profile update before the server answers crashes nothing. */
    @Test
    public void leavingBeforeTheAnswer() {
        DashboardActivity d = openDashboard();
        homeTile(d, 19);
        fillRegistration(d, "GOPAL DAS", "9700000023", "gopal.das@example.org", "WBMC20023", "901290129023", "3333", "3333");
        // performClick without idle leaves the request still pending when Back is pressed.
        d.findViewById(R.id.doctor_registration_btnSubmit).performClick();
        d.onBackPressed();
        idle(1000);
        assertTrue(current(d) instanceof HomeFragment);

        homeTile(d, 16);
        logIn(d, "234523452345", "4321");
        d.findViewById(R.id.doctor_update_profile_btn).performClick();
        // executePendingTransactions runs the fragment switch at once instead of waiting for the
        // looper.
        d.getSupportFragmentManager().executePendingTransactions(); // the screen opens and asks for its lists
        // The navigation listener is called directly, without opening the drawer.
        d.onNavigationItemSelected(((NavigationView) d.findViewById(R.id.navView)).getMenu().findItem(R.id.home));
        d.getSupportFragmentManager().executePendingTransactions(); // and is left for Home at once
        // The idle lets the pending responses arrive after the screen has been left; Home must
        // still be showing.
        idle(1000);
        assertTrue(current(d) instanceof HomeFragment);
    }

    // ---------------------------------------------------------------- helpers

    /** Opens the drawer and taps Home, as a person does. */
    static void home(DashboardActivity d) {
        ((DrawerLayout) d.findViewById(R.id.drawerLayout)).openDrawer(GravityCompat.START, false);
        // The drawer is opened without animation on the line above, so its Home item can be tapped
        // at once.
        drawer(d, R.id.home);
    }

    /**
     * name needs at least one space, or split(" ")[1] throws; only the first two words are used.
     */
    static void fillRegistration(Activity a, String name, String mobile, String email, String mci, String aadhaar, String pin, String pin2) {
        type(a, R.id.doc_reg_firstname_edt, name.split(" ")[0]);
        type(a, R.id.doc_reg_lastname_edt, name.split(" ")[1]);
        type(a, R.id.doc_reg_mobileno_edt, mobile);
        type(a, R.id.doc_reg_email_edt, email);
        type(a, R.id.doc_reg_mciregno_edt, mci);
        type(a, R.id.doc_reg_adhar_edt, aadhaar);
        type(a, R.id.doc_reg_login_pin_edt, pin);
        type(a, R.id.doc_reg_login_pin_re_edt, pin2);
    }

    /** Registers through the Home tile, closes the success dialog, and logs in; returns on the hub. */
    static void registerAndLogIn(DashboardActivity d, String name, String mobile, String email, String mci, String aadhaar, String pin) {
        homeTile(d, 19);
        fillRegistration(d, name, mobile, email, mci, aadhaar, pin, pin);
        click(d, R.id.doctor_registration_btnSubmit);
        // The success dialog is closed with its submit button, returning Home, before the login
        // tile is tapped.
        waitForDialog(R.id.dlg_img_crs).findViewById(R.id.dlg_submit).performClick();
        idle(300);
        homeTile(d, 16);
        logIn(d, aadhaar, pin);
        assertTrue(current(d) instanceof HospitalDoctorFragment);
    }

    /** Types Aadhaar and PIN and taps Login; waits for the hub or an answer on the screen. */
    static void logIn(DashboardActivity d, String aadhaar, String pin) {
        type(d, R.id.acct_username_val, aadhaar);
        type(d, R.id.acct_passwd_val, pin);
        click(d, R.id.doctor_login_btnSubmit);
        // Error dialogs end with their OK button's text, so any such dialog ends the wait; an
        // older OK dialog still showing ends it at once.
        waitUntil(() -> current(d) instanceof HospitalDoctorFragment
                || latestDialog().endsWith("OK"));
    }

    static Spinner openPerformance(DashboardActivity d) {
        click(d, R.id.doctor_performance_btn);
        Spinner years = d.findViewById(R.id.doc_finyear_spinner);
        waitUntil(() -> years.getAdapter() != null);
        idle(300);
        // The spinner's initial year starts a load, and the helper returns only after its progress
        // dialog closes.
        waitUntil(() -> !loading()); // the year shown is loading
        return years;
    }

    /** The add button's dialog: picks hospital and designation, taps Attach, waits for the list to grow. */
    static void attach(DashboardActivity d, String hospital, String designation) {
        // The row count is taken before adding, so the wait below can tell when exactly one row
        // has been added.
        int before = rows(d, R.id.hosp_attach_rcv).size();
        click(d, R.id.hospital_attache_add_button);
        Dialog dialog = waitForDialog(R.id.hospital_attach_btn);
        Spinner hospitals = dialog.findViewById(R.id.doc_reg_hosp_govt_spinner);
        Spinner designations = dialog.findViewById(R.id.doc_reg_govt_desig_spinner);
        waitUntil(() -> hospitals.getAdapter() != null && designations.getAdapter() != null);
        idle(300);
        select(hospitals, hospital);
        select(designations, designation);
        dialog.findViewById(R.id.hospital_attach_btn).performClick();
        waitUntil(() -> rows(d, R.id.hosp_attach_rcv).size() == before + 1);
    }

    /** Picks the spinner's item with this label; the listener gets the row's view after layout, as on a device. */
    static void select(Spinner spinner, String label) {
        int position = items(spinner).indexOf(label);
        // If the label is missing, the failure message lists the spinner's items.
        assertTrue(label + " in " + items(spinner), position >= 0);
        // setSelection without animation; the selection listener runs later on the looper, which
        // the idle lets happen.
        spinner.setSelection(position, false);
        idle(300);
    }

    static List<String> items(Spinner spinner) {
        List<String> out = new ArrayList<>();
        // Items are turned into text with String.valueOf, so labels come from each item's
        // toString.
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) out.add(String.valueOf(spinner.getAdapter().getItem(i)));
        return out;
    }

    static View row(Activity a, int listId, int position) {
        RecyclerView list = a.findViewById(listId);
        // Measuring with 0 and laying out at 1080 by 4000 pixels gives the rows that fit holders;
        // a position below that height has no holder and the lookup returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of each row of a list on the screen. */
    static List<String> rows(Activity a, int listId) {
        RecyclerView list = a.findViewById(listId);
        List<String> out = new ArrayList<>();
        // A missing list, a list with no adapter, or a hidden list all yield no rows.
        if (list == null || list.getAdapter() == null || list.getVisibility() != View.VISIBLE) return out;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) out.add(String.join(" | ", texts(row(a, listId, i))));
        return out;
    }

    static Dialog waitForDialog(int id) {
        waitUntil(() -> dialogWith(id) != null);
        Dialog dialog = dialogWith(id);
        assertNotNull(dialog);
        return dialog;
    }

    static Dialog dialogWith(int id) {
        // getShownDialogs also keeps dialogs that have since been dismissed, hence the isShowing
        // check.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) return dialog;
        }
        return null;
    }

    /** Whether a progress dialog is showing. */
    static boolean loading() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // A progress dialog is recognised only by the "Please wait" text it shows.
            if (dialog.isShowing() && dialogText(dialog).contains("Please wait")) return true;
        }
        return false;
    }

    /** The texts of the dialog showing last, or "". */
    static String latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // "" stands in for no open dialog, so callers can use endsWith or startsWith without null
        // checks.
        return dialog != null && dialog.isShowing() ? dialogText(dialog) : "";
    }

    static String dialogText(Dialog dialog) {
        // The texts are read from the dialog's whole decor view, so its title, message and button
        // labels are all joined.
        return String.join(" | ", texts(dialog.getWindow().getDecorView()));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The cast to EditText means this works only on editable fields.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle(300);
    }
}

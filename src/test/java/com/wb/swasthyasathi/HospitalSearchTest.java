/*
 * Drives the Dashboard's hospital, nearby-hospital, doctor, facility and service search screens
 * under Robolectric and checks the rows, banners, counts and started intents they produce. Each
 * test opens a screen by Home tile or drawer item, fills pickers and fields through the private
 * helpers, taps search and reads the rows back as joined text. Every view lookup goes through the
 * fragment that current(d) returns, so `d` must be set first. A refused token is simulated by
 * saving "expired" as the token, after which the screens show the authorization-denied text. The
 * device location is set before a screen opens, because the nearby and map screens read it as they
 * start.
 */
package com.wb.swasthyasathi;

import static com.wb.swasthyasathi.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.wb.swasthyasathi.SharedPreference.Config;
import com.wb.swasthyasathi.SharedPreference.SharedPref;
import com.wb.swasthyasathi.UI.activity.DashboardActivity;
import com.wb.swasthyasathi.UI.fragments.HospitalDetailsFragment;
import com.wb.swasthyasathi.UI.fragments.HospitalMapFragment;
import com.wb.swasthyasathi.UI.fragments.HomeFragment;
import com.wb.swasthyasathi.UI.fragments.MapFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 4-9: hospitals by area, a hospital's details and map, hospitals near me, doctors, facilities, services. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "h1400dp") // tall enough for every result row
public class HospitalSearchTest {
    /**
     * Set by open or directly in searchThenBackAtOnce and read by every view helper, so calling a
     * helper before either leaves it null.
     */
    private DashboardActivity d;

    /** The Dashboard, then a Home tile; waits for the screen's default state where it has one. */
    private void open(int tile, int stateTv) {
        // A fresh Dashboard per call, so a test may reopen screens without reusing the old
        // activity.
        d = openDashboard();
        homeTile(d, tile);
        // A stateTv of 0 skips the wait, for screens without a state field such as nearby
        // hospitals (tile 1); otherwise the test fails unless the state text becomes the default
        // "WEST BENGAL" once states load.
        if (stateTv != 0) assertTrue(waitUntil(() -> text(stateTv).equals("WEST BENGAL")));
    }

    /** Where the device says it is; null turns location off. */
    private static void at(Double lat, Double lng) {
        // The shadow manager decides what the app sees: only GPS can be on, and it is on exactly
        // when lat is non-null.
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, lat != null);
        // With the network provider off, the stored GPS fix is the only location source.
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        // With location off no fix is stored. A non-null lat with a null lng would throw a
        // NullPointerException when lng is unboxed below.
        if (lat == null) return;
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        // Gives the fix the current time instead of leaving its timestamp at zero.
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    private View view(int id) {
        // Looks only under the current fragment's view, so an id that exists only in the activity
        // or a dialog is not found.
        View v = current(d).requireView().findViewById(id);
        // Fails here with a clear null check rather than a later NullPointerException or
        // ClassCastException in the caller.
        assertNotNull(v);
        return v;
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** Taps and returns the banner's text (the banner hides itself after 3 s of looper time). */
    private String banner(int id) {
        // A banner left from an earlier tap is tapped away first, so the text read afterwards
        // belongs to this tap.
        View old = d.getWindow().getDecorView().findViewWithTag(com.irozon.sneaker.Sneaker.TAG);
        if (old != null) old.performClick();
        view(id).performClick();
        // The wait's result is not asserted: if no banner appears this returns null and the
        // caller's assertEquals reports it.
        waitUntil(() -> sneaker(d) != null);
        return sneaker(d);
    }

    /** Opens a picker and waits for its list. */
    private ListView picker(int id) {
        // The dialog shown before the tap is kept so the wait can tell the new picker from an
        // older dialog; it may be null when none was shown yet.
        Dialog before = ShadowDialog.getLatestDialog();
        view(id).performClick();
        // Waits until the new dialog is showing and its list is inflated, because the list is read
        // straight after.
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.picker_list) != null));
        return ShadowDialog.getLatestDialog().findViewById(R.id.picker_list);
    }

    private void pickIn(int id, String query, String label) {
        // The query is handed to the shared pick helper along with the label to choose; an empty
        // query leaves the list unfiltered.
        picker(id);
        pick(query, label);
    }

    /** Taps search and returns the rows' texts once a new result is shown (empty when a banner came instead). */
    private List<String> search(int button, int list) {
        RecyclerView rv = (RecyclerView) view(list);
        // The old adapter is kept so that rows from the previous result do not end the wait.
        RecyclerView.Adapter<?> before = rv.getAdapter();
        // A stale banner is dismissed first, or it would end the wait at once and make the search
        // look refused.
        View old = d.getWindow().getDecorView().findViewWithTag(com.irozon.sneaker.Sneaker.TAG);
        if (old != null) old.performClick();
        view(button).performClick();
        // Because && binds tighter than ||, the wait ends either on a new adapter with at least
        // one laid-out child or on any banner.
        waitUntil(() -> rv.getAdapter() != before && rv.getChildCount() > 0 || sneaker(d) != null);
        List<String> rows = new ArrayList<>();
        // The banner check runs on every pass, so whenever a banner shows the list comes back
        // empty even if old children remain. Each row's texts are joined with single spaces, e.g.
        // "CITY MEDICAL COLLEGE HOSPITAL Type: PUBLIC Code: WB1001 Contact: 9830000001".
        for (int i = 0; sneaker(d) == null && i < rv.getChildCount(); i++) rows.add(String.join(" ", texts(rv.getChildAt(i))));
        return rows;
    }

    private View row(int list, int position) {
        // Indexes laid-out children, not adapter positions, and returns null for a position past
        // the last laid-out row.
        return ((RecyclerView) view(list)).getChildAt(position);
    }

    /** Taps a call button and returns the number the dialer opened with. */
    private static String dialled(View button) {
        button.performClick();
        // Takes the next started intent off the queue, so each call checks a different launch.
        Intent call = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        // The dial URI as a string, e.g. "tel:9830000004".
        return call.getData().toString();
    }

    /** Searches again with the token refused: the banner tells it, and no row of the old result is left to tap. */
    private void refusedSearchLeavesNoRow(int button, int list) {
        // Overwrites the saved token so the next request is refused.
        new SharedPref().saveDataPreference(d, Config.Companion.getTOKENVAL(), "expired");
        // search comes back empty because a banner shows instead of new rows.
        assertTrue(search(button, list).isEmpty());
        assertEquals("Swasthyasathi\nAuthorization has been denied for this request.", sneaker(d));
        // No child left means the earlier result's rows were cleared and not just left under the
        // banner.
        assertEquals(0, ((RecyclerView) view(list)).getChildCount());
    }

    @Test
    public void activeHospitalsByDistrictTypeAndGrade() {
        open(0, R.id.activehosp_state_tv);
        // With no district picked, the search only reports the missing field.
        assertEquals("Error!!\nPlease select district,", banner(R.id.active_hospital_search_btn));

        // the district picker filters on the typed text, and the pick shows and is searched on
        ListView districts = picker(R.id.activehosp_dist_ll);
        // Four districts unfiltered; typing "kol" leaves one, KOLKATA.
        assertEquals(4, districts.getAdapter().getCount());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.picker_search)).setText("kol");
        assertEquals(1, districts.getAdapter().getCount());
        pick("kol", "KOLKATA");
        assertEquals("KOLKATA", text(R.id.activehosp_dist_tv));
        List<String> rows = search(R.id.active_hospital_search_btn, R.id.active_hospital_rcv);
        assertEquals(2, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("CITY MEDICAL COLLEGE HOSPITAL Type: PUBLIC Code: WB1001"));
        assertTrue(rows.get(1), rows.get(1).startsWith("LIFELINE MULTISPECIALITY HOSPITAL Type: PRIVATE Code: WB1004"));
        // The count label matches the two rows shown.
        assertEquals("2", text(R.id.active_hosp_count_val));

        pickIn(R.id.activehosp_hosptype_ll, "pri", "PRIVATE");
        // An empty query picks grade "A" from the whole list.
        pickIn(R.id.activehosp_hospgrade_ll, "", "A");
        // Type PRIVATE and grade A narrow Kolkata's two hospitals to WB1004 alone.
        assertEquals("PRIVATE A", text(R.id.activehosp_hosptype_tv) + " " + text(R.id.activehosp_hospgrade_tv));
        rows = search(R.id.active_hospital_search_btn, R.id.active_hospital_rcv);
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("WB1004"));
        assertEquals("1", text(R.id.active_hosp_count_val));
        assertEquals("tel:9830000004", dialled(row(R.id.active_hospital_rcv, 0).findViewById(R.id.hosplistitem_callicon)));
        refusedSearchLeavesNoRow(R.id.active_hospital_search_btn, R.id.active_hospital_rcv);
    }

    @Test
    public void activeHospitalsNoneFoundAndRefused() {
        open(0, R.id.activehosp_state_tv);
        pickIn(R.id.activehosp_dist_ll, "dar", "DARJEELING");
        assertTrue(search(R.id.active_hospital_search_btn, R.id.active_hospital_rcv).isEmpty());
        // DARJEELING has no hospitals, so a banner shows and the result card stays hidden.
        assertEquals("Swasthyasathi\nNo hospital found with given criteria. ", sneaker(d));
        assertEquals(View.GONE, view(R.id.active_hospital_card_view).getVisibility());

        // the server refuses a bad token: no states come, so no default state either
        new SharedPref().saveDataPreference(d, Config.Companion.getTOKENVAL(), "expired");
        // Going home and reopening the tile makes the screen load its states again, now with the
        // refused token.
        drawer(d, R.id.home);
        homeTile(d, 0);
        assertTrue(waitUntil(() -> "Authorization has been denied for this request.".equals(ShadowToast.getTextOfLatestToast())));
        // With no states loaded the default stays empty, so validation now names the state as
        // well, with the message's double space.
        assertEquals("", text(R.id.activehosp_state_tv));
        assertEquals("Error!!\nPlease select  state, district,", banner(R.id.active_hospital_search_btn));
    }

    @Test
    public void hospitalDetailsPhoneMapAndDirections() {
        // The location is set before the screen opens so the map can use it as the start of the
        // route.
        at(22.5646, 88.3512);
        open(0, R.id.activehosp_state_tv);
        pickIn(R.id.activehosp_dist_ll, "how", "HOWRAH");
        assertEquals(2, search(R.id.active_hospital_search_btn, R.id.active_hospital_rcv).size());
        // Row 1 is the second Howrah result, SUNRISE NURSING HOME.
        row(R.id.active_hospital_rcv, 1).findViewById(R.id.activehospital_rowitem).performClick();
        assertTrue(waitUntil(() -> current(d) instanceof HospitalDetailsFragment && !text(R.id.hospdetails_hospital_name_tv).isEmpty()));
        assertEquals("SUNRISE NURSING HOME", text(R.id.hospdetails_hospital_name_tv));
        assertEquals("WEST BENGAL HOWRAH Private", text(R.id.hospdetails_statename_tv) + " "
                + text(R.id.hospdetails_distname_tv) + " " + text(R.id.hospdetails_type_tv));
        assertEquals("9830000003", text(R.id.hospdetails_mobilno_tv));
        assertEquals("tel:9830000003", dialled(view(R.id.hospdetails_mobilno_ll_in2)));

        view(R.id.hospdetails_map_tv).performClick();
        // The map lives in frame_layout, so its presence there marks the map as loaded.
        assertTrue(waitUntil(() -> d.getSupportFragmentManager().findFragmentById(R.id.frame_layout) != null));
        Fragment map = d.getSupportFragmentManager().findFragmentByTag("hospitalMapFragment");
        assertTrue(map instanceof HospitalMapFragment);
        // The inner map fragment holds the hospital's coordinates; they are compared with a
        // tolerance of 1e-9.
        MapFragment inner = (MapFragment) d.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        assertEquals(22.65, inner.getHospitalLatLng().latitude, 1e-9);
        assertEquals(88.34, inner.getHospitalLatLng().longitude, 1e-9);

        // Waits for the location flag before tapping, since directions need the device's position.
        assertTrue(waitUntil(() -> ((HospitalMapFragment) map).isLocationEnabled()));
        map.requireView().findViewById(R.id.hosp_map_direction_tv).performClick();
        Intent directions = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        // saddr is the device fix from `at`, and daddr is the hospital's 22.65,88.34.
        assertEquals("http://maps.google.com/maps?saddr=22.5646,88.3512&daddr=22.65,88.34", directions.getData().toString());
    }

    @Test
    public void nearbyHospitalsWithinDistance() {
        at(22.5646, 88.3512);
        open(1, 0);
        // The toast echoes the fix read at start, confirming the screen got the location.
        assertTrue(waitUntil(() -> "Lat: 22.5646 Long: 88.3512".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("Error!!\nPlease enter  distance in KM.", banner(R.id.active_hospital_search_btn));

        ((EditText) view(R.id.activehosp_distance_tv)).setText("5");
        List<String> rows = search(R.id.active_hospital_search_btn, R.id.active_hospital_rcv);
        assertEquals(1, rows.size());
        assertEquals("CITY MEDICAL COLLEGE HOSPITAL Type: PUBLIC Code: WB1001 Contact: 9830000001", rows.get(0));
        assertEquals("1", text(R.id.nearby_hosp_count_val));

        ((EditText) view(R.id.activehosp_distance_tv)).setText("20");
        rows = search(R.id.active_hospital_search_btn, R.id.active_hospital_rcv);
        assertEquals("4", text(R.id.nearby_hosp_count_val));
        assertEquals(4, rows.size());
        // The fourth row, at index 3, is the one with code WB1003, and its call icon dials that
        // hospital's number.
        assertTrue(rows.get(3), rows.get(3).contains("WB1003"));
        assertEquals("tel:9830000003", dialled(row(R.id.active_hospital_rcv, 3).findViewById(R.id.hosplistitem_callicon)));
        refusedSearchLeavesNoRow(R.id.active_hospital_search_btn, R.id.active_hospital_rcv);
    }

    @Test
    public void nearbyHospitalsNeedLocationAndTheServerFlag() {
        // With location off the screen offers the settings prompt instead of searching.
        at(null, null);
        open(1, 0);
        assertTrue(waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Location is not enabled. Do you want to go to the settings menu?",
                ((TextView) settings.findViewById(android.R.id.message)).getText().toString());
        ((EditText) view(R.id.activehosp_distance_tv)).setText("5");
        assertEquals("Swasthyasathi\nPlease enable location access. Your location is not enabled",
                banner(R.id.active_hospital_search_btn));

        // the server's flag: with the token refused it reads as off
        new SharedPref().saveDataPreference(d, Config.Companion.getTOKENVAL(), "expired");
        drawer(d, R.id.nearbyhosp);
        // Gives the reopened screen time to ask the server for its map flag before the tap.
        idle(1500);
        assertEquals("Swasthyasathi\nMap is not enabled. Please contact admin.", banner(R.id.active_hospital_search_btn));
    }

    @Test
    public void doctorsByDistrictNameHospitalAndSpeciality() {
        open(2, R.id.doctors_state_tv);
        // The hospital picker, like search, needs a district first.
        assertEquals("Error!!\nPlease select district,", banner(R.id.doctors_hosspital_ll));
        assertEquals("Error!!\nPlease select district,", banner(R.id.doctors_search_btn));

        pickIn(R.id.doctors_dist_ll, "kol", "KOLKATA");
        ((EditText) view(R.id.doctors_keyword_type_edt)).setText("anil");
        List<String> rows = search(R.id.doctors_search_btn, R.id.doctors_rcv);
        assertEquals(2, rows.size());
        assertEquals("DR. ANIL KUMAR ROY Contact: 9800000011 Speciality: CARDIOLOGY Hospital: CITY MEDICAL COLLEGE HOSPITAL"
                + " MCI Reg. No: WBMC10001", rows.get(0));
        assertTrue(rows.get(1), rows.get(1).contains("Hospital: LIFELINE MULTISPECIALITY HOSPITAL"));

        ((EditText) view(R.id.doctors_keyword_type_edt)).setText("");
        pickIn(R.id.doctors_hosspital_ll, "life", "LIFELINE");
        pickIn(R.id.doctors_speciality_ll, "orth", "ORTHOPAEDICS");
        assertEquals("LIFELINE MULTISPECIALITY HOSPITAL ORTHOPAEDICS",
                text(R.id.doctors_hosspital_tv) + " " + text(R.id.doctors_speciality_tv));
        rows = search(R.id.doctors_search_btn, R.id.doctors_rcv);
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("DR. RAHUL SEN"));
        assertEquals("tel:9800000013", dialled(row(R.id.doctors_rcv, 0).findViewById(R.id.doctorlistitem_callicon)));
        refusedSearchLeavesNoRow(R.id.doctors_search_btn, R.id.doctors_rcv);
    }

    @Test
    public void hospitalsOfferingAFacility() {
        open(3, R.id.hospfacilty_state_tv);
        // This screen requires both district and facility type.
        assertEquals("Error!!\nPlease select district, facility type.", banner(R.id.hospfacilty_search_btn));

        pickIn(R.id.hospfacilty_dist_ll, "how", "HOWRAH");
        pickIn(R.id.hospfacilty_facility_ll, "dia", "DIALYSIS");
        assertEquals("DIALYSIS", text(R.id.hospfacilty_facility_tv));
        List<String> rows = search(R.id.hospfacilty_search_btn, R.id.hospfacilty_rcv);
        assertEquals(1, rows.size());
        assertEquals("HOWRAH DISTRICT HOSPITAL Type: PUBLIC Contact: 033-26410002,9830000002 Grade: B"
                + " Address: 3 HOSPITAL ROAD, HOWRAH - 711101", rows.get(0));
        assertEquals("tel:9830000002", dialled(row(R.id.hospfacilty_rcv, 0).findViewById(R.id.hospfacilitylistitem_callicon)));
        refusedSearchLeavesNoRow(R.id.hospfacilty_search_btn, R.id.hospfacilty_rcv);
    }

    @Test
    public void hospitalsByServiceType() {
        open(4, R.id.hospservice_state_tv);
        // Only a service type is required here: no district is asked for.
        assertEquals("Error!!\nPlease select  service type.", banner(R.id.hospservice_search_btn));

        pickIn(R.id.hospservice_servtype_ll, "orth", "ORTHOPAEDICS");
        List<String> rows = search(R.id.hospservice_search_btn, R.id.hospservice_rcv);
        assertEquals(2, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("LIFELINE MULTISPECIALITY HOSPITAL Type: PRIVATE Contact: 9830000004"));
        assertTrue(rows.get(1), rows.get(1).startsWith("BARASAT STATE GENERAL HOSPITAL Type: PUBLIC"));
        // Row 1, the Barasat hospital, dials its own number.
        assertEquals("tel:9830000005", dialled(row(R.id.hospservice_rcv, 1).findViewById(R.id.hospitalservicelistitem_callicon)));
        refusedSearchLeavesNoRow(R.id.hospservice_search_btn, R.id.hospservice_rcv);
    }

    /** The server failing a hospital's map location, then its details: a banner each time and no spinner left. */
    @Test
    public void hospitalDetailsWhenTheServerFails() {
        open(0, R.id.activehosp_state_tv);
        pickIn(R.id.activehosp_dist_ll, "how", "HOWRAH");
        assertEquals(2, search(R.id.active_hospital_search_btn, R.id.active_hospital_rcv).size());
        // Only the lat-long endpoint is told to fail, so the details still load and the failure
        // shows when the map is tapped.
        serverFails("Hospital/GetHospitalLatLongByHospitalCode", 500);
        row(R.id.active_hospital_rcv, 1).findViewById(R.id.activehospital_rowitem).performClick();
        assertTrue(waitUntil(() -> current(d) instanceof HospitalDetailsFragment && !text(R.id.hospdetails_hospital_name_tv).isEmpty()));
        assertEquals("Swasthyasathi\nSomething went wrong. Pls try after sometime.", banner(R.id.hospdetails_map_tv));
        // The progress dialog is dismissed after the failure rather than left spinning.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Back to the list, which is searched again so its rows are current before the details
        // endpoint is failed.
        d.onBackPressed();
        serverFails("Hospital/GetHospitalDetails", 500);
        assertEquals(2, search(R.id.active_hospital_search_btn, R.id.active_hospital_rcv).size());
        row(R.id.active_hospital_rcv, 1).findViewById(R.id.activehospital_rowitem).performClick();
        // The details screen's request fails, so the test waits on the banner, not on the details
        // fragment.
        assertTrue(waitUntil(() -> sneaker(d) != null));
        assertEquals("Swasthyasathi\nSomething went wrong. Pls try after sometime.", sneaker(d));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Search tapped and the screen left at once: the delayed search finds the screen gone and does nothing. */
    @Test
    public void searchThenBackAtOnce() {
        // A location is set so the nearby screen (tile 1) has one, as in the other nearby tests.
        at(22.5646, 88.3512);
        d = openDashboard();
        // Each pair is a Home tile index and that screen's search button.
        int[][] screens = {{0, R.id.active_hospital_search_btn}, {1, R.id.active_hospital_search_btn},
                {2, R.id.doctors_search_btn}, {3, R.id.hospfacilty_search_btn}, {4, R.id.hospservice_search_btn}};
        for (int[] screen : screens) {
            homeTile(d, screen[0]);
            // Lets the screen load before its search is tapped.
            idle(1500);
            view(screen[1]).performClick();
            // Back at once, before the search's delayed work runs.
            d.onBackPressed();
            // Runs the delayed work with the screen gone; Home must still be current and nothing
            // may throw.
            idle(1500);
            assertTrue(current(d) instanceof HomeFragment);
        }
    }
}

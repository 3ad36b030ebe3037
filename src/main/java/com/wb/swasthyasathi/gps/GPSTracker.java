package com.wb.swasthyasathi.gps;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

/**
 * The device's last known position from the GPS and network providers. canGetLocation reads it
 * again, so a permission granted after construction is picked up. Where permitted, one fresh fix is
 * also asked for and replaces the position when it arrives. Latitude and longitude stay 0 until a
 * position is known.
 */
public class GPSTracker implements LocationListener {

    private static final String TAG = "GPSTracker";
    /**
     * Update thresholds; only the first fix is used, since onLocationChanged removes the listener.
     */
    private static final long MIN_TIME_MILLIS = 60000;
    private static final float MIN_DISTANCE_METRES = 10;

    private final Context context;
    private boolean canGetLocation;
    private double latitude;
    private double longitude;

    public GPSTracker(Context context) {
        this.context = context;
        getLocation();
    }

    private void getLocation() {
        // With no context, canGetLocation stays false and the position stays 0.
        if (context == null) return;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) return;
        Location best = null;
        boolean enabled = false;
        // GPS is checked first, then network; of the two last-known fixes the newer by time wins.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                if (!manager.isProviderEnabled(provider)) continue;
                enabled = true;
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (best == null || last.getTime() > best.getTime())) best = last;
                // Each call, including every canGetLocation, asks again until a fix arrives.
                // Callbacks run on the main looper, so this works from a thread without a looper.
                manager.requestLocationUpdates(provider, MIN_TIME_MILLIS, MIN_DISTANCE_METRES, this,
                        Looper.getMainLooper());
            } catch (SecurityException | IllegalArgumentException e) {
                // no location permission yet, or the device lacks this provider
                Log.d(TAG, provider + ": " + e.getMessage());
            }
        }
        if (best != null) setLocation(best);
        // True when a provider is on even with no fix yet; latitude and longitude can still be 0
        // then.
        canGetLocation = enabled || best != null;
    }

    private void setLocation(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
    }

    public boolean canGetLocation() {
        getLocation();
        return canGetLocation;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Offers to open the location settings. Needs an activity that is not finishing. */
    public void showSettingsAlert() {
        // A dialog needs an activity window; any other context or a finishing activity shows
        // nothing.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) return;
        new AlertDialog.Builder(context)
                .setTitle("Location is off")
                .setMessage("Location is not enabled. Do you want to go to the settings menu?")
                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // A device without this settings screen throws
                            // ActivityNotFoundException, which is only logged.
                            context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        } catch (ActivityNotFoundException e) {
                            Log.d(TAG, "no location settings screen");
                        }
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    @Override
    public void onLocationChanged(Location location) {
        setLocation(location);
        // A fix means a position is known, whatever state the providers are in.
        canGetLocation = true;
        // one fresh fix is enough; the listener does not keep the context registered
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) manager.removeUpdates(this);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}

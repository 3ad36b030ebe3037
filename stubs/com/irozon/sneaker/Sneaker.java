/*
 * Stand-in for the Sneaker library (com.irozon.sneaker), which no registry reachable here serves.
 * Written from the app's calls only: with(Activity | Fragment), setTitle, setMessage, sneakError,
 * sneakWarning, sneakSuccess. The banner is a TextView holding the title and the message, laid over the
 * top of the activity's content view; a tap hides it, and it hides itself after three seconds.
 */
package com.irozon.sneaker;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class Sneaker {

    /** The banner's tag, to find it in the view tree. */
    public static final String TAG = "sneaker";
    private static final long DURATION = 3000;

    private final Activity activity;
    private String title = "";
    private String message = "";

    private Sneaker(Activity activity) {
        this.activity = activity;
    }

    public static Sneaker with(Activity activity) {
        return new Sneaker(activity);
    }

    public static Sneaker with(Fragment fragment) {
        return new Sneaker(fragment == null ? null : fragment.getActivity());
    }

    public Sneaker setTitle(String title) {
        this.title = title == null ? "" : title;
        return this;
    }

    public Sneaker setMessage(String message) {
        this.message = message == null ? "" : message;
        return this;
    }

    public void sneakError() {
        sneak(0xFFC62828);
    }

    public void sneakWarning() {
        sneak(0xFFE65100);
    }

    public void sneakSuccess() {
        sneak(0xFF2E7D32);
    }

    private void sneak(int color) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
        View content = activity.findViewById(android.R.id.content);
        final ViewGroup parent = content instanceof ViewGroup
                ? (ViewGroup) content : (ViewGroup) activity.getWindow().getDecorView();
        View old = parent.findViewWithTag(TAG);
        if (old != null) parent.removeView(old);

        float dp = activity.getResources().getDisplayMetrics().density;
        // The banner is plain text with no icon. Sneaker's error, warning and success banners each
        // carry an icon.
        final TextView banner = new TextView(activity);
        banner.setTag(TAG);
        banner.setText(message.length() == 0 ? title : title + "\n" + message);
        banner.setTextColor(Color.WHITE);
        banner.setTypeface(Typeface.DEFAULT_BOLD);
        banner.setBackgroundColor(color);
        int pad = (int) (16 * dp);
        banner.setPadding(pad, pad, pad, pad);
        banner.setElevation(8 * dp);
        banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                parent.removeView(banner);
            }
        });
        parent.addView(banner, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        banner.postDelayed(new Runnable() {
            @Override
            public void run() {
                parent.removeView(banner);
            }
        }, DURATION);
    }
}

package com.wb.swasthyasathi;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a phone would, in Robolectric, against the server in stubs/: the splash, then each
 * activity that the app opens. Prints each screen's texts and saves target/screens/N-Name.png.
 * Runs only when asked: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        Activity screen = AppDriver.startSplash();
        // At most five screens; the loop ends early when the last screen started no activity.
        for (int n = 1; screen != null && n <= 5; n++) {
            // Gives each screen's own calls 1.5 s to answer before it is saved and printed.
            AppDriver.idle(1500);
            String name = n + "-" + screen.getClass().getSimpleName();
            System.out.println("== " + name + " (" + AppDriver.screenshot(screen, name) + ")");
            System.out.println(AppDriver.screenText(screen));
            screen = AppDriver.openStarted();
        }
    }
}

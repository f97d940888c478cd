/*
 * Shows a splash in a SplashAdActivity, once on screen through a click and the timeout, once in an
 * activity never made visible, and checks the listener's events and that the activity is
 * finishing.
 */
package com.brirator.plugins.ads.oneway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brirator.framework.ads.HostParam;
import com.brirator.framework.ads.internal.SplashAdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * JUnit builds a new instance per test, so each test gets a fresh listener and Splash.
     */
    private final HostParam listener = new HostParam();
    private final Splash splash = new Splash();

    @Test
    public void showsClicksAndClosesTheActivity() {
        SplashAdActivity activity = Robolectric.buildActivity(SplashAdActivity.class).setup().get();
        splash.setAdListener(listener);
        splash.show(activity);
        // The one entry is the log from SplashAdActivity.onShowSuccess.
        assertEquals(1, ShadowLog.getLogsForTag(SplashAdActivity.TAG).size());

        activity.getRootLayout().getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals(Arrays.asList("onShowSuccess", "onClicked", "onClose"), listener.events);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sdkErrorFailsAndClosesTheActivity() {
        // create() alone leaves the root layout off any window, which the SDK reports as
        // SHOW_ERROR.
        SplashAdActivity activity = Robolectric.buildActivity(SplashAdActivity.class).create().get();
        splash.setAdListener(listener);
        splash.show(activity);
        assertEquals(Collections.singletonList(
                "onShowFailed AdError{code=3000, msg=null, sdkCode=SHOW_ERROR, sdkMsg=container is not on screen}"), listener.events);
        assertTrue(activity.isFinishing());
    }
}

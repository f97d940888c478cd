/*
 * Each test builds ads and calls their methods by reflection, so one body runs on all three
 * classes, and reads the class's static list of waiting ads and its status field directly. The SDK
 * stub keeps one cached ad per type, which a show uses up and a post to the main Looper replaces,
 * so idling the Looper is what makes the next ad ready; the tests check which listeners hear
 * onLoadSuccess and when.
 */
package com.brirator.plugins.ads.oneway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.brirator.framework.ads.HostParam;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import mobi.oneway.export.Ad.OWInterstitialAd;
import mobi.oneway.export.Ad.OWInterstitialImageAd;
import mobi.oneway.export.Ad.OWRewardedAd;

/**
 * Interstitial, InterstitialVideo and RewardVideo share their code paths, so each test runs on all
 * three, with the SDK class each one drives.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class OneWayAdsTest {
    /**
     * Each row is an ad class and the SDK class it drives; the name labels each run with the ad
     * class.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> ads() {
        return Arrays.asList(new Object[][]{
                {Interstitial.class, OWInterstitialImageAd.class},
                {InterstitialVideo.class, OWInterstitialAd.class},
                {RewardVideo.class, OWRewardedAd.class}});
    }

    private final Class<?> mAdClass;
    private final Class<?> mSdkClass;
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    public OneWayAdsTest(Class<?> adClass, Class<?> sdkClass) {
        mAdClass = adClass;
        mSdkClass = sdkClass;
    }

    /** The classes keep their instances in static lists; each test starts with an empty one. */
    @Before
    public void initAndForgetEarlierAds() throws Exception {
        // The static init registers the listener with the SDK and posts the first caching; the
        // idle runs it, so each test starts with an ad ready.
        call(mAdClass, null, "init");
        idle();
        list().clear();
    }

    /** Lets the SDK cache its next ad before the main Looper is reset. */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadThenShowToTheClose() throws Exception {
        HostParam listener = new HostParam();
        Object ad = newAd(listener);
        call(mAdClass, ad, "load");
        idle();
        call(mAdClass, ad, "show", activity);

        List<String> expected = new ArrayList<String>(Arrays.asList("onLoadSuccess", "onShowSuccess", "onClose"));
        // Interstitial has no reward callback; the two video types get onReward between show and
        // close, from the SDK's completed finish.
        if (mAdClass != Interstitial.class) {
            expected.add(2, "onReward");
        }
        assertEquals(expected, listener.events);
        // A shown ad leaves the list of waiting ads.
        assertFalse(list().contains(ad));
    }

    @Test
    public void onlyTheFirstWaitingAdIsPromoted() throws Exception {
        HostParam first = new HostParam();
        HostParam second = new HostParam();
        HostParam third = new HostParam();
        Object firstAd = newAd(first);
        Object secondAd = newAd(second);
        call(mAdClass, firstAd, "load");
        call(mAdClass, secondAd, "load");
        call(mAdClass, newAd(third), "load");
        // With one ad ready, only the first load is told of it; the other two wait in the list.
        assertEquals(Collections.singletonList("onLoadSuccess"), first.events);
        assertEquals(Collections.emptyList(), second.events);

        // The status is set directly, as no show has run; while the first is Showing, a new load
        // promotes no one.
        setStatus(firstAd, AdStatus.Showing);
        call(mAdClass, newAd(new HostParam()), "load");
        assertEquals(Collections.emptyList(), second.events);

        // Once the first has failed its show, the next load promotes the second, but not the third
        // as well.
        setStatus(firstAd, AdStatus.ShowFail);
        call(mAdClass, newAd(new HostParam()), "load");
        assertEquals(Collections.singletonList("onLoadSuccess"), second.events);
        assertEquals(Collections.emptyList(), third.events);

        // The shown ad is used up: the third waits until the SDK has cached the next one.
        call(mAdClass, secondAd, "show", activity);
        assertEquals(Collections.emptyList(), third.events);
        // The post caches the next ad, and only then is the third promoted.
        idle();
        assertEquals(Collections.singletonList("onLoadSuccess"), third.events);
    }

    @Test
    public void showFailures() throws Exception {
        HostParam listener = new HostParam();
        // A show before any load fails with 3003 "ad status error".
        call(mAdClass, newAd(listener), "show", activity);

        Object ad = newAd(listener);
        call(mAdClass, ad, "load");
        // Showing through the SDK directly, under another tag, uses up the cached ad, so the
        // loaded ad's own show finds the SDK not ready: 3002.
        call(mSdkClass, null, "show", activity, "elsewhere");
        call(mAdClass, ad, "show", activity);

        idle();
        // After the idle re-caches an ad, a finishing activity makes the SDK close with an error
        // type, reported as 3003 "oneway play error".
        activity.finish();
        call(mAdClass, ad, "show", activity);

        assertEquals(Arrays.asList(
                "onShowFailed AdError{code=3003, msg=ad status error, sdkCode=null, sdkMsg=null}",
                "onLoadSuccess",
                "onShowFailed AdError{code=3002, msg=not ready, sdkCode=null, sdkMsg=null}",
                "onShowFailed AdError{code=3003, msg=oneway play error, sdkCode=null, sdkMsg=null}"), listener.events);
        // An ad whose shows failed stays in the list, unlike a shown one.
        assertTrue(list().contains(ad));
    }

    private Object newAd(HostParam listener) throws Exception {
        Object ad = mAdClass.getConstructor().newInstance();
        call(mAdClass, ad, "setAdListener", listener);
        return ad;
    }

    /**
     * No setAccessible, so this works only while mAdStatus is reachable from this package.
     */
    private void setStatus(Object ad, AdStatus status) throws Exception {
        mAdClass.getDeclaredField("mAdStatus").set(ad, status);
    }

    /**
     * Reads the first declared field typed exactly List, with a null target, so that field must be
     * static.
     */
    private List<?> list() throws Exception {
        for (Field field : mAdClass.getDeclaredFields()) {
            if (field.getType() == List.class) {
                return (List<?>) field.get(null);
            }
        }
        throw new AssertionError("no list in " + mAdClass);
    }

    /**
     * Matches name and argument count only, so each name used needs a single public method of that
     * arity; a null target is for static methods, and getMethods includes inherited public ones.
     */
    private static void call(Class<?> type, Object target, String name, Object... args) throws Exception {
        for (Method method : type.getMethods()) {
            if (method.getName().equals(name) && method.getParameterTypes().length == args.length) {
                method.invoke(target, args);
                return;
            }
        }
        throw new AssertionError("no " + name + " in " + type);
    }
}

/*
 * Drives the TouTiao video agent through init, source load, placement load, open and close against
 * the stub SDK, which loads and plays at once, so each callback is recorded before the call
 * returns. Every test uses the one shared agent instance and checks the listener's events and the
 * ad kept on the placement.
 */
package com.brirator.plugins.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.brirator.framework.ads.HostParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class TouTiaoVAdsAgentTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final TouTiaoVAdsAgent agent = TouTiaoVAdsAgent.getInstance();

    /**
     * Same order as the framework: init, then the source, then the placement; the stub loads at
     * once, so onLoadSuccess is already recorded.
     */
    private HostParam loaded() {
        HostParam param = new HostParam("app-1", "placement-1");
        agent.init(activity);
        agent.loadAdSource(activity, param);
        agent.loadInterstitial(activity, param);
        return param;
    }

    @Test
    public void initReadsTheScreenOnceAndReturnsAtOnceAfter() {
        assertSame(agent, TouTiaoVAdsAgent.getInstance());
        agent.init(activity);
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, agent.screenWidth);

        // Zeroing the width and calling init again shows the second call returns before it reads
        // the screen.
        agent.screenWidth = 0;
        agent.init(activity);
        assertEquals(0, agent.screenWidth);
    }

    @Test
    public void loadAdSourceSharesTheSdkObjects() {
        agent.init(activity);
        // A null placement id does not stop the source load, which takes only the app id.
        agent.loadAdSource(activity, new HostParam("app-1", null));
        assertNotNull(agent.mTTAdManager);
        assertSame(TouTiaoAdsAgent.getInstance().mTTAdManager, agent.mTTAdManager);
        assertSame(TouTiaoAdsAgent.getInstance().mTTAdNative, agent.mTTAdNative);
    }

    @Test
    public void loadStoresTheCachedAd() {
        HostParam param = loaded();
        assertEquals(Collections.singletonList("onLoadSuccess"), param.events);
        // The loaded ad is kept on the placement under this key, which open and close use.
        assertNotNull(param.getUserParam("ttFullScreenVideoAd"));
    }

    @Test
    public void loadFailures() {
        HostParam noApp = new HostParam("", "placement-1");
        agent.loadInterstitial(activity, noApp);
        // An empty app id fails with code 1001 before the SDK is asked, so there is no SDK code or
        // message and no ad stored.
        assertEquals(Collections.singletonList("onLoadFail AdError{code=1001, msg=null, sdkCode=null, sdkMsg=null}"), noApp.events);
        assertNull(noApp.getUserParam("ttFullScreenVideoAd"));

        HostParam noPlacement = new HostParam("app-1", "");
        agent.loadInterstitial(activity, noPlacement);
        // An empty placement reaches the SDK; its error code and message are copied into the
        // AdError beside framework code 3001.
        assertEquals(Collections.singletonList("onLoadFail AdError{code=3001, msg=null, sdkCode=1, sdkMsg=code id is empty}"), noPlacement.events);
    }

    @Test
    public void openShowsTheStoredAd() {
        HostParam param = loaded();
        agent.openInterstitial(activity, param);
        // The stub plays through at once, so the completed video's onReward comes between show and
        // close.
        assertEquals(Arrays.asList("onLoadSuccess", "onShowSuccess", "onReward", "onClose"), param.events);
    }

    @Test
    public void closeDropsTheAdSoOpenFails() {
        HostParam param = loaded();
        agent.closeInterstitial(activity, param);
        assertNull(param.getUserParam("ttFullScreenVideoAd"));
        agent.openInterstitial(activity, param);
        // Close itself calls onClose; the open after it finds no stored ad and fails with 3003.
        assertEquals(Arrays.asList("onLoadSuccess", "onClose", "onShowFailed AdError{code=3003, msg=no ad, sdkCode=null, sdkMsg=null}"), param.events);
    }
}

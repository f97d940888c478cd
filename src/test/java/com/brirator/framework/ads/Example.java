/*
 * Runs one scenario after another, printing and then clearing the listener's events after each:
 * the TouTiao agent's load, open, close and failed loads; then the three OneWay full-screen types
 * loaded together and shown; then a splash shown, clicked and timed out; and last, one shown in an
 * activity that is not on screen.
 */
package com.brirator.framework.ads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.brirator.framework.ads.internal.SplashAdActivity;
import com.brirator.plugins.ads.TouTiaoVAdsAgent;
import com.brirator.plugins.ads.oneway.Interstitial;
import com.brirator.plugins.ads.oneway.InterstitialVideo;
import com.brirator.plugins.ads.oneway.RewardVideo;
import com.brirator.plugins.ads.oneway.Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Plays the app's ad framework under Robolectric: drives every agent and helper as the framework
 * does and prints the callbacks each listener gets. Run with: mvn -q test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() {
        // setup() takes the activity through to resumed and visible, as a host's foreground
        // activity would be.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        BaseAdAgent agent = TouTiaoVAdsAgent.getInstance();
        HostParam video = new HostParam("app-1", "placement-1");
        agent.init(activity);
        // loadAdSource is what sets the agent's SDK manager up from the app id, as
        // TouTiaoVAdsAgentTest checks, so it comes before the placement load.
        agent.loadAdSource(activity, video);
        agent.loadInterstitial(activity, video);
        print(agent.getAdAgentName() + " load", video);
        agent.openInterstitial(activity, video);
        print(agent.getAdAgentName() + " open", video);
        // Close drops the stored ad, so the open after it reports a show failure instead of
        // playing.
        agent.closeInterstitial(activity, video);
        agent.openInterstitial(activity, video);
        print(agent.getAdAgentName() + " close, then open", video);
        // An empty app id fails the load at once; an empty placement id gets through to the SDK,
        // which reports its own error code and message.
        HostParam noApp = new HostParam("", "placement-1");
        agent.loadInterstitial(activity, noApp);
        print(agent.getAdAgentName() + " load without app id", noApp);
        HostParam noPlacement = new HostParam("app-1", "");
        agent.loadInterstitial(activity, noPlacement);
        print(agent.getAdAgentName() + " load without placement id", noPlacement);

        // Each static init registers its type with the SDK, whose first ad is cached by a post to
        // the main Looper, so nothing is ready yet.
        Interstitial.init();
        InterstitialVideo.init();
        RewardVideo.init();
        Interstitial interstitial = new Interstitial();
        InterstitialVideo interstitialVideo = new InterstitialVideo();
        RewardVideo rewardVideo = new RewardVideo();
        HostParam interstitialListener = new HostParam();
        HostParam interstitialVideoListener = new HostParam();
        HostParam rewardVideoListener = new HostParam();
        interstitial.setAdListener(interstitialListener);
        interstitialVideo.setAdListener(interstitialVideoListener);
        rewardVideo.setAdListener(rewardVideoListener);
        interstitial.load();
        interstitialVideo.load();
        rewardVideo.load();
        // Runs those posts: each SDK reports ready and each type's waiting ad is told it loaded,
        // before any show.
        shadowOf(Looper.getMainLooper()).idle();
        interstitial.show(activity);
        interstitialVideo.show(activity);
        rewardVideo.show(activity);
        print("oneway Interstitial", interstitialListener);
        print("oneway InterstitialVideo", interstitialVideoListener);
        print("oneway RewardVideo", rewardVideoListener);

        SplashAdActivity splashAdActivity = Robolectric.buildActivity(SplashAdActivity.class).setup().get();
        HostParam splashListener = new HostParam();
        Splash splash = new Splash();
        splash.setAdListener(splashListener);
        splash.show(splashAdActivity);
        // The splash's ad view is the root layout's first child; a click on it counts as an ad
        // click.
        splashAdActivity.getRootLayout().getChildAt(0).performClick();
        // Moves the main Looper's clock on 3.5 s, by which the splash's delayed end has run, as
        // SplashTest expects.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        print("oneway Splash (activity finishing: " + splashAdActivity.isFinishing() + ")", splashListener);
        // create() alone leaves the root layout off any window, so the SDK fails the show; the
        // same Splash and listener are reused, their events cleared by the last print.
        SplashAdActivity hiddenActivity = Robolectric.buildActivity(SplashAdActivity.class).create().get();
        splash.show(hiddenActivity);
        print("oneway Splash not on screen (activity finishing: " + hiddenActivity.isFinishing() + ")", splashListener);
    }

    /**
     * Clearing after each print keeps every line to the callbacks of that one step.
     */
    private static void print(String job, HostParam param) {
        System.out.println(job + ": " + param.events);
        param.events.clear();
    }
}

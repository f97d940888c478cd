/*
 * Lets several callers share the Oneway SDK's single interstitial video ad, reporting through a
 * RewardVideoListener. init registers one SDK listener for the class. load puts an instance into a
 * static list kept in load order, and checkVideo hands SDK readiness to the first waiting
 * instance. show plays the ad under the instance's tag, and the SDK's show, click and close
 * callbacks find the instance by that tag. A completed close also fires onReward before onClose.
 */
package com.brirator.plugins.ads.oneway;

import android.app.Activity;
import android.util.Log;

import com.brirator.framework.LyThread;
import com.brirator.framework.ads.AdError;

import java.util.ArrayList;
import java.util.List;

import mobi.oneway.export.Ad.OWInterstitialAd;
import mobi.oneway.export.AdListener.OWInterstitialAdListener;
import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

public class InterstitialVideo {
    public static final String TAG = "oneway";

    /**
     * Set on the first init call, so later calls do not register the SDK listener again.
     */
    public static boolean sIsInited;
    /**
     * Counter shared by all instances of this class, used to make each tag unique.
     */
    static int sCount;
    /**
     * Registered instances in load order; load adds to it and destroy removes from it.
     */
    static List<InterstitialVideo> sInterstitialVideoList = new ArrayList<InterstitialVideo>();


    String mTag;
    RewardVideoListener mAdListener;
    /**
     * Moves from Inited through Loading and LoadSuccess to Showing, then to ShowSuccess, Closed or
     * ShowFail as callbacks arrive.
     */
    AdStatus mAdStatus = AdStatus.Inited;

    public static void init() {
        if (sIsInited) return;
        sIsInited = true;

        OWInterstitialAd.init(new OWInterstitialAdListener() {
            @Override
            public void onAdReady() {
                Log.d(TAG, "InterstitialVideo onAdReady");
                // SDK readiness is given to whichever instance the scan picks, not to a tag.
                checkVideo();
            }

            @Override
            public void onAdShow(String tag) {
                Log.d(TAG, "InterstitialVideo onAdShow");
                for (InterstitialVideo interstitialVideo : sInterstitialVideoList) {
                    // Only the first instance with a matching tag is updated before the loop
                    // stops.
                    if (interstitialVideo.mTag.equals(tag)) {
                        interstitialVideo.mAdStatus = AdStatus.ShowSuccess;
                        interstitialVideo.mAdListener.onShowSuccess();
                        break;
                    }
                }
            }

            @Override
            public void onAdClick(String tag) {
                Log.d(TAG, "InterstitialVideo onAdClick");
                for (InterstitialVideo interstitialVideo : sInterstitialVideoList) {
                    if (interstitialVideo.mTag.equals(tag)) {
                        interstitialVideo.mAdListener.onClicked();
                        break;
                    }
                }
            }

            @Override
            public void onAdClose(String tag, OnewayAdCloseType onewayAdCloseType) {
                Log.d(TAG, "InterstitialVideo onAdClose");
                for (InterstitialVideo interstitialVideo : sInterstitialVideoList) {
                    if (interstitialVideo.mTag.equals(tag)) {
                        // An ERROR close marks ShowFail and leaves the instance in the list.
                        if (onewayAdCloseType == OnewayAdCloseType.ERROR) {
                            interstitialVideo.mAdStatus = AdStatus.ShowFail;
                            interstitialVideo.mAdListener.onShowFailed(new AdError(3003, "oneway play error"));
                        } else {
                            // Only COMPLETED grants a reward, and it fires before onClose. Other
                            // non-ERROR close types close the instance without a reward.
                            if(onewayAdCloseType == OnewayAdCloseType.COMPLETED) {
                                interstitialVideo.mAdListener.onReward();
                            }

                            interstitialVideo.mAdStatus = AdStatus.Closed;
                            interstitialVideo.mAdListener.onClose();
                            // destroy removes the instance from the list being looped over, so the
                            // break below is required.
                            interstitialVideo.destroy();
                        }
                        break;
                    }
                }
            }

            @Override
            public void onAdFinish(String tag, OnewayAdCloseType onewayAdCloseType, String s1) {
                Log.d(TAG, "InterstitialVideo onAdFinish");
            }

            @Override
            public void onSdkError(OnewaySdkError onewaySdkError, String message) {
                // SDK errors are only logged and reach no listener.
                Log.d(TAG, "InterstitialVideo OnewaySdkError, error:" + onewaySdkError.toString() + ", message: " + message);
            }
        });

    }

    /**
     * Runs on the UI thread and promotes at most one waiting instance, in load order. It stops
     * early if an earlier instance is already LoadSuccess or Showing. Example: [Showing, Loading]
     * promotes none.
     */
    static void checkVideo() {
        LyThread.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (OWInterstitialAd.isReady()) {
                    for (InterstitialVideo interstitialVideo : sInterstitialVideoList) {
                        if (interstitialVideo.mAdStatus == AdStatus.LoadSuccess
                                || interstitialVideo.mAdStatus == AdStatus.Showing) {
                            return;
                        }

                        // Example: the list [LoadFail, Loading] promotes the first entry, and the
                        // second keeps waiting.
                        if (interstitialVideo.mAdStatus == AdStatus.Loading
                                || interstitialVideo.mAdStatus == AdStatus.LoadFail) {
                            interstitialVideo.mAdStatus = AdStatus.LoadSuccess;
                            interstitialVideo.mAdListener.onLoadSuccess();
                            return;
                        }
                    }
                }
            }
        });

    }

    public InterstitialVideo() {
        // Each new instance raises the counter; after two instances the next tag is "3".
        sCount++;
        mTag = String.valueOf(sCount);
    }

    public void setAdListener(RewardVideoListener listener) {
        mAdListener = listener;
    }

    public synchronized void load() {
        // A second load, or a load from any status other than Inited, does nothing.
        if (sInterstitialVideoList.contains(this)) return;
        if (mAdStatus != AdStatus.Inited) return;

        mAdStatus = AdStatus.Loading;
        sInterstitialVideoList.add(this);
        // Checks right away in case the SDK already holds a ready ad.
        checkVideo();
    }

    public synchronized void show(Activity activity) {
        // Anything but LoadSuccess fails with 3003 and leaves the status as it is.
        if (mAdStatus != AdStatus.LoadSuccess) {
            mAdListener.onShowFailed(new AdError(3003, "ad status error"));
            return;
        }

        if (OWInterstitialAd.isReady()) {
            // Marking Showing before the SDK call stops checkVideo from promoting another instance
            // while this one plays.
            mAdStatus = AdStatus.Showing;

            OWInterstitialAd.show(activity, mTag);
        } else {
            // Reports 3002 when the SDK is no longer ready; the instance stays LoadSuccess and can
            // try again.
            mAdListener.onShowFailed(new AdError(3002, "not ready"));
        }
    }

    public synchronized void destroy() {
        sInterstitialVideoList.remove(this);
    }

}

/*
 * Lets several callers share the Oneway SDK's single interstitial image ad. Each instance is
 * matched to SDK callbacks by a tag taken from a running counter. init must run once to register
 * the SDK listener, and load then adds the instance to a static list kept in load order. Whenever
 * the SDK reports ready, checkInterstitial hands that readiness to the first waiting instance.
 * show passes the tag to the SDK, and the close callback either marks a failure or closes the
 * instance and removes it from the list.
 */
package com.brirator.plugins.ads.oneway;

import android.app.Activity;
import android.util.Log;

import com.brirator.framework.LyThread;
import com.brirator.framework.ads.AdError;

import java.util.ArrayList;
import java.util.List;

import mobi.oneway.export.Ad.OWInterstitialImageAd;
import mobi.oneway.export.AdListener.OWInterstitialImageAdListener;
import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

public class Interstitial {
    public static final String TAG = "oneway";

    /**
     * Guards init, so the SDK listener is registered once per class.
     */
    public static boolean sIsInited;
    /**
     * Counter used to build tags; the first instance built gets "1".
     */
    static int sCount;
    /**
     * Holds the instances registered by load, in order, until destroy removes them. Callbacks
     * search this list by tag.
     */
    static List<Interstitial> sInterstitialList = new ArrayList<Interstitial>();


    String mTag;
    InterstitialListener mAdListener;
    /**
     * load accepts only this starting status, so each instance can load at most once.
     */
    AdStatus mAdStatus = AdStatus.Inited;

    public static void init() {
        if (sIsInited) return;
        sIsInited = true;

        OWInterstitialImageAd.init(new OWInterstitialImageAdListener() {
            @Override
            public void onAdReady() {
                Log.d(TAG, "InterstitialAd onAdReady");
                // Readiness is not tied to a tag, so the list is rescanned to pick which instance
                // gets it.
                checkInterstitial();
            }

            @Override
            public void onAdShow(String tag) {
                Log.d(TAG, "InterstitialAd onAdShow");
                for (Interstitial interstitial : sInterstitialList) {
                    // Tags come from a counter that only rises, so at most one instance matches;
                    // the loop stops there.
                    if (interstitial.mTag.equals(tag)) {
                        interstitial.mAdStatus = AdStatus.ShowSuccess;
                        interstitial.mAdListener.onShowSuccess();
                        break;
                    }
                }
            }

            @Override
            public void onAdClick(String tag) {
                Log.d(TAG, "InterstitialAd onAdClick");
                for (Interstitial interstitial : sInterstitialList) {
                    if (interstitial.mTag.equals(tag)) {
                        interstitial.mAdListener.onClicked();
                        break;
                    }
                }
            }

            @Override
            public void onAdClose(String tag, OnewayAdCloseType onewayAdCloseType) {
                Log.d(TAG, "InterstitialAd onAdClose");
                for (Interstitial interstitial : sInterstitialList) {
                    if (interstitial.mTag.equals(tag)) {
                        // On an ERROR close the instance is marked ShowFail and stays in the list.
                        // Any other close type sets it to Closed, notifies the listener and
                        // removes it.
                        if (onewayAdCloseType == OnewayAdCloseType.ERROR) {
                            interstitial.mAdStatus = AdStatus.ShowFail;
                            interstitial.mAdListener.onShowFailed(new AdError(3003, "oneway play error"));
                        } else {
                            interstitial.mAdStatus = AdStatus.Closed;
                            interstitial.mAdListener.onClose();
                            interstitial.destroy();
                        }
                        // Breaking right after destroy stops the for-each from advancing over the
                        // list it just changed.
                        break;
                    }
                }
            }

            @Override
            public void onAdFinish(String tag, OnewayAdCloseType onewayAdCloseType, String s1) {
                Log.d(TAG, "InterstitialAd onAdFinish");
            }

            @Override
            public void onSdkError(OnewaySdkError onewaySdkError, String message) {
                // SDK errors are only logged; no instance or listener is told.
                Log.d(TAG, "InterstitialAd OnewaySdkError, error:" + onewaySdkError.toString() + ", message: " + message);
            }
        });

    }

    /**
     * Promotes the first waiting instance, but stops at an earlier LoadSuccess or Showing one.
     * Example: the list [ShowSuccess, Loading] skips the first entry and promotes the second.
     */
    static void checkInterstitial() {
        LyThread.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If the SDK is not ready, waiting instances stay Loading until the next
                // onAdReady.
                if (OWInterstitialImageAd.isReady()) {
                    for (Interstitial interstitial : sInterstitialList) {
                        if (interstitial.mAdStatus == AdStatus.LoadSuccess
                                || interstitial.mAdStatus == AdStatus.Showing) {
                            return;
                        }
                        if (interstitial.mAdStatus == AdStatus.Loading
                                || interstitial.mAdStatus == AdStatus.LoadFail) {
                            interstitial.mAdStatus = AdStatus.LoadSuccess;
                            interstitial.mAdListener.onLoadSuccess();
                            return;
                        }
                    }
                }
            }
        });


    }

    public Interstitial() {
        sCount++;
        // A tag is the counter as text; the third instance built gets "3".
        mTag = String.valueOf(sCount);
    }

    public void setAdListener(InterstitialListener listener) {
        mAdListener = listener;
    }

    public synchronized void load() {
        // Repeat calls are ignored, as is any call from a status other than Inited.
        if (sInterstitialList.contains(this)) return;
        if (mAdStatus != AdStatus.Inited) return;

        mAdStatus = AdStatus.Loading;
        sInterstitialList.add(this);
        // Checks at once, so an ad that became ready before this load can be handed over without
        // waiting for onAdReady.
        checkInterstitial();
    }

    public synchronized void show(Activity activity) {
        // Show needs LoadSuccess; otherwise it fails with 3003 and the status is left unchanged.
        if (mAdStatus != AdStatus.LoadSuccess) {
            mAdListener.onShowFailed(new AdError(3003, "ad status error"));
            return;
        }

        // Readiness is checked again because it may have changed since promotion. If it is false,
        // the result is 3002 and the instance stays LoadSuccess.
        if (OWInterstitialImageAd.isReady()) {
            // Showing is set before the SDK call, which blocks checkInterstitial from promoting a
            // later instance during playback.
            mAdStatus = AdStatus.Showing;

            OWInterstitialImageAd.show(activity, mTag);
        } else {
            mAdListener.onShowFailed(new AdError(3002, "not ready"));
        }

    }

    public synchronized void destroy() {
        sInterstitialList.remove(this);
    }

}

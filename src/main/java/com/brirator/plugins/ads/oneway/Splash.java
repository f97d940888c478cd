/*
 * Shows a Oneway splash ad inside a SplashAdActivity's root layout and forwards the SDK events to
 * a SplashListener. The activity is held weakly and is told of show success, and it is closed on
 * error or when the ad finishes. A click is only forwarded and leaves the activity open.
 */
package com.brirator.plugins.ads.oneway;

import android.util.Log;

import com.brirator.framework.ads.AdError;
import com.brirator.framework.ads.internal.SplashAdActivity;

import java.lang.ref.WeakReference;

import mobi.oneway.export.Ad.OWSplashAd;
import mobi.oneway.export.AdListener.OWSplashAdListener;
import mobi.oneway.export.enums.OnewaySdkError;

public class Splash {
    public static final String TAG = "oneway";

    SplashListener mAdListener;
    /**
     * The activity is held weakly, and each callback checks that it still exists before using it.
     */
    WeakReference<SplashAdActivity> weakSplashAdActivity;

    /**
     * Must be set before show, since every callback calls the listener without a null check.
     */
    public void setAdListener(SplashListener listener) {
        mAdListener = listener;
    }

    public void show (SplashAdActivity splashAdActivity) {
        weakSplashAdActivity = new WeakReference<SplashAdActivity>(splashAdActivity);
        OWSplashAd.show(splashAdActivity.getRootLayout(), new OWSplashAdListener() {
            @Override
            public void onAdShow() {
                Log.d(TAG, "SplashAd onAdShow");
                mAdListener.onShowSuccess();
                if (weakSplashAdActivity.get() != null) {
                    weakSplashAdActivity.get().onShowSuccess();
                }
            }

            @Override
            public void onAdError(OnewaySdkError onewaySdkError, String message) {
                Log.d(TAG, "SplashAd onAdError, " + onewaySdkError + ": " + message);
                // Splash errors use code 3000, with the SDK error's text as the SDK code.
                AdError adError = new AdError(3000);
                adError.setSdkCode(onewaySdkError.toString());
                adError.setSdkMsg(message);
                mAdListener.onShowFailed(adError);
                if (weakSplashAdActivity.get() != null) {
                    // On an error the splash activity closes at once, after the listener is told.
                    weakSplashAdActivity.get().close();
                }
            }

            @Override
            public void onAdFinish() {
                Log.d(TAG, "SplashAd onAdFinish");
                mAdListener.onClose();
                // A finished ad closes the activity after onClose is reported.
                if (weakSplashAdActivity.get() != null) {
                    weakSplashAdActivity.get().close();
                }
            }

            @Override
            public void onAdClick() {
                Log.d(TAG, "SplashAd onAdClick");
                // Clicks are forwarded only; the activity stays open.
                mAdListener.onClicked();
            }
        }, 3500L);
    }
}

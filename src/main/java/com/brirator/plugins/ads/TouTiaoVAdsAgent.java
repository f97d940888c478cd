/*
 * Adapts the ByteDance open ad SDK's full-screen video ads to the BaseAdAgent interstitial
 * lifecycle. SDK setup is delegated to the TouTiaoAdsAgent singleton, and its manager and native
 * handles are copied into this agent. loadInterstitial requests a video and stores the loaded ad
 * object in the ad param under the key "ttFullScreenVideoAd". openInterstitial reads that object
 * back to show it, and removeInterstitial drops it on close or failure. Each SDK callback is
 * relayed to the param's ad listener.
 */
package com.brirator.plugins.ads;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.brirator.framework.ads.AdError;
import com.brirator.framework.ads.BaseAdAgent;
import com.brirator.framework.ads.internal.IAdParamInternal;
import com.brirator.framework.ads.internal.IAdSourceParamInternal;
import com.brirator.framework.utils.AppUtils;

public class TouTiaoVAdsAgent extends BaseAdAgent {
    public static final String TAG = "TouTiaoAdsAgent";

    public static final String AGENTNAME = "TouTiaoV";

    /**
     * Created on the first getInstance call and returned on every later call.
     */
    private static TouTiaoVAdsAgent mInstance;
    /**
     * Display size in pixels, captured by init from the activity's display metrics.
     */
    int screenWidth;
    int screenHeight;

    /**
     * Null until initSdk copies the handles from TouTiaoAdsAgent.
     */
    public TTAdManager mTTAdManager = null;
    public TTAdNative mTTAdNative = null;

    public static TouTiaoVAdsAgent getInstance() {
        if (mInstance == null) {
            mInstance = new TouTiaoVAdsAgent();
        }
        return mInstance;
    }

    @Override
    public boolean init(Activity activity) {
        // Repeat calls return true at once while the base class marks this agent as initialised.
        if (mIsInited) {
            return true;
        }

        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // Runs the shared TouTiaoAdsAgent's own init first, because initSdk later reads its
        // manager and native handles.
        TouTiaoAdsAgent.getInstance().init(activity);

        // Init cannot fail on this path, so it always ends in onInitFinish and true.
        onInitFinish();
        return true;
    }

    @Override
    protected void loadAdSource(Activity activity, IAdSourceParamInternal paramInternal) {
        // Only sets up the SDK for the source's app id; no ad is requested here.
        initSdk(activity, paramInternal.getAppId());
    }

    /**
     * Delegates setup and copies the shared handles, so this agent always uses the same manager
     * and native objects as TouTiaoAdsAgent.
     */
    protected boolean initSdk(Activity activity, final String appId) {
        final boolean isInit = TouTiaoAdsAgent.getInstance().initSdk(activity, appId);
        mTTAdManager = TouTiaoAdsAgent.getInstance().mTTAdManager;
        mTTAdNative = TouTiaoAdsAgent.getInstance().mTTAdNative;
        return isInit;
    }

    @Override
    protected void loadInterstitial(Activity activity, final IAdParamInternal paramInternal) {
        // Setup runs again on every load, which refreshes the copied handles. If it fails, the
        // listener gets AdError 1001 and no SDK request is made.
        final boolean isInit = initSdk(activity, paramInternal.getAppId());
        if (!isInit) {
            paramInternal.getAdListener().onLoadFail(new AdError(1001));
            return;
        }

        try {
            // Replaces the copied native loader with one bound to the calling activity.
            mTTAdNative = mTTAdManager.createAdNative(activity);

            // orientation: 1 = portrait, 2 = landscape
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(paramInternal.getAdPlacementId())
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .setOrientation(AppUtils.isScreenPortrait() ? 1 : 2)
                    .build();


            // The request is asynchronous, and its results arrive only through this listener.
            mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    Log.d(TAG, "loadFullScreenVideoAd onError: code = " + code + ", message = " + message);
                    // SDK load errors become AdError 3001, carrying the SDK's own code and
                    // message.
                    AdError error = new AdError(3001);
                    error.setSdkCode(code);
                    error.setSdkMsg(message);
                    paramInternal.getAdListener().onLoadFail(error);
                }

                @Override
                public void onFullScreenVideoCached() {
                    Log.d(TAG, "loadFullScreenVideoAd onFullScreenVideoCached");
                    // Success is reported only once the video is cached, not when the ad object
                    // first arrives.
                    paramInternal.getAdListener().onLoadSuccess();
                }

                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                    Log.d(TAG, "loadFullScreenVideoAd onFullScreenVideoAdLoad");
                    // Saves the ad so that openInterstitial can find it later. The key must match
                    // the one used in openInterstitial and removeInterstitial.
                    paramInternal.setUserParam("ttFullScreenVideoAd", ad);
                    ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            Log.d(TAG, "loadFullScreenVideoAd onAdShow");
                            paramInternal.getAdListener().onShowSuccess();
                        }

                        @Override
                        public void onAdClose() {
                            Log.d(TAG, "loadFullScreenVideoAd onAdClose");
                            paramInternal.getAdListener().onClose();
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            Log.d(TAG, "loadFullScreenVideoAd onAdVideoBarClick");
                            paramInternal.getAdListener().onClicked();
                        }

                        @Override
                        public void onSkippedVideo() {
                            // A skip is logged but not forwarded, so no reward is given for it.
                            Log.d(TAG, "loadFullScreenVideoAd onSkippedVideo");
                        }

                        @Override
                        public void onVideoComplete() {
                            Log.d(TAG, "loadFullScreenVideoAd onVideoComplete");
                            // The reward is tied to video completion, not to the close event.
                            paramInternal.getAdListener().onReward();
                        }
                    });

                }
            });
        } catch (Throwable e) {
            // Any Throwable from creating the loader, building the slot or starting the request
            // clears the stored ad. It is then reported as 3001 with no SDK details.
            removeInterstitial(paramInternal);
            paramInternal.getAdListener().onLoadFail(new AdError(3001));
        }

    }

    @Override
    protected void openInterstitial(Activity activity, IAdParamInternal paramInternal) {
        try {
            // This is null if no ad has loaded yet or it was already removed.
            TTFullScreenVideoAd fullScreenVideoAd = (TTFullScreenVideoAd) paramInternal.getUserParam("ttFullScreenVideoAd");
            if (fullScreenVideoAd != null) {
                fullScreenVideoAd.showFullScreenVideoAd(activity);
            } else {
                // Clearing before reporting keeps a later open from finding stale state.
                removeInterstitial(paramInternal);
                paramInternal.getAdListener().onShowFailed(new AdError(3003, "no ad"));
            }
        } catch (Throwable e) {
            removeInterstitial(paramInternal);
            // Exceptions from the cast or from showing are reported with their text as the error
            // message.
            paramInternal.getAdListener().onShowFailed(new AdError(3003, e.toString()));
        }
    }

    @Override
    protected void closeInterstitial(Activity activity, IAdParamInternal paramInternal) {
        // Drops the stored ad first, so the same ad cannot be shown twice.
        removeInterstitial(paramInternal);
        paramInternal.getAdListener().onClose();
    }

    private void removeInterstitial(IAdParamInternal paramInternal) {
        paramInternal.removeUserParam("ttFullScreenVideoAd");
    }

    @Override
    public String getAdAgentName() {
        return AGENTNAME;
    }

}

/*
 * Lets several callers share the Oneway SDK's single rewarded video ad. Each caller's instance is
 * routed SDK callbacks by a tag built from a class-wide counter. init registers the SDK listener
 * once, and load adds the instance to a static list. checkVideo promotes the first waiting
 * instance in that list when the SDK says an ad is ready. On close, COMPLETED fires onReward
 * before onClose and the instance leaves the list, while ERROR marks ShowFail and keeps it in the
 * list.
 */
package com.brirator.plugins.ads.oneway;

import android.app.Activity;
import android.util.Log;

import com.brirator.framework.LyThread;
import com.brirator.framework.ads.AdError;

import java.util.ArrayList;
import java.util.List;

import mobi.oneway.export.Ad.OWRewardedAd;
import mobi.oneway.export.AdListener.OWRewardedAdListener;
import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

public class RewardVideo {
    public static final String TAG = "oneway";

    /**
     * Prevents a second init from registering another SDK listener.
     */
    public static boolean sIsInited;
    /**
     * Tag counter; the nth instance built gets tag "n".
     */
    static int sCount;
    /**
     * Instances in load order; callbacks scan it for the matching tag.
     */
    static List<RewardVideo> sRewardVideoList = new ArrayList<RewardVideo>();


    String mTag;
    RewardVideoListener mAdListener;
    /**
     * Only the Inited status lets load proceed.
     */
    AdStatus mAdStatus = AdStatus.Inited;

    public static void init() {
        if (sIsInited) return;
        sIsInited = true;

        OWRewardedAd.init(new OWRewardedAdListener() {
            @Override
            public void onAdReady() {
                Log.d(TAG, "RewardedAd onAdReady");
                // Readiness is not tied to any tag, so the list is rescanned.
                checkVideo();
            }

            @Override
            public void onAdShow(String tag) {
                Log.d(TAG, "RewardedAd onAdShow");
                for (RewardVideo rewardVideo : sRewardVideoList) {
                    if (rewardVideo.mTag.equals(tag)) {
                        rewardVideo.mAdStatus = AdStatus.ShowSuccess;
                        rewardVideo.mAdListener.onShowSuccess();
                        break;
                    }
                }
            }

            @Override
            public void onAdClick(String tag) {
                Log.d(TAG, "RewardedAd onAdClick");
                for (RewardVideo rewardVideo : sRewardVideoList) {
                    if (rewardVideo.mTag.equals(tag)) {
                        rewardVideo.mAdListener.onClicked();
                        break;
                    }
                }
            }

            @Override
            public void onAdClose(String tag, OnewayAdCloseType onewayAdCloseType) {
                Log.d(TAG, "RewardedAd onAdClose");
                for (RewardVideo rewardVideo : sRewardVideoList) {
                    if (rewardVideo.mTag.equals(tag)) {
                        // ERROR keeps the instance listed and only reports the failure as 3003.
                        if (onewayAdCloseType == OnewayAdCloseType.ERROR) {
                            rewardVideo.mAdStatus = AdStatus.ShowFail;
                            rewardVideo.mAdListener.onShowFailed(new AdError(3003, "oneway play error"));
                        } else {
                            // The reward is granted only for COMPLETED and comes before onClose.
                            if(onewayAdCloseType == OnewayAdCloseType.COMPLETED) {
                                rewardVideo.mAdListener.onReward();
                            }

                            rewardVideo.mAdStatus = AdStatus.Closed;
                            rewardVideo.mAdListener.onClose();
                            // destroy changes the list during iteration; the break that follows
                            // keeps the loop from continuing over it.
                            rewardVideo.destroy();
                        }
                        break;
                    }
                }
            }

            @Override
            public void onAdFinish(String tag, OnewayAdCloseType onewayAdCloseType, String s1) {
                Log.d(TAG, "RewardedAd onAdFinish");
            }

            @Override
            public void onSdkError(OnewaySdkError onewaySdkError, String message) {
                // SDK errors are only logged.
                Log.d(TAG, "RewardedAd OnewaySdkError, error:" + onewaySdkError.toString() + ", message: " + message);
            }
        });

    }

    static void checkVideo() {
        LyThread.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // While not ready nothing changes, and waiting instances rely on the next
                // onAdReady.
                if (OWRewardedAd.isReady()) {
                    for (RewardVideo rewardVideo : sRewardVideoList) {
                        // An earlier LoadSuccess or Showing instance blocks every later one.
                        // Example: [LoadSuccess, Loading] promotes nothing.
                        if (rewardVideo.mAdStatus == AdStatus.LoadSuccess
                                || rewardVideo.mAdStatus == AdStatus.Showing) {
                            return;
                        }

                        if (rewardVideo.mAdStatus == AdStatus.Loading
                                || rewardVideo.mAdStatus == AdStatus.LoadFail) {
                            rewardVideo.mAdStatus = AdStatus.LoadSuccess;
                            rewardVideo.mAdListener.onLoadSuccess();
                            return;
                        }
                    }
                }
            }
        });

    }

    public RewardVideo() {
        sCount++;
        mTag = String.valueOf(sCount);
    }

    public void setAdListener(RewardVideoListener listener) {
        mAdListener = listener;
    }

    public synchronized void load() {
        // Ignores a repeat load and any load not made from Inited.
        if (sRewardVideoList.contains(this)) return;
        if (mAdStatus != AdStatus.Inited) return;

        mAdStatus = AdStatus.Loading;
        sRewardVideoList.add(this);
        // An ad that was ready before this load can be claimed without waiting for onAdReady.
        checkVideo();
    }

    public synchronized void show(Activity activity) {
        // Fails with 3003 unless the status is LoadSuccess.
        if (mAdStatus != AdStatus.LoadSuccess) {
            mAdListener.onShowFailed(new AdError(3003, "ad status error"));
            return;
        }

        if (OWRewardedAd.isReady()) {
            // Showing is set before the SDK call so that checkVideo will not promote others during
            // playback.
            mAdStatus = AdStatus.Showing;

            OWRewardedAd.show(activity, mTag);
        } else {
            // When the SDK is not ready, the result is 3002 and the status stays LoadSuccess.
            mAdListener.onShowFailed(new AdError(3002, "not ready"));
        }
    }

    public synchronized void destroy() {
        sRewardVideoList.remove(this);
    }



}

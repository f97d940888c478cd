package com.brirator.plugins.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Holds the TouTiao SDK objects that the TouTiao agents share.
 */
public class TouTiaoAdsAgent {
    private static TouTiaoAdsAgent mInstance;

    Context mContext;

    public TTAdManager mTTAdManager = null;
    public TTAdNative mTTAdNative = null;

    public static TouTiaoAdsAgent getInstance() {
        if (mInstance == null) {
            mInstance = new TouTiaoAdsAgent();
        }
        return mInstance;
    }

    /**
     * Keeps the application context that the SDK is set up with.
     */
    public boolean init(Activity activity) {
        mContext = activity.getApplicationContext();
        return true;
    }

    /**
     * An empty app id cannot set the SDK up. The SDK is set up once; the native loader is built
     * from the given activity on every call.
     */
    public boolean initSdk(Activity activity, String appId) {
        if (TextUtils.isEmpty(appId)) {
            return false;
        }
        if (mTTAdManager == null) {
            mTTAdManager = TTAdSdk.init(mContext, new TTAdConfig.Builder().appId(appId).build());
        }
        mTTAdNative = mTTAdManager.createAdNative(activity);
        return true;
    }
}

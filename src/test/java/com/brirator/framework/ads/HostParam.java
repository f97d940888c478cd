/*
 * One object fills every role the ad code asks the host for, so an agent's calls and the SDK
 * callbacks all end in events as plain strings, failures with the AdError's toString appended;
 * tests then compare whole lists in order.
 */
package com.brirator.framework.ads;

import com.brirator.framework.ads.internal.IAdParamInternal;
import com.brirator.framework.ads.internal.IAdSourceParamInternal;
import com.brirator.plugins.ads.oneway.RewardVideoListener;
import com.brirator.plugins.ads.oneway.SplashListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Plays the host's part for one ad source and placement: their ids, the values an agent keeps on
 * the placement, and a listener that records each callback it gets.
 */
public class HostParam implements IAdSourceParamInternal, IAdParamInternal, IAdListener, RewardVideoListener, SplashListener {
    /**
     * Public so tests read it and Example clears it between steps; it grows until cleared.
     */
    public final List<String> events = new ArrayList<String>();
    private final String mAppId;
    private final String mAdPlacementId;
    private final Map<String, Object> mUserParams = new HashMap<String, Object>();

    public HostParam(String appId, String adPlacementId) {
        mAppId = appId;
        mAdPlacementId = adPlacementId;
    }

    /**
     * Null ids, for when the object is only a listener.
     */
    public HostParam() {
        this(null, null);
    }

    @Override
    public String getAppId() {
        return mAppId;
    }

    @Override
    public String getAdPlacementId() {
        return mAdPlacementId;
    }

    @Override
    public IAdListener getAdListener() {
        // Returns itself, so callbacks an agent sends to the placement's listener land in events.
        return this;
    }

    @Override
    public void setUserParam(String key, Object value) {
        mUserParams.put(key, value);
    }

    @Override
    public Object getUserParam(String key) {
        // Gives null for a key never set or since removed, which is how tests see that no ad is
        // stored.
        return mUserParams.get(key);
    }

    @Override
    public void removeUserParam(String key) {
        mUserParams.remove(key);
    }

    @Override
    public void onLoadSuccess() {
        events.add("onLoadSuccess");
    }

    @Override
    public void onLoadFail(AdError error) {
        events.add("onLoadFail " + error);
    }

    @Override
    public void onShowSuccess() {
        events.add("onShowSuccess");
    }

    @Override
    public void onShowFailed(AdError error) {
        events.add("onShowFailed " + error);
    }

    @Override
    public void onClicked() {
        events.add("onClicked");
    }

    @Override
    public void onClose() {
        events.add("onClose");
    }

    @Override
    public void onReward() {
        events.add("onReward");
    }
}

package com.brirator.framework.ads;

import android.app.Activity;

import com.brirator.framework.ads.internal.IAdParamInternal;
import com.brirator.framework.ads.internal.IAdSourceParamInternal;

/**
 * An ad network's agent, driven by the framework from the UI thread.
 */
public abstract class BaseAdAgent {
    protected boolean mIsInited;

    public abstract boolean init(Activity activity);

    /**
     * Marks the agent inited; a later init returns at once.
     */
    protected void onInitFinish() {
        mIsInited = true;
    }

    protected abstract void loadAdSource(Activity activity, IAdSourceParamInternal paramInternal);

    protected abstract void loadInterstitial(Activity activity, IAdParamInternal paramInternal);

    protected abstract void openInterstitial(Activity activity, IAdParamInternal paramInternal);

    protected abstract void closeInterstitial(Activity activity, IAdParamInternal paramInternal);

    public abstract String getAdAgentName();
}

/*
 * Gives the splash a bare FrameLayout as its whole content view, for the ad view to be added into;
 * onShowSuccess only logs under TAG, and close finishes the activity.
 */
package com.brirator.framework.ads.internal;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

/**
 * Full-screen activity that a splash ad is shown in.
 */
public class SplashAdActivity extends Activity {
    public static final String TAG = "SplashAdActivity";

    FrameLayout mRootLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRootLayout = new FrameLayout(this);
        setContentView(mRootLayout);
    }

    /**
     * Null until onCreate has run.
     */
    public FrameLayout getRootLayout() {
        return mRootLayout;
    }

    public void onShowSuccess() {
        Log.d(TAG, "onShowSuccess");
    }

    public void close() {
        finish();
    }
}

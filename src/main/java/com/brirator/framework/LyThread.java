package com.brirator.framework;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread: at once when the caller is already there, else posted to the main
 * Looper.
 */
public class LyThread {
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
            return;
        }
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}

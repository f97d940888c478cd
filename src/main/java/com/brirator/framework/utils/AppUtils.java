package com.brirator.framework.utils;

import android.content.res.Configuration;
import android.content.res.Resources;

public class AppUtils {

    /**
     * True when the current configuration is portrait.
     */
    public static boolean isScreenPortrait() {
        return Resources.getSystem().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}

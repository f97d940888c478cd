// Stand-in for the TouTiao ad SDK (com.bytedance.sdk.openadsdk), which cannot be had here.
package com.bytedance.sdk.openadsdk;

import android.text.TextUtils;

/**
 * Loads at once: an empty code id is an error, any other gives a video that is cached straight away.
 */
public class TTAdNative {
    public static final int ERROR_CODE_ID_EMPTY = 1;

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        if (TextUtils.isEmpty(adSlot.mCodeId)) {
            listener.onError(ERROR_CODE_ID_EMPTY, "code id is empty");
            return;
        }
        listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
        listener.onFullScreenVideoCached();
    }
}

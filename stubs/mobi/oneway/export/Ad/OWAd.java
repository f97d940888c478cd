// Stand-in for the OneWay ad SDK (mobi.oneway.export), which cannot be had here.
package mobi.oneway.export.Ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import mobi.oneway.export.AdListener.OWAdListener;
import mobi.oneway.export.enums.OnewayAdCloseType;

/**
 * One ad type's shared state: a single cached ad, which a show uses up; the next one is cached on
 * the main Looper, and onAdReady tells of it.
 */
class OWAd {
    private OWAdListener mListener;
    private boolean mReady;

    void init(OWAdListener listener) {
        mListener = listener;
        cacheNext();
    }

    boolean isReady() {
        return mReady;
    }

    void show(Activity activity, String tag) {
        if (activity.isFinishing()) {
            mListener.onAdClose(tag, OnewayAdCloseType.ERROR);
            return;
        }
        mReady = false;
        mListener.onAdShow(tag);
        mListener.onAdFinish(tag, OnewayAdCloseType.COMPLETED, "");
        mListener.onAdClose(tag, OnewayAdCloseType.COMPLETED);
        cacheNext();
    }

    private void cacheNext() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mReady = true;
                mListener.onAdReady();
            }
        });
    }
}

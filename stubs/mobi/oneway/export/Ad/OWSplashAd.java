// Stand-in for the OneWay ad SDK (mobi.oneway.export), which cannot be had here.
package mobi.oneway.export.Ad;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import mobi.oneway.export.AdListener.OWSplashAdListener;
import mobi.oneway.export.enums.OnewaySdkError;

/**
 * Shows one plain solid-colour view in the container for the timeout; a click on it is an ad click.
 */
public class OWSplashAd {
    public static void show(final ViewGroup container, final OWSplashAdListener listener, long timeout) {
        if (!container.isAttachedToWindow()) {
            listener.onAdError(OnewaySdkError.SHOW_ERROR, "container is not on screen");
            return;
        }
        final View ad = new View(container.getContext());
        ad.setBackgroundColor(Color.DKGRAY);
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick();
            }
        });
        container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdShow();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                container.removeView(ad);
                listener.onAdFinish();
            }
        }, timeout);
    }
}

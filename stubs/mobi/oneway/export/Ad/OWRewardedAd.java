// Stand-in for the OneWay ad SDK (mobi.oneway.export), which cannot be had here.
package mobi.oneway.export.Ad;

import android.app.Activity;

import mobi.oneway.export.AdListener.OWRewardedAdListener;

public class OWRewardedAd {
    private static final OWAd sAd = new OWAd();

    public static void init(OWRewardedAdListener listener) {
        sAd.init(listener);
    }

    public static boolean isReady() {
        return sAd.isReady();
    }

    public static void show(Activity activity, String tag) {
        sAd.show(activity, tag);
    }
}

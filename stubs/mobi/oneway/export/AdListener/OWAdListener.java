// Stand-in for the OneWay ad SDK (mobi.oneway.export), which cannot be had here.
package mobi.oneway.export.AdListener;

import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

/**
 * The events shared by the interstitial, interstitial video and rewarded ads; the tag is the one
 * given to show.
 */
public interface OWAdListener {
    void onAdReady();

    void onAdShow(String tag);

    void onAdClick(String tag);

    void onAdClose(String tag, OnewayAdCloseType closeType);

    void onAdFinish(String tag, OnewayAdCloseType closeType, String extra);

    void onSdkError(OnewaySdkError error, String message);
}

package com.brirator.framework.ads;

/**
 * Receives one placement's ad events; handed in by the host.
 */
public interface IAdListener {
    void onLoadSuccess();

    void onLoadFail(AdError error);

    void onShowSuccess();

    void onShowFailed(AdError error);

    void onClicked();

    void onClose();

    void onReward();
}

package com.brirator.plugins.ads.oneway;

/**
 * An interstitial listener that is also paid the reward of a completed video.
 */
public interface RewardVideoListener extends InterstitialListener {
    void onReward();
}

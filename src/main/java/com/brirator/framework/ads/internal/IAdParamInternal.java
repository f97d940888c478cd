package com.brirator.framework.ads.internal;

import com.brirator.framework.ads.IAdListener;

/**
 * One ad placement: its ids, its listener and the values an agent keeps on it; handed in by the
 * host.
 */
public interface IAdParamInternal {
    String getAppId();

    String getAdPlacementId();

    IAdListener getAdListener();

    void setUserParam(String key, Object value);

    Object getUserParam(String key);

    void removeUserParam(String key);
}

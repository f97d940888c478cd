package com.brirator.framework.ads.internal;

/**
 * An ad source's settings; handed in by the host.
 */
public interface IAdSourceParamInternal {
    String getAppId();
}

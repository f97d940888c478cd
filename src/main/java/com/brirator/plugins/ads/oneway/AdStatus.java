/*
 * The states a OneWay ad can be in, kept in its mAdStatus field.
 */
package com.brirator.plugins.ads.oneway;

public enum AdStatus {
    Inited, Loading, LoadSuccess, LoadFail, Showing, ShowSuccess, ShowFail, Closed
}

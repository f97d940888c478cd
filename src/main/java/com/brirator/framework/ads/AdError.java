package com.brirator.framework.ads;

/**
 * An ad failure reported to the host: the framework's code and message, and the ad SDK's own code
 * and message where the SDK gave them.
 */
public class AdError {
    private final int mCode;
    private final String mMsg;
    private String mSdkCode;
    private String mSdkMsg;

    public AdError(int code) {
        this(code, null);
    }

    public AdError(int code, String msg) {
        mCode = code;
        mMsg = msg;
    }

    public int getCode() {
        return mCode;
    }

    public void setSdkCode(int sdkCode) {
        mSdkCode = String.valueOf(sdkCode);
    }

    public void setSdkCode(String sdkCode) {
        mSdkCode = sdkCode;
    }

    public void setSdkMsg(String sdkMsg) {
        mSdkMsg = sdkMsg;
    }

    @Override
    public String toString() {
        return "AdError{code=" + mCode + ", msg=" + mMsg + ", sdkCode=" + mSdkCode + ", sdkMsg=" + mSdkMsg + "}";
    }
}

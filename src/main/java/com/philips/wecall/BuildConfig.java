package com.philips.wecall;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}

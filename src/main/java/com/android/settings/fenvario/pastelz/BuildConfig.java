package com.android.settings.fenvario.pastelz;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}

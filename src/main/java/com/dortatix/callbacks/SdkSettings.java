package com.dortatix.callbacks;

public final class SdkSettings {

    public static final SdkSettings current = new SdkSettings();
    // With weighted ads, wait for every expected load before one is shown.
    public boolean waitForAll;
}

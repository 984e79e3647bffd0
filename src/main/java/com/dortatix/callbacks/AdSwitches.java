package com.dortatix.callbacks;

public final class AdSwitches {

    public static boolean enabled;
}

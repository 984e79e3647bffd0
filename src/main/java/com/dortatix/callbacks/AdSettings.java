package com.dortatix.callbacks;

public final class AdSettings {

    public static int flags;
}

/*
 * Process-wide holder of a single enabled flag, reached through getInstance, that starts out
 * false.
 */
package com.dortatix.callbacks;

public final class SettingsManager {

    private static final SettingsManager instance = new SettingsManager();
    public boolean enabled;

    public static SettingsManager getInstance() {
        return instance;
    }
}

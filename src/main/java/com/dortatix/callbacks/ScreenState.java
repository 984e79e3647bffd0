/*
 * A process-wide flag set by AppUtils.applyDisplayMode, which becomes true when display mode 1
 * turns the screen to landscape.
 */
package com.dortatix.callbacks;

public final class ScreenState {

    private static final ScreenState instance = new ScreenState();
    public boolean landscape;

    public static ScreenState getInstance() {
        return instance;
    }
}

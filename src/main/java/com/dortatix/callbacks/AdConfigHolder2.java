/*
 * Holds the one AdConfig2 that AdCallbackHolder.loadAd parses rules into, for the whole process.
 */
package com.dortatix.callbacks;

public final class AdConfigHolder2 {

    public static final AdConfig2 config = new AdConfig2();
}

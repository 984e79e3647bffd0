/*
 * One parsed slot of a rule. count defaults to 1, the other numbers to 0, and sourceId to "".
 */
package com.dortatix.callbacks;

public final class AdSlot {

    public int type;
    public String sourceId = "";
    public int displayMode;
    public int timeout;
    public int count = 1;
}

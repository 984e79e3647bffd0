/*
 * Holds an ad slot's left position and height, both changeable, and a fixed width.
 */
package com.dortatix.callbacks;

public final class AdSlotState {

    public int left;
    public final int width;
    public int height;

    public AdSlotState(int l, int w, int h) {
        this.left = l;
        this.width = w;
        this.height = h;
    }
}

/*
 * Marks the listeners of AdConfig2 loads. It adds nothing to AdCallback.
 */
package com.dortatix.callbacks;

import com.android.gs.mi.AdCallback;

public interface AdLoadListener extends AdCallback {
}

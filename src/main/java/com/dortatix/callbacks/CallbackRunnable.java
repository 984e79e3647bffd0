/*
 * Carries a result code to a callback so it can be posted on a Handler, as AppUtils.postResult
 * does. run does not read kind.
 */
package com.dortatix.callbacks;

import com.android.gs.mi.AdCallback;

public final class CallbackRunnable implements Runnable {

    public final AdCallback callback;
    public final int code;
    public final int kind;

    public CallbackRunnable(AdCallback callback, int code, int kind) {
        this.callback = callback;
        this.code = code;
        this.kind = kind;
    }

    @Override
    public void run() {
        callback.result(code);
    }
}

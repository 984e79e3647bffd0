// Stand-in for the host app's callback type: the app implements it to get result codes.
package com.android.gs.mi;

public interface AdCallback {
    void result(int code);
}

// Stand-in for the Xiaomi mediation SDK's load error.
package com.xiaomi.ad.mediation;

public final class MMAdError {

    public final int errorCode;
    public final String errorMessage;

    public MMAdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}

/*
 * Compares two objects, each cast to qb, by their getWeight strings as read by
 * AppUtils.parseWeight. Because b is compared with a, a sort puts the largest weight first, and a
 * weight that does not parse counts as 0.
 */
package com.dortatix.callbacks;

import com.xiaomi.ad.mediation.sdk.qb;

import java.util.Comparator;

// Orders loaded ads by weight, highest first.
public final class AdComparator implements Comparator<Object> {

    public final int kind;

    public AdComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        return Long.compare(AppUtils.parseWeight(((qb) b).getWeight()), AppUtils.parseWeight(((qb) a).getWeight()));
    }
}

// Stand-in for Play services' pending result set directly by its caller.
package com.google.android.gms.common.api.internal;

public final class o_2 extends BasePendingResult {
    public o_2(y_2 apiManager, int type) {
    }
}

// Stand-in for Play services' wrapper of a pending result.
package com.google.android.gms.common.api.internal;

public final class m_2 {
    public final BasePendingResult result;

    public m_2(BasePendingResult result) {
        this.result = result;
    }

    public void v(BasePendingResult.Listener listener) {
        result.v(listener);
    }
}

// Stand-in for the mobile-ads SDK's full-screen content callback: z dismissed, A failed to show,
// B shown.
package com.google.android.gms.measurement.internal;

public abstract class o3_2 {
    public void z() {
    }

    public void A() {
    }

    public void B() {
    }
}

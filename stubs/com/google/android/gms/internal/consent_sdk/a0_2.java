// Stand-in for the consent SDK's thread check: forms load on the main thread only.
package com.google.android.gms.internal.consent_sdk;

import android.os.Looper;

public final class a0_2 {
    public static void a() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method must be called from the main thread.");
        }
    }
}

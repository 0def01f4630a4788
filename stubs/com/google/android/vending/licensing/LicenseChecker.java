// Stand-in for the licensing library's checker. Its licence server always refuses: every check
// ends in dontAllow(NOT_LICENSED), told on the main thread.
package com.google.android.vending.licensing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class LicenseChecker {
    public static final int NOT_LICENSED = 0x231;

    public LicenseChecker(Context context, APKExpansionPolicy policy, String publicKey) {
    }

    public void checkAccess(final LicenseCheckerCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.dontAllow(NOT_LICENSED));
    }
}

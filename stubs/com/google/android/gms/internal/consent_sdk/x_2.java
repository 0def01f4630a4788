// Stand-in for the consent SDK's start hook: starting does nothing. h (ads turned off for this
// install) is never set by the stand-in.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

public final class x_2 {
    public static boolean h;

    public static void j(Context activity) {
    }
}

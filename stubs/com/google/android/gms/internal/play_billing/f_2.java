// Stand-in for Play Billing's log and response readers.
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;

public final class f_2 {
    public static void e(String tag, String message) {
        System.err.println(tag + ": " + message);
    }

    public static void f(String tag, String message) {
        System.err.println(tag + ": " + message);
    }

    public static void g(String tag, String message, Throwable error) {
        System.err.println(tag + ": " + message + " " + error);
    }

    /** The bundle's response code; 6 (error) when there is none. */
    public static int a(Bundle bundle, String tag) {
        return bundle == null ? 6 : bundle.getInt("RESPONSE_CODE", 6);
    }

    public static String c(Bundle bundle, String tag) {
        return bundle == null ? "" : bundle.getString("DEBUG_MESSAGE", "");
    }
}

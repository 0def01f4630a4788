// Stand-in for Play services' base of load callbacks, with its argument checks.
package com.google.android.gms.measurement.internal;

public abstract class v5 {
    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
    }

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }
}

// Stand-in for the Games call body that asks for the achievements screen (e).
package com.google.android.gms.measurement.internal;

public final class p_2 {
    public static final p_2 e = new p_2();
}

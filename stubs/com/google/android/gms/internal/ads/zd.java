// Stand-in for the mobile-ads SDK's flag set-up: P8 (initialize off the calling thread) is off.
package com.google.android.gms.internal.ads;

import android.content.Context;

import adsclient.ClientSingletons;

public final class zd {
    public static final Object P8 = "gads:init:init_on_bg_thread";

    public static void a(Context context) {
        ClientSingletons.instance.flags.putIfAbsent(P8, Boolean.FALSE);
    }
}

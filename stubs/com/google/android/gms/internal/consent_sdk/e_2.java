// Stand-in for the consent SDK's component holder: one a process, holding the consent
// information (h) and the form loader (e).
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

public final class e_2 {
    private static e_2 instance;

    public final Provider h;
    public final Provider e;

    public static final class Provider {
        private final Object value;

        Provider(Object value) {
            this.value = value;
        }

        public Object zzb() {
            return value;
        }
    }

    private e_2(Context context) {
        l0_2 information = new l0_2(context);
        this.h = new Provider(information);
        this.e = new Provider(new o_2(information));
    }

    public static synchronized e_2 a(Context context) {
        if (instance == null) {
            instance = new e_2(context.getApplicationContext());
        }
        return instance;
    }
}

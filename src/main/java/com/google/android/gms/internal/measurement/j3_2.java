package com.google.android.gms.internal.measurement;

import android.content.Context;

import java.lang.reflect.Method;

import billing.BillingReceiver;
import store.StoreLauncher;

/**
 * Store helpers: h(storeType) picks the launcher of a store type, and g/h cache the reflective
 * Intent.setPackage lookup. An instance is, by its constructor, a billing client's log or
 * purchase-flow params (d product details, e offer token), or the holder of its purchases
 * receiver (d context, e receiver).
 */
public final class j3_2 {
    public static boolean g;
    public static Method h;

    public Object d;
    public Object e;

    public j3_2() {
    }

    public j3_2(Context context, BillingReceiver receiver) {
        this.d = context;
        this.e = receiver;
        receiver.holder = this;
    }

    /** Log of a failed billing operation; the log keeps no records. */
    public void m(Object failure) {
    }

    /** Log of a successful billing operation; the log keeps no records. */
    public void n(Object success) {
    }

    /** Unregisters the purchases receiver, if it was registered. */
    public void p() {
        BillingReceiver receiver = (BillingReceiver) this.e;
        if (receiver.registered) {
            ((Context) this.d).unregisterReceiver(receiver);
            receiver.registered = false;
        }
    }

    /**
     * Store types as the store messages map them: 1 Play (the default), 2 Amazon, 9 Samsung Apps,
     * 10 Galaxy Store; any other has no store.
     */
    public static StoreLauncher h(int storeType) {
        switch (storeType) {
            case 1:
                return new StoreLauncher(4, "com.android.vending", "https://play.google.com/store/apps/details?id=");
            case 2:
                return new StoreLauncher(0, "com.amazon.venezia", "http://www.amazon.com/gp/mas/dl/android?p=");
            case 9:
                return new StoreLauncher(5, "com.sec.android.app.samsungapps", "https://galaxystore.samsung.com/detail/");
            case 10:
                return new StoreLauncher(6, "com.sec.android.app.samsungapps", "https://galaxystore.samsung.com/detail/");
            default:
                return new StoreLauncher(3, null, null);
        }
    }
}

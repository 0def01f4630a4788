package store;

import android.content.Context;

import java.lang.reflect.Method;

import billing.BillingReceiver;

/**
 * Store helpers: launcherFor(storeType) picks the launcher of a store type, and setPackageLooked
 * and setPackageMethod cache the reflective Intent.setPackage lookup. An instance is, by its constructor, a billing client's log or
 * purchase-flow params (d product details, e offer token), or the holder of its purchases
 * receiver (d context, e receiver).
 */
public final class StoreHelper {
    public static boolean setPackageLooked;
    public static Method setPackageMethod;

    public Object d;
    public Object e;

    public StoreHelper() {
    }

    public StoreHelper(Context context, BillingReceiver receiver) {
        this.d = context;
        this.e = receiver;
        receiver.holder = this;
    }

    /** Log of a failed billing operation; the log keeps no records. */
    public void logFailure(Object failure) {
    }

    /** Log of a successful billing operation; the log keeps no records. */
    public void logSuccess(Object success) {
    }

    /** Unregisters the purchases receiver, if it was registered. */
    public void unregisterReceiver() {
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
    public static StoreLauncher launcherFor(int storeType) {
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

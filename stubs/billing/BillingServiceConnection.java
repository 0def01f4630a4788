// Stand-in for Play Billing's service connection: once the store is bound it asks what the store
// supports and finishes the setup on the main thread.
package billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lanrano.inapp.StoreCallbackAdapter;

public final class BillingServiceConnection implements ServiceConnection {
    public final Object lock = new Object();
    public final PlayBillingClient client;
    public StoreCallbackAdapter listener;
    public boolean disconnected;

    public BillingServiceConnection(PlayBillingClient client, StoreCallbackAdapter listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        StoreService service = binder instanceof PlayStoreService.LocalBinder ? ((PlayStoreService.LocalBinder) binder).service() : null;
        StoreCallbackAdapter target;
        synchronized (lock) {
            target = disconnected ? null : listener;
        }
        if (service == null) {
            client.state = 0;
            if (target != null) target.onSetupFinished(BillingOutcomes.UNAVAILABLE);
            return;
        }
        String packageName = client.context.getPackageName();
        boolean purchases = service.isBillingSupported(17, packageName, "inapp") == 0;
        client.i = service.isBillingSupported(17, packageName, "subs") == 0;
        client.k = client.l = client.m = client.n = client.o = client.p = purchases;
        client.featureSupported = purchases;
        client.service = service;
        client.state = 2;
        if (target != null) target.onSetupFinished(purchases ? BillingOutcomes.OK : BillingOutcomes.UNAVAILABLE);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // The library's connection also tells the setup listener that the billing service
        // disconnected; this stub only clears the client's service and state.
        client.service = null;
        client.state = 0;
    }
}

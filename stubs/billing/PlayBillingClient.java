// Stand-in for the Play Billing client: its connection state (0 idle, 1 connecting, 2 connected,
// 3 closed), the bound store service, what the store supports (i subscriptions, k extra params,
// l acknowledge and pending purchases, m offer tokens, n package names, o multi-item, p product
// details, s alternative billing), and the executor that runs its calls with a timeout.
package billing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import store.StoreHelper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class PlayBillingClient {
    public final Context context;
    public final PurchaseUpdateHandler listener;
    public final String libraryVersion = "6.0.1";
    public final StoreHelper logger = new StoreHelper();
    public final StoreHelper receiverHolder;
    public BillingServiceConnection connection;
    public StoreService service;
    public ExecutorService executor = Executors.newSingleThreadExecutor();
    public int state;
    public boolean featureSupported;
    public boolean i, k, l, m, n, o, p, s;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public PlayBillingClient(Context context, PurchaseUpdateHandler listener) {
        this.context = context;
        this.listener = listener;
        this.receiverHolder = new StoreHelper(context, new BillingReceiver(this));
    }

    public boolean isReady() {
        return state == 2 && service != null && connection != null;
    }

    /** The handler results are told on. */
    public Handler c() {
        return handler;
    }

    /** The result a call gets when it could not be scheduled. */
    public BillingOutcome d() {
        return state == 0 || state == 3 ? BillingOutcomes.SERVICE_DISCONNECTED : BillingOutcomes.SERVICE_TIMEOUT;
    }

    /**
     * Runs the call on the executor; if it has not ended after the timeout it is cancelled and
     * onTimeout runs on the handler. Null when the call could not be scheduled.
     */
    public Future f(Callable call, long timeoutMillis, Runnable onTimeout, Handler handler) {
        if (executor == null) return null;
        final Future future;
        try {
            future = executor.submit(call);
        } catch (RuntimeException e) {
            return null;
        }
        handler.postDelayed(() -> {
            if (!future.isDone() && !future.isCancelled()) {
                future.cancel(true);
                if (onTimeout != null) onTimeout.run();
            }
        }, (long) (timeoutMillis * 0.95));
        return future;
    }

    /** Queries the owned purchases of the params' type; the listener hears on the handler. */
    public void b(k0.a_2 params, k0.m_2 listener) {
        if (!isReady()) {
            listener.a(BillingOutcomes.SERVICE_DISCONNECTED, null);
            return;
        }
        if (f(new k0.u_2(this, params, listener, 4), 30000L, () -> listener.a(BillingOutcomes.SERVICE_TIMEOUT, null), handler) == null) {
            listener.a(d(), null);
        }
    }
}

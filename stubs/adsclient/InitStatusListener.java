// Stand-in for the mobile-ads SDK's status listener: marks the initializer done and tells every
// waiting listener once.
package adsclient;

import java.util.ArrayList;

public final class InitStatusListener {
    public final MobileAdsInitializer initializer;

    public InitStatusListener(MobileAdsInitializer initializer) {
        this.initializer = initializer;
    }

    public void onInitialized() {
        ArrayList<InitCompleteListener> waiting;
        synchronized (initializer.lock) {
            initializer.initializing = false;
            initializer.initialized = true;
            waiting = new ArrayList<>(initializer.listeners);
            initializer.listeners.clear();
        }
        for (InitCompleteListener listener : waiting) {
            listener.onInitComplete();
        }
    }
}

// Stand-in for the mobile-ads SDK's setting manager: initializing reports back on the main thread;
// the adapter creator and request configuration are not kept.
package adsclient;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

public final class SettingManager {
    public InitStatusListener initializationListener;

    public void setInitializationListener(InitStatusListener listener) throws RemoteException {
        this.initializationListener = listener;
    }

    public void setAdapterCreator(Object creator) {
    }

    public void setRequestConfiguration(RequestConfigurationParcel configuration) throws RemoteException {
    }

    public void initialize() {
        final InitStatusListener listener = initializationListener;
        new Handler(Looper.getMainLooper()).post(listener::onInitialized);
    }
}

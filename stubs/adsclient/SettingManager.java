// Stand-in for the mobile-ads SDK's setting manager: initializing reports back on the main thread.
package adsclient;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

public final class SettingManager {
    public InitStatusListener initializationListener;
    public Object adapterCreator;
    public RequestConfigurationParcel requestConfiguration;

    public void setInitializationListener(InitStatusListener listener) throws RemoteException {
        this.initializationListener = listener;
    }

    public void setAdapterCreator(Object creator) {
        this.adapterCreator = creator;
    }

    public void setRequestConfiguration(RequestConfigurationParcel configuration) throws RemoteException {
        this.requestConfiguration = configuration;
    }

    public void initialize() {
        final InitStatusListener listener = initializationListener;
        new Handler(Looper.getMainLooper()).post(listener::onInitialized);
    }
}

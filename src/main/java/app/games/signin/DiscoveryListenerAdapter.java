package app.games.signin;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

/**
 * Discovery listener: each service found is resolved and shown, each service lost resolved and
 * hidden (event 4). A discovery restarted on resume replies nothing else.
 */
public class DiscoveryListenerAdapter implements NsdManager.DiscoveryListener {
    public final NsdBridge bridge;

    public DiscoveryListenerAdapter(NsdBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onDiscoveryStarted(String serviceType) {
    }

    @Override
    public void onStartDiscoveryFailed(String serviceType, int errorCode) {
    }

    @Override
    public void onDiscoveryStopped(String serviceType) {
    }

    @Override
    public void onStopDiscoveryFailed(String serviceType, int errorCode) {
    }

    @Override
    public void onServiceFound(NsdServiceInfo serviceInfo) {
        NsdBridge.resolveServiceInfo(bridge, true, serviceInfo);
    }

    @Override
    public void onServiceLost(NsdServiceInfo serviceInfo) {
        NsdBridge.resolveServiceInfo(bridge, false, serviceInfo);
    }
}

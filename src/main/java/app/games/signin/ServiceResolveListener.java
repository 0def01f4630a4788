package app.games.signin;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tells the game of a resolved service on event 4: a1 1 shows it, 2 hides it, with {"n": name,
 * "h": host address, "p": port}.
 */
public final class ServiceResolveListener implements NsdManager.ResolveListener {
    public final NsdBridge bridge;
    public final JSONObject data;
    public final boolean isShowDevice;

    public ServiceResolveListener(NsdBridge bridge, JSONObject data, boolean isShowDevice) {
        this.bridge = bridge;
        this.data = data;
        this.isShowDevice = isShowDevice;
    }

    @Override
    public void onServiceResolved(NsdServiceInfo serviceInfo) {
        try {
            data.put("n", serviceInfo.getServiceName());
            data.put("h", serviceInfo.getHost() == null ? null : serviceInfo.getHost().getHostAddress());
            data.put("p", serviceInfo.getPort());
        } catch (JSONException e) {
            // Plain values can always be put.
        }
        bridge.sendToUnity(4, 0, isShowDevice ? 1 : 2, 0, data);
    }

    @Override
    public void onResolveFailed(NsdServiceInfo serviceInfo, int errorCode) {
    }
}

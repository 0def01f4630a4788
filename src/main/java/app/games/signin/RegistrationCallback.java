package app.games.signin;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers a publish request with event 2: a1 1 and {"n": registered name}, or a1 2 with the error
 * code.
 */
public final class RegistrationCallback implements NsdManager.RegistrationListener {
    public final NsdBridge bridge;
    public final int messageId;

    public RegistrationCallback(NsdBridge bridge, int messageId) {
        this.bridge = bridge;
        this.messageId = messageId;
    }

    @Override
    public void onServiceRegistered(NsdServiceInfo serviceInfo) {
        JSONObject data = new JSONObject();
        try {
            // The network may have renamed the service to keep names unique.
            data.put("n", serviceInfo.getServiceName());
        } catch (JSONException e) {
            // A string value can always be put.
        }
        bridge.sendToUnity(2, messageId, 1, 0, data);
    }

    @Override
    public void onRegistrationFailed(NsdServiceInfo serviceInfo, int errorCode) {
        bridge.sendToUnity(2, messageId, 2, errorCode, null);
    }

    @Override
    public void onServiceUnregistered(NsdServiceInfo serviceInfo) {
    }

    @Override
    public void onUnregistrationFailed(NsdServiceInfo serviceInfo, int errorCode) {
    }
}

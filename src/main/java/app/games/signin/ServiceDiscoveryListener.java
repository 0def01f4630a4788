package app.games.signin;

/**
 * Discovery listener of a discover request: its start is answered with event 3, a1 1, or a1 2 with
 * the error code.
 */
public final class ServiceDiscoveryListener extends DiscoveryListenerAdapter {
    public final int messageId;

    public ServiceDiscoveryListener(NsdBridge bridge, int messageId) {
        super(bridge);
        this.messageId = messageId;
    }

    @Override
    public void onDiscoveryStarted(String serviceType) {
        bridge.sendEvent(3, messageId, 1);
    }

    @Override
    public void onStartDiscoveryFailed(String serviceType, int errorCode) {
        bridge.sendToUnity(3, messageId, 2, errorCode, null);
    }
}

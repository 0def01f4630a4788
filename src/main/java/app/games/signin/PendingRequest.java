/*
 * Pairs a NativeRouter with a request id, both final and set at construction.
 */
package app.games.signin;

public final class PendingRequest {
    public final NativeRouter owner;
    public final int requestId;

    public PendingRequest(NativeRouter owner, int requestId) {
        this.owner = owner;
        this.requestId = requestId;
    }
}

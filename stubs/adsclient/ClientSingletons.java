// Stand-in for the mobile-ads SDK's process-wide flags.
package adsclient;

import java.util.HashMap;

public final class ClientSingletons {
    public static final ClientSingletons instance = new ClientSingletons();

    public final HashMap<Object, Object> flags = new HashMap<>();
}

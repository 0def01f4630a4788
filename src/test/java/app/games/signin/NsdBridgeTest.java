/*
 * Tests the network service discovery module under key 8 with Robolectric's ShadowNsdManager,
 * covering registration, discovery, resolution and stopping. It also checks how pause stops both
 * and resume restarts them. Found and resolved services are fed in by calling the listeners the
 * shadow holds.
 */
package app.games.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import com.dorbebex.anative.ANative;
import com.dorbebex.gamenative.GameHarness;

import java.net.InetAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNsdManager;

@RunWith(RobolectricTestRunner.class)
public class NsdBridgeTest extends GameHarness {
    static final String TYPE = "_undead._tcp";

    private NsdBridge bridge() {
        return (NsdBridge) ANative.instance.getModule(8);
    }

    private ShadowNsdManager network() {
        return shadowOf(bridge().getNsdManager());
    }

    private static NsdServiceInfo service(String name) throws Exception {
        NsdServiceInfo info = new NsdServiceInfo();
        info.setServiceName(name);
        info.setServiceType(TYPE);
        info.setHost(InetAddress.getByName("127.0.0.1"));
        info.setPort(4000);
        return info;
    }

    @Test
    public void publishDiscoverAndResolve() throws Exception {
        assertTrue(send(8, 1, 1, 0, 0, null).contains(reply(8, 1, 1, 1, 0)));
        NsdBridge bridge = bridge();
        assertTrue(send(8, 2, 2, 0, 0, "{\"t\":\"" + TYPE + "\",\"n\":\"Crypt\",\"p\":4000}").contains(reply(8, 2, 2, 1, 0) + "\"d\":{\"n\":\"Crypt\"}"));
        // While Crypt is registered, a second registration replies a1 2 with a2 1.
        assertTrue(send(8, 2, 3, 0, 0, "{\"t\":\"" + TYPE + "\",\"n\":\"Other\",\"p\":1}").contains(reply(8, 2, 3, 2, 1)));

        assertTrue(send(8, 4, 4, 0, 0, "{\"t\":\"" + TYPE + "\"}").contains(reply(8, 3, 4, 1, 0)));
        NsdManager.DiscoveryListener discovery = network().getDiscoveryListeners(TYPE).get(0);
        // While discovery runs, a second discovery request likewise replies a1 2, a2 1.
        assertTrue(send(8, 4, 5, 0, 0, "{\"t\":\"" + TYPE + "\"}").contains(reply(8, 3, 5, 2, 1)));
        NsdServiceInfo found = service("Tomb");
        discovery.onServiceFound(found);
        // Calling the listeners by hand plays the network; the bridge then sends code 4 with
        // request id 0, the host and the port.
        network().getResolveListeners(found).get(0).onServiceResolved(found);
        assertTrue(idle().contains(reply(8, 4, 0, 1, 0) + "\"d\":{\"n\":\"Tomb\",\"h\":\"127.0.0.1\",\"p\":4000}"));

        send(8, 5, 6, 0, 0, null);
        // Code 5 stops discovery and forgets the type; code 3 below unregisters and forgets the
        // service.
        assertNull(bridge.serviceType);
        send(8, 3, 7, 0, 0, null);
        assertNull(bridge.serviceInfo);
        assertNull(network().getRegisteredServiceInfo(bridge.registrationListener));
    }

    @Test
    public void pauseKeepsWhatResumeRestarts() {
        send(8, 2, 1, 0, 0, "{\"t\":\"" + TYPE + "\",\"n\":\"Crypt\",\"p\":4000}");
        send(8, 4, 2, 0, 0, "{\"t\":\"" + TYPE + "\"}");
        NsdBridge bridge = bridge();
        controller.pause();
        // Pause drops both listeners and takes discovery off the manager.
        assertNull(bridge.registrationListener);
        assertNull(bridge.discoveryListener);
        assertNull(network().getDiscoveryListeners(TYPE));
        // Discards what pause wrote so only resume's replies are checked.
        replies.reset();
        controller.resume();
        // Resume restarts discovery, reported as code 4 with a1 10, and registers the service
        // again.
        assertTrue(idle().contains(reply(8, 4, 0, 10, 0)));
        assertNotNull(network().getRegisteredServiceInfo(bridge.registrationListener));
        // The restarted discovery uses the bridge's current listener.
        assertEquals(bridge.discoveryListener, network().getDiscoveryListeners(TYPE).get(0));
    }
}

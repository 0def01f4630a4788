/*
 * Tests the billing and store-page module under key 3. billing() sends a message and then lets
 * settle() wait for the billing client, which answers on its own thread, so the returned text
 * holds every reply the message caused. One test uses the billing service and two products that
 * registerStore installs and one runs without them. Another feeds onPurchasesQueried directly, and
 * the last opens store pages with and without the Play Store package installed.
 */
package app.games.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorbebex.anative.ANative;
import com.dorbebex.gamenative.GameHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InAppBridgeTest extends GameHarness {

    String billing(int code, int requestId, int a1, String json) throws Exception {
        // send's replies come first, then those settle gathers over its 30 rounds of 20 ms.
        return send(3, code, requestId, a1, 0, json) + settle(controller.get(), replies);
    }

    @Test
    public void connectQueryAndPurchaseWithTheStore() throws Exception {
        registerStore(controller.get());
        send(3, 7, 1, 0, 0, null);
        // The connection reply carries request id 1 from the code 7 message, not this request's 2.
        assertTrue(billing(2, 2, 0, null).contains(reply(3, 4, 1, 1, 0)));
        assertTrue(billing(8, 3, 0, null).contains(reply(3, 5, 3, 1, 0)));
        String products = billing(9, 4, 0, "{\"l\":[{\"t\":1,\"i\":\"coins_100\"},{\"t\":1,\"i\":\"no_ads\"},{\"t\":1,\"i\":\"unknown\"}]}");
        // registerStore priced coins_100 at 990000 micros, shown as 0.99 EUR.
        assertTrue(products, products.contains(reply(3, 6, 4, 1, 0) + "\"d\":{\"l\":[{\"p\":\"0.99 EUR\",\"i\":\"coins_100\""));
        // no_ads closes the list, so the unknown id has no entry; its 2490000 micros appear as u
        // 2.49 with c EUR.
        assertTrue(products.contains("\"i\":\"no_ads\",\"t\":\"No ads\",\"d\":\"Plays without ads\",\"y\":1,\"c\":\"EUR\",\"u\":\"2.49\"}]}"));
        assertTrue(billing(4, 5, 1, "{\"p\":\"no_ads\"}").contains(reply(3, 3, 5, 1, 0) + "\"d\":{\"p\":\"2.49 EUR\",\"i\":\"no_ads\""));

        String bought = billing(5, 6, 0, "{\"p\":\"coins_100\"}");
        // The purchase result comes as code 2 with request id 0 and lists the product id.
        assertTrue(bought, bought.contains(reply(3, 2, 0, 0, 0) + "\"d\":{\"a\":[{\"c\":\"\",\"i\":\"coins_100\",\"s\":2}]}"));
        assertTrue(billing(6, 7, 0, null).contains(reply(3, 2, 0, 0, 0) + "\"d\":{\"a\":[{\"c\":\"\",\"s\":2}]}"));
        assertTrue(billing(12, 8, 0, "{}").contains(reply(3, 9, 8, 1, 0)));
        assertTrue(billing(13, 9, 0, null).contains(reply(3, 10, 9, 1, 1)));
    }

    @Test
    public void withoutTheStoreBillingIsUnavailable() throws Exception {
        send(3, 7, 1, 0, 0, null);
        // Without the store the connection reply still uses request id 1, now with a1 2.
        assertTrue(billing(2, 2, 0, null).contains(reply(3, 4, 1, 2, 0)));
        // With billing unavailable, code 7 replies code 4 with its own request id.
        assertTrue(billing(7, 3, 0, null).contains(reply(3, 4, 3, 2, 0)));
        assertTrue(billing(9, 4, 0, "{\"l\":[{\"t\":1,\"i\":\"coins_100\"}]}").contains(reply(3, 6, 4, 2, 0)));
        assertTrue(billing(12, 5, 0, "{}").contains(reply(3, 9, 5, 2, 0)));
    }

    @Test
    public void productRepliesAreSingleOrListAndStopAtTheMatch() {
        InAppBridge bridge = (InAppBridge) ANative.instance.getModule(3);
        java.util.ArrayList<com.lanrano.inapp.ProductInfo> products = new java.util.ArrayList<>();
        for (String id : new String[]{"a", "b", "c"}) {
            products.add(new com.lanrano.inapp.ProductInfo(1, id, "1 EUR", id, id, null, 1));
        }
        // The array form names one product: a single code 3 reply for b, with request id 7.
        bridge.onPurchasesQueried(new Object[]{7, "b"}, products);
        String single = idle();
        assertTrue(single.contains(reply(3, 3, 7, 1, 0) + "\"d\":{\"p\":\"1 EUR\",\"i\":\"b\""));
        // One onNativeMessage in the output means exactly one reply was sent.
        assertEquals(1, single.split("onNativeMessage").length - 1);
        // Only products up to and including the match were kept, so c is absent.
        assertEquals(java.util.Arrays.asList(true, true, false), java.util.Arrays.asList(
                bridge.productsById.containsKey("a"), bridge.productsById.containsKey("b"), bridge.productsById.containsKey("c")));
        // A plain request id asks for the whole list, replied as code 6.
        bridge.onPurchasesQueried(8, products);
        assertTrue(idle().contains(reply(3, 6, 8, 1, 0) + "\"d\":{\"l\":[{\"p\":\"1 EUR\",\"i\":\"a\""));
        // A null list makes the single-product request reply a1 2.
        bridge.onPurchasesQueried(new Object[]{9, "b"}, null);
        assertTrue(idle().contains(reply(3, 3, 9, 2, 0)));
    }

    @Test
    public void storePagesFallBackToTheWebWithoutTheStoreApp() throws Exception {
        send(3, 1, 1, 0, 0, "{\"mt\":3,\"mp\":\"com.dorbebex.undead\",\"mi\":\"B01\"}");
        Intent page = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("http://www.amazon.com/gp/mas/dl/android?p=B01", page.getDataString());
        // Without the Play Store installed, a web page opens with no package set.
        assertEquals(null, page.getPackage());

        android.content.pm.PackageInfo play = new android.content.pm.PackageInfo();
        play.packageName = "com.android.vending";
        shadowOf(controller.get().getPackageManager()).installPackage(play);
        send(3, 1, 2, 0, 0, "{\"mt\":1,\"mp\":\"com.dorbebex.undead\",\"mi\":\"B01\"}");
        page = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("market://details?id=com.dorbebex.undead", page.getDataString());
        // With com.android.vending installed, the store page opens in that package.
        assertEquals("com.android.vending", page.getPackage());

        // With a1 1 an installed app is opened instead of its page; this one has no launcher.
        send(3, 1, 3, 1, 0, "{\"mt\":1,\"mp\":\"com.android.vending\",\"mi\":\"x\"}");
        assertEquals(null, shadowOf(controller.get()).getNextStartedActivity());
        // Code 11 replies code 8, with a1 1 for an installed package and a1 2 for a missing one.
        assertTrue(send(3, 11, 4, 0, 0, "{\"mp\":\"com.android.vending\"}").contains(reply(3, 8, 4, 1, 0)));
        assertTrue(send(3, 11, 5, 0, 0, "{\"mp\":\"com.missing.app\"}").contains(reply(3, 8, 5, 2, 0)));
    }
}

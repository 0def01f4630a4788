/*
 * Checks module 6's share action, the StoreHelper launcher for each store type, and module 7's
 * analytics event and token messages. Each test reads its result from the started activity, the
 * logged analytics events or the reply text.
 */
package app.games.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dorbebex.gamenative.GameHarness;

import store.StoreHelper;
import store.StoreLink;

@RunWith(RobolectricTestRunner.class)
public class MiscActionBridgeTest extends GameHarness {

    @Test
    public void shareSendsTheStorePageThroughTheChooser() {
        send(6, 1, 1, 0, 0, "{\"ti\":\"Play with me\",\"mt\":3,\"mp\":\"com.dorbebex.undead\",\"mi\":\"B01ABC\"}");
        Intent chooser = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The text to share travels inside the chooser as its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://www.amazon.com/gp/mas/dl/android?p=B01ABC", share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Play with me", share.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void storeKindsGiveTheirPackageAndUrl() {
        // Store type 1 maps to launcher kind 4 with the Play Store package.
        assertEquals(4, StoreHelper.launcherFor(1).kind);
        assertEquals("com.android.vending", StoreHelper.launcherFor(1).getStorePackage(null));
        assertEquals("https://play.google.com/store/apps/details?id=pkg", StoreHelper.launcherFor(1).storeUrl(new StoreLink("pkg", 1, "app", null)));
        // Play and Samsung Apps name the package; a link's own web page wins; no store has no page.
        assertEquals("https://galaxystore.samsung.com/detail/pkg", StoreHelper.launcherFor(9).storeUrl(new StoreLink("pkg", 9, "app", null)));
        assertEquals("https://example.org/app", StoreHelper.launcherFor(10).storeUrl(new StoreLink("pkg", 10, "app", "https://example.org/app")));
        // Type 5 maps to kind 3, which has no web page.
        assertEquals(3, StoreHelper.launcherFor(5).kind);
        assertNull(StoreHelper.launcherFor(5).storeUrl(new StoreLink("pkg", 5, "app", null)));
    }

    @Test
    public void analyticsLogsTheEventAndRefusesOtherValueTypes() {
        ArrayList<Bundle> events = FirebaseAnalytics.getInstance(controller.get()).a.events;
        int before = events.size();
        // Each value keeps its JSON type in the Bundle: string, int and double.
        send(7, 2, 1, 0, 0, "{\"e\":\"level_up\",\"p\":{\"name\":\"crypt\",\"level\":3,\"score\":1.5}}");
        Bundle event = events.get(events.size() - 1);
        assertEquals("level_up", event.getString("event"));
        assertEquals("crypt", event.getString("name"));
        assertEquals(3, event.getInt("level"));
        assertEquals(1.5, event.getDouble("score"), 0);
        // 3000000000 is above Integer.MAX_VALUE, 2147483647, and such a value makes the send
        // throw.
        assertThrows(RuntimeException.class, () -> send(7, 2, 2, 0, 0, "{\"e\":\"big\",\"p\":{\"coins\":3000000000}}"));
        // Only the first event was logged; the refused one added none.
        assertEquals(before + 1, events.size());
    }

    @Test
    public void tokenIsRepliedAndKept() {
        // Captures the token's word characters from the code 3 reply with request id 5 and a1 1.
        Pattern token = Pattern.compile("\"c\":3,\"r\":5,\"a1\":1,\"a2\":0,\"d\":\\{\"t\":\"(\\w+)\"");
        Matcher first = token.matcher(send(7, 3, 5, 0, 0, null));
        assertTrue(first.find());
        Matcher second = token.matcher(send(7, 3, 5, 0, 0, null));
        assertTrue(second.find());
        // A second request returns the same token, so it is kept and not made anew.
        assertEquals(first.group(1), second.group(1));
    }
}

/*
 * Drives the ad module held under key 5, and an AdMediator on its own, through the harness's send
 * or direct handleMessage calls. Each reply is checked by the prefix that reply() builds from
 * module, reply code, request id, a1 and a2. Message 8 starts consent, 3 and 4 load and show an
 * interstitial, and 5, 7 and 6 work the rewarded ad. A new activity per test means module() must
 * be fetched afresh each time.
 */
package app.games.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorbebex.anative.ANative;
import com.dorbebex.gamenative.GameHarness;
import com.lanrano.ads.AdmobInt;
import com.lanrano.ads.AppLovinInt;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ads.mediation.AdMediator;
import ads.mediation.AdNetworkConfig;
import ads.mediation.AdStateListener;

@RunWith(RobolectricTestRunner.class)
public class AdConsentModuleTest extends GameHarness {

    private AdConsentModule module() {
        return (AdConsentModule) ANative.instance.getModule(5);
    }

    @Test
    public void consentThenInterstitial() {
        // Consent is finished before any load is asked for; the full reply text serves as the
        // assertion message.
        String consent = send(5, 8, 1, 0, 0, null);
        assertTrue(consent, consent.contains(reply(5, 6, 0, 1, 1)));
        assertTrue(module().ready);
        assertTrue(send(5, 3, 2, 0, 0, null).contains(reply(5, 1, 0, 1, 0)));
        String shown = send(5, 4, 3, 0, 0, null);
        assertTrue(shown.indexOf(reply(5, 2, 0, 1, 0)) >= 0);
        // Both show replies must be there and in order: a missing a1 2 reply gives indexOf -1, and
        // one written before the a1 1 reply gives a smaller index, so either fails.
        assertTrue(shown.indexOf(reply(5, 2, 0, 2, 0)) > shown.indexOf(reply(5, 2, 0, 1, 0)));
    }

    @Test
    public void rewardedPassesTheReward() {
        send(5, 8, 1, 0, 0, null);
        assertTrue(send(5, 5, 2, 0, 0, null).contains(reply(5, 3, 0, 1, 0)));
        assertTrue(send(5, 7, 3, 0, 0, null).contains(reply(5, 5, 3, 1, 0)));
        String shown = send(5, 6, 4, 0, 0, null);
        assertTrue(shown.contains(reply(5, 4, 0, 1, 0)));
        // The show ends with code 4, a1 2 and a2 1, the reward being passed in a2.
        assertTrue(shown.contains(reply(5, 4, 0, 2, 1)));
    }

    @Test
    public void loadDuringConsentIsDeferredUntilConsentEnds() {
        AdConsentModule module = module();
        // Calling handleMessage directly leaves the main looper unrun, so the load arrives while
        // consent is still running and is only marked pending.
        module.handleMessage(8, 1, 0, 0, null);
        module.handleMessage(3, 2, 0, 0, null);
        assertTrue(module.pendingInterstitial);
        // A second consent request while one runs starts nothing new.
        module.handleMessage(8, 3, 0, 0, null);
        String replies = idle();
        assertFalse(module.pendingInterstitial);
        // Splitting on the reply-code 6 field gives one piece more than there are matches, e.g. a
        // single consent reply gives 2 pieces, so a count of 1 shows the second request added
        // none.
        assertEquals(replies, 1, replies.split("\"c\":6,").length - 1);
        assertTrue(replies.contains(reply(5, 1, 0, 1, 0)));
    }

    @Test
    public void consentFailureAndTimeoutEndTheConsentOnce() {
        AdConsentModule module = module();
        boolean[] done = new boolean[1];
        // No consent was started, so the flag the timeout task clears is set by hand; one done
        // array is shared by both timeout tasks and the ConsentState.
        module.timeoutStarted = true;
        new ConsentTimeoutTask(module, done).run();
        assertTrue(idle().contains(reply(5, 6, 0, -1, 0)));
        assertFalse(module.timeoutStarted);
        assertFalse(module.hasParams);

        new ConsentState(module, done).onInfoUpdateFailed(null);
        assertTrue(idle().contains(reply(5, 6, 0, -1, 0)));
        new ConsentTimeoutTask(module, done).run();
        // Once the failure has ended the consent, a timeout run on the same array sends nothing.
        assertEquals("", idle());
    }

    @Test
    public void mediatorFallsThroughAndWrapsToTheFirstNetwork() {
        ArrayList<String> events = new ArrayList<>();
        AdStateListener listener = new AdStateListener() {
            public void onReady() { events.add("ready"); }
            public void onExhausted() { events.add("exhausted"); }
            public void onShown() { events.add("shown"); }
            public void onError(int errorCode) { events.add("error " + errorCode); }
        };
        AdMediator mediator = new AdMediator(controller.get(), new AdNetworkConfig[]{
                new AdNetworkConfig(AppLovinInt.class), new AdNetworkConfig(AdmobInt.class, "unit", false)}, listener);
        mediator.updateNonPersonalized(true, controller.get());
        mediator.startLoad(false);
        // currentIndex is already 1 before the looper runs, so startLoad passed over the AppLovin
        // entry at once.
        assertEquals(1, mediator.currentIndex);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[ready]", events.toString());

        AdMediator failing = new AdMediator(controller.get(), new AdNetworkConfig[]{
                new AdNetworkConfig(AppLovinInt.class), new AdNetworkConfig(AdmobInt.class, "", false)}, listener);
        failing.updateNonPersonalized(true, controller.get());
        failing.startLoad(false);
        shadowOf(Looper.getMainLooper()).idle();
        // With an empty unit the Admob entry fails as well, the listener gets exhausted and the
        // index wraps back to 0.
        assertEquals("[ready, exhausted]", events.toString());
        assertEquals(0, failing.currentIndex);
    }

    @Test
    public void destroyTearsDownTheMediators() {
        send(5, 8, 1, 0, 0, null);
        send(5, 3, 2, 0, 0, null);
        send(5, 5, 3, 0, 0, null);
        AdConsentModule module = module();
        // Taken before destroy, which clears the module's own fields, so the mediator itself can
        // be checked.
        AdMediator interstitial = module.interstitial;
        controller.pause().stop().destroy();
        assertTrue(module.destroyed);
        assertNull(module.interstitial);
        assertNull(module.rewarded);
        assertTrue(interstitial.destroyed);
        assertNull(interstitial.listener);
        // A load after destroy must not build a new interstitial mediator.
        module.handleMessage(3, 4, 0, 0, null);
        assertNull(module.interstitial);
    }
}

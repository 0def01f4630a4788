/*
 * Exercises the sign-in and games module under key 2: interactive sign-in through the sign-in
 * screen, saved and silent sign-in, leaderboard scores, achievement progress, the games screens
 * and sign-out. clean() empties the SignInCache and the static f_2 score and achievement tables
 * before each test, since they are reached through static members and outlive each test's
 * activity. account() builds accounts with a chosen expiry in seconds and chosen scopes, and
 * finishSignInScreen() answers the started sign-in screen with RESULT_OK and the given data. A
 * code 1 reply gives the sign-in state: a1 1 signed in, a1 3 signed out.
 */
package app.games.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dorbebex.anative.ANative;
import com.dorbebex.gamenative.GameHarness;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.f_2;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import signinsupport.SignInCache;

@RunWith(RobolectricTestRunner.class)
public class GamesRequestHandlerTest extends GameHarness {
    static final Scope GAMES = GoogleSignInOptions.r;

    GamesRequestHandler handler;

    @Before
    public void clean() {
        handler = (GamesRequestHandler) ANative.instance.getModule(2);
        SignInCache.getInstance(controller.get()).clear();
        f_2.scores.clear();
        f_2.achievements.clear();
    }

    static GoogleSignInAccount account(long expirySeconds, Scope... scopes) {
        return new GoogleSignInAccount("player-7", "Ghoul", expirySeconds, Arrays.asList(scopes));
    }

    /** Plays the sign-in screen: it returns to the activity as the system would. */
    String finishSignInScreen(Intent data) {
        ShadowActivity activity = shadowOf(controller.get());
        // Throws a NullPointerException if no activity was started for a result.
        Intent screen = activity.getNextStartedActivityForResult().intent;
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", screen.getAction());
        activity.receiveResult(screen, Activity.RESULT_OK, data);
        return idle();
    }

    @Test
    public void signInScoresAchievementsAndSignOut() {
        f_2.defineAchievement("first_blood", 0, 1, 1);
        f_2.defineAchievement("hunter", 1, 2, 100);
        // Before any sign-in, the first code 1 request replies signed out.
        assertTrue(send(2, 1, 1, 0, 0, null).contains(reply(2, 1, 0, 3, 0)));
        send(2, 2, 2, 0, 0, null);
        // Long.MAX_VALUE / 2 seconds puts the expiry far ahead; the signed-in reply carries the
        // account's id and display name.
        String signedIn = finishSignInScreen(new Intent().putExtra("googleSignInAccount", account(Long.MAX_VALUE / 2, GAMES)));
        assertTrue(signedIn, signedIn.contains(reply(2, 1, 0, 1, 0) + "\"d\":{\"i\":\"player-7\",\"n\":\"Ghoul\"}"));

        send(2, 30, 3, 120, 0, "{\"n\":\"board\"}");
        send(2, 16, 4, 0, 0, "{\"l\":\"board\",\"s\":300}");
        // The code 17 request for board answers with code 19, request id 5 and the 300 just
        // submitted.
        assertTrue(send(2, 17, 5, 0, 0, "{\"l\":\"board\"}").contains(reply(2, 19, 5, 1, 0) + "\"d\":{\"s\":2,\"r\":300}"));
        assertTrue(send(2, 19, 6, 0, 0, null).contains(reply(2, 20, 6, 1, 0)
                + "\"d\":{\"l\":[{\"i\":\"first_blood\",\"p\":0},{\"i\":\"hunter\",\"p\":0}]}"));
        assertTrue(send(2, 20, 7, 0, 0, "{\"a\":\"hunter\",\"p\":40}").contains(reply(2, 22, 7, 1, 0)));
        // hunter was defined with 100 as its last argument, so p 40 sets its step count, index 2,
        // to 40.
        assertEquals(40, f_2.achievements.get("hunter")[2]);
        // An id that was never defined replies a1 2.
        assertTrue(send(2, 20, 8, 0, 0, "{\"a\":\"unknown\",\"p\":40}").contains(reply(2, 22, 8, 2, 0)));
        assertTrue(send(2, 20, 9, 0, 0, "{\"a\":\"first_blood\",\"p\":100}").contains(reply(2, 22, 9, 1, 0)));
        // first_blood's index 1 goes from 1 to 0 once p reaches 100.
        assertEquals(0, f_2.achievements.get("first_blood")[1]);

        send(2, 18, 10, 0, 0, "{\"l\":\"board\"}");
        assertEquals("board", shadowOf(controller.get()).getNextStartedActivityForResult().intent.getStringExtra("leaderboard"));
        assertTrue(send(2, 22, 11, 0, 0, null).contains(reply(2, 29, 11, 1, 0)));
        assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", shadowOf(controller.get()).getNextStartedActivityForResult().intent.getAction());
        assertTrue(send(2, 33, 12, 0, 0, null).contains(reply(2, 31, 12, 1, 0) + "\"d\":{\"d\":[\"player-7\"]}"));

        // Sign-out, code 23, replies signed out and clears the account.
        assertTrue(send(2, 23, 13, 0, 0, null).contains(reply(2, 1, 0, 3, 0)));
        assertNull(handler.account);
        assertTrue(send(2, 33, 14, 0, 0, null).contains(reply(2, 31, 14, 2, 0)));
        // Signed out, a score is dropped and the counts request replies with failure.
        assertEquals("", send(2, 16, 15, 0, 0, "{\"l\":\"board\",\"s\":300}"));
        assertTrue(send(2, 17, 16, 0, 0, "{\"l\":\"board\"}").contains(reply(2, 19, 16, 2, 0)));
    }

    @Test
    public void progressIsFlooredAndOnlyIncreasesAreSubmittedWithOneReveal() {
        f_2.defineAchievement("won", 0, 0, 1);
        f_2.defineAchievement("steps", 1, 1, 9);
        // steps now holds 7 of its 9 steps.
        f_2.achievements.get("steps")[2] = 7;
        f_2.defineAchievement("hidden", 1, 2, 100);
        handler.account = account(0);
        // Percentages are floored: won gives 100, steps 7 * 100 / 9 = 77.7, sent as 77, and hidden
        // 0.
        assertTrue(send(2, 19, 1, 0, 0, null).contains(
                "[{\"i\":\"won\",\"p\":100},{\"i\":\"steps\",\"p\":77},{\"i\":\"hidden\",\"p\":0}]"));
        // The achievements load records each id's progress, hidden included, before any
        // submission.
        assertTrue(handler.achievementProgress.containsKey("hidden"));
        send(2, 20, 2, 0, 0, "{\"a\":\"hidden\",\"p\":40}");
        // The first submission for hidden reveals it: index 1 goes from 2 to 1.
        assertEquals(1, f_2.achievements.get("hidden")[1]);
        // Set back by hand so that a second reveal would show as 1 again.
        f_2.achievements.get("hidden")[1] = 2;
        // 30 is below the 40 already submitted and is not sent.
        send(2, 20, 3, 0, 0, "{\"a\":\"hidden\",\"p\":30}");
        send(2, 20, 4, 0, 0, "{\"a\":\"hidden\",\"p\":65}");
        // No second reveal from the same load, and only the 25 steps above 40 were added.
        assertEquals(2, f_2.achievements.get("hidden")[1]);
        assertEquals(65, f_2.achievements.get("hidden")[2]);
    }

    @Test
    public void savedSignInIsReusedOnlyWithItsScopesAndBeforeExpiry() {
        // Turns on silent sign-in, which silentSignInWaitsForAnInteractiveSuccess shows is
        // otherwise off.
        handler.setSilentSignInDisabled(false);
        // Seconds, the unit that account() expiries use.
        long now = System.currentTimeMillis() / 1000L;
        SignInCache cache = SignInCache.getInstance(controller.get());
        GoogleSignInOptions games = new GoogleSignInOptions(3, new java.util.ArrayList<>(Collections.singletonList(GAMES)),
                null, false, false, false, null, null, null, null);

        // Saved options that cover the request and an account not about to expire: signed in.
        cache.save(account(now + 3600), games);
        assertTrue(send(2, 1, 1, 0, 0, null).contains(reply(2, 1, 0, 1, 0)));
        // Clearing both lets the next code 1 request run the start-up sign-in again.
        handler.account = null;
        handler.initialized = false;

        // Within five minutes of expiry the saved result is not used; the silent request lacks
        // the scope and fails.
        cache.save(account(now + 200), games);
        // 200 seconds is under the 300 of five minutes, while the 3600 above was well outside it.
        assertTrue(send(2, 1, 2, 0, 0, null).contains(reply(2, 1, 0, 3, 0)));
        assertNull(handler.account);

        // The account itself holding every requested scope is reused at once.
        cache.save(account(0, GAMES), null);
        // An expiry of 0 does not block this path, and no saved options are needed.
        assertTrue(send(2, 1, 3, 0, 0, null).contains(reply(2, 1, 0, 1, 0)));
    }

    @Test
    public void silentSignInWaitsForAnInteractiveSuccess() {
        SignInCache.getInstance(controller.get()).save(account(0, GAMES), null);
        // Without setSilentSignInDisabled(false), even a saved account holding the scope replies
        // signed out.
        assertTrue(send(2, 1, 1, 0, 0, null).contains(reply(2, 1, 0, 3, 0)));
        controller.pause().resume();
        // Resuming sends nothing and signs nobody in.
        assertEquals("", idle());
        assertNull(handler.account);
        send(2, 2, 2, 0, 0, null);
        // Read with a default of true, so this passes only if the code 2 request stored false.
        assertTrue(controller.get().getSharedPreferences("gamelibprefs", 0).getBoolean("sl_disabled", true) == false);
        send(2, 23, 3, 0, 0, null);
        // Read with a default of false, so the sign-out must have stored true.
        assertTrue(controller.get().getSharedPreferences("gamelibprefs", 0).getBoolean("sl_disabled", false));
    }

    @Test
    public void signInScreenResultsMapToSignedInOrOut() {
        send(2, 1, 1, 0, 0, null);
        // A result for request code 20000 sends nothing back.
        handler.onActivityResult(20000, null);
        assertEquals("", idle());
        send(2, 2, 2, 0, 0, null);
        // A result with no data counts as signed out.
        assertTrue(finishSignInScreen(null).contains(reply(2, 1, 0, 3, 0)));
        send(2, 2, 3, 0, 0, null);
        assertTrue(finishSignInScreen(new Intent().putExtra("googleSignInStatus", new Status(12501, "cancelled")))
                .contains(reply(2, 1, 0, 3, 0)));
        // Status 12501 likewise gives signed out and leaves no sign-in in progress.
        assertFalse(handler.signingIn);
        send(2, 2, 4, 0, 0, null);
        assertTrue(finishSignInScreen(new Intent().putExtra("googleSignInAccount", account(0, GAMES)))
                .contains(reply(2, 1, 0, 1, 0)));
    }
}

/*
 * Handles numbered messages for a games sign-in module. Message 1 builds the sign-in options and
 * starts a silent sign-in unless a saved preference turns it off, and message 2 starts an explicit
 * one. Later codes submit scores, load leaderboard and achievement data, sign out or return
 * account data, most of them through a GamesApiClient made for the stored account. The cached path
 * of trySilentSignIn and onActivityResult both pass their outcome to onSignInStateChanged. That
 * method records the state and, once initialized, issues follow-up games requests. The fields
 * initialized, signingIn and account are shared by all these paths, and achievementProgress is
 * filled by GamesTaskListener and read by message 20.
 */
package app.games.signin;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.FrameLayout;

import androidx.lifecycle.a0_2;

import com.adcolony.sdk.c1_2;
import com.adcolony.sdk.p2_2;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.internal.ads.lk1;
import com.google.android.gms.measurement.internal.v5;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.dorbebex.anative.ANative;

import app.game.AdProviderConfig;
import app.game.GameActivityBase;

import auth.SignInClient;
import auth.SignInResult;
import callbacks.CallbackWrapper;
import calls.AchievementReveal;
import gamesapi.GamesApiClient;
import logging.SignInLogger;
import popups.PopupViewCall;
import results.ResultMapper;
import signinsupport.SignInCache;
import signinsupport.SignInLogs;
import signinsupport.SilentSignInRequest;
import tasks.ResultToTaskListener;
import util.ObjectHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GamesRequestHandler extends PayloadModule {
    /**
     * The signed-in account, null until a cached account or a successful activity result sets it;
     * messages 16, 17, 18 and 33 check it and take a no-account branch when it is null.
     */
    public GoogleSignInAccount account;
    /**
     * Keyed by achievement id; GamesTaskListener clears and refills it when achievements load, and
     * message 20 reads and updates it.
     */
    public final HashMap achievementProgress;
    public boolean initialized;
    /**
     * Incremented on each state change after initialization and on each message 23.
     */
    public int pendingCount;
    public GoogleSignInOptions signInOptions;
    /**
     * True while a sign-in flow runs; trySilentSignIn and message 2 do nothing while it is set,
     * and onActivityResult clears it.
     */
    public boolean signingIn;
    /**
     * Starts at -1, then holds 1 after a signed-in change and 0 after a signed-out one; messages
     * 18 and 30 act only on 1.
     */
    public int signedInState;
    /**
     * Holds a1 from message 1 as received.
     */
    public int requestMode;

    /**
     * Records the state even before initialization, but only acts after message 1. When signed in
     * it issues two games requests with the stored account. When signed out it calls sendEvent(1,
     * 0, 3).
     */
    public final void onSignInStateChanged(boolean signedIn) {
        signedInState = signedIn ? 1 : 0;
        if (!initialized) {
            return;
        }
        pendingCount++;
        if (signedIn) {
            ANative aNative = host;
            GameActivityBase activity = aNative.activity;
            GoogleSignInAccount signedInAccount = account;
            // The signed-in branch requires account to be non-null, so callers must set it before
            // passing true.
            v5.checkNotNull(signedInAccount, "GoogleSignInAccount must not be null");
            com.google.android.gms.common.api.e_2 gamesClient =
                    new GamesApiClient(activity, com.google.android.gms.games.f_2.b(signedInAccount), 1);
            // The first request is built around the activity's root content view.
            FrameLayout layout = (FrameLayout) aNative.activity.findViewById(android.R.id.content);
            com.adcolony.sdk.p_2 call = com.adcolony.sdk.p_2.b();
            call.c = new PopupViewCall(layout, 17);
            call.b = 6617;
            // No listener is attached, so this request's outcome reaches nothing here.
            gamesClient.c(1, call.a());
            // Set before the second request so trySilentSignIn returns early while it runs.
            signingIn = true;
            activity = aNative.activity;
            GoogleSignInAccount user = account;
            v5.checkNotNull(user, "GoogleSignInAccount must not be null");
            gamesClient = new GamesApiClient(activity, com.google.android.gms.games.f_2.b(user), 3);
            call = com.adcolony.sdk.p_2.b();
            call.c = a0_2.v;
            call.b = 6641;
            // Success goes to CallbackWrapper and failure to SignInListener, each holding this
            // handler.
            gamesClient.c(0, call.a()).addOnSuccessListener(new CallbackWrapper(this)).addOnFailureListener(new SignInListener(this));
        } else {
            sendEvent(1, 0, 3);
        }
    }

    /**
     * Writes sl_disabled into the private gamelibprefs file read by trySilentSignIn and message 1.
     */
    public final void setSilentSignInDisabled(boolean disabled) {
        Context context = host.activity;
        SharedPreferences sharedPreferences = context
                .getSharedPreferences("gamelibprefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("sl_disabled", disabled);
        // apply makes the value visible to later reads in this process at once and writes to disk
        // in the background.
        editor.apply();
    }

    /**
     * Runs only after initialization and while no sign-in is in flight. With a null listener it
     * also needs sl_disabled to be false, and a missing key counts as true. So automatic attempts
     * start only after onActivityResult reports a success and clears the flag. A non-null listener
     * skips that preference check.
     */
    public final void trySilentSignIn(SignInListener listener) {
        if (initialized && !signingIn) {
            if (listener != null ||
                    !host.activity.getSharedPreferences("gamelibprefs", Context.MODE_PRIVATE).getBoolean("sl_disabled", true)) {

                final GoogleSignInAccount lastAccount = SignInCache.getInstance(host.activity).getLastAccount();
                ArrayList list = signInOptions.d;
                final Scope[] scopes;
                // Copies the requested scopes into an array for the set check below.
                scopes = (Scope[]) list.toArray(new Scope[list.size()]);

                boolean hasScopes;
                // The cached account is used as is only if lastAccount's list holds every
                // requested scope; e.g. requested {A, B} against {A, B, C} passes, against {A}
                // fails. With no cached account the full flow runs.
                if (lastAccount != null) {
                    HashSet hashSet = new HashSet();
                    Collections.addAll(hashSet, scopes);
                    List granted = lastAccount.l;
                    hasScopes = new HashSet(granted).containsAll(hashSet);
                } else {
                    hasScopes = false;
                }
                if (hasScopes) {
                    // signingIn is not set on this path; onSignInStateChanged sets it when it
                    // starts its second request.
                    account = lastAccount;
                    if (listener != null) {
                        listener.startSignIn(true);
                    }
                    onSignInStateChanged(true);
                } else {
                    // Set before the asynchronous request, so repeated calls, e.g. from onResume,
                    // return early until the result clears it.
                    signingIn = true;
                    v5.checkNotNull(signInOptions);
                    SignInClient signInClient = new SignInClient(host.activity, signInOptions);
                    com.google.android.gms.common.api.internal.y_2 apiManager = signInClient.h;
                    Context context = signInClient.context;
                    GoogleSignInOptions clientOptions = (GoogleSignInOptions) signInClient.options;
                    // Mode 3 skips the request and yields a failed result with Status code 4.
                    boolean noImplementation = signInClient.getSignInMode() == 3;
                    SignInLogger logger = SignInLogs.logger;
                    logger.log("silentSignIn()");
                    logger.log("getEligibleSavedSignInResult()");
                    v5.checkNotNull(clientOptions);
                    SignInCache cache = SignInCache.getInstance(context);
                    GoogleSignInOptions savedOptions;
                    // Read under the cache's lock so the options are taken whole, not halfway
                    // through a write synchronized on the same cache.
                    synchronized (cache) {
                        savedOptions = cache.savedOptions;
                    }

                    // A saved result is reused only if its options cover the requested ones and it has not expired.
                    SignInResult savedResult = null;
                    if (savedOptions != null) {
                        Account savedAccount = savedOptions.e;
                        Account requestedAccount = clientOptions.e;
                        // The account values must match, with two nulls counting as a match.
                        // clientOptions.g must be unset. If clientOptions.f is set, savedOptions.f
                        // must be set too and both i values must be equal.
                        if ((savedAccount == null ? requestedAccount == null : savedAccount.equals(requestedAccount))
                                && !clientOptions.g
                                && (!clientOptions.f || savedOptions.f && ObjectHelper.areEqual(clientOptions.i, savedOptions.i))) {
                            Set savedScopes = new HashSet(new ArrayList(savedOptions.d));
                            if (savedScopes.containsAll(new HashSet(new ArrayList(clientOptions.d)))) {
                                GoogleSignInAccount cachedAccount = SignInCache.getInstance(context).getLastAccount();
                                // The margin is 300 seconds; e.g. with j at 10000 the current
                                // second count must be below 9700, so at 9701 no saved result is
                                // made.
                                if (cachedAccount != null
                                        && System.currentTimeMillis() / 1000L < cachedAccount.j - 300L) {
                                    savedResult = new SignInResult(cachedAccount, Status.h);
                                }
                            }
                        }
                    }

                    com.google.android.gms.common.api.internal.m_2 pending;
                    // Each branch wraps its result in an m_2, so the task bridge below treats a
                    // saved result, a failed result and a live request the same way.
                    if (savedResult != null) {
                        logger.log("Eligible saved sign in result found");
                        BasePendingResult result = new com.google.android.gms.common.api.internal.o_2(apiManager, 1);
                        result.z(savedResult);
                        pending = new com.google.android.gms.common.api.internal.m_2(result);
                    } else if (noImplementation) {
                        SignInResult failed = new SignInResult(null, new Status(4, null));
                        BasePendingResult result = new com.google.android.gms.common.api.internal.o_2(apiManager, 1);
                        result.z(failed);
                        pending = new com.google.android.gms.common.api.internal.m_2(result);
                    } else {
                        logger.log("trySilentSignIn()");
                        SilentSignInRequest request = new SilentSignInRequest(apiManager, context, clientOptions);
                        // Only this branch sends a request; the other two results are already
                        // complete.
                        apiManager.b.b(0, request);
                        pending = new com.google.android.gms.common.api.internal.m_2(request);
                    }
                    ResultMapper mapper = SignInClient.resultMapper;
                    TaskCompletionSource source = new TaskCompletionSource<>();
                    // ResultToTaskListener completes the TaskCompletionSource from the pending
                    // result, using SignInClient's shared mapper.
                    pending.v(new ResultToTaskListener(pending, source, mapper));
                    // Not bound to the activity, so a result that arrives after the activity stops
                    // still clears signingIn.
                    source.getTask().addOnCompleteListener(new TaskResultListener(this, listener));
                    return;
                }
            }
        }
    }

    /**
     * Two switches run in turn, and code 33 is handled after both. The first sends an immediate
     * reply for codes 24 and 29, and the second does the work for each code. Codes without a case
     * in either switch get no reply.
     */
    @Override
    public final void handleMessage(int code, int requestId, int a1, int a2, JSONObject data) {
        switch (code) {
            case 24:
                sendEvent(23, requestId, 1);
                break;
            case 29:
                sendEvent(28, requestId, 2);
                break;
            default:
                break;
        }

        switch (code) {
            case 1: {
                // Kept as received from a1 of message 1.
                requestMode = a1;
                // Set before the sign-in start below, since trySilentSignIn returns at once while
                // it is false.
                initialized = true;

                // Rebuilds the default options with the same fields and a deduplicated scope list.
                // When scopes r and q are both present, q is removed. p is added when an id token is
                // requested and there is either no account or remaining scopes.
                GoogleSignInOptions defaults = GoogleSignInOptions.o;
                v5.checkNotNull(defaults);
                // Copied into a set so the scope edits below leave the shared default options
                // untouched.
                HashSet scopeSet = new HashSet(defaults.d);
                boolean serverAuthCodeRequested = defaults.g;
                boolean forceCodeForRefreshToken = defaults.h;
                boolean idTokenRequested = defaults.f;
                String serverClientId = defaults.i;
                Account account = defaults.e;
                String hostedDomain = defaults.j;
                HashMap extensions = GoogleSignInOptions.L(defaults.k);
                String logSessionId = defaults.l;

                if (scopeSet.contains(GoogleSignInOptions.r)) {
                    Scope scope = GoogleSignInOptions.q;
                    if (scopeSet.contains(scope)) {
                        scopeSet.remove(scope);
                    }
                }
                if (idTokenRequested && (account == null || !scopeSet.isEmpty())) {
                    scopeSet.add(GoogleSignInOptions.p);
                }
                ArrayList scopes = new ArrayList(scopeSet);
                // signInOptions is replaced each time message 1 arrives, and the sign-in start
                // below runs again.
                signInOptions = new GoogleSignInOptions(3, scopes, account, idTokenRequested, serverAuthCodeRequested,
                        forceCodeForRefreshToken, serverClientId, hostedDomain, extensions, logSessionId);
                final SharedPreferences preferences = host.activity.getSharedPreferences("gamelibprefs", Context.MODE_PRIVATE);
                // A missing sl_disabled reads as true, so a first run reports signed out instead
                // of trying a silent sign-in.
                if (preferences.getBoolean("sl_disabled", true))
                    onSignInStateChanged(false);
                else {
                    trySilentSignIn(null);
                }
                break;
            }
            case 2:
                // An explicit sign-in request, ignored while another sign-in runs. The listener
                // makes trySilentSignIn skip the preference check.
                if (!signingIn)
                    trySilentSignIn(new SignInListener(this));
                break;
            case 16: {
                String leaderboardId = data.optString("l");
                // optLong gives 0 when s is missing, so a score of 0 is submitted then.
                long amount = data.optLong("s");
                GoogleSignInAccount user = account;
                // With no account set, messages 16 and 18 are dropped and 17 replies with a
                // failure.
                if (user == null) {
                    break;
                }
                com.google.android.gms.common.api.e_2 client =
                        new GamesApiClient(host.activity, com.google.android.gms.games.f_2.b(user), 2);
                com.adcolony.sdk.p_2 call = com.adcolony.sdk.p_2.b();
                call.c = new p2_2(leaderboardId, amount);
                call.b = 6637;
                // No listener and no reply, so the caller gets nothing back for message 16.
                client.c(1, call.a());
                break;
            }
            case 17: {
                String leaderboardId = data.optString("l");
                GoogleSignInAccount user = account;
                if (user == null) {
                    // Replies 19 with result 2, the same shape GamesTaskListener uses when its
                    // task fails.
                    sendToUnity(19, requestId, 2, 0, null);
                    break;
                }
                com.google.android.gms.common.api.e_2 client =
                        new GamesApiClient(host.activity, com.google.android.gms.games.f_2.b(user), 2);
                // An a1 of 1 selects 3; any other a1 selects 0.
                int span = a1 == 1 ? 3 : 0;
                com.adcolony.sdk.p_2 call = com.adcolony.sdk.p_2.b();
                call.c = new lk1(leaderboardId, 2, span, 2);
                call.b = 6633;
                // GamesTaskListener in mode 0 replies 19 with result 1 and an s and r payload, or
                // result 2 on failure.
                client.c(0, call.a()).addOnCompleteListener(new GamesTaskListener(this, requestId, 0));
                break;
            }
            case 18: {
                // Needs both a signed-in state and an account; otherwise message 18 is dropped
                // with no reply.
                if (signedInState != 1)
                    break;
                String leaderboardId = data.optString("l");
                GoogleSignInAccount user = account;
                if (user == null) {
                    break;
                }
                com.google.android.gms.common.api.e_2 client =
                        new GamesApiClient(host.activity, com.google.android.gms.games.f_2.b(user), 2);
                com.adcolony.sdk.p_2 call = com.adcolony.sdk.p_2.b();
                call.c = new lk1(leaderboardId, 0, -1, 1);
                call.b = 6631;
                // Only success is handled, by SignInListener; a failure gives no reply.
                client.c(0, call.a()).addOnSuccessListener(new SignInListener(this));
                break;
            }
            case 19: {
                com.google.android.gms.common.api.e_2 client =
                        com.google.android.gms.games.f_2.a(host.activity, account);
                com.adcolony.sdk.p_2 call = com.adcolony.sdk.p_2.b();
                call.c = new c1_2(false, 7);
                call.b = 6602;
                client.c(0, call.a()).addOnCompleteListener(new GamesTaskListener(this, requestId, 1));
                break;
            }
            case 20: {
                String achievementId = data.optString("a");
                // An id not loaded by message 19 replies 22 with result 2.
                AchievementProgress progress = (AchievementProgress) achievementProgress.get(achievementId);
                if (progress != null) {
                    // optInt gives 0 when p is missing.
                    int percent = data.optInt("p");
                    // Entries with a non-zero type take step updates. An entry of type 0 can only be
                    // completed, and only at 100 or more.
                    if (progress.type != 0) {
                        // hidden is cleared after the first reveal, so the reveal is sent once
                        // per load.
                        if (progress.hidden) {
                            com.google.android.gms.common.api.e_2 client =
                                    com.google.android.gms.games.f_2.a(host.activity, account);
                            com.adcolony.sdk.p_2 call = com.adcolony.sdk.p_2.b();
                            call.c = new AchievementReveal(achievementId);
                            call.b = 6603;
                            client.c(1, call.a());
                            progress.hidden = false;
                        }

                        // Only the increase is submitted, and the stored percent moves up. E.g.
                        // stored 40 and new 65 submits 25; equal or lower values send nothing.
                        if (percent > progress.percent) {
                            com.google.android.gms.games.f_2.a(host.activity, account).submit(percent - progress.percent, achievementId);
                            progress.percent = percent;
                        }

                        // Replies 1 even when no step increase was sent.
                        sendEvent(22, requestId, 1);
                    } else if (percent >= 100) {
                        com.google.android.gms.common.api.e_2 client =
                                com.google.android.gms.games.f_2.a(host.activity, account);
                        com.adcolony.sdk.p_2 call = com.adcolony.sdk.p_2.b();
                        call.c = new com.google.android.gms.ads.nonagon.signalgeneration.d_2(achievementId, 5);
                        call.b = 6605;
                        client.c(1, call.a());
                        sendEvent(22, requestId, 1);
                    } else {
                        sendEvent(22, requestId, 2);
                    }
                } else {
                    sendEvent(22, requestId, 2);
                }
                break;
            }
            case 21:
                String achString = data.optString("l");
                // Message 21 always replies 21 with result 2.
                sendEvent(21, requestId, 2);
                break;
            case 22: {
                com.google.android.gms.common.api.e_2 client =
                        com.google.android.gms.games.f_2.a(host.activity, account);
                com.adcolony.sdk.p_2 call = com.adcolony.sdk.p_2.b();
                call.c = com.google.android.gms.measurement.internal.p_2.e;
                call.b = 6601;
                // On success the listener starts the returned Intent for a result and replies 29
                // with 1; on failure it replies 29 with 2.
                client.c(0, call.a()).addOnSuccessListener(new GamesTaskListener(this, requestId, 3))
                        .addOnFailureListener(new GamesTaskListener(this, requestId, 2));
                break;
            }
            case 23:
                // Counted even when no account is set and nothing is signed out.
                pendingCount = pendingCount + 1;
                if (account != null) {
                    GoogleSignInOptions options = signInOptions;
                    v5.checkNotNull(options);
                    // The completion listener is bound to the activity's lifecycle. account is not
                    // cleared here.
                    new SignInClient(host.activity, options).signOut().addOnCompleteListener(host.activity, new SignInListener(this));
                }
                break;
            case 26:
                String name = data.optString("n");
                String id = data.optString("i");
                break;
            case 27:
                break;
            case 30:
                // a1 is submitted as the score, and only while signed in.
                if (signedInState == 1) {
                    // Unlike message 16, the id comes from n and the score from a1, not from data.
                    String leaderboardId = data.optString("n");
                    GoogleSignInAccount user = account;
                    v5.checkNotNull(user, "GoogleSignInAccount must not be null");
                    new GamesApiClient(host.activity, com.google.android.gms.games.f_2.b(user), 0).submit(a1, leaderboardId);
                }
                break;
            default:
                break;
        }

        // Runs after both switches, so code 33 is handled whatever they did.
        if (code == 33) {
            if (account == null)
                sendEvent(31, requestId, 2);
            else {
                JSONObject res = new JSONObject();
                JSONArray recipients = new JSONArray();
                try {
                    res.putOpt("d", recipients);
                    // The array is added before it is filled; the object holds the same JSONArray,
                    // so the later put shows in the reply.
                    recipients.put(account.i);
                } catch (JSONException err) {}

                sendToUnity(31, requestId, 1, 0, res);
            }
        }
    }

    /**
     * Acts only on request code 8364203, so the Intent launched for 30000 by GamesTaskListener is
     * not handled here. With no intent the result uses Status.j. An intent without an account uses
     * its googleSignInStatus, or Status.j when that is absent. An intent with an account uses
     * Status.h.
     */
    @Override
    public final void onActivityResult(int requestCode, Intent intent) {
        if (requestCode == 8364203) {
            boolean signedIn = false;
            // Cleared first, so a later attempt can run whatever the outcome.
            signingIn = false;
            Status defaultStatus = Status.j;
            SignInResult result;
            if (intent == null) {
                result = new SignInResult(null, defaultStatus);
            } else {
                Status status = (Status) intent.getParcelableExtra("googleSignInStatus");
                GoogleSignInAccount signedAccount = (GoogleSignInAccount) intent.getParcelableExtra("googleSignInAccount");
                if (signedAccount == null) {
                    result = new SignInResult(null, status != null ? status : defaultStatus);
                } else {
                    result = new SignInResult(signedAccount, Status.h);
                }
            }
            // A status value of 0 or below counts as success: it turns silent sign-in back on for
            // later attempts and stores the returned account.
            if (result.status.d <= 0) {
                setSilentSignInDisabled(false);
                this.account = result.account;
                signedIn = true;
            }
            // Failure also goes through here, so a signed-out result calls sendEvent(1, 0, 3) once
            // initialized.
            onSignInStateChanged(signedIn);
        }
    }

    @Override
    public final void onResume() {
        // The silent attempt passes a null listener, so it still obeys sl_disabled.
        visible = true;
        trySilentSignIn(null);
    }

    public GamesRequestHandler(int id, ANative host, AdProviderConfig config) {
        super(id, host, config);
        // -1 marks that no sign-in state has been reported yet.
        signedInState = -1;
        achievementProgress = new HashMap<>();
    }
}

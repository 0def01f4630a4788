// Stand-in for the Games service: an in-memory one. Submitted scores, achievement steps, unlocks
// and reveals change its state and loads return that state; defineAchievement (used by a run or a
// test only) says which achievements exist.
package com.google.android.gms.games;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import gamesapi.GamesApiClient;

public final class f_2 {
    /** Scores submitted, by leaderboard. */
    public static final HashMap<String, ArrayList<Long>> scores = new HashMap<>();
    /** Achievements by id: type, state (0 unlocked, 1 revealed, 2 hidden), current and total steps. */
    public static final LinkedHashMap<String, int[]> achievements = new LinkedHashMap<>();

    public static synchronized void defineAchievement(String id, int type, int state, int totalSteps) {
        achievements.put(id, new int[]{type, state, 0, totalSteps});
    }

    /** The options of a Games client for the account. */
    public static GoogleSignInAccount b(GoogleSignInAccount account) {
        return account;
    }

    /** The achievements client of the account. */
    public static GamesApiClient a(Activity activity, GoogleSignInAccount account) {
        return new GamesApiClient(activity, b(account), 4);
    }
}

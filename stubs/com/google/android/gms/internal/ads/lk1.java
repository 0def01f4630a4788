// Stand-in for the Games call body about one leaderboard: its score counts or its screen. The
// stand-in service reads only the leaderboard.
package com.google.android.gms.internal.ads;

public final class lk1 {
    public final String leaderboardId;

    public lk1(String leaderboardId, int collection, int timeSpan, int type) {
        this.leaderboardId = leaderboardId;
    }
}

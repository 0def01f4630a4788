// Stand-in for the Games call body about one leaderboard: its score counts or its screen.
package com.google.android.gms.internal.ads;

public final class lk1 {
    public final String leaderboardId;
    public final int collection;
    public final int timeSpan;
    public final int type;

    public lk1(String leaderboardId, int collection, int timeSpan, int type) {
        this.leaderboardId = leaderboardId;
        this.collection = collection;
        this.timeSpan = timeSpan;
        this.type = type;
    }
}

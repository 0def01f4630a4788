// Stand-in for the Games call body that submits a score to a leaderboard.
package com.adcolony.sdk;

public final class p2_2 {
    public final String leaderboardId;
    public final long score;

    public p2_2(String leaderboardId, long score) {
        this.leaderboardId = leaderboardId;
        this.score = score;
    }
}

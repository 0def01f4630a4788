// Stand-in for a Games player.
package com.google.android.gms.games;

/**
 * A class here, an interface in Play services.
 */
public final class Player {
    public final String playerId;
    public final String displayName;

    public Player(String playerId, String displayName) {
        this.playerId = playerId;
        this.displayName = displayName;
    }
}

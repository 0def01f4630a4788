// Stand-in for a leaderboard's counts for the player: scores sent, and the best score received.
package stats;

public final class Counters {
    private final long sent;
    private final long received;

    public Counters(long sent, long received) {
        this.sent = sent;
        this.received = received;
    }

    public long getSentCount() {
        return sent;
    }

    public long getReceivedCount() {
        return received;
    }
}

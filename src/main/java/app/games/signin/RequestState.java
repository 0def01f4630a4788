package app.games.signin;

/**
 * A fixed id with a mutable count and enabled flag.
 */
public final class RequestState {

	public final int id;
	public int count;
	public boolean enabled;

	public RequestState(int id, int count, boolean enabled) {
		this.id = id;
		this.count = count;
		this.enabled = enabled;
	}
}

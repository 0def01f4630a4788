package app.games.signin;

/**
 * A loaded achievement: its type (0 standard), the progress in percent last sent, and whether it
 * is still hidden.
 */
public final class AchievementProgress {

	public final int type;
	public int percent;
	public boolean hidden;

	public AchievementProgress(int type, int percent, boolean hidden) {
		this.type = type;
		this.percent = percent;
		this.hidden = hidden;
	}
}

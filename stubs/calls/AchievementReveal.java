// Stand-in for the Games call body that reveals a hidden achievement.
package calls;

public final class AchievementReveal {
    public final String achievementId;

    public AchievementReveal(String achievementId) {
        this.achievementId = achievementId;
    }
}

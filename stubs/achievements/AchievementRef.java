// Stand-in for one achievement row: id, type (0 standard, 1 incremental), state (0 unlocked,
// 1 revealed, 2 hidden), current and total steps.
package achievements;

import com.google.android.gms.common.data.DataHolder;

public final class AchievementRef {
    private final Object[] row;

    public AchievementRef(DataHolder holder, int index) {
        this.row = holder.rows.get(index);
    }

    public String getAchievementId() {
        return (String) row[0];
    }

    public int getType() {
        return (Integer) row[1];
    }

    public int getState() {
        return (Integer) row[2];
    }

    public int getCurrentSteps() {
        return (Integer) row[3];
    }

    public int getTotalSteps() {
        return (Integer) row[4];
    }
}

// Stand-in for the Games achievement buffer over a data holder; release drops the holder.
package achievements;

import com.google.android.gms.common.data.DataHolder;

public final class AchievementBuffer {
    public DataHolder dataHolder;

    public AchievementBuffer(DataHolder dataHolder) {
        this.dataHolder = dataHolder;
    }

    public void release() {
        dataHolder = null;
    }
}

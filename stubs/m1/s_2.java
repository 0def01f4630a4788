// Stand-in for the mobile-ads SDK's wrapper of a content callback.
package m1;

import com.google.android.gms.measurement.internal.o3_2;

public final class s_2 {
    public final o3_2 callback;

    public s_2(o3_2 callback) {
        this.callback = callback;
    }
}

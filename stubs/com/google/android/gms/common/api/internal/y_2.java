// Stand-in for Play services' api manager: its queue (b) runs requests on the main thread.
package com.google.android.gms.common.api.internal;

import android.os.Handler;
import android.os.Looper;

public final class y_2 {
    public final Queue b = new Queue();

    public static final class Queue {
        public void b(int priority, BasePendingResult request) {
            new Handler(Looper.getMainLooper()).post(request::run);
        }
    }
}

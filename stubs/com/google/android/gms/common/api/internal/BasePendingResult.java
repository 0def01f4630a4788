// Stand-in for Play services' pending result: set once (z), told to each listener (v).
package com.google.android.gms.common.api.internal;

import java.util.ArrayList;

public abstract class BasePendingResult {
    public interface Listener {
        void onResult(Object result);
    }

    private Object result;
    private final ArrayList<Listener> listeners = new ArrayList<>();

    public void z(Object result) {
        this.result = result;
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onResult(result);
        }
        listeners.clear();
    }

    public void v(Listener listener) {
        if (result != null) {
            listener.onResult(result);
        } else {
            listeners.add(listener);
        }
    }

    /** The work behind the result, run by the api manager. */
    public void run() {
    }
}

// Stand-in for the analytics service: it runs its tasks in order, keeps the events logged, and
// prints each event.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import java.util.ArrayList;

public final class c1_2 {
    public final ArrayList<Bundle> events = new ArrayList<>();

    public void b(Runnable task) {
        task.run();
    }

    public void logEvent(String name, Bundle params) {
        Bundle event = new Bundle(params);
        event.putString("event", name);
        events.add(event);
        System.out.println("analytics " + name + " " + params);
    }
}

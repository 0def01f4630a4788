// Stand-in for the analytics service's task that sets the collection switch; the stand-in
// service keeps no switch, so the task does nothing.
package com.google.android.gms.internal.measurement;

public final class q0_2 implements Runnable {
    public q0_2(c1_2 service, Boolean value, int type) {
    }

    @Override
    public void run() {
    }
}

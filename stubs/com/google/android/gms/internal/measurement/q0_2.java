// Stand-in for the analytics service's task; type 2 sets the collection switch.
package com.google.android.gms.internal.measurement;

public final class q0_2 implements Runnable {
    public final c1_2 service;
    public final Boolean value;
    public final int type;

    public q0_2(c1_2 service, Boolean value, int type) {
        this.service = service;
        this.value = value;
        this.type = type;
    }

    @Override
    public void run() {
        if (type == 2) {
            service.collectionEnabled = value;
        }
    }
}

// Stand-in for Firebase Analytics: one instance a process over the analytics service (a).
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.c1_2;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public final c1_2 a = new c1_2();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        a.logEvent(name, params);
    }
}

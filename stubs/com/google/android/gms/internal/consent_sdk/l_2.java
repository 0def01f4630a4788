// Stand-in for the consent SDK's form: shown, the user completes it at once and gives consent,
// which is stored as the obtained status (3).
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;

import consent.listeners.ConsentResultListener;

public final class l_2 {
    public final l0_2 information;

    public l_2(l0_2 information) {
        this.information = information;
    }

    public void a(Activity activity, ConsentResultListener listener) {
        information.a.b.edit().putInt("consent_status", 3).apply();
        listener.handleResult(null);
    }
}

// Stand-in for the consent SDK's load-and-show step: a loaded form is shown on the activity.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;

import consent.listeners.ConsentResultListener;
import consent.listeners.FormLoadListener;

public final class m_2 implements FormLoadListener {
    public final Activity activity;
    public final ConsentResultListener listener;

    public m_2(Activity activity, ConsentResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onFormLoaded(l_2 form) {
        form.a(activity, listener);
    }
}

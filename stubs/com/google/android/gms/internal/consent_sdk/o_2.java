// Stand-in for the consent SDK's form loader: a form is available once this process requested a
// consent information update.
package com.google.android.gms.internal.consent_sdk;

import consent.errors.ConsentError;
import consent.listeners.FormLoadFailureListener;
import consent.listeners.FormLoadListener;

public final class o_2 {
    public final l0_2 information;

    public o_2(l0_2 information) {
        this.information = information;
    }

    public void a(FormLoadListener listener, FormLoadFailureListener failureListener) {
        boolean requested;
        synchronized (information.c) {
            requested = information.d;
        }
        if (requested) {
            listener.onFormLoaded(new l_2(information));
        } else {
            failureListener.onFormLoadFailed(new ConsentError(3, "No available form can be built."));
        }
    }
}

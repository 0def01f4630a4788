// Stand-in for the consent SDK's information update task. Its server asks for consent until it
// was obtained (status 3; else 2) and always offers privacy options; an activity that is finishing
// fails the update.
package callbacks;

import android.app.Activity;
import android.content.SharedPreferences;

import com.google.android.gms.internal.consent_sdk.e_2;
import com.google.android.gms.internal.consent_sdk.l0_2;

import consent.AdRequestBuilder;
import consent.errors.ConsentError;
import consent.listeners.InfoUpdateFailureListener;
import consent.listeners.InfoUpdateListener;
import requests.ConsentRequester;

public final class ConsentTask implements Runnable {
    public final Activity activity;
    public final InfoUpdateListener listener;
    public final InfoUpdateFailureListener failureListener;

    public ConsentTask(ConsentRequester requester, Activity activity, AdRequestBuilder request,
                       InfoUpdateListener listener, InfoUpdateFailureListener failureListener, int type, int flags) {
        this.activity = activity;
        this.listener = listener;
        this.failureListener = failureListener;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            failureListener.onInfoUpdateFailed(new ConsentError(1, "The activity is finishing."));
            return;
        }
        SharedPreferences store = ((l0_2) e_2.a(activity).h.zzb()).a.b;
        int status = store.getInt("consent_status", 0) == 3 ? 3 : 2;
        store.edit().putInt("consent_status", status)
                .putString("privacy_options_requirement_status", "REQUIRED").apply();
        listener.onInfoUpdated();
    }
}

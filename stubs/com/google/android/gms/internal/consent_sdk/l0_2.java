// Stand-in for the consent SDK's consent information: the stored status (a), the requester that
// runs updates (b), and whether this process requested an update (d, under lock c).
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;
import android.content.SharedPreferences;

import requests.ConsentRequester;

public final class l0_2 {
    public final Store a;
    public final ConsentRequester b = new ConsentRequester();
    public final Object c = new Object();
    public boolean d;

    public static final class Store {
        public final SharedPreferences b;

        Store(SharedPreferences b) {
            this.b = b;
        }
    }

    public l0_2(Context context) {
        this.a = new Store(context.getSharedPreferences("consent_information", Context.MODE_PRIVATE));
    }
}

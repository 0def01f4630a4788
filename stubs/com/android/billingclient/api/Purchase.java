// Stand-in for Play Billing's purchase: its JSON (a, parsed in c) and signature (b).
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public final class Purchase {
    public final String a;
    public final String b;
    public final JSONObject c;

    public Purchase(String json, String signature) throws JSONException {
        this.a = json;
        this.b = signature;
        this.c = new JSONObject(json);
    }

    /** The purchased products' ids. */
    public ArrayList<String> a() {
        ArrayList<String> ids = new ArrayList<>();
        JSONArray list = c.optJSONArray("productIds");
        if (list != null) {
            for (int index = 0; index < list.length(); index++) ids.add(list.optString(index));
        } else if (c.has("productId")) {
            ids.add(c.optString("productId"));
        }
        return ids;
    }
}

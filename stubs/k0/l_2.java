// Stand-in for Play Billing's product details, read from the store's JSON (b): id (c), type (d),
// title (e), description (f), details token (g), serialized doc id (h) and its offer (a()).
package k0;

import org.json.JSONException;
import org.json.JSONObject;

public final class l_2 {
    public final JSONObject b;
    public final String c;
    public final String d;
    public final String e;
    public final String f;
    public final String g;
    public final String h;

    public l_2(String json) throws JSONException {
        this.b = new JSONObject(json);
        this.c = b.optString("productId");
        this.d = b.optString("type");
        this.e = b.optString("title");
        this.f = b.optString("description");
        this.g = b.optString("skuDetailsToken");
        this.h = b.optString("serializedDocid");
    }

    public j_2 a() {
        JSONObject offer = b.optJSONObject("oneTimePurchaseOfferDetails");
        return offer == null ? null : new j_2(offer);
    }
}

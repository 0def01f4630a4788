// Stand-in for Play Billing's one-time offer: formatted price (a), price in micros (b), currency
// (c) and offer token (d).
package k0;

import org.json.JSONObject;

public final class j_2 {
    public final String a;
    public final long b;
    public final String c;
    public final String d;

    public j_2(JSONObject json) {
        this.a = json.optString("formattedPrice");
        this.b = json.optLong("priceAmountMicros");
        this.c = json.optString("priceCurrencyCode");
        this.d = json.optString("offerIdToken");
    }
}

// Stand-in for Play Billing's one-value params: the product type of a purchases query, or the
// token of an acknowledge (a).
package k0;

import com.google.android.gms.ads.nonagon.signalgeneration.d_2;

public final class a_2 {
    public String a;

    public a_2(int type) {
    }

    public a_2(d_2 params) {
        this.a = params.c;
    }
}

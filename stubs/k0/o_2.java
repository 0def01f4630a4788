// Stand-in for Play Billing's product of a details query: id (a), type (b).
package k0;

import com.google.android.gms.internal.ads.ee;

public final class o_2 {
    public final String a;
    public final String b;

    public o_2(ee builder) {
        this.a = builder.c;
        this.b = builder.d;
    }
}

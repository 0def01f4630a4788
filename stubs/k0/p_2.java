// Stand-in for Play Billing's product details query params: the products (a).
package k0;

import java.util.List;

public final class p_2 {
    public final List a;

    public p_2(i0.f_2 builder) {
        this.a = (List) builder.c;
    }
}

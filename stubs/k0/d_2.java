// Stand-in for Play Billing's product-details params of a purchase: the details (a) and the offer
// token (b), taken from their builder.
package k0;

import store.StoreHelper;

public final class d_2 {
    public final l_2 a;
    public final String b;

    public d_2(StoreHelper builder) {
        this.a = (l_2) builder.d;
        this.b = (String) builder.e;
    }
}

// Stand-in for Play Billing's subscription update params: proration modes (b, c), old purchase
// token (d), original external transaction id (e).
package k0;

public final class f_2 {
    public int b;
    public int c;
    public Object d;
    public Object e;

    public f_2(Object unused) {
    }

    public int a() {
        return b;
    }

    public int c() {
        return c;
    }
}

// Stand-in for Play Billing's purchase flow params: account (a), profile (b), package name given
// (c), personalised offer (d), subscription update (e), products (f), old skus (g).
package k0;

public final class g_2 {
    public String a;
    public String b;
    public boolean c;
    public boolean d;
    public Object e;
    public Object f;
    public Object g;

    public g_2(int unused) {
    }
}

// Stand-in for the mobile-ads SDK's banner listener: b is a failed load, e a loaded ad.
package g1;

public abstract class b_2 {
    public void b(k_2 loadAdError) {
    }

    public void e() {
    }
}

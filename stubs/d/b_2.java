// Stand-in for Play Billing's cast of an old sku entry; an absent entry (null) passes.
package d;

public final class b_2 {
    public static Object l(Object entry) {
        return entry;
    }
}

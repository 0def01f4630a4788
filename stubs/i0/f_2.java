// Stand-in for Play Billing's product details query params builder.
package i0;

public final class f_2 {
    public Object c;
}

// Stand-in for the Games call body that loads the signed-in player (v).
package androidx.lifecycle;

public final class a0_2 {
    public static final a0_2 v = new a0_2();
}

// Stand-in for Play services' equality helper.
package util;

public final class ObjectHelper {
    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}

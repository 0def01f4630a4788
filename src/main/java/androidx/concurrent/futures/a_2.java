package androidx.concurrent.futures;

/**
 * String joins shared by several callers.
 */
public final class a_2 {
    public static String m(StringBuilder builder, String middle, String end) {
        return builder.append(middle).append(end).toString();
    }

    public static String z(String start, String end) {
        return start + end;
    }
}

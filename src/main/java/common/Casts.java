package common;

/**
 * Stands where an entry is cast to the type its holder expects; an absent entry (null) passes.
 */
public final class Casts {
    public static Object check(Object value) {
        return value;
    }
}

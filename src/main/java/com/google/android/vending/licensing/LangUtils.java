/*
 * Null-tolerant equality for objects and arrays, plus hash helpers that fold values into a running
 * hash.
 */
package com.google.android.vending.licensing;

final class LangUtils
{
  public static final int HASH_SEED = 17;
  public static final int HASH_OFFSET = 37;

  private LangUtils()
  {
  }

  public static int hashCode(int seed, int hashcode)
  {
    // Each step multiplies the running hash by 37 and adds the next value: from seed 17,
    // hashCode(17, 5) gives 17 * 37 + 5 = 634.
    return seed * 37 + hashcode;
  }

  public static boolean equals(Object obj1, Object obj2) {
    return obj1 == null ? obj2 == null : obj1.equals(obj2);
  }

  /**
   * Both null counts as equal; otherwise lengths must match and elements compare pairwise.
   */
  public static boolean equals(Object[] obj1, Object[] obj2) {
    if (obj1 == null) {
      return obj2 == null;
    }
    if ((obj2 == null) || (obj1.length != obj2.length)) {
      return false;
    }
    for (int i = 0; i < obj1.length; i++) {
      if (!equals(obj1[i], obj2[i])) {
        return false;
      }
    }
    return true;
  }

  public static int hashCode(int seed, boolean b)
  {
    return hashCode(seed, b ? 1 : 0);
  }

  public static int hashCode(int seed, Object obj)
  {
    return hashCode(seed, obj != null ? obj.hashCode() : 0);
  }
}

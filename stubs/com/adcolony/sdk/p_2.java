// Stand-in for Play services' call builder: c is the call's body, b its method code.
package com.adcolony.sdk;

public final class p_2 {
    public Object c;
    public int b;

    public static p_2 b() {
        return new p_2();
    }

    public p_2 a() {
        return this;
    }
}

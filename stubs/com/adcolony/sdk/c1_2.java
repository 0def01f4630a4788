// Stand-in for the Games call body that loads the achievements; the stand-in service loads them
// all, so it keeps nothing.
package com.adcolony.sdk;

public final class c1_2 {
    public c1_2(boolean forceReload, int type) {
    }
}

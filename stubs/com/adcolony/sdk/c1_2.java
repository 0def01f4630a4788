// Stand-in for the Games call body that loads the achievements.
package com.adcolony.sdk;

public final class c1_2 {
    public final boolean forceReload;
    public final int type;

    public c1_2(boolean forceReload, int type) {
        this.forceReload = forceReload;
        this.type = type;
    }
}

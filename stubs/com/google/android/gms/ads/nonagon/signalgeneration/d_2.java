// Stand-in for a call's parameters holding one string (c): an achievement to unlock (type 5), or
// the value a billing call is made with (type 0).
package com.google.android.gms.ads.nonagon.signalgeneration;

public final class d_2 {
    public String c;
    public final int type;

    public d_2(int type) {
        this.type = type;
    }

    public d_2(String value, int type) {
        this.c = value;
        this.type = type;
    }
}

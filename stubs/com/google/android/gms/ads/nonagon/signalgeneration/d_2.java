// Stand-in for a call's parameters holding one string (c): an achievement to unlock, or the value
// a billing call is made with.
package com.google.android.gms.ads.nonagon.signalgeneration;

public final class d_2 {
    public String c;

    public d_2(int type) {
    }

    public d_2(String value, int type) {
        this.c = value;
    }
}

// Stand-in for Play Billing's product builder: id (c), type (d).
package com.google.android.gms.internal.ads;

public final class ee {
    public String c;
    public String d;
}

// Stand-in for Play Billing's immutable list.
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;

public final class zzu extends AbstractList {
    private final ArrayList items;

    private zzu(Collection items) {
        this.items = new ArrayList(items);
    }

    public static zzu m(Collection items) {
        return new zzu(items);
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}

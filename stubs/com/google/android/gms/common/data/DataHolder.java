// Stand-in for Play services' data holder: rows of values, j of them.
package com.google.android.gms.common.data;

import java.util.ArrayList;

public final class DataHolder {
    public final ArrayList<Object[]> rows;
    public final int j;

    public DataHolder(ArrayList<Object[]> rows) {
        this.rows = rows;
        this.j = rows.size();
    }
}

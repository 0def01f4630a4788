// Stand-in for the licensing library's expansion-file policy: it lists the expansion files that a
// licensed response named; the stand-in's server never licenses, so the list stays empty.
package com.google.android.vending.licensing;

import android.content.Context;

import java.util.ArrayList;

public final class APKExpansionPolicy {
    private final ArrayList<String[]> files = new ArrayList<>();

    public APKExpansionPolicy(Context context, AESObfuscator obfuscator) {
    }

    public void resetPolicy() {
        files.clear();
    }

    public int getExpansionURLCount() {
        return files.size();
    }

    public String getExpansionURL(int index) {
        return files.get(index)[0];
    }

    public String getExpansionFileName(int index) {
        return files.get(index)[1];
    }

    public long getExpansionFileSize(int index) {
        return Long.parseLong(files.get(index)[2]);
    }
}

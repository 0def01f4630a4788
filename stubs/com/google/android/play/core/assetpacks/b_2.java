// Stand-in for Play Core's check that a package is installed.
package com.google.android.play.core.assetpacks;

import android.content.Context;

public final class b_2 {
    public static boolean h(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}

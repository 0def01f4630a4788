// Stand-in for Play Core's receiver registration on Android 13 and later, which must say whether
// other apps may send to it.
package com.google.android.play.core.assetpacks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public final class t_2 {
    public static void p(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }
}

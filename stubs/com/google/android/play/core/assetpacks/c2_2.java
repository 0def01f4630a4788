// Stand-in for Play Core's asset pack manager: this build ships no asset packs, so it only keeps
// the listeners registered with it.
package com.google.android.play.core.assetpacks;

import java.util.ArrayList;

public final class c2_2 implements a_2 {
    public final ArrayList<AssetPackStateListener> listeners = new ArrayList<>();

    @Override
    public void d(AssetPackStateListener listener) {
        listeners.add(listener);
    }

    @Override
    public void f(AssetPackStateListener listener) {
        listeners.remove(listener);
    }
}

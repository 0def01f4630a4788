// Stand-in for Play Core's asset pack manager interface: listeners for pack state changes.
package com.google.android.play.core.assetpacks;

public interface a_2 {
    void d(AssetPackStateListener listener);

    void f(AssetPackStateListener listener);
}

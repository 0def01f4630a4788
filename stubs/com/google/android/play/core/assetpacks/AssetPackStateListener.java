// Stand-in for Play Core's asset pack state listener.
package com.google.android.play.core.assetpacks;

public interface AssetPackStateListener {
    void onStateUpdate(String packName, int status);
}

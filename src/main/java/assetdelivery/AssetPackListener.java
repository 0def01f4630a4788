/*
 * Registered by AssetPackHelper when it is built, it turns pack state callbacks into entries of
 * that helper's packStates map.
 */
package assetdelivery;

import com.google.android.play.core.assetpacks.AssetPackStateListener;

import java.util.HashMap;

/**
 * Records each pack's newest state in its helper.
 */
public final class AssetPackListener implements AssetPackStateListener {
    public final AssetPackHelper helper;

    public AssetPackListener(AssetPackHelper helper) {
        this.helper = helper;
    }

    /**
     * A repeated pack name overwrites its earlier status.
     */
    @Override
    public void onStateUpdate(String packName, int status) {
        ((HashMap) helper.packStates).put(packName, status);
    }
}

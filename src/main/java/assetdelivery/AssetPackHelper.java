package assetdelivery;

import java.util.HashMap;

/**
 * Keeps the asset pack manager, the listener registered with it and the last state of each pack.
 */
public final class AssetPackHelper {
    public Object owner;
    public Object packManager;
    public Object stateListener;
    public Object packStates = new HashMap();

    public AssetPackHelper(Object owner, com.google.android.play.core.assetpacks.a_2 packManager) {
        this.owner = owner;
        this.packManager = packManager;
        AssetPackListener listener = new AssetPackListener(this);
        this.stateListener = listener;
        packManager.d(listener);
    }
}

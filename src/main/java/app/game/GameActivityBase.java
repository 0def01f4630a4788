/*
 * Unity player activity that builds the ad configuration lazily and forwards lifecycle callbacks
 * to the modules held by the ANative runtime it creates in onCreate. The forwarding methods all
 * read nativeRuntime, so onCreate must run before any of them. Modules sit in a keyed collection
 * walked by index through size and keyAt, and a null collection means nothing is forwarded.
 * onDestroy tears the runtime down and nulls the module collection, so later callbacks reach no
 * module.
 */
package app.game;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;


import com.lanrano.ads.AdColonyInt;
import com.lanrano.ads.AdmobInt;
import com.lanrano.ads.AdmobReward;
import com.lanrano.ads.AppLovinInt;
import com.lanrano.ads.AppLovinReward;
import com.google.android.gms.internal.consent_sdk.x_2;
import com.google.android.play.core.assetpacks.c2_2;
import com.dorbebex.anative.ANative;
import com.dorbebex.gamenative.GameNativeActivity;
import com.dorbebex.undead.R;
import com.unity3d.player.UnityPlayerActivity;

import java.util.HashMap;
import java.util.Objects;

import ads.mediation.AdNetworkConfig;
import app.games.signin.NativeModule;
import assetdelivery.AssetPackHelper;
import assetdelivery.AssetPackListener;

public abstract class GameActivityBase extends UnityPlayerActivity {

    public ANative nativeRuntime;

    public AdProviderConfig adConfig;

    /**
     * Builds the config on the first call and returns the cached object after that. When x_2.h is
     * set, both provider arrays are null, but the icons, default icon and notifier are still
     * filled. Each provider list keeps its three entries in order, and only the first entry gets
     * an ad unit id and a false flag.
     */
    public final AdProviderConfig getAdConfig() {
        if (this.adConfig == null) {
            AdProviderConfig config = new AdProviderConfig(
                    x_2.h ? null :
                            new AdNetworkConfig[]{
                                    new AdNetworkConfig(AdmobInt.class, "YOUR_INTERSTITIAL_AD_UNIT_ID", false),
                                    new AdNetworkConfig(AppLovinInt.class),
                                    new AdNetworkConfig(AdColonyInt.class)},
                    x_2.h ? null :
                            new AdNetworkConfig[]{
                                    new AdNetworkConfig(AdmobReward.class, "YOUR_REWARDED_AD_UNIT_ID", false),
                                    new AdNetworkConfig(AppLovinReward.class),
                                    new AdNetworkConfig(AdColonyInt.class)},
                    new byte[]{100, 20, 33, 126, 12, 74, 64, 90});
            config.defaultIconRes = R.drawable.not_i;
            config.addIcon(R.drawable.not_dayli, "daily");
            config.addIcon(R.drawable.not_chest_common, "c_common");
            config.addIcon(R.drawable.not_chest_rare, "c_rare");
            config.addIcon(R.drawable.not_chest_epic, "c_epic");
            config.addIcon(R.drawable.not_chest_legendary, "c_legendary");
            config.addIcon(R.mipmap.app_icon, "don");
            // The cast requires the concrete activity to be a GameNativeActivity. Otherwise the
            // first call throws ClassCastException before adConfig is assigned, so it stays null
            // and each later call builds the config again.
            config.notifier = new CallbackHolder((GameNativeActivity) this, 24);

            this.adConfig = config;
        }

        return this.adConfig;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTheme(R.style.ThemeANative);
        x_2.j(this);

        // Created after super.onCreate and setTheme. Every override that forwards to modules
        // dereferences this field, so it throws NullPointerException while the field is still
        // null.
        this.nativeRuntime = new ANative(this);
    }

    /**
     * Only requestCode and data reach the modules; resultCode goes to super alone.
     */
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        final ANative runtime = this.nativeRuntime;

        if (runtime.modules != null) {
            int i = 0;

            for (int count = runtime.modules.size(); i < count; ++i) {
                int key = runtime.modules.keyAt(i);
                ((NativeModule) runtime.modules.get(key)).onActivityResult(requestCode, data);
            }
        }

    }

    public final void onBackPressed() {
        super.onBackPressed();
    }

    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        final ANative runtime = this.nativeRuntime;
        // Any orientation but landscape, including undefined, counts as portrait.
        boolean landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Nothing happens unless the orientation flips relative to the stored flag, and the flag
        // is updated before the module walk.
        if (landscape != runtime.landscape) {
            runtime.landscape = landscape;
            if (runtime.modules != null) {
                int i = 0;

                for (int count = runtime.modules.size(); i < count; ++i) {
                    int key = runtime.modules.keyAt(i);
                    // Modules have no orientation handling; each entry is only checked to be present.
                    Objects.requireNonNull(runtime.modules.get(key));
                }
            }
        }

    }

    /**
     * Teardown order: asset pack state first, then the static instance, then each module's
     * onDestroy while the collection still exists, and super.onDestroy last. NativeCallback.run
     * reads ANative.instance, so a callback that runs after this point fails with
     * NullPointerException.
     */
    public final void onDestroy() {
        final ANative runtime = this.nativeRuntime;
        AssetPackHelper assetHelper = runtime.assetHelper;
        // f is called with the listener while both references are still held. Only after that are
        // the fields nulled, the pack states cleared and the owner dropped.
        final com.google.android.play.core.assetpacks.a_2 packManager =
                (com.google.android.play.core.assetpacks.a_2) assetHelper.packManager;
        final AssetPackListener listener = (AssetPackListener) assetHelper.stateListener;
        ((c2_2) packManager).f(listener);
        assetHelper.packManager = null;
        assetHelper.stateListener = null;
        ((HashMap) assetHelper.packStates).clear();
        assetHelper.owner = null;
        ANative.instance = null;
        if (runtime.modules != null) {
            int i = 0;

            for (int count = runtime.modules.size(); i < count; ++i) {
                int key = runtime.modules.keyAt(i);
                ((NativeModule) runtime.modules.get(key)).onDestroy();
            }
        }

        // Nulled only after the loop, so every module has had onDestroy first, and any later
        // forwarding method skips its loop.
        runtime.modules = null;
        runtime.activity = null;
        super.onDestroy();
    }

    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        final ANative runtime = this.nativeRuntime;

        if (runtime.modules != null) {
            int i = 0;

            for (int count = runtime.modules.size(); i < count; ++i) {
                int key = runtime.modules.keyAt(i);
                ((NativeModule) runtime.modules.get(key)).onNewIntent(intent);
            }
        }

    }

    /**
     * Mirrors onResume: modules are paused and the resumed flag is cleared before super.onPause.
     * onResume calls super first, then sets the flag, then resumes the modules.
     */
    public final void onPause() {

        final ANative runtime = this.nativeRuntime;

        if (runtime.modules != null) {
            int i = 0;

            for (int count = runtime.modules.size(); i < count; ++i) {
                int key = runtime.modules.keyAt(i);
                ((NativeModule) runtime.modules.get(key)).onPause();
            }
        }

        runtime.resumed = false;
        super.onPause();
    }

    /**
     * Below API 23 the result is dropped and not even passed to super. Modules never receive
     * permission results from this class.
     */
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public final void onResume() {
        super.onResume();

        final ANative runtime = this.nativeRuntime;
        runtime.resumed = true;
        if (runtime.modules != null) {
            int i = 0;

            for (int count = runtime.modules.size(); i < count; ++i) {
                int key = runtime.modules.keyAt(i);
                ((NativeModule) runtime.modules.get(key)).onResume();
            }
        }
    }

    public final void onStart() {
        super.onStart();
    }

    public final void onStop() {
        super.onStop();
    }
}

// Stand-in for the mobile-ads SDK's initializer: one a process; listeners wait until the setting
// manager reports the SDK initialized.
package adsclient;

import android.content.Context;

import java.util.ArrayList;

import adsconfig.AdRequestSettings;

public final class MobileAdsInitializer {
    private static MobileAdsInitializer instance;

    public final Object lock = new Object();
    public final Object settingManagerLock = new Object();
    public boolean initializing;
    public boolean initialized;
    public final ArrayList<InitCompleteListener> listeners = new ArrayList<>();
    public SettingManager settingManager;
    public final AdRequestSettings requestSettings = new AdRequestSettings();

    public static synchronized MobileAdsInitializer getInstance() {
        if (instance == null) {
            instance = new MobileAdsInitializer();
        }
        return instance;
    }

    public boolean getInitializationStatus() {
        synchronized (lock) {
            return initialized;
        }
    }

    /**
     * The context is ignored and a plain local manager is made, while the SDK builds its setting
     * manager from the context.
     */
    public void ensureSettingManager(Context context) {
        if (settingManager == null) {
            settingManager = new SettingManager();
        }
    }

    public void startInitialization(Context context) {
        settingManager.initialize();
    }
}

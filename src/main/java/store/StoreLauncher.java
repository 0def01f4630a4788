package store;

import android.content.Context;

/**
 * One store kind: 0 Amazon, 1 BlackBerry, 2 LG, 3 none, 4 Play, 5 and 6 Samsung, with the package of
 * its store app and the web address of an app's page.
 */
public final class StoreLauncher {
    public final int kind;
    public final String storePackage;
    public final String storeUrl;

    public StoreLauncher(int kind, String storePackage, String storeUrl) {
        this.kind = kind;
        this.storePackage = storePackage;
        this.storeUrl = storeUrl;
    }

    public String getStorePackage(Context context) {
        return this.storePackage;
    }

    /**
     * The link's own web page when it has one, else the store's page of the app; null for no store.
     */
    public String storeUrl(StoreLink link) {
        if (link.webUrl != null) {
            return link.webUrl;
        }
        if (this.storeUrl == null) {
            return null;
        }
        // Play's and Samsung's web pages name the package, the other stores their own app id.
        return this.storeUrl + (this.kind == 4 || this.kind == 5 ? link.packageName : link.appId);
    }
}

package store;

/**
 * An app's place in a store: its package, the store type, its id in that store and, when given, its
 * web page.
 */
public final class StoreLink {
    public final String packageName;
    public final int storeType;
    public final String appId;
    public final String webUrl;

    public StoreLink(String packageName, int storeType, String appId, String webUrl) {
        this.packageName = packageName;
        this.storeType = storeType;
        this.appId = appId;
        this.webUrl = webUrl;
    }
}

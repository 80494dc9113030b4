package unnamed;

/**
 * The store the app is published in: its texts, links and billing key. The values are stand-ins
 * (no store's real values are in the tree); the key is not a valid key, so purchase verification
 * fails and purchases stay unpaid.
 */
public enum BillingStore {
    BAZAAR("Store", "Pay through the store", "https://store.example.com/app/%s", "com.example.store",
            "store", "https://store.example.com", "not-a-real-key", "com.example.store");

    public final String title;
    public final String subtitle;
    /** App page link; %s is the package name. */
    public final String appUrlTemplate;
    public final String packageName;
    public final String storeName;
    public final String url;
    public final String publicKey;
    public final String marketPackage;

    BillingStore(String title, String subtitle, String appUrlTemplate, String packageName, String storeName,
                 String url, String publicKey, String marketPackage) {
        this.title = title;
        this.subtitle = subtitle;
        this.appUrlTemplate = appUrlTemplate;
        this.packageName = packageName;
        this.storeName = storeName;
        this.url = url;
        this.publicKey = publicKey;
        this.marketPackage = marketPackage;
    }
}

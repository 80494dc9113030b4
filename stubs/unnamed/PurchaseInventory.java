// Stand-in for the in-app billing helper's inventory (market billing service; no artifact). The
// stand-in service never answers, so an inventory holds no purchase.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class PurchaseInventory {
    private final Map<String, Inventory> purchases = new HashMap<>();

    public boolean hasPurchase(String sku) {
        return purchases.containsKey(sku);
    }

    public Inventory getPurchase(String sku) {
        return purchases.get(sku);
    }
}

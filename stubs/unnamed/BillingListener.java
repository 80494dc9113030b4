// Stand-in for the in-app billing helper's inventory query callback (market billing service; no
// artifact). InventoryQueryListener is the same listener under its other name.
package unnamed;

public interface BillingListener {
    void onQueryFinished(BillingResult result, PurchaseInventory inventory);
}

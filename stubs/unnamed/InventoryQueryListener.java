// Stand-in: the in-app billing helper's inventory query callback under its second name; the same
// listener as BillingListener (market billing service; no artifact).
package unnamed;

public interface InventoryQueryListener extends BillingListener {
}

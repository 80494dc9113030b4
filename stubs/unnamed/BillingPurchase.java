// Stand-in: the in-app billing helper's purchase record under its second name; the same record as
// Inventory (market billing service; no artifact).
package unnamed;

public class BillingPurchase extends Inventory {
}

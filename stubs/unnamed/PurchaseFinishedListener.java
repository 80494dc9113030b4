// Stand-in for the in-app billing helper's purchase callback (market billing service; no artifact).
package unnamed;

public interface PurchaseFinishedListener {
    void onPurchaseFinished(BillingResult result, BillingPurchase purchase);
}

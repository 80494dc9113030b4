// Stand-in for the in-app billing helper's consume callback (market billing service; no artifact).
package unnamed;

public interface BillingCallback {
}

// Stand-in for the in-app billing helper's setup callback (market billing service; no artifact).
package unnamed;

public interface SetupFinishedListener {
    void onSetupFinished(BillingResult result);
}

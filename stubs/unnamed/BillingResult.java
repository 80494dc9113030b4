// Stand-in for the in-app billing helper's result value (market billing service; no artifact).
package unnamed;

public class BillingResult {
    public int response;
    public String message;

    public BillingResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return response == 0;
    }

    public boolean isFailure() {
        return !isSuccess();
    }
}

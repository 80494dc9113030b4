/*
 * Result of a web service call. values and notices stay null until the caller sets them.
 */
package unnamed;

public final class ServerResponse {
    public boolean success;
    public String message;
    public String[] values;
    public Object notices;

    public ServerResponse(boolean success, int code, String message) {
        this.success = success;
        this.message = message;
    }
}

/*
 * Update notice that converts to and from JSON using the keys target, message, link, required and
 * app_version.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class UpdateInfo {
    public String message;
    public String link;
    public String target;
    public boolean required;
    public int appVersion;

    public UpdateInfo(String message, String link, String target, boolean required, int appVersion) {
        this.message = message;
        this.link = link;
        this.target = target;
        this.required = required;
        this.appVersion = appVersion;
    }

    @Override
    public final String toString() {
        try {
            JsonObject obj = new JsonObject();
            obj.addProperty("target", this.target);
            obj.addProperty("message", this.message);
            obj.addProperty("link", this.link);
            // required is written as 1 or 0. For example, required with version 12 gives
            // "required":1 and "app_version":12.
            obj.addProperty("required", Integer.valueOf(this.required ? 1 : 0));
            obj.addProperty("app_version", Integer.valueOf(this.appVersion));
            return obj.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns null on malformed JSON or when target, message, link or required is missing.
     */
    public static UpdateInfo fromJson(String json) {
        try {
            JsonObject obj = new JsonParser().parse(json).getAsJsonObject();
            String target2 = obj.get("target").getAsString();
            String message2 = obj.get("message").getAsString();
            String link2 = obj.get("link").getAsString();
            boolean required2 = false;
            // Only the value 1 counts as required; any other integer gives false.
            if (obj.get("required").getAsInt() == 1) {
                required2 = true;
            }
            int appVersion2 = 0;
            // app_version is optional and defaults to 0.
            if (obj.has("app_version")) {
                appVersion2 = obj.get("app_version").getAsInt();
            }
            return new UpdateInfo(message2, link2, target2, required2, appVersion2);
        } catch (Exception e) {
            return null;
        }
    }
}

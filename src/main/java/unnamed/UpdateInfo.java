package unnamed;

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

    /**
     * Writes the same keys fromJson reads. required becomes 1 or 0. Any failure returns null.
     */
    @Override
    public final String toString() {
        try {
            bvz obj = new bvz();
            obj.a("target", this.target);
            obj.a("message", this.message);
            obj.a("link", this.link);
            obj.a("required", Integer.valueOf(this.required ? 1 : 0));
            obj.a("app_version", Integer.valueOf(this.appVersion));
            return obj.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * target, message, link and required must be present, or the result is null. app_version is
     * optional and defaults to 0.
     */
    public static UpdateInfo fromJson(String json) {
        try {
            bvz obj = new bwa().a(json).i();
            String target2 = obj.b("target").c();
            String message2 = obj.b("message").c();
            String link2 = obj.b("link").c();
            boolean required2 = false;
            // Only 1 counts as required. Any other number means not required.
            if (obj.b("required").g() == 1) {
                required2 = true;
            }
            int appVersion2 = 0;
            if (obj.a("app_version")) {
                appVersion2 = obj.b("app_version").g();
            }
            return new UpdateInfo(message2, link2, target2, required2, appVersion2);
        } catch (Exception e) {
            return null;
        }
    }
}

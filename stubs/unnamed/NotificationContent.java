package unnamed;

import android.net.Uri;

/**
 * Stand-in for the notification payload of a pushed message (push service not served here).
 */
public class NotificationContent {
    public String icon;
    public Uri link;
    public String title;
    public String body;
    public String sound;
}

/*
 * Plain notice record holding a title, a message and a numeric timestamp set by the constructor.
 */
package unnamed;

import java.util.Date;

public final class Announcement {
    public long timestamp;
    public String title;
    public String message;

    public Announcement(String title, String message, Date createdAt, long timestamp) {
        this.title = title;
        this.message = message;
        this.timestamp = timestamp;
    }
}

package unnamed;

/**
 * One row of the "notification_log" table: a notification shown for a gharar row.
 */
public final class TimeRecord {
    public long ghararId;
    public int notifyId;
}

package unnamed;

/**
 * One row of the "message_log" table: one SMS part sent to (or received from) one partner, for
 * one update_version of the gharar.
 */
public final class ScheduleRecord {
    public long id;
    public SmsDirection transmitType;
    public boolean sent;
    public boolean delivered;
    /** Number of parts of the whole message, repeated on each part's row. */
    public int smsCount;
    /** Index of this part. */
    public int smsNumber;
    public long partnerId;
    public int ghararUpdateVersion;
}

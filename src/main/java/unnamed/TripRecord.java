package unnamed;

/**
 * One row of the "partner_wb_list" table: a contact on the white or the black list.
 */
public final class TripRecord {
    public long id;
    public String contactId;
    public String name;
    public String phoneNumber;
    public ColorMode type;
    /** Row check state in the list screen. */
    public boolean favorite;
}

package unnamed;

import java.io.Serializable;

/**
 * One row of the "partner" table: a person taking part in a gharar row (its owner or an invited
 * member), as PartnerDao maps it.
 */
public final class AddressRecord implements Serializable {
    public long partnerId;
    public String contactId;
    public String name;
    public String phoneNumber;
    /** The local gharar row this partner belongs to. */
    public long partnerGhararId;
    /** The id of the same gharar on the partner's phone. */
    public long invitedPartnerGhararId;
}

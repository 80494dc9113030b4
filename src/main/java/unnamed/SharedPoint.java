package unnamed;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

import java.io.Serializable;
import java.util.Date;

/**
 * One row of the "gharar" table: a meeting, an SMS message, a location request or answer, a
 * saved marker or a reminder, told apart by kind. GhararRepository maps every persisted field;
 * visible and deleted live in memory only. Passed between screens as the "gharar" extra, and
 * the item type of the map's cluster manager.
 */
public final class SharedPoint implements Serializable, ClusterItem {
    public long id;
    public MemberRole role;
    public boolean pending;
    /** The owner partner of the row. */
    public AddressRecord address;
    public String title;
    public Date createdAt;
    public Date updatedAt;
    public String snippet;
    public Place location;
    /** update_version: raised by every update, copied into the message logs. */
    public int sortOrder;
    public boolean shared;
    public long version;
    public CreationType kind;
    public IconType iconType;
    public String extra;
    public ListSettings syncInfo;
    /** Row check state in the selection lists. */
    public boolean visible;
    /** Set by GhararRepository.getPartnerSummaries and getPartnerList when an unread request is merged in. */
    public boolean deleted;

    public SharedPoint() {
    }

    public SharedPoint(MemberRole role, AddressRecord owner, Place location, Date createdAt) {
        this.role = role;
        this.address = owner;
        this.location = location;
        this.createdAt = createdAt;
    }

    /**
     * A marker of my own at the given place, ready for GhararRepository.insert2: the owner
     * partner has an empty phone, as for every point created on this device.
     */
    public static SharedPoint create(Place location, String title, String snippet, IconType iconType) {
        AddressRecord owner = new AddressRecord();
        owner.phoneNumber = "";
        SharedPoint point = new SharedPoint(MemberRole.OWNER, owner, location, new Date(System.currentTimeMillis()));
        point.kind = CreationType.MARKER;
        point.title = title;
        point.snippet = snippet;
        point.iconType = iconType;
        point.shared = true;
        return point;
    }

    @Override
    public LatLng getPosition() {
        return location.toLatLng();
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSnippet() {
        return snippet;
    }

    /**
     * Two loads of the same row are equal until one of them is edited: the id and the fields
     * GhararRepository.update writes, except update_version, which update itself raises.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        SharedPoint other = (SharedPoint) obj;
        return id == other.id
                && role == other.role
                && pending == other.pending
                && shared == other.shared
                && version == other.version
                && iconType == other.iconType
                && same(title, other.title)
                && same(snippet, other.snippet)
                && same(createdAt, other.createdAt)
                && same(location, other.location)
                && same(extra, other.extra);
    }

    /** Over id only, so a point stays findable in hash maps while it is edited. */
    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }

    private static boolean same(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}

/*
 * Mutable record of a saved place. setParentId boxes the given long into the nullable parentId.
 */
package unnamed;

public final class PlaceRecord2 {
    public Long parentId;
    public int sortOrder;
    public String address;
    public SaveMode kind;
    public String name;
    public CreationType markerKind;
    public int count;
    public long createdAt;

    public final void setParentId(long parentId) {
        this.parentId = parentId;
    }
}

package unnamed;

/**
 * What a map marker stands for, kept in the marker's snippet as "type:id": the creation type code
 * and the id of the point (the own point's id, or the place id of a found place).
 */
public final class MarkerData {
    private CreationType type;
    private String id;

    public MarkerData(CreationType type) {
        this(type, "");
    }

    public MarkerData(CreationType type, String id) {
        this.type = type;
        this.id = id;
    }

    public MarkerData(SharedPoint point) {
        this(point.kind, String.valueOf(point.id));
    }

    public MarkerData(PlaceRecord place) {
        this(CreationType.POINT, place.titleText);
    }

    public CreationType getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    /** Reads back what toString wrote, or the JSON record the cluster renderer writes (JsonRecord). */
    public static MarkerData parse(String text) {
        if (text.startsWith("{")) {
            JsonRecord record = JsonRecord.parse(text);
            return new MarkerData(record.getType(), record.getId());
        }
        int colon = text.indexOf(':');
        return new MarkerData(CreationType.fromCode(text.substring(0, colon)), text.substring(colon + 1));
    }

    @Override
    public String toString() {
        return type + ":" + (id == null ? "" : id);
    }
}

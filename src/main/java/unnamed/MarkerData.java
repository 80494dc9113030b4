package unnamed;

/**
 * What a map marker stands for, kept in the marker's snippet as JsonRecord text: the creation type
 * code ("type") and the id of the point ("id": the own point's id, or the place id of a found place).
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

    /** Reads back what toString wrote, or any marker's JsonRecord text. */
    public static MarkerData parse(String text) {
        JsonRecord record = JsonRecord.parse(text);
        return new MarkerData(record.getType(), record.getId());
    }

    /** The JsonRecord text that the marker click and info-window callbacks read. */
    @Override
    public String toString() {
        JsonRecord record = new JsonRecord(new com.google.gson.JsonObject());
        if (type != null) {
            record.json.addProperty("type", type.toString());
        }
        record.json.addProperty("id", id == null ? "" : id);
        return record.toString();
    }
}

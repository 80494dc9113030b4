package unnamed;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The JSON a map marker carries in its snippet so that click and info-window callbacks can find
 * what it stands for: the item's type code ("type"), its id ("id") and, for places, whether the
 * place is promoted ("PROMOTED", 1 or 0).
 */
public final class JsonRecord {
    public JsonObject json;

    public JsonRecord(JsonObject json) {
        this.json = json;
    }

    public JsonRecord(CreationType type) {
        this(new JsonObject());
        json.addProperty("type", type.toString());
    }

    /** A nearby place: its title is its id. */
    public JsonRecord(PlaceRecord place) {
        this(CreationType.POINT);
        json.addProperty("id", place.titleText);
        json.addProperty("PROMOTED", place.promoted ? 1 : 0);
    }

    /** A stored marker or meeting point. */
    public JsonRecord(SharedPoint point) {
        this(point.kind != null ? point.kind : CreationType.MARKER);
        json.addProperty("id", String.valueOf(point.id));
    }

    /** The record in a marker's snippet or title; null when the text is no such JSON. */
    public static JsonRecord parse(String text) {
        try {
            return new JsonRecord(new JsonParser().parse(text).getAsJsonObject());
        } catch (Exception e) {
            return null;
        }
    }

    /** The record a marker's tag holds, as the record itself or its text. */
    public static JsonRecord from(Object tag) {
        if (tag instanceof JsonRecord) {
            return (JsonRecord) tag;
        }
        return tag == null ? null : parse(tag.toString());
    }

    public String getId() {
        return json.has("id") ? json.get("id").getAsString() : null;
    }

    public CreationType getType() {
        return json.has("type") ? CreationType.fromCode(json.get("type").getAsString()) : null;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}

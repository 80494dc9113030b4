package unnamed;

import java.io.Serializable;

/**
 * One picture of a point, as shown in the gallery. Passed between screens as a serialized extra.
 */
public final class SavedRoute implements Serializable {

    private static final long serialVersionUID = 1L;
    /** Picture id. */
    public long startTime;
    /** Image URL. */
    public String name;
    /** Thumbnail URL. */
    public String startLabel;
    /** Like count. */
    public long endTime;
    /** Dislike count. */
    public long duration;
    /** The user liked it. */
    public boolean isPublic;
    /** The user disliked it. */
    public boolean isActive;
    /** Creator name. */
    public String description;
    /** Creator's time text. */
    public String endLabel;
}

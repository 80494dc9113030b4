package unnamed;

/**
 * A marker icon type with its title string and its drawable.
 */
public final class IconIndex {
    /** The title string of the type. */
    public int Id;
    public IconType type;
    /** The drawable of the type. */
    public int index;

    public IconIndex(int Id, IconType type, int index) {
        this.Id = Id;
        this.type = type;
        this.index = index;
    }
}

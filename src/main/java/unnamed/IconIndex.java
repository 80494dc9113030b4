package unnamed;

/**
 * What the marker icon of an icon type shows: its name (string resource) and its drawable, which
 * both Id and index give.
 */
public final class IconIndex {
    public int title;
    public IconType type;
    public int Id;
    public int index;

    public IconIndex(int title, IconType type, int drawable) {
        this.title = title;
        this.type = type;
        this.Id = drawable;
        this.index = drawable;
    }
}

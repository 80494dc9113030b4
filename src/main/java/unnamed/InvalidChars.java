package unnamed;

/**
 * Characters a backup file name may not contain.
 */
public final class InvalidChars {
    public static final char[] chars = {'/', '\\', ':', '*', '?', '"', '<', '>', '|', '\n', '\r', '\t', '\0', '\f', '`'};

    private InvalidChars() {
    }
}

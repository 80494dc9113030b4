/*
 * Three map states with one-letter codes; toString gives the code and fromCode maps it back.
 */
package unnamed;

public enum MapState {
    CHANGE_GHARAR_ADDRESS("C"),
    DEFAULT ("D"),
    RECIEVED_SMS("S");


    private String code;

    MapState(String code) {
        this.code = code;
    }
    public final String toString() {
        return code;
    }
    public static MapState fromCode(final String code)
    {
        // Only the first character counts, so "Sx" gives RECIEVED_SMS. Other letters give null,
        // and a null code throws.
        switch (code.toCharArray()[0])
        {
            case 'C':
                return CHANGE_GHARAR_ADDRESS;
            case 'S':
                return RECIEVED_SMS;
            case 'D':
                return DEFAULT;
            default:
                return null;
        }
    }
}

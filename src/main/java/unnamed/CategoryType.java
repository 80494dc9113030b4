/*
 * Three category kinds carrying numeric codes 1, 2 and 3.
 */
package unnamed;

public enum CategoryType {
    BUISSINESS(1), TRANSPORT(2), TRAFFIC(3);
    public int code;

    CategoryType(int code) {
        this.code = code;
    }

    public static CategoryType fromCode(int code) {
        switch (code) {
            case 1:
                return BUISSINESS;
            case 2:
                return TRANSPORT;
            case 3:
                return TRAFFIC;
        }
        // Any unknown code falls back to BUISSINESS, so fromCode(7) returns BUISSINESS.
        return BUISSINESS;
    }
}

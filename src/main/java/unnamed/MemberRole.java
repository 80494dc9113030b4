package unnamed;

/**
 * Whose gharar row it is: created on this device (OWNER) or received from someone else
 * (INVITED). Stored by its code in gharar.owner_type.
 */
public enum MemberRole {
    OWNER("O"), INVITED("I");

    private final String code;

    MemberRole(String code) {
        this.code = code;
    }

    @Override
    public final String toString() {
        return code;
    }

    public static MemberRole fromCode(final String code) {
        for (MemberRole role : values()) {
            if (role.code.equals(code)) {
                return role;
            }
        }
        return null;
    }
}

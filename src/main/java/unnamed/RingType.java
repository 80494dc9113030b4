/*
 * fromString matches the names RING and SILENT exactly, case included; null or any other text
 * returns null.
 */
package unnamed;

public enum RingType {
	RING , SILENT;
	public static RingType fromString(final String text) {
		if (null == text) {
			return null;
		}
		if (text.equals(RING.toString())) {
			return RING;
		}
		if (text.equals(SILENT.toString())) {
			return SILENT;
		}
		else {
			return null;
		}
	}

}

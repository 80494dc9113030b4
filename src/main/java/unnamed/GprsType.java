/*
 * fromString matches the constant names ON and OFF exactly; null, lowercase or any other text
 * gives null.
 */
package unnamed;

public enum GprsType {
	ON , OFF;
	public static GprsType fromString(final String text) {
		if (text == null) {
			return null;
		}
		else if (text.equals(ON.toString())){
			return ON;
		}
		else if (text.equals(OFF.toString())){
			return OFF;
		}
		else {
			return null;
		}
	}

}

/*
 * Two colour modes with one-letter codes. fromCode reads only the first character, so "Wx" gives
 * WITE, and unknown letters give null.
 */
package unnamed;

public enum ColorMode {
	WITE("W") , BLACK("B");
	private String code;

	ColorMode(String code) {
		this.code = code;
	}

	public final String toString() {
		return code;
	}
	public static ColorMode fromCode(final String code)
	{
		final char first = code.toCharArray()[0];
		switch (first)
		{
			case 'W':
				return WITE;
			case 'B':
				return BLACK;
			default:
				return null;
		}
	}
}

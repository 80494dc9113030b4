/*
 * Create-or-update flag with one-letter codes. fromCode reads only the first character, so "Cx"
 * gives CREATE and unknown letters give null.
 */
package unnamed;

public enum SaveMode {
	CREATE("C") , UPDATE("U");
	private String code;

	SaveMode(String code) {
		this.code = code;
	}

	@Override
	public final String toString() {
		return code;
	}

	public static SaveMode fromCode(final String s)
	{
		final char c = s.toCharArray()[0];
		switch (c)
		{
			case 'C':
				return CREATE;
			case 'U':
				return UPDATE;
			default:
				return null;
		}
	}
}

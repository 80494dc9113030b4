/*
 * Send-or-receive direction with the one-letter codes S and R. fromCode looks at the first
 * character alone and returns null for any other letter.
 */
package unnamed;

public enum SmsDirection {
	SEND("S") , RECEIVE("R");
	private String code;

	SmsDirection(String code) {
		this.code = code;
	}

	@Override
	public final String toString() {
		return code;
	}
	public static SmsDirection fromCode(final String s)
	{
		final char c = s.toCharArray()[0];
		switch (c)
		{
			case 'S':
				return SEND;
			case 'R':
				return RECEIVE;
			default:
				return null;
		}
	}
}

/*
 * Serializable pair of a numeric duration value and its display text.
 */
package unnamed;

import java.io.Serializable;

public final class Duration implements Serializable {

	private static final long serialVersionUID = 1L;

	public Integer value;
	public String text;

	public Duration(String text, Integer value) {
		this.text = text;
		this.value = value;
	}

}

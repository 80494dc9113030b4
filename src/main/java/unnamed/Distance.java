/*
 * Serializable pair of a numeric distance value and its display text.
 */
package unnamed;

import java.io.Serializable;

public final class Distance implements Serializable {

	private static final long serialVersionUID = 1L;

	public Integer value;
	public String text;

	public Distance(String text, Integer value) {
		this.text = text;
		this.value = value;
	}

}

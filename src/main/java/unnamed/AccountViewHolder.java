/*
 * Holds a row's name TextView so AccountAdapter can reuse it without another lookup.
 */
package unnamed;

import android.widget.TextView;

final class AccountViewHolder {
	public TextView nameView;

	private AccountViewHolder(AccountAdapter adapter) {

	}

	AccountViewHolder(AccountAdapter adapter, byte b) {
		this(adapter);
	}
}

/*
 * Shows a list of Android accounts with each account's name in a row inflated from users_layout.
 * Rows are recycled: a new row stores an AccountViewHolder as its tag, and a reused row reads that
 * holder back, so the name TextView is looked up once per row.
 */
package unnamed;

import android.accounts.Account;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import ir.syvovel.ren.R;

public final class AccountAdapter extends ArrayAdapter<Account> {
	public AccountAdapter(android.content.Context context) {
		// Resource id 0 is passed because getView inflates and fills its own rows instead of using
		// ArrayAdapter's default text view.
		super(context, 0);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		AccountViewHolder holder;
		Account item = getItem(position);
		if (convertView == null) {
			holder = new AccountViewHolder(this, (byte) 0);
			convertView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.users_layout, null);
			holder.nameView = ((TextView) convertView.findViewById(R.id.textview_users_adapter_raw__name));
			convertView.setTag(holder);
		} else {
			holder = (AccountViewHolder) convertView.getTag();
		}
		holder.nameView.setText(item.name);
		return convertView;
	}
}

package ir.syvovel.ren.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.ContactSelectListener;
import unnamed.RecentContactClickListener;
import unnamed.RecentContactDao;
import unnamed.TagList;

/**
 * The people recently sent to, one row each (name, else number); a tap hands the row's contact to
 * the listener.
 */
public class RecentContactsView extends LinearLayout {
    private ContactSelectListener contactSelectListener;

    public RecentContactsView(Context context) {
        super(context);
        loadContacts();
    }

    public RecentContactsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadContacts();
    }

    public static ContactSelectListener getContactSelectListener(RecentContactsView view) {
        return view.contactSelectListener;
    }

    public void setOnContactSelectListener(ContactSelectListener listener) {
        this.contactSelectListener = listener;
    }

    private void loadContacts() {
        setOrientation(VERTICAL);
        if (isInEditMode()) {
            return;
        }
        for (TagList contact : RecentContactDao.getAll(getContext())) {
            TextView row = new TextView(getContext());
            row.setText(contact.second != null && !contact.second.equals("") ? contact.second : contact.label);
            row.setTag(contact);
            row.setOnClickListener(new RecentContactClickListener(this));
            addView(row);
        }
    }
}

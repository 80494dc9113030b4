/*
 * Click handler for recent-contact views that passes the contact stored in the clicked view's tag
 * to the ContactSelectListener, if one is set.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.RecentContactsView;

public final class RecentContactClickListener implements View.OnClickListener {

    private RecentContactsView view;

    public RecentContactClickListener(RecentContactsView recentContactsView) {
        this.view = recentContactsView;
    }

    @Override
    public final void onClick(View view) {
        // The parameter shadows the field, so this.view is the RecentContactsView; the tag must be
        // a TagList or null.
        TagList item = (TagList) view.getTag();
        if (RecentContactsView.getContactSelectListener(this.view) != null) {
            RecentContactsView.getContactSelectListener(this.view).onContactSelected(item);
        }
    }

}

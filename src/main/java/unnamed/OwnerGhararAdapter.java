package unnamed;

import android.content.Context;

import java.util.List;

import ir.syvovel.ren.ui.list.GhararListActivity;

/** The rows of a gharar list that are OWNER, opening the screen the list names for them. */
public final class OwnerGhararAdapter extends SelectableListAdapter {
    private final GhararListActivity activity;

    public OwnerGhararAdapter(Context context, GhararListActivity activity, List<SharedPoint> items) {
        super(context, items);
        this.activity = activity;
    }

    @Override
    public Class getActivityClass() {
        return activity.getListActivityClass(MemberRole.OWNER);
    }

    @Override
    public String getEntryTitle(SharedPoint sharedPoint) {
        return activity.getItemLabel(sharedPoint, MemberRole.OWNER);
    }
}

/*
 * Concrete list for the VAGHEII creation type: it supplies the spent title and hint strings,
 * labels each item by role, and sends owners to GhararMineActivity and everyone else to
 * GhararInvitedActivity.
 */
package ir.syvovel.ren.ui.list;

import ir.syvovel.ren.R;
import ir.syvovel.ren.ui.GhararInvitedActivity;
import ir.syvovel.ren.ui.GhararMineActivity;

import unnamed.CreationType;
import unnamed.SharedPoint;
import unnamed.MemberRole;

public class GhararsListActivity extends GhararListActivity {
    @Override
    public final String getItemLabel(SharedPoint item, MemberRole userRole) {
        // Roles are compared by toString. Owners see the spent title and the item title, or a dash
        // when the title is null; everyone else sees the spent-person string and the address name.
        if (userRole.toString().equals(MemberRole.OWNER.toString())) {
            return new StringBuilder().append(getString(R.string.spent_title)).append(" ").append(item.title != null ? item.title : "-").toString();
        }

        String titleHolder = item.address.name;
        // A name of only whitespace counts as missing.
        if (titleHolder == null || titleHolder.trim().equals("")) {
            titleHolder = item.address.phoneNumber;//fall back to the subtitle when there is no title
        }
        return getString(R.string.spent_person) + " " + titleHolder;
    }

    @Override
    public final Class getListActivityClass(MemberRole userRole) {
        if (userRole.toString().equals(MemberRole.OWNER.toString())) {
            return GhararMineActivity.class;
        }
        return GhararInvitedActivity.class;
    }

    @Override
    public final CreationType getGroupType() {
        return CreationType.VAGHEII;
    }

    @Override
    public final int getTitleResId() {
        return R.string.spent_list_of_delete;
    }

    @Override
    public final int getHintResId() {
        return R.string.addSpentHint;
    }
}

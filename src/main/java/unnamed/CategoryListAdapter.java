/*
 * Connects the category fragment's expandable list to store actions. A group click returns the
 * chosen city to the store activity, a child click starts a purchase for an available product, and
 * a download request goes to the activity. Where the list may change, each of these is followed by
 * a fragment refresh. onGroupAction toggles a group: it sets the adapter's per-group animation
 * state before telling the list, and falls back to a plain collapse or expand when the group
 * header is off screen or at the list's bottom edge.
 */
package unnamed;

import ir.syvovel.ren.R;
import android.app.Activity;
import android.os.Build;

import com.idunnololz.widgets.AnimatedExpandableListView;

import ir.syvovel.ren.ui.StoreActivity;

import java.util.HashMap;
import java.util.List;

final class CategoryListAdapter extends ExpandableDownloadAdapter {
    private CategoryListFragment fragment;

    CategoryListAdapter(CategoryListFragment fragment, Activity activity, List<City> objects, HashMap<Integer, List<AdInfo>> childrenMap) {
        super(activity, objects, childrenMap);
        this.fragment = fragment;
    }

    @Override
    protected final boolean isPremium() {
        StoreActivity storeActivity = (StoreActivity) this.fragment.getActivity();
        return StoreActivity.isPromoActive();
    }

    @Override
    public final void onGroupAction(int groupPosition) {
        if (this.fragment.listView.isGroupExpanded(groupPosition)) {
            // Animated collapse, or a plain one when the group header is not fully visible
            AnimatedExpandableListView animatedListView = this.fragment.listView;
            // getFlatListPosition gives -1 when the group has no flat position. In that case the
            // header checks are skipped and the animated collapse runs.
            int flatPos = animatedListView.getFlatListPosition(AnimatedExpandableListView.getPackedPositionForGroup(groupPosition));
            if (flatPos != -1) {
                // This is the header's offset among the attached row views. For example, flat
                // position 12 with first visible position 10 gives index 2.
                int childIndex = flatPos - animatedListView.getFirstVisiblePosition();
                // An offset below 0 or at least the child count means the header row is not
                // attached, so the group collapses without animation.
                if (childIndex < 0 || childIndex >= animatedListView.getChildCount()) {
                    animatedListView.collapseGroup(groupPosition);
                    return;
                } else if (animatedListView.getChildAt(childIndex).getBottom() >= animatedListView.getBottom()) {
                    animatedListView.collapseGroup(groupPosition);
                    return;
                }
            }
            // The first visible row sets where the collapse animation starts. If it is a child of
            // this same group, its child index is used; otherwise 0 is used. A header row yields
            // child -1, which also maps to 0.
            long elPackedPos = animatedListView.getExpandableListPosition(animatedListView.getFirstVisiblePosition());
            int targetChildPos = AnimatedExpandableListView.getPackedPositionChild(elPackedPos);
            int packedGroupPos = AnimatedExpandableListView.getPackedPositionGroup(elPackedPos);
            int topChildPos = targetChildPos == -1 || packedGroupPos != groupPosition ? 0 : targetChildPos;
            GroupAnimationState groupMetadata = ((CategoryListAdapter) animatedListView.adapter).getGroupState(groupPosition);
            // The group state is changed and the adapter notified, but collapseGroup is not called
            // on this path; the redraw is driven by the animating and expanding flags.
            groupMetadata.animating = true;
            groupMetadata.firstChildPosition = topChildPos;
            groupMetadata.expanding = false;
            animatedListView.adapter.notifyDataSetChanged();
            animatedListView.isGroupExpanded(groupPosition);
            return;
        }
        AnimatedExpandableListView animatedListView = this.fragment.listView;
        // On ICE_CREAM_SANDWICH or later, the last group skips this branch and uses the
        // two-argument expandGroup at the end.
        boolean isLastGroup = groupPosition == animatedListView.adapter.getGroupCount() - 1;
        if (!isLastGroup || Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            int flatPos2 = animatedListView.getFlatListPosition(AnimatedExpandableListView.getPackedPositionForGroup(groupPosition));
            if (flatPos2 != -1) {
                int childIndex2 = flatPos2 - animatedListView.getFirstVisiblePosition();
                // When the header is at or below the list's bottom edge, heightOverride is set to
                // -1 and the group expands without the animation flags.
                if (childIndex2 < animatedListView.getChildCount() && animatedListView.getChildAt(childIndex2).getBottom() >= animatedListView.getBottom()) {
                    ((CategoryListAdapter) animatedListView.adapter).getGroupState(groupPosition).heightOverride = -1;
                    animatedListView.expandGroup(groupPosition);
                    return;
                }
            }
            // Otherwise the group is marked as animating an expansion from child 0 before
            // expandGroup is called.
            GroupAnimationState groupMetadata2 = ((CategoryListAdapter) animatedListView.adapter).getGroupState(groupPosition);
            groupMetadata2.animating = true;
            groupMetadata2.firstChildPosition = 0;
            groupMetadata2.expanding = true;
            animatedListView.expandGroup(groupPosition);
            return;
        }
        // expandGroup(int, boolean) is the platform overload with animation enabled, available
        // from API 14.
        animatedListView.expandGroup(groupPosition, true);
    }

    @Override
    public final void onGroupClick(City data) {
        ((StoreActivity) this.fragment.getActivity()).returnLocation(data);
    }

    @Override
    public final void onChildClick(AdInfo data) {
        // Only status 0 starts a purchase, and the refresh then reloads groups and children from
        // the DAOs. Any other status shows the unavailable toast instead.
        if (data.status == 0) {
            ((StoreActivity) this.fragment.getActivity()).startPurchase(data, Boolean.valueOf(false));
            this.fragment.refresh();
            return;
        }
        MapHelper.makeToast(this.fragment.getActivity(), R.string.category_unavailable, false).show();
    }

    @Override
    public final long getPrice(AdInfo data) {
        // Delegates to the store activity and passes its return value through. The fragment is
        // refreshed first so the list reflects the queued download.
        long result = ((StoreActivity) this.fragment.getActivity()).enqueueDownload(data);
        this.fragment.refresh();
        return result;
    }
}

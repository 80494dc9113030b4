/*
 * Stands for AnimatedExpandableListView.AnimatedExpandableListAdapter (the idunnololz
 * AnimatedExpandableListView library, not served by any registry): the adapter base that shows the
 * children of a group being expanded or collapsed as one placeholder row whose height animates.
 * Subclasses give the real rows through getChildView(int, int, View) and getChildrenCount2(int).
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseExpandableAdapter extends BaseExpandableListAdapter {

    private static final long ANIMATION_DURATION = 300L;

    private final SparseArray<GroupAnimationState> groupStates = new SparseArray<>();
    private ExpandableListView listView;

    /** The real row of a child. */
    public abstract View getChildView(int groupPosition, int childPosition, View convertView);

    /** The real number of children of a group. */
    public abstract int getChildrenCount2(int groupPosition);

    /** Called by the list view the adapter is set on. */
    public final void setListView(ExpandableListView listView) {
        this.listView = listView;
    }

    public final GroupAnimationState getGroupState(int groupPosition) {
        GroupAnimationState state = groupStates.get(groupPosition);
        if (state == null) {
            state = new GroupAnimationState();
            groupStates.put(groupPosition, state);
        }
        return state;
    }

    @Override
    public final int getChildTypeCount() {
        return 2;
    }

    @Override
    public final int getChildType(int groupPosition, int childPosition) {
        GroupAnimationState state = getGroupState(groupPosition);
        return state.animating && childPosition == state.firstChildPosition ? 1 : 0;
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        GroupAnimationState state = getGroupState(groupPosition);
        if (state.animating) {
            return state.firstChildPosition + 1;
        }
        return getChildrenCount2(groupPosition);
    }

    @Override
    public final View getChildView(final int groupPosition, int childPosition, boolean isLastChild,
                                   View convertView, ViewGroup parent) {
        final GroupAnimationState state = getGroupState(groupPosition);
        if (!state.animating || childPosition < state.firstChildPosition) {
            return getChildView(groupPosition, childPosition, convertView);
        }
        // The placeholder row stands for every child from firstChildPosition on.
        final PlaceholderView placeholder;
        if (convertView instanceof PlaceholderView) {
            // A running animation keeps the height it has reached.
            placeholder = (PlaceholderView) convertView;
        } else {
            placeholder = new PlaceholderView(parent.getContext());
            placeholder.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        }
        placeholder.clearRows();

        int width = parent.getWidth();
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int visible = parent.getHeight();
        int total = 0;
        int count = getChildrenCount2(groupPosition);
        for (int i = state.firstChildPosition; i < count; i++) {
            View row = getChildView(groupPosition, i, null);
            if (row.getLayoutParams() == null) {
                row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            row.measure(widthSpec, heightSpec);
            row.layout(0, 0, width, row.getMeasuredHeight());
            total += row.getMeasuredHeight();
            placeholder.addRow(row);
            // Rows below the visible part of the list need not be drawn.
            if (total >= visible) {
                break;
            }
        }

        if (placeholder.getAnimation() == null || placeholder.getAnimation().hasEnded()) {
            int from;
            int to;
            if (state.expanding) {
                from = state.heightOverride == -1 ? 0 : state.heightOverride;
                to = total;
            } else {
                from = state.heightOverride == -1 ? total : state.heightOverride;
                to = 0;
            }
            HeightAnimation animation = new HeightAnimation(placeholder, from, to, state);
            animation.setDuration(ANIMATION_DURATION);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation a) {
                }

                @Override
                public void onAnimationEnd(Animation a) {
                    state.animating = false;
                    state.heightOverride = -1;
                    if (!state.expanding && listView != null) {
                        listView.collapseGroup(groupPosition);
                    }
                    notifyDataSetChanged();
                }

                @Override
                public void onAnimationRepeat(Animation a) {
                }
            });
            placeholder.startAnimation(animation);
        }
        return placeholder;
    }

    /** A row that draws the given child rows one under another. */
    private static final class PlaceholderView extends View {
        private final List<View> rows = new ArrayList<>();

        PlaceholderView(Context context) {
            super(context);
        }

        void clearRows() {
            rows.clear();
        }

        void addRow(View row) {
            rows.add(row);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            canvas.save();
            for (View row : rows) {
                canvas.save();
                canvas.clipRect(0, 0, getWidth(), row.getMeasuredHeight());
                row.draw(canvas);
                canvas.restore();
                canvas.translate(0, row.getMeasuredHeight());
            }
            canvas.restore();
        }
    }

    /** Moves the placeholder's height from one value to another, keeping the current one. */
    private static final class HeightAnimation extends Animation {
        private final View view;
        private final int from;
        private final int delta;
        private final GroupAnimationState state;

        HeightAnimation(View view, int from, int to, GroupAnimationState state) {
            this.view = view;
            this.from = from;
            this.delta = to - from;
            this.state = state;
            view.getLayoutParams().height = from;
            view.requestLayout();
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            int height = from + (int) (delta * interpolatedTime);
            view.getLayoutParams().height = height;
            state.heightOverride = height;
            view.requestLayout();
        }
    }
}

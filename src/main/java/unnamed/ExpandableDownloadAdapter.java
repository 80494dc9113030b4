/*
 * Presents download items grouped under cities in an expandable list, with each group's children
 * looked up by the group's id in a map. Subclasses provide click, premium and start-position
 * hooks, which the group and child listeners created in the view methods call. Views, counts and
 * child lookups read groups and children, while filter rebuilds groups from the snapshot taken at
 * construction. Child action buttons start downloads through DownloadClickListener, which stores
 * the start position and sets status 3.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import ir.syvovel.ren.R;

public abstract class ExpandableDownloadAdapter extends BaseExpandableAdapter {

    Activity activity;
    /**
     * Displayed groups; this is the caller's list, cleared and refilled by filter.
     */
    public List<City> groups;
    /**
     * Copy of the groups taken at construction; filter rebuilds groups from it in both of its
     * branches.
     */
    public List<City> filteredGroups;
    /**
     * Child lists keyed by a group's id cast to int.
     */
    public HashMap<Integer, List<AdInfo>> children;
    /**
     * Shallow copy of the map taken at construction, read only by filter.
     */
    public HashMap<Integer, List<AdInfo>> filteredChildren;

    @Override
    public Object getChild(int i, int j) {
        return findChild(i, j);
    }

    /**
     * Ids are plain positions, consistent with hasStableIds returning false.
     */
    @Override
    public long getChildId(int i, int j) {
        return j;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    public abstract void onChildClick(AdInfo child);

    public abstract void onGroupClick(City group);

    protected abstract boolean isPremium();

    public abstract void onGroupAction(int groupPosition);

    public abstract long getPrice(AdInfo adInfo);


    public ExpandableDownloadAdapter(Activity activity, List<City> groups, HashMap<Integer, List<AdInfo>> children) {
        this.activity = activity;
        this.groups = groups;
        this.filteredGroups = new ArrayList<>(groups);
        this.children = children;
        this.filteredChildren = new HashMap<>(children);
    }

    @Override
    public Object getGroup(int i) {
        return getGroup2(i);
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    private City getGroup2(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    /**
     * Looks up the group's child list by its id; returns null when the map has no list for that
     * group.
     */
    private AdInfo findChild(int groupPosition, int childPosition) {

        int key = (int) groups.get(groupPosition).id;
        List<AdInfo> first = children.get(key);

        if (first != null) {
            return first.get(childPosition);
        }

        return null;
    }

    @Override
    public final View getChildView(int groupPosition, final int childPosition, View convertView) {

        AdInfo item = findChild(groupPosition, childPosition);
        ChildHolder holder;
        View result;

        if (convertView == null) {
            holder = new ChildHolder();

            LayoutInflater inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            result = inflater.inflate(R.layout.details_file_item, null);

            holder.titleView = (TextView) result.findViewById(R.id.text_title);
            holder.statusView = (TextView) result.findViewById(R.id.text_description);
            holder.sizeView = (TextView) result.findViewById(R.id.text_price);
            holder.iconView = (ImageView) result.findViewById(R.id.img_icon);
            holder.actionButton = (ImageButton) result.findViewById(R.id.btn_resume);

            result.setTag(holder);
        }
        else {
            result = convertView;
            holder = (ChildHolder) convertView.getTag();
        }

        // The title prefix depends on startTime: 0 picks the FILE_TYPE_CHART string, anything else
        // FILE_TYPE_PARTIAL.
        holder.titleView.setText(activity.getString(item.startTime == 0 ? R.string.FILE_TYPE_CHART : R.string.FILE_TYPE_PARTIAL) + " " + item.name);
        holder.statusView.setText(item.imageUrl);
        holder.sizeView.setText(item.url);
        int id = (int) MapHelper.getIconResId((int) item.expiry);
        holder.iconView.setImageResource(id);

        // Status 3 hides the action button, so an item already started can't be started again from
        // this row.
        if (item.status == 3) {
            holder.actionButton.setVisibility(View.INVISIBLE);
        }
        else {
            holder.actionButton.setVisibility(View.VISIBLE);
        }
        int drawable = item.status == 2 ? R.drawable.ic_expand_details : R.drawable.ic_information;
        holder.actionButton.setImageResource(drawable);
        holder.actionButton.setOnClickListener(new DownloadClickListener(this, item));

        return result;
    }

    /**
     * Counts the group's children by its id; a group with no list counts 0.
     */
    @Override
    public final int getChildrenCount2(int groupPosition) {

        int key = (int) groups.get(groupPosition).id;
        List<AdInfo> first = children.get(key);

        int result = 0;
        if (first != null) {
            result = first.size();
        }

        return result;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        City item = getGroup2(groupPosition);
        GroupHolder holder;
        View result;

        if (convertView == null) {
            holder = new GroupHolder();

            LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            result = layoutInflater.inflate(R.layout.details_group, null);

            holder.titleView = (TextView) result.findViewById(R.id.text_title);
            holder.expandButton = (ImageButton) result.findViewById(R.id.btn_expand);
            holder.iconView = (ImageView) result.findViewById(R.id.img_action);
            result.setTag(holder);
        }
        else {
            result = convertView;
            holder = (GroupHolder) convertView.getTag();
        }

        // The group's representative child is its first status 0 child, or the child at position 0
        // if none has status 0.
        AdInfo firstChild = findChild(groupPosition, 0);
        for (int i = 0; i < getChildrenCount(groupPosition); i++) {
            AdInfo tmpChild = findChild(groupPosition, i);
            if (tmpChild != null && tmpChild.status == 0) {
                firstChild = tmpChild;
                break;
            }
        }

        // With no representative child, the row is returned without binding its title or
        // listeners.
        if (firstChild == null) {
            return result;
        }

        // The expand button is hidden when isPremium is true and for groups with id 1001 or 1002.
        if (isPremium() || item.id == 1002 || item.id == 1001) {
            holder.expandButton.setVisibility(View.INVISIBLE);
        }
        else {
            holder.expandButton.setVisibility(View.VISIBLE);
        }

        // The action icon shows only when AdInfo.sLoaded is false and the representative child has
        // status 0.
        if (AdInfo.sLoaded || firstChild.status != 0) {
            holder.iconView.setVisibility(View.GONE);
        }
        else {
            holder.iconView.setVisibility(View.VISIBLE);
        }

        holder.titleView.setText(item.name);

        // Title taps go through GroupClickListener with the representative child; the expand
        // button reports the group itself.
        holder.titleView.setOnClickListener(new GroupClickListener(this, firstChild, groupPosition));
        holder.expandButton.setOnClickListener(new GroupDetailsClickListener(this, item));

        return result;
    }

    /**
     * Filter the groups according to the given text. Each group may contain multiple children. If any
     * group or child contain the given text, that group is kept. If none of the elements in that group
     * contain the given text that group will be removed.
     */
    @SuppressLint("DefaultLocale")
    public final void filter(String text) {
        // Example: text "Par" is lowered to "par"; a group named Paris is kept if it has at least
        // one child, while a group named Rome is kept only if some child's name contains "par". A
        // group missing from filteredChildren, or with an empty list, is dropped even when its
        // name matches.
        text = text.toLowerCase();
        // Clearing first means the list passed to the constructor is changed in place.
        groups.clear();
        if (text.isEmpty()) {
            groups.addAll(filteredGroups);
        }
        else {
            for (City group : filteredGroups) {
                List<AdInfo> children = filteredChildren.get((int) group.id);
                List<AdInfo> groupChild = new ArrayList<>();
                if (children != null) {
                    for (AdInfo child : children) {
                        if (child.name.toLowerCase().contains(text) || group.name.toLowerCase().contains(text)) {
                            groupChild.add(child);
                        }
                    }
                    if (groupChild.size() > 0) {
                        groups.add(group);
                    }
                }
            }
        }
        // Only groups are filtered; child lookups stay on the full children map, so a kept group
        // still lists all its children.
        notifyDataSetChanged();
    }
}

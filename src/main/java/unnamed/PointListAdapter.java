/*
 * Backs the editable point list. allPoints is the full set and visiblePoints holds the rows shown,
 * and getView, getCount, getItem and getItemId all read visiblePoints. PointFilter narrows
 * visiblePoints, PointCheckListener fills selectedPoints, and DeletePointsTask and
 * PointListCallback edit these lists. Subclasses supply point loading and the reactions to a home
 * or work pick and to a point click.
 */
package unnamed;

import ir.syvovel.ren.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import ir.syvovel.ren.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class PointListAdapter extends ArrayAdapter {
    private boolean readOnly = false;
    /**
     * Points whose checkbox is checked, kept by PointCheckListener and deleted by
     * DeletePointsTask.
     */
    public List<SharedPoint> selectedPoints;
    public BaseActivity activity;
    /**
     * The full set that PointFilter searches; PointListCallback replaces it with a fresh copy on
     * reload.
     */
    public List<SharedPoint> allPoints = new ArrayList<>();
    public List<SharedPoint> visiblePoints = new ArrayList<>();
    private PointFilter filter;

    public PointListAdapter(BaseActivity activity, List<SharedPoint> points, boolean readOnly) {
        super(activity, 0, points);
        this.readOnly = readOnly;
        // Both lists receive the same points but are separate lists, so a point removed from one
        // stays in the other until it is removed there too.
        for(SharedPoint point : points) {
            this.visiblePoints.add(point);
            this.allPoints.add(point);
        }

        this.activity = activity;
        this.selectedPoints = new ArrayList<>();
    }

    @Override
    public Object getItem(int position) {
        // Positions index visiblePoints, not the list given to the ArrayAdapter constructor, so
        // filtered rows map to the right points.
        return this.getPoint(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PointViewHolder holder;
        SharedPoint point = this.getPoint(position);
        // The row layout is inflated only for a new view; a recycled view brings its
        // PointViewHolder in its tag.
        if(convertView == null) {
            holder = new PointViewHolder(this, ((byte)0));
            convertView = ((LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.point_list_row, null);
            holder.title = convertView.findViewById(R.id.title_302);
            holder.checkBox = convertView.findViewById(R.id.check_box_2fd);
            holder.locationButton = convertView.findViewById(R.id.location_button);
            holder.selectButton = convertView.findViewById(R.id.select_button);
            holder.infoButton = convertView.findViewById(R.id.info_button);
            holder.icon = convertView.findViewById(R.id.icon_300);
            holder.subtitle = convertView.findViewById(R.id.subtitle);
            holder.actionButton = convertView.findViewById(R.id.action_button_304);
            convertView.setTag(holder);
        }
        else {
            holder = (PointViewHolder) convertView.getTag();
        }

        // Tags are set before setChecked, so the checkbox listener from the view's earlier binding
        // reads this point and only rewrites its visible flag with the same value.
        holder.title.setTag(point);
        holder.checkBox.setTag(point);
        holder.locationButton.setTag(point);
        holder.selectButton.setTag(point);
        holder.icon.setImageResource(GhararFactory.getTypeIconRes(point.iconType));
        holder.title.setText(point.title);
        // A non-blank snippet shows trimmed under the title, and the title gets top padding 5
        // scaled by scaleForDensity. Without a snippet the subtitle is gone and the top padding is
        // 10.
        if(point.snippet != null && point.snippet.trim().length() > 0) {
            holder.subtitle.setText(point.snippet.trim());
            holder.title.setPadding(0, MapHelper.scaleForDensity(5, this.getContext().getResources()), 0, 0);
            holder.subtitle.setVisibility(View.VISIBLE);
        }
        else {
            holder.subtitle.setVisibility(View.GONE);
            holder.title.setPadding(0, MapHelper.scaleForDensity(10, this.getContext().getResources()), 0, MapHelper.scaleForDensity(0, this.getContext().getResources()));
        }

        // All controls are reset to visible first because a recycled view may still carry the
        // hidden state of another row.
        holder.checkBox.setChecked(point.visible);
        holder.checkBox.setVisibility(View.VISIBLE);
        holder.infoButton.setVisibility(View.VISIBLE);
        holder.locationButton.setVisibility(View.VISIBLE);
        holder.selectButton.setVisibility(View.VISIBLE);
        if(this.readOnly) {
            holder.checkBox.setVisibility(View.GONE);
            holder.infoButton.setVisibility(View.GONE);
            holder.locationButton.setVisibility(View.GONE);
            holder.selectButton.setVisibility(View.GONE);
        }
        else if(position < 2) {
            // The first two rows are the home and work locations
            holder.infoButton.setVisibility(View.GONE);
            // A home or work row with no location hides its checkbox, location and select buttons.
            // The checkbox ends INVISIBLE, so it keeps its space.
            if(point.location == null) {
                holder.checkBox.setVisibility(View.GONE);
                holder.locationButton.setVisibility(View.GONE);
                holder.selectButton.setVisibility(View.GONE);
                holder.checkBox.setVisibility(View.INVISIBLE);
            }
        }
        else if(point.extra != null) {
            // Other rows get a usable info button only when the point has an extra value;
            // otherwise the button is dimmed to 0.3 alpha and disabled.
            holder.infoButton.setAlpha(1f);
            holder.infoButton.setEnabled(true);
        }
        else {
            holder.infoButton.setAlpha(0.3f);
            holder.infoButton.setEnabled(false);
        }

        // Fresh listeners are attached on every bind, so a recycled row never acts on the point or
        // position it showed before.
        holder.checkBox.setOnCheckedChangeListener(new PointCheckListener(this));
        holder.locationButton.setOnClickListener(new SetLocationClickListener(this, position, point));
        holder.selectButton.setOnClickListener(new PointSelectListener(this, point));
        holder.infoButton.setOnClickListener(new InfoClickListener(this, point));
        holder.actionButton.setOnClickListener(new ConfirmLocationClickListener(this, point, position));
        return convertView;
    }

    @Override
    public int getCount() {
        return this.visiblePoints.size();
    }

    public final SharedPoint getPoint(int position) {
        return this.visiblePoints.get(position);
    }

    @Override
    public long getItemId(int position) {
        return ((long)this.visiblePoints.get(position).hashCode());
    }

    @Override
    public Filter getFilter() {
        if(this.filter == null) {
            this.filter = new PointFilter(this, (byte) 0);
        }

        return this.filter;
    }

    /**
     * Reloads the points; PointListCallback calls it after a marker dialog reports changes.
     */
    public abstract List<SharedPoint> loadPoints();

    /**
     * Called for an empty home or work row, either by its action button or by the set-location
     * dialog.
     */
    public abstract void onLocationSelected(IconType icon);

    public abstract void onPointClick(SharedPoint point);
}

/*
 * Binds PlaceRecord items to list rows of two view types. Place rows show a title, a note, the
 * distance from location and an optional snippet bitmap. When imageUrl is non-empty, a header row
 * at position 0 is loaded with Picasso. getCount, getItemViewType and getPlace all test imageUrl
 * in the same way, and setHeader changes it and notifies the list so counts and types are
 * recomputed. getView picks the layout by view type and caches its views in a PlaceViewHolder on
 * the row.
 */
package unnamed;

import ir.syvovel.ren.R;
import com.squareup.picasso.Picasso;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Lists PlaceRecord places. A non-empty imageUrl adds a header row at position 0 and shifts every place
 * down by one.
 */
public final class MapPlaceAdapter extends ArrayAdapter {
    /**
     * Read by getCount, getItemViewType and getPlace; change it through setHeader so the list
     * refreshes.
     */
    public String imageUrl;
    public String caption;
    /**
     * Reference point for each row's distance text; passed as the second point to
     * MapHelper.totalDistanceOf.
     */
    public LatLng location;

    /**
     * Overridden so that lookups by position get the same header-shifted place that getView binds.
     */
    @Override
    public final Object getItem(int item) {
        return getPlace(item);
    }

    public MapPlaceAdapter(Context context, List<PlaceRecord> list) {
        super(context, 0, list);
    }

    @Override
    public final int getCount() {
        // A null or empty imageUrl means there is no header row.
        if (imageUrl == null || imageUrl.length() <= 0) {
            return super.getCount();
        }
        return super.getCount() + 1;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Stays null when getPlace throws, which happens at the header position when the list is
        // empty; the header branch never reads place.
        PlaceRecord place = null;
        try {
            place = getPlace(position);
        } catch (Exception e) {
        }
        PlaceViewHolder placeViewHolder;
        if (convertView == null) {
            placeViewHolder = new PlaceViewHolder(this, (byte) 0);
            LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService("layout_inflater");
            // A recycled convertView matches this position's type, because getViewTypeCount
            // reports both types; a new row is inflated for that type.
            if (MapPlaceAdapter.this.getItemViewType(position) == 0) {
                convertView = layoutInflater.inflate(R.layout.searchable_list_row, null);
                placeViewHolder.title = convertView.findViewById(R.id.title_4e1);
                placeViewHolder.subtitle = convertView.findViewById(R.id.subtitle_4de);
                placeViewHolder.caption = convertView.findViewById(R.id.caption);
                placeViewHolder.mapImage = convertView.findViewById(R.id.map_image);
                placeViewHolder.distance = convertView.findViewById(R.id.distance_4df);
                placeViewHolder.leftIcon = convertView.findViewById(R.id.left_icon);
                placeViewHolder.rightIcon = convertView.findViewById(R.id.right_icon);
            } else {
                convertView = layoutInflater.inflate(R.layout.map_place_row, null);
                // Header rows fill only icon, so their holder's mapImage stays null.
                placeViewHolder.icon = convertView.findViewById(R.id.icon_219);
            }
            convertView.setTag(placeViewHolder);
        } else {
            placeViewHolder = (PlaceViewHolder) convertView.getTag();
        }
        // The header row has no map image
        if (placeViewHolder.mapImage != null) {
            // Giving mapImage its own click listener makes taps on it stop there instead of
            // selecting the row; the touch listener returns false, so normal click handling still
            // runs.
            placeViewHolder.mapImage.setClickable(true);
            placeViewHolder.mapImage.setOnClickListener(new NoOpClickListener2(this));
            placeViewHolder.mapImage.setOnTouchListener(new NoOpTouchListener(this));
        }
        if (MapPlaceAdapter.this.getItemViewType(position) == 0) {
            // Visibility codes: 0 is VISIBLE, 4 is INVISIBLE (the view keeps its space), 8 is
            // GONE. With no snippet, a loaded place gets the pin icon and an unloaded one gets a
            // blank slot.
            if (place.getPoint(getContext()) == null || place.getPoint(getContext()).getSnippet() == null) {
                if (place.loaded) {
                    placeViewHolder.mapImage.setImageResource(R.drawable.ic_place_pin);
                    placeViewHolder.mapImage.setVisibility(0);
                } else {
                    placeViewHolder.mapImage.setVisibility(4);
                }
            } else {
                placeViewHolder.mapImage.setImageBitmap(place.getPoint(getContext()).getSnippet());
                placeViewHolder.mapImage.setVisibility(0);
            }
            // leftIcon shows only at position 0 and rightIcon only on the last row; when a header
            // is present, position 0 is the header, so no place row shows leftIcon.
            placeViewHolder.leftIcon.setVisibility(position == 0 ? 0 : 8);
            placeViewHolder.rightIcon.setVisibility(position == getCount() - 1 ? 0 : 8);
            if (place.getPoint(getContext()) != null) {
                placeViewHolder.caption.setText(place.getPoint(getContext()).title2);
            } else {
                placeViewHolder.caption.setText("");
            }
            placeViewHolder.subtitle.setText(place.address.note);
            // Example: a distance result of 2500 is divided by 1000 and shown as "2.50" followed
            // by the unit string.
            placeViewHolder.distance.setText(new DecimalFormat("0.00").format(MapHelper.totalDistanceOf(place.address.toLatLng(), this.location) / 1000.0f) + " " + getContext().getString(R.string.unit_km));
            // An empty description gives an empty title; otherwise the description is wrapped in
            // bold HTML.
            placeViewHolder.title.setText(Html.fromHtml(place.description.length() > 0 ? "<b>" + place.description + "</b>" : ""));
            placeViewHolder.title.setTag(place);
        } else {
            // Loads imageUrl into the header icon with no callback.
            Picasso.with(getContext()).load(imageUrl).into(placeViewHolder.icon, null);
        }
        return convertView;
    }

    /**
     * A null list is ignored; each place goes through add, and one notifyDataSetChanged follows.
     */
    public final void addItems(List<PlaceRecord> list) {
        if (list == null) {
            return;
        }
        for (PlaceRecord add : list) {
            add(add);
        }
        notifyDataSetChanged();
    }

    public final void setHeader(String imageUrl, String caption) {
        this.imageUrl = imageUrl;
        this.caption = caption;
        notifyDataSetChanged();
    }

    public final void clearItems() {
        clear();
        notifyDataSetChanged();
    }

    @Override
    public final int getItemViewType(int itemViewType) {
        if (imageUrl != null && imageUrl.length() > 0 && itemViewType == 0) {
            return 1;
        }
        return 0;
    }

    public final PlaceRecord getPlace(int index) {
        // With a header, positions 0 and 1 both map to place 0 and position n maps to n-1; for
        // example, position 3 returns index 2. Without a header, positions map straight through.
        return (PlaceRecord) super.getItem((imageUrl == null || imageUrl.length() <= 0 || index <= 0) ? index : index - 1);
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }
}

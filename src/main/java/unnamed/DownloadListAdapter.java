/*
 * Binds download entries to list rows, with an optional search filter and live progress read from
 * a shared map. Subclasses supply the delete, click and start-position hooks, which the click
 * listeners created in getView call back into. The constructor points items, filteredItems and
 * allItems at the same list, and DownloadFilter later replaces filteredItems, which every count
 * and lookup uses. Progress for a row is looked up in progressMap by the item's longitude, which
 * the start listeners fill with getPrice's result.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import ir.syvovel.ren.R;

public abstract class DownloadListAdapter extends ArrayAdapter implements Filterable {

    /**
     * Gates the download button: it shows only when this is true and the item's latitude is
     * nonzero.
     */
    private boolean showProgress;
    private List<AdInfo> items;
    /**
     * Currently displayed items; starts as the constructor's list and is replaced by
     * DownloadFilter.publishResults.
     */
    List<AdInfo> filteredItems;
    FragmentActivity activity;
    /**
     * Source list that DownloadFilter searches; it is not reassigned in this class.
     */
    List<AdInfo> allItems;
    private DownloadFilter filter;
    /**
     * Keyed by an item's longitude; entries of type 1 or 2 drive the progress bar in getView.
     */
    public HashMap<Long, ByteRange> progressMap;

    public abstract void onItemDelete(AdInfo adInfo);

    public abstract void onItemClick(AdInfo adInfo);

    public abstract long getPrice(AdInfo adInfo);

    public DownloadListAdapter(FragmentActivity activity, List<AdInfo> items, boolean showProgress, HashMap<Long, ByteRange> progressMap) {
        super(activity, 0, items);

        this.items = items;
        this.activity = activity;
        this.showProgress = showProgress;
        this.filteredItems = items;
        this.allItems = items;
        this.progressMap = progressMap;
    }

    @Override
    public int getCount() {
        return filteredItems.size();
    }

    @Override
    public Object getItem(int item) {
        return getItemAt(item);
    }

    private AdInfo getItemAt(int position) {
        return filteredItems.get(position);
    }

    /**
     * Ids come from the item's hashCode, so they follow AdInfo's hashCode rather than the row
     * position.
     */
    @Override
    public long getItemId(int i) {
        AdInfo item = filteredItems.get(i);
        return item.hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        AdInfo person = getItemAt(position);
        ItemHolder holder;
        View result;

        // A new row is inflated and its views cached in an ItemHolder stored as the tag; a
        // recycled row reuses that holder. Visibilities below are set on every bind so nothing
        // carries over from the item the row showed before.
        if (convertView == null) {

            holder = new ItemHolder();

            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            result = inflater.inflate(R.layout.row_downloads, null);

            TextView titleView = (TextView) result.findViewById(R.id.text_title);
            TextView subtitleView = (TextView) result.findViewById(R.id.text_filename);
            ImageButton checkButton = (ImageButton) result.findViewById(R.id.btn_check);
            ImageButton deleteButton = (ImageButton) result.findViewById(R.id.btn_resume);

            holder.titleView = titleView;
            holder.subtitleView = subtitleView;
            holder.checkButton = checkButton;
            holder.deleteButton = deleteButton;
            holder.iconView = (ImageView) result.findViewById(R.id.img_icon);

            holder.downloadButton = (ImageButton) result.findViewById(R.id.btn_expand);
            holder.shareButton = (ImageButton) result.findViewById(R.id.btn_share);
            holder.playButton = (ImageButton) result.findViewById(R.id.btn_toggle_read);

            holder.progressText = (TextView) result.findViewById(R.id.text_progress_percent);
            holder.progressBar = (ProgressBar) result.findViewById(R.id.progress_bar);
            holder.priceText = (TextView) result.findViewById(R.id.text_price);
            holder.statusText = (TextView) result.findViewById(R.id.text_status);
            holder.progressLayout = (RelativeLayout) result.findViewById(R.id.container_progress);
            holder.extraText = (TextView) result.findViewById(R.id.text_rating);

            result.setTag(holder);
        }
        else {
            result = convertView;
            holder = (ItemHolder) convertView.getTag();
        }

        holder.extraText.setVisibility(View.GONE);

        holder.titleView.setTag(person);
        holder.titleView.setText(person.name);
        holder.subtitleView.setText(String.valueOf(person.createdAt) + " " + activity.getString(R.string.text_ready).toString());
        holder.priceText.setText(person.url);
        holder.statusText.setText(person.imageUrl);
        int id = (int) MapHelper.getIconResId((int) person.expiry);
        holder.iconView.setImageResource(id);

        holder.shareButton.setVisibility(View.GONE);
        holder.statusText.setVisibility(View.VISIBLE);


        // Price text and the download button can show only when startTime is 0 or -1; any other
        // startTime hides both.
        if (person.startTime == 0 || person.startTime == -1) {
            holder.priceText.setVisibility(View.VISIBLE);

            if (person.latitude != 0 && showProgress) {
                holder.downloadButton.setVisibility(View.VISIBLE);
            }
            else {
                holder.downloadButton.setVisibility(View.GONE);
            }
        }
        else {
            holder.priceText.setVisibility(View.INVISIBLE);
            holder.downloadButton.setVisibility(View.GONE);
        }

        // Reset on each bind, expanded becomes true only when live progress is shown below, and a
        // true value hides the delete button further down.
        person.expanded = false;
        if (person.status == 3) {
            if (progressMap != null) {
                ByteRange wrapper = progressMap.get(person.longitude);

                // Only progress entries of type 1 or 2 are shown; any other type, or a missing
                // entry, hides the progress area.
                if (wrapper != null && (wrapper.type == 1 || wrapper.type == 2)) {
                    long size = wrapper.length;
                    long curPos = wrapper.offset;
                    // Percent is offset over length times 100; for example offset 250 of length
                    // 1000 gives 25.0, so the bar gets 25 and the text reads 25.0%.
                    person.rating = (float) (curPos / ((size * 1.0f)) * 100f);

                    holder.progressLayout.setVisibility(View.VISIBLE);
                    holder.progressBar.setProgress((int) person.rating);
                    String progressString = String.valueOf(Math.abs(person.rating));
                    // Long float strings are cut to five characters, so 33.333332 is shown as
                    // 33.33%.
                    if (progressString.length() > 5) {
                        progressString = progressString.substring(0, 5);
                    }
                    holder.progressText.setText(progressString + "%");

                    person.expanded = true;
                }
                else {
                    holder.progressLayout.setVisibility(View.GONE);
                }
            }
            else {
                holder.progressLayout.setVisibility(View.GONE);
            }
        }
        else {
            holder.progressLayout.setVisibility(View.GONE);
        }

        // Status 0 rows show the check button and a black subtitle with no delete button; every
        // other status hides the check button and uses the default text color.
        if (person.status == 0) {
            holder.checkButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setVisibility(View.GONE);
            holder.subtitleView.setTextColor(Color.BLACK);
        }
        else {
            holder.checkButton.setVisibility(View.INVISIBLE);
            holder.subtitleView.setTextColor(activity.getResources().getColor(R.color.defaultTextColor));

            // The delete button is hidden while startTime is not 0 or -1 or progress is live;
            // otherwise it appears with an icon chosen by status and starts the item through
            // ResumeDownloadClickListener.
            if ((person.startTime != 0 && person.startTime != -1) || person.expanded) {
                holder.deleteButton.setVisibility(View.GONE);
            }
            else {
                holder.deleteButton.setVisibility(View.VISIBLE);

                // Status 2 also shows the extra text, which other statuses leave invisible.
                if (person.status == 2) {
                    holder.deleteButton.setImageResource(R.drawable.ic_expand_details);
                    holder.extraText.setVisibility(View.VISIBLE);
                }
                else {
                    holder.deleteButton.setImageResource(R.drawable.ic_information);
                    holder.extraText.setVisibility(View.INVISIBLE);
                }

                holder.deleteButton.setOnClickListener(new ResumeDownloadClickListener(this, person, holder));
            }
        }

        // Listeners are recreated on every bind so they point at the item now in this row, not one
        // from before recycling.
        holder.playButton.setOnClickListener(new ItemActionClickListener(this, person, holder));
        holder.downloadButton.setOnClickListener(new ItemClickListener(this, person));

        return result;
    }

    /**
     * Creates the filter once and returns the same instance afterwards.
     */
    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new DownloadFilter(this);
        }
        return filter;
    }
}

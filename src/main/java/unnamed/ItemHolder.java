/*
 * Caches the views of one download row; DownloadListAdapter fills it when a row is inflated,
 * stores it as the row's tag and reads it back when the row is recycled.
 */
package unnamed;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class ItemHolder {

    TextView titleView;
    TextView subtitleView;
    ImageButton checkButton;
    ImageButton deleteButton;

    ImageButton downloadButton;
    ImageButton shareButton;
    ImageButton playButton;

    TextView progressText;
    ProgressBar progressBar;
    TextView priceText;
    RelativeLayout progressLayout;
    TextView statusText;
    ImageView iconView;
    public TextView extraText;
}

package ir.syvovel.ren.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ir.syvovel.ren.R;

import unnamed.CreationType;
import unnamed.DetailItemAdapter;
import unnamed.GhararRepository;
import unnamed.IconType;
import unnamed.ItemLongClickDialog;
import unnamed.LocationItemClickListener;
import unnamed.LocationLongClickListener;
import unnamed.MapPoint;
import unnamed.MapPoint2;
import unnamed.PanelClickListener2;
import unnamed.PointKind;
import unnamed.RecentLocationLogDao;
import unnamed.RecentsItemClickListener;
import unnamed.RecentsPanelListener;
import unnamed.SecondaryItemClickListener;
import unnamed.SharedPoint;
import unnamed.TertiaryItemClickListener;

/**
 * The recent places panel: a "recent places" entry, the home and work slots, the last few
 * locations, the whole location history (long-press removes one) and a "more" entry that opens
 * the saved markers. Selections go to the listener set with setOnItemSelectListener.
 */
public class RecentsPanelView extends LinearLayout {

    /** Locations shown in the short recent list. */
    private static final int RECENT_COUNT = 3;

    private RecentsPanelListener itemSelectListener;
    private ListView recentsButton;
    private ListView workList;
    private ListView recentList;
    private ListView historyList;
    private TextView moreButton;
    private boolean showNotSetedWork;

    public RecentsPanelView(Context context) {
        super(context);
        build();
    }

    public RecentsPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        build();
    }

    public static RecentsPanelListener getItemSelectListener(RecentsPanelView panel) {
        return panel.itemSelectListener;
    }

    public static ListView getWorkList(RecentsPanelView panel) {
        return panel.workList;
    }

    public static ListView getRecentList(RecentsPanelView panel) {
        return panel.recentList;
    }

    public static ListView getHistoryList(RecentsPanelView panel) {
        return panel.historyList;
    }

    private void build() {
        setOrientation(VERTICAL);
        Context context = getContext();
        recentsButton = new ListView(context);
        recentsButton.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1,
                new String[] {context.getString(R.string.recents_panel_recent_places)}));
        recentsButton.setOnItemClickListener(new RecentsItemClickListener(this));
        workList = new ListView(context);
        workList.setOnItemClickListener(new LocationItemClickListener(this));
        workList.setOnItemLongClickListener(new LocationLongClickListener(this));
        recentList = new ListView(context);
        recentList.setOnItemClickListener(new SecondaryItemClickListener(this));
        historyList = new ListView(context);
        historyList.setOnItemClickListener(new TertiaryItemClickListener(this));
        historyList.setOnItemLongClickListener(new ItemLongClickDialog(this));
        moreButton = new TextView(context);
        moreButton.setText(R.string.recents_panel_more);
        moreButton.setOnClickListener(new PanelClickListener2(this));
        addView(recentsButton);
        addView(workList);
        addView(recentList);
        addView(historyList);
        addView(moreButton);
        if (!isInEditMode()) {
            refresh();
        }
    }

    /** With true, home and work are listed even while they are not set. */
    public void setShowNotSetedWork(boolean show) {
        showNotSetedWork = show;
        refresh();
    }

    /** Shows or hides the recent-places entry, the home/work slots, the recent list and the history. */
    public void setPanelsVisibility(boolean recents, boolean work, boolean recent, boolean history) {
        recentsButton.setVisibility(recents ? VISIBLE : GONE);
        workList.setVisibility(work ? VISIBLE : GONE);
        recentList.setVisibility(recent ? VISIBLE : GONE);
        historyList.setVisibility(history ? VISIBLE : GONE);
        moreButton.setVisibility(history ? VISIBLE : GONE);
    }

    public void setOnItemSelectListener(RecentsPanelListener listener) {
        itemSelectListener = listener;
    }

    /** Reloads home and work from the saved markers and the lists from the location log. */
    public void refresh() {
        Context context = getContext();
        List<MapPoint> slots = new ArrayList<>();
        boolean anySet = false;
        for (IconType type : IconType.specialIcons()) {
            List<SharedPoint> marks = GhararRepository.getByCreationTypeAndMarkers(context, CreationType.MARKER,
                    new ArrayList<>(Arrays.asList(type)), 0);
            String title = context.getString(type == IconType.SPECIAL_LOCATION_HOME ? R.string.action_home : R.string.action_work);
            if (marks.size() > 0 && marks.get(0).location != null) {
                anySet = true;
                slots.add(new MapPoint2(marks.get(0).location.toLatLng(), title, marks.get(0).location.note,
                        type.toString(), PointKind.MARKER));
            } else {
                // a slot without a position: choosing it asks to set the place
                slots.add(new MapPoint2(null, title, context.getString(R.string.recents_panel_not_set), type.toString(), PointKind.MARKER));
            }
        }
        workList.setAdapter(new DetailItemAdapter(context, showNotSetedWork || anySet ? slots : new ArrayList<MapPoint>()));
        recentList.setAdapter(new DetailItemAdapter(context, new ArrayList<MapPoint>(RecentLocationLogDao.getRecent(context, RECENT_COUNT))));
        historyList.setAdapter(new DetailItemAdapter(context, new ArrayList<MapPoint>(RecentLocationLogDao.getRecent(context, 0))));
    }
}

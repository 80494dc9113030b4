/*
 * Shows a list of SavedRoute items passed in the launching intent, both as a thumbnail grid and as
 * a swipeable full-screen pager, with an info panel giving the selected item's counts and vote
 * state. onCreate reads the extras, builds one ImageFragment per item and wires listeners, and if
 * a selected_image id matches an item's startTime it opens the pager on that item. The static
 * accessors let the separate listener, runnable and adapter classes read and change this
 * activity's private state. Voting changes the selected item's counters locally, rebinds the panel
 * and then starts GalleryInfoTask. Back either leaves the pager for the grid or returns the
 * possibly changed gallery as the result.
 */
package ir.syvovel.ren.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.etsy.android.grid.StaggeredGridView;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import ir.syvovel.ren.R;
import unnamed.GalleryBackClickListener;
import unnamed.GalleryControlsRunnable;
import unnamed.GalleryDialogCancelListener;
import unnamed.GalleryFavoriteClickListener;
import unnamed.GalleryInfoTask;
import unnamed.GalleryInitRunnable;
import unnamed.GalleryItemClickListener;
import unnamed.GalleryNextClickListener;
import unnamed.GalleryPageListener;
import unnamed.GalleryPageTransformer;
import unnamed.GalleryPagerAdapter;
import unnamed.GalleryPrevClickListener;
import unnamed.GalleryThumbAdapter;
import unnamed.MapHelper;
import unnamed.ImageFragment;
import com.squareup.picasso.Picasso;
import unnamed.SavedRoute;

public class GalleryActivity extends BaseActivity {


    /**
     * One fragment per gallery entry, in the same order, so pager index i shows gallery.get(i).
     */
    private ArrayList<ImageFragment> fragmentItems;
    private ViewPager viewPager;
    private String title = "";
    private LatLng location;
    private float userLocAccuracy;
    private StaggeredGridView gridView;
    private ArrayList<SavedRoute> gallery;
    private GalleryThumbAdapter gridAdapter;
    /**
     * startTime of the item to open at launch, 0 when the extra is absent; when it is nonzero,
     * back from the pager leaves the activity instead of returning to the grid.
     */
    private long selectedImageId;
    /**
     * Ensures GalleryInitRunnable is posted on the first focus change only.
     */
    private boolean pendingFocusSetup = true;
    private Handler handler;

    /**
     * Item the info panel and the vote actions work on; bindItem and toggleVote dereference it, so
     * it must be set, here or through setSelectedItem, before they run.
     */
    private SavedRoute selectedItem;

    private RelativeLayout bottomBar, infoPanel;

    private ImageView photoView;
    private TextView nameText, descriptionText,
            likesText, dislikesText, titleText;

    private ImageButton likeButton, dislikeButton;

    private Button reportButton;

    /**
     * These static accessors read or write the fields of the given instance directly, for code
     * outside this class such as the listeners and runnables.
     */
    public static ViewPager getViewPager(GalleryActivity activity) {
        return activity.viewPager;
    }

    public static SavedRoute setSelectedItem(GalleryActivity activity, SavedRoute item) {
        activity.selectedItem = item;
        return item;
    }

    public static GalleryThumbAdapter setGridAdapter(GalleryActivity activity, GalleryThumbAdapter adapter) {
        activity.gridAdapter = adapter;
        return adapter;
    }

    /**
     * Exposes the private bindItem to the helper classes.
     */
    public static void bindSelectedItem(GalleryActivity activity, boolean isEntry) {
        activity.bindItem(isEntry);
    }

    public static ArrayList getGallery(GalleryActivity activity) {
        return activity.gallery;
    }

    public static SavedRoute getSelectedItem(GalleryActivity activity) {
        return activity.selectedItem;
    }

    public static LatLng getLocation(GalleryActivity activity) {
        return activity.location;
    }

    public static float getUserLocAccuracy(GalleryActivity activity) {
        return activity.userLocAccuracy;
    }

    public static RelativeLayout getInfoPanel(GalleryActivity activity) {
        return activity.infoPanel;
    }

    public static RelativeLayout getBottomBar(GalleryActivity activity) {
        return activity.bottomBar;
    }

    public static GalleryThumbAdapter getGridAdapter(GalleryActivity activity) {
        return activity.gridAdapter;
    }

    public static StaggeredGridView getGridView(GalleryActivity activity) {
        return activity.gridView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery2_layout);

        // Without a "gallery" extra the activity finishes at once; the other extras are read
        // unchecked, so missing ones give null or 0.
        if(getIntent().hasExtra("gallery")) {
            gallery = (ArrayList<SavedRoute>) getIntent().getExtras().getSerializable("gallery");
            title = getIntent().getExtras().getString("title");
            selectedImageId = getIntent().getExtras().getLong("selected_image");
            location = getIntent().getExtras().getParcelable("loc");
            userLocAccuracy = getIntent().getExtras().getFloat("user_loc_acc");

            bottomBar = (RelativeLayout) findViewById(R.id.img_bottom_bar);
            infoPanel = (RelativeLayout) findViewById(R.id.img_info_panel);

            photoView = (ImageView) findViewById(R.id.image_view);
            descriptionText = (TextView) findViewById(R.id.image_description_text);
            nameText = (TextView) findViewById(R.id.image_name_text);
            likesText = (TextView) findViewById(R.id.like_count_text);
            dislikesText = (TextView) findViewById(R.id.dislike_count_text);
            likeButton = (ImageButton) findViewById(R.id.like_button);
            dislikeButton = (ImageButton) findViewById(R.id.dislike_button);

            reportButton = (Button) findViewById(R.id.image_report_button);

            titleText = (TextView) findViewById(R.id.image_title_text);

            gridView = (StaggeredGridView) findViewById(R.id.thumb_stack_view);
            viewPager = (ViewPager) findViewById(R.id.view_pager);

            gridAdapter = new GalleryThumbAdapter(this, this, gallery);

            gridView.setAdapter(gridAdapter);
            gridView.requestLayout();
            // None of the grid, pager or panels is made visible in onCreate itself.
            gridView.setVisibility(View.INVISIBLE);

            titleText.setText(title);

            bottomBar.setVisibility(View.GONE);
            infoPanel.setVisibility(View.GONE);
            viewPager.setVisibility(View.INVISIBLE);

            fragmentItems = new ArrayList<>();

            // item.name serves as the image URL here and in bindItem's Picasso load; every page
            // gets its own GalleryBackClickListener.
            for(SavedRoute item : gallery) {
                ImageFragment fragment = new ImageFragment();
                fragment.imageUrl = item.name;

                fragment.clickListener = new GalleryBackClickListener(this);

                fragmentItems.add(fragment);
            }

            GalleryPagerAdapter pagerAdapter = new GalleryPagerAdapter(this, getSupportFragmentManager(), fragmentItems);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setPageTransformer(true, new GalleryPageTransformer());
            viewPager.addOnPageChangeListener(new GalleryPageListener(this));

            gridView.setOnItemClickListener(new GalleryItemClickListener(this));

            likeButton.setOnClickListener(new GalleryNextClickListener(this));
            dislikeButton.setOnClickListener(new GalleryPrevClickListener(this));
            reportButton.setOnClickListener(new GalleryFavoriteClickListener(this));

            // Linear scan matching startTime, with i tracking the index; for startTimes [10, 20,
            // 30] and selected id 20, i is 1, so the pager opens at page 1 and selectedItem is
            // gallery.get(1). With no match nothing is bound and selectedItem stays null.
            if (selectedImageId > 0) {
                int i = 0;

                for (SavedRoute item : gallery) {
                    if (item.startTime == selectedImageId) {
                        viewPager.setCurrentItem(i);
                        selectedItem = gallery.get(i);
                        bindItem(true);
                        break;
                    }
                    i++;
                }
            }
        } else {
            finish();
        }
    }

    /**
     * Fills the panel from selectedItem: endLabel and description as text, endTime as the like
     * count, duration as the dislike count, isPublic as the liked tint and isActive as the
     * disliked tint. isEntry is true when called from onCreate and false after a vote, and is
     * handed to GalleryControlsRunnable.
     */
    private void bindItem(boolean isEntry) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setStatusBarColor(0xFF000000);
        }

        MapHelper.animateShowWithCallback(GalleryActivity.this, viewPager, 5, true, new GalleryControlsRunnable(this, isEntry));

        nameText.setText(selectedItem.endLabel);
        descriptionText.setText(selectedItem.description);
        // Concatenating with "" makes a string; TextView.setText(int) would treat the number as a
        // resource id.
        likesText.setText("" + selectedItem.endTime);
        dislikesText.setText("" + selectedItem.duration);

        if (selectedItem.isPublic) {
            likeButton.setColorFilter(0xFF46AD01);
        } else {
            likeButton.setColorFilter(0xFFB2B2B2);
        }

        if (selectedItem.isActive) {
            dislikeButton.setColorFilter(0xFFE41A1A);
        } else {
            dislikeButton.setColorFilter(0xFFB2B2B2);
        }

        // Loads the photo only for a non-null, non-empty URL.
        if (selectedItem.name != null && selectedItem.name.length() > 0)
            Picasso.with(this).load(selectedItem.name).into(photoView, null);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The flag is cleared right away, so later focus changes do not post GalleryInitRunnable
        // again; it runs 500 ms after the first one.
        if (pendingFocusSetup) {
            handler = new Handler();
            handler.postDelayed(new GalleryInitRunnable(this), 500);
            pendingFocusSetup = false;
        }
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onBackPressed() {
        // When the pager is showing and the activity was not opened on a specific image, back
        // hides the pager and panels and restores the primary status bar colour, staying on the
        // grid.
        if (viewPager.getVisibility() == View.VISIBLE &&
                selectedImageId == 0) {
            MapHelper.animateVisibility(GalleryActivity.this, viewPager, 5, View.GONE);

            infoPanel.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = this.getWindow();
                window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
            }
        } else {
            // selectedItem is an element of gallery, so vote changes made in toggleVote are
            // carried in the list returned here.
            Intent i = new Intent();
            i.putExtra("gallery", gallery);
            setResult(RESULT_OK, i);
            super.onBackPressed();
        }
    }

    /**
     * Without a login, opens LoginActvity tagged "GalleryActivity/rate", shows a toast and changes
     * nothing.
     */
    public static void toggleVote(GalleryActivity activity, boolean isLike) {
        if (!MapHelper.isLoggedIn(activity)) {
            Intent intent = new Intent(activity, LoginActvity.class);

            // The current location is forwarded only when the "loc" extra exists and is non-null.
            if (activity.getIntent().getExtras().containsKey("loc") &&
                    activity.getIntent().getExtras().getParcelable("loc") != null)
                intent.putExtra("current_location", (Parcelable) activity.getIntent().getExtras().getParcelable("loc"));
            intent.putExtra("refrence_method", GalleryActivity.class.getSimpleName() + "/" + "rate");
            activity.startActivityForResult(intent, 2336);

            MapHelper.makeToast(activity, R.string.login_request_toast, false).show();
            return;
        }

        // Like and dislike exclude each other: with likes 4, dislikes 2, not liked and disliked, a
        // like gives likes 5, dislikes 1, liked and not disliked; liking again gives likes 4,
        // dislikes still 1 and not liked.
        if (isLike) {
            activity.selectedItem.endTime += activity.selectedItem.isPublic ? -1 : 1;
            activity.selectedItem.duration += !activity.selectedItem.isActive ? 0 : -1;
            activity.selectedItem.isPublic = !activity.selectedItem.isPublic;
            activity.selectedItem.isActive = false;
        } else {
            activity.selectedItem.duration += activity.selectedItem.isActive ? -1 : 1;
            activity.selectedItem.endTime += !activity.selectedItem.isPublic ? 0 : -1;
            activity.selectedItem.isActive = !activity.selectedItem.isActive;
            activity.selectedItem.isPublic = false;
        }

        // The panel shows the new counts before GalleryInfoTask is sent the item's startTime as
        // its id.
        activity.bindItem(false);

        GalleryInfoTask task = new GalleryInfoTask(activity, isLike);
        task.execute(new Long[]{activity.selectedItem.startTime});
    }

    /**
     * Without a network connection, shows a dialog only if the activity is non-null and, from API
     * 17 where isDestroyed exists, not destroyed; any exception while showing it is swallowed.
     */
    public static void reportPicture(final GalleryActivity activity, long imageId) {
        if (!MapHelper.isNetworkConnected(activity)) {
            try {
                if (activity != null && (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1
                        || !activity.isDestroyed())) {
                    AlertDialog.Builder adb = new AlertDialog.Builder(activity);
                    adb.setMessage(R.string.no_network_add_gharar_error);
                    adb.setPositiveButton(R.string.ok_action, new GalleryDialogCancelListener(activity));
                    adb.show();
                }
            } catch (Exception e) {
                return;
            }

        } else {
            // Same login redirect as toggleVote, tagged "GalleryActivity/report".
            if (!MapHelper.isLoggedIn(activity)) {
                Intent intent = new Intent(activity, LoginActvity.class);

                if (activity.getIntent().getExtras().containsKey("loc") &&
                        activity.getIntent().getExtras().getParcelable("loc") != null)
                    intent.putExtra("current_location", (Parcelable) activity.getIntent().getExtras().getParcelable("loc"));
                intent.putExtra("refrence_method", GalleryActivity.class.getSimpleName() + "/" + "report");
                activity.startActivityForResult(intent, 2336);

                MapHelper.makeToast(activity, R.string.login_request_toast, false).show();
                return;
            }

            // ReportActvity receives the location, its accuracy, the id as a string and the type
            // "picture".
            Intent intent = new Intent(activity, ReportActvity.class);
            intent.putExtra("location", activity.location);
            intent.putExtra("location_acc", activity.userLocAccuracy);
            intent.putExtra("id", imageId + "");
            intent.putExtra("type", "picture");
            activity.startActivity(intent);
        }
    }

    /**
     * The bottom bar's visibility alone decides both views: hiding is animated, showing is
     * immediate.
     */
    public static void toggleOverlay(GalleryActivity activity) {
        if (activity.bottomBar.getVisibility() == View.VISIBLE) {
            MapHelper.setVisibilityAnimated(activity, activity.bottomBar, 2, View.GONE, true, null);
            MapHelper.setVisibilityAnimated(activity, activity.infoPanel, 2, View.GONE, true, null);
        } else {
            activity.bottomBar.setVisibility(View.VISIBLE);
            activity.infoPanel.setVisibility(View.VISIBLE);
        }
    }

}

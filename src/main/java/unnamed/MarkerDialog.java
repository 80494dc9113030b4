/*
 * Dialog for creating or editing a map marker: a name, a description and one icon picked from a
 * grid. Before it is shown, callers set either a location for a new marker or a marker id, plus
 * optional prefill text and the listener. onCreate then loads the marker, fills the fields and
 * wires save and delete. The icon grid is built on the first window focus, when the layout has a
 * width, and rebuilt whenever the purchase check result changes; the listeners read this dialog's
 * package-visible fields.
 */
package unnamed;

import static unnamed.MapHelper.isMapPurchased;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import ir.syvovel.ren.ui.ImageCheckBox;

import java.util.ArrayList;
import ir.syvovel.ren.R;

public final class MarkerDialog extends Dialog {
    private Button saveButton;
    private Button deleteButton;
    EditText nameInput, descriptionInput;
    /**
     * Id handed to GhararRepository.getById in onCreate; setLocation resets it to -1, dropping any
     * id set earlier.
     */
    private long markerId = -1;
    public ItemDispatcher listener;
    FragmentActivity activity;
    /* Nullable */ Place location;
    /**
     * Last purchase check result: when true every icon is selectable, otherwise only the first
     * two.
     */
    private boolean unlocked = false;
    ArrayList<ImageCheckBox> iconBoxes;
    private boolean showDelete;
    /**
     * True until the first focus change has built the icon grid.
     */
    private boolean firstLayout = true;
    private LinearLayout iconLayout;
    /**
     * Loaded in onCreate; null makes save create a new marker, otherwise save updates this one.
     */
    SharedPoint marker;
    /**
     * When non-null, these replace the loaded marker's title and description, so they must be set
     * before onCreate runs.
     */
    public String prefillName;
    public String prefillDescription;

    public MarkerDialog(FragmentActivity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * Also clears any marker id and delete flag set earlier, so only a later setMarker call brings
     * back edit mode.
     */
    public void setLocation(Place location) {
        this.markerId = -1;
        this.showDelete = false;
        this.location = location;
    }

    /**
     * Does not clear location, so a location set earlier is kept in onCreate instead of the
     * marker's own.
     */
    public void setMarker(long markerId, boolean showDelete) {
        this.markerId = markerId;
        this.showDelete = showDelete;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().setWindowAnimations(-1);

        // requestFeature has to run before setContentView; the window throws once content has been
        // added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setWindowAnimations(R.style.zoom_in_dialog);

        setContentView(R.layout.marker_dialog);


        nameInput = (EditText) findViewById(R.id.nameInput);
        descriptionInput = (EditText) findViewById(R.id.descriptionInput);
        saveButton = (Button) findViewById(R.id.saveButton);
        deleteButton = (Button) findViewById(R.id.deleteButton);
        iconLayout = (LinearLayout) findViewById(R.id.iconLayout);

        marker = GhararRepository.getById(activity, markerId);

        // A location from setLocation wins; the marker's location is used only when none was set.
        if (location == null && marker != null) {
            location = marker.location;
        }


        if (marker != null) {
            nameInput.setText(marker.title);
            descriptionInput.setText(marker.snippet);


        }


        // Prefill text is applied after the marker's values, so it overrides them.
        if (prefillName != null)
            nameInput.setText(prefillName);


        if (prefillDescription != null) {
            descriptionInput.setText(prefillDescription);
        }

        // The first result is stored so that onWindowFocusChanged can detect a change, for example
        // on returning from the store screen.
        unlocked = isMapPurchased(activity, 1000L);

        saveButton.setOnClickListener(new MarkerSaveListener(this));


        // Delete shows only for an existing marker with showDelete set; INVISIBLE keeps the
        // button's space in the layout.
        if (marker != null && this.showDelete) {
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.INVISIBLE);
        }

        deleteButton.setOnClickListener(new DeleteClickListener(this));

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The grid is built here rather than in onCreate because buildIcons sizes items from
        // iconLayout.getWidth(), which is still 0 before the first layout pass.
        if (this.firstLayout) {
            buildIcons();
            this.firstLayout = false;
        }


        boolean tmp = isMapPurchased(activity, 1000L);

        // If the purchase state changed, every row is removed and the grid rebuilt, so locked
        // icons become selectable or the reverse.
        if (tmp != unlocked) {
            unlocked = tmp;

            // The loop has no increment: each pass removes the first child, ending when
            // getChildCount() reaches 0.
            for (int i = 0; i < iconLayout.getChildCount(); ) {
                iconLayout.removeView(iconLayout.getChildAt(0));
            }
            buildIcons();
        }
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Refills iconBoxes and lays the default icons out in rows of five, cropping each bitmap,
     * enabling or dimming it by purchase state, and checking exactly one box where one matches.
     */
    private void buildIcons() {

        iconBoxes = new ArrayList<ImageCheckBox>();

        boolean firstCheck = true;

        int counter = 0;

        ArrayList<IconType> defaultIcons = IconType.defaultIcons();


        iconLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        LinearLayout row = null;

        // Each item's height is a fifth of the layout width; for example, a 500 px wide layout
        // gives 100 px.
        final int itemWidth = (int) (iconLayout.getWidth() / 5f);

        for (IconType icon : defaultIcons) {


            ImageCheckBox iconImage = new ImageCheckBox(activity);

            iconImage.setTag(icon);
            // The height is itemWidth with weight 1, so the boxes in a row share its width while
            // each row is itemWidth tall.
            iconImage.setLayoutParams(new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, itemWidth, 1));


            int resId = GhararFactory.getTypeMap().get(icon).index;

            Bitmap iconBitmap = BitmapFactory.decodeResource(activity.getResources(), resId);

            // Keeps the centre 70% as a square. For a 100 px wide icon, extractWidth is 70 and
            // xOffset is 15, so pixels 15 to 84 remain. The same offset is used vertically, so the
            // source must be at least xOffset plus extractWidth tall.
            int extractWidth = (int) (0.7 * iconBitmap.getWidth());
            int xOffset = (int) ((iconBitmap.getWidth() - extractWidth) / 2f);


            Bitmap resizedBitmap = Bitmap.createBitmap(
                    iconBitmap, xOffset, xOffset, extractWidth, extractWidth);


            iconImage.setImageBitmap(resizedBitmap);

            iconImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            iconImage.setAdjustViewBounds(true);


            // A new row starts at counter 0, 5, 10 and so on, since counter is only incremented
            // further down.
            if ((counter) % 5 == 0)
                row = new LinearLayout(activity);

            // Without a purchase, only counter 0 and 1 are selectable; the rest are dimmed and
            // open the upgrade prompt when clicked.
            if (unlocked || counter < 2) {
                iconImage.setEnabled(true);
                iconImage.setClickable(true);
                iconImage.setImageAlpha2(1000);
                iconImage.setOnClickListener(new IconClickListener(this, iconImage));


            } else {
                iconImage.setImageAlpha2(60);
                iconImage.setOnClickListener(new UpgradeClickListener(this));
            }

            counter++;


            // For an existing marker, only the box matching its iconType is checked, and if no
            // default icon matches, none is. For a new marker, the first box is checked.
            if (marker != null && icon.equals(marker.iconType)) {
                iconImage.setChecked(true);
                firstCheck = false;

            } else if (marker != null) {
                iconImage.setChecked(false);
            } else if (firstCheck) {
                iconImage.setChecked(true);
                firstCheck = false;
            } else {
                iconImage.setChecked(false);

            }


            iconBoxes.add(iconImage);
            row.addView(iconImage);

            // counter is already incremented here, so a row is attached after its fifth box; for
            // example, 12 icons give rows of 5 and 5, and the last 2 are added after the loop.
            if ((counter) % 5 == 0) {
                iconLayout.addView(row);
                row = null;
            }

        }


        if (row != null) {
            iconLayout.addView(row);

        }
    }

    /**
     * Hides the soft keyboard for the focused view before closing; any exception is swallowed so
     * that the dialog still closes.
     */
    @Override
    public void dismiss() {
        try {
            View view = getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception ex) {
        }
        super.dismiss();
    }
}

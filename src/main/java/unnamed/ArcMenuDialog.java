/*
 * Shows a menu of map actions laid out on an arc, in a borderless, transparent dialog placed at a
 * screen point. The caller must call setLocation before show, because onCreate reads the anchor,
 * location and zoom to place the window and to build the Place that the button listeners act on.
 * When the window gets focus, the menu origin is measured, closing animators are built, and an
 * opening animation flies each child out from that origin. animateClose plays the closing
 * animators; their end listener hides the arc and runs pendingDismiss, and isClosing stops touches
 * and back presses from starting a second close.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.model.LatLng;
import com.ogaclejapan.arclayout.ArcLayout;

import java.util.ArrayList;
import java.util.List;

public final class ArcMenuDialog extends Dialog {
    /**
     * Built in onCreate from markerLocation and zoom; every button listener reads it as the point
     * to act on.
     */
    public Place location;
    /**
     * The direction, navigation and add-marker paths call this directly, so it must be set before
     * those buttons can be used.
     */
    public MarkerActionCallback callback;
    /**
     * When false, onCreate hides the menu layout and skips the short vibration; read only in
     * onCreate.
     */
    public boolean vibrate;
    /**
     * Assigned a DismissRunnable at the end of animateClose; AnimatorEndHideArcListener runs it
     * when the closing set finishes.
     */
    protected Runnable pendingDismiss;
    private ImageButton addMarkerButton;
    private ImageButton directionButton;
    private ImageButton navigationButton;
    private ImageButton shareButton;
    private ImageButton smsButton;
    /**
     * Screen pixels passed to setLocation; onCreate copies them to originX and originY and places
     * the window from them.
     */
    private int anchorX;
    private int anchorY;
    LatLng markerLocation;
    private float zoom;
    ArcLayout arcLayout;
    private RelativeLayout anchorLayout;
    private ArrayList<Animator> animators;
    FragmentActivity activity;
    private int originX;
    private int originY;
    private RelativeLayout menuLayout;
    /**
     * Menu origin relative to the anchor layout, computed in onWindowFocusChanged; the open and
     * close animators move children from and to this point.
     */
    private int menuX;
    private int menuY;
    private ImageButton ghararButton;
    /**
     * True when the anchor is closer to the top than the arc radius; the window's top edge is then
     * placed at the anchor and the arc uses ArcPosition.TOP.
     */
    private boolean reverseAngle;

    /**
     * Set by animateClose; while true, a touch is consumed without effect and the back key is no
     * longer intercepted.
     */
    boolean isClosing = false;

    /**
     * Makes startOpenAnimation play only once per dialog, although onWindowFocusChanged calls it
     * on every focus change.
     */
    private boolean animationStarted = false;

    /**
     * Chooses the navigation icon and whether the direction button is shown; read only in
     * onCreate, so set it before show.
     */
    public boolean showMarkerMode = true; // default state

    /**
     * Decides in onCreate whether the create button is visible.
     */
    private boolean ghararVisible = true;

    public ArcMenuDialog(FragmentActivity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * Everything here depends on setLocation, vibrate and showMarkerMode having been set before
     * show, since none of them is read again later.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        this.getWindow().setWindowAnimations(-1);
        // Feature 1 is Window.FEATURE_NO_TITLE; features must be requested before setContentView,
        // which is why this comes first.
        getWindow().requestFeature(1);
        this.setContentView(ir.syvovel.ren.R.layout.fragment_menu);
        this.addMarkerButton = (ImageButton) this.findViewById(ir.syvovel.ren.R.id.btn_add_marker);
        this.directionButton = (ImageButton) this.findViewById(ir.syvovel.ren.R.id.btn_direction);
        this.navigationButton = (ImageButton) this.findViewById(ir.syvovel.ren.R.id.btn_navigation);
        this.shareButton = (ImageButton) this.findViewById(ir.syvovel.ren.R.id.btn_share_position);
        this.smsButton = (ImageButton) this.findViewById(ir.syvovel.ren.R.id.btn_send_sms);
        this.findViewById(ir.syvovel.ren.R.id.btn_satellite);
        this.findViewById(ir.syvovel.ren.R.id.btn_enable_location);
        this.arcLayout = (ArcLayout) this.findViewById(ir.syvovel.ren.R.id.arc_layout);
        this.anchorLayout = (RelativeLayout) this.findViewById(ir.syvovel.ren.R.id.layout_popup_menu_anchor);
        this.menuLayout = (RelativeLayout) this.findViewById(ir.syvovel.ren.R.id.layout_popup_menu);
        this.ghararButton = (ImageButton) this.findViewById(ir.syvovel.ren.R.id.btn_create_gharar);
        // Hidden until the opening set starts, or until the fallback in startOpenAnimation shows
        // it.
        this.arcLayout.setVisibility(View.INVISIBLE);
        if (!this.vibrate) {
            this.menuLayout.setVisibility(View.GONE);
        }

        // An opaque color made fully transparent by alpha 0, together with clearing
        // FLAG_DIM_BEHIND, leaves the map behind the menu fully visible.
        Drawable background = new ColorDrawable(-16777216);
        background.setAlpha(0);
        this.getWindow().setBackgroundDrawable(background);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
        // 51 is Gravity.TOP | Gravity.LEFT, so the x and y set below are offsets from the screen's
        // top-left corner.
        attributes.gravity = 51;

        this.originX = this.anchorX;
        this.originY = this.anchorY;
        // dipToPixels always gives 150 dp. At density 2 that is 300 px, so an anchor at (500, 800)
        // puts the window at (200, 500). If originY < the arc radius, the window is at (200, 800)
        // and the arc is reversed.
        if (this.originY < this.arcLayout.getRadius()) {
            this.reverseAngle = true;
            attributes.x = this.originX - this.dipToPixels(150);
            attributes.y = this.originY;
            this.arcLayout.setReverseAngle(true);
        } else {
            this.reverseAngle = false;
            attributes.x = this.originX - this.dipToPixels(150);
            attributes.y = this.originY - this.dipToPixels(150);
        }

        // Built here rather than in setLocation, so a setLocation call made after show does not
        // reach the listeners.
        this.location = new Place(this.markerLocation, this.zoom);
        if (this.showMarkerMode) {
            this.navigationButton.setImageResource(ir.syvovel.ren.R.drawable.ic_navigation_white_48dp);
            this.directionButton.setVisibility(View.VISIBLE);
        } else {
            this.navigationButton.setImageResource(ir.syvovel.ren.R.drawable.navigation_arrow);
            this.directionButton.setVisibility(View.GONE);
        }

        if (this.ghararVisible) {
            this.ghararButton.setVisibility(View.VISIBLE);
        } else {
            this.ghararButton.setVisibility(View.GONE);
        }

        // Only the reversed case changes the arc position; otherwise the layout's own arc setting
        // is kept.
        if (this.reverseAngle) {
            this.arcLayout.setArc(ArcPosition.TOP);
        }

        // Each listener keeps this dialog and reads its location, activity and callback only when
        // clicked.
        this.addMarkerButton.setOnClickListener(new AddMarkerClickListener(this));
        this.directionButton.setOnClickListener(new DirectionClickListener2(this));
        this.navigationButton.setOnClickListener(new NavigationClickListener2(this));
        this.shareButton.setOnClickListener(new ShareLocationClickListener(this));
        this.smsButton.setOnClickListener(new SendSmsClickListener2(this));
        this.ghararButton.setOnClickListener(new CreateGhararClickListener(this));
        this.setOnKeyListener(new BackKeyListener(this));

        // Any exception from the vibrator, such as a missing service or permission, is swallowed
        // so the menu still opens.
        try {
            if (this.vibrate) {
                Vibrator vibrator = (Vibrator) this.activity.getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(15L);
            }
        } catch (Exception ignored) {
        }

        super.onCreate(savedInstanceState);
    }

    /**
     * Measured here, after the window is shown and laid out, so getLocationOnScreen and getWidth
     * give real values. The position and closing animators are recomputed on every focus change,
     * while the opening animation plays once.
     */
    @Override
    @SuppressLint("NewApi")
    public final void onWindowFocusChanged(boolean hasFocus) {
        int[] anchorPosition = new int[]{-1, -1};
        this.anchorLayout.getLocationOnScreen(anchorPosition);
        // Example: origin (500, 800), anchor layout on screen at (200, 500), menu width 100 gives
        // menuX = 500 - 200 - 50 = 250 and menuY = 800 - 500 + 50 = 350.
        this.menuX = this.originX - anchorPosition[0] - this.menuLayout.getWidth() / 2;
        if (this.reverseAngle) {
            // In the reversed case the menu sits at the top edge of the anchor layout.
            this.menuY = 0;
        } else {
            this.menuY = this.originY - anchorPosition[1] + this.menuLayout.getWidth() / 2;
        }

        // This check is strictly above HONEYCOMB (API 11), while the animator check below includes
        // API 11, so on API 11 the menu keeps its layout position.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            this.menuLayout.setX((float) this.menuX);
            this.menuLayout.setY((float) this.menuY);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            try {
                // Rebuilt on every focus change, so animateClose uses deltas from the latest
                // measured menu position; a failure part way leaves the animators built so far.
                this.animators = new ArrayList<>();
                // Closing animators move each child back to the menu origin and fade it out
                for (int index = this.arcLayout.getChildCount() - 1; index >= 0; --index) {
                    View child = this.arcLayout.getChildAt(index);
                    // toScreenPixels returns the value unchanged, so the delta is the menu origin
                    // minus the child's laid-out position; at the end of the animation the child
                    // sits on the origin.
                    float deltaX = (float) toScreenPixels(this.menuX) - child.getX();
                    float deltaY = (float) toScreenPixels(this.menuY) - child.getY();
                    Animator animator = ObjectAnimator.ofPropertyValuesHolder(child,
                            PropertyValuesHolder.ofFloat("rotation", 0.0F, -180.0F),
                            PropertyValuesHolder.ofFloat("translationX", 0.0F, deltaX),
                            PropertyValuesHolder.ofFloat("translationY", 0.0F, deltaY),
                            PropertyValuesHolder.ofFloat("alpha", 1.0F, 0.0F));
                    animator.addListener(new AnimatorEndHideListener(this, child));
                    this.animators.add(animator);
                }
            } catch (Exception ignored) {
            }
        }

        // The opening animation builds its own animators and does not reuse the closing list built
        // above.
        this.startOpenAnimation();
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * A touch that reaches the dialog while it is open starts the close and returns false; once
     * closing, touches are consumed.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!isClosing) {
            this.animateClose();
            return false;
        } else {
            return true;
        }
    }

    // Always converts 150 dp; the argument is not used.
    private int dipToPixels(int dp) {
        return (int) TypedValue.applyDimension(
                1, 150.0F, activity.getResources().getDisplayMetrics());
    }

    /**
     * With COMPLEX_UNIT_PX applyDimension returns the value as given, so this only converts int to
     * float and back; 250 stays 250.
     */
    private int toScreenPixels(int pixels) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX, (float) pixels, activity.getResources().getDisplayMetrics());
    }

    /**
     * Each child is first moved onto the menu origin with translation, then animated back to its
     * arc position with a -180° to 0° spin over 400 ms with overshoot. On platforms without
     * animators, or if building them throws, the arc is simply made visible.
     */
    @TargetApi(11)
    private void startOpenAnimation() {
        if (!animationStarted) {
            animationStarted = true;
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)) {
                try {
                    List<Animator> openAnimators = new ArrayList<>();
                    int childCount = arcLayout.getChildCount();

                    for (int index = 0; index < childCount; ++index) {
                        View child = arcLayout.getChildAt(index);
                        // Measuring does not move the child, so getX and getY below still give its
                        // position in the arc layout.
                        child.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                        float deltaX = (float) toScreenPixels(menuX) - child.getX();
                        float deltaY = (float) toScreenPixels(menuY) - child.getY();
                        // The start values are applied to the view as well as to the animator, so
                        // each child already sits on the origin when the set starts.
                        child.setRotation(0.0F);
                        child.setTranslationX(deltaX);
                        child.setTranslationY(deltaY);
                        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(child, new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("rotation", new float[]{-180.0F, 0.0F}), PropertyValuesHolder.ofFloat("translationX", new float[]{deltaX, 0.0F}), PropertyValuesHolder.ofFloat("translationY", new float[]{deltaY, 0.0F})});
                        openAnimators.add(animator);
                    }

                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.setDuration(400L);
                    animatorSet.setInterpolator(new OvershootInterpolator());
                    animatorSet.playTogether(openAnimators);
                    // The arc becomes visible only when the set starts, so children first appear
                    // at the origin.
                    animatorSet.addListener(new AnimatorStartShowListener(this));
                    animatorSet.start();
                    // Returning skips the fallback below, which runs only below API 11 or after an
                    // exception.
                    return;
                } catch (Exception ignored) {
                }
            }

            this.arcLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only stores values; onCreate applies them, so call this before show. The anchor is in screen
     * pixels from the top-left corner.
     */
    public final void setLocation(LatLng markerLocation, float zoom, int anchorX, int anchorY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        this.zoom = zoom;
        this.markerLocation = markerLocation;
    }

    /**
     * Sets isClosing first so touch and back handlers stop starting new closes, then plays the
     * animators built in onWindowFocusChanged together for 400 ms with an anticipate curve.
     */
    public final void animateClose() {
        isClosing = true;

        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)) {
            try {
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.setDuration(400L);
                animatorSet.setInterpolator(new AnticipateInterpolator());
                animatorSet.playTogether(this.animators);
                animatorSet.addListener(new AnimatorEndHideArcListener(this));
                animatorSet.start();
            } catch (Exception e) {
                // If the set cannot be built or started, the arc is hidden but the dialog itself
                // stays showing.
                this.arcLayout.setVisibility(View.INVISIBLE);
            }
        } else {
            this.arcLayout.setVisibility(View.INVISIBLE);
            if (this.pendingDismiss != null) {
                this.pendingDismiss.run();
            }
        }

        // Assigned after the set has started, so it is in place when the 400 ms set ends and its
        // end listener runs it.
        this.pendingDismiss = new DismissRunnable(this);
    }
}

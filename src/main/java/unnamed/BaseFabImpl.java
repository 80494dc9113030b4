/*
 * Builds and maintains the background of a floating action button. The background stacks an
 * optional gradient border, a tinted circle and a ripple-tinted circle in a LayerDrawable, wraps
 * it in a ShadowDrawable and hands that to the shadow delegate. The constructor registers four
 * state animators in priority order; setState starts the first one whose state set matches and
 * cancels the one it replaces. Elevation changes resize the shadow, and updatePadding pushes the
 * shadow's insets to the delegate. updatePadding reads shadowDrawable, so updateBackground must
 * run first. The hook methods with default bodies let subclasses change shapes, padding and shadow
 * behaviour.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.design.widget.VisibilityAwareImageButton;
import android.util.StateSet;
import android.view.ViewTreeObserver;
import android.view.animation.Interpolator;

/**
 * This class contains implementations for various FloatingActionButton logic:
 * background drawables, shadow and state animations.
 */
public class BaseFabImpl {

  /**
   * Shared by every state animator built in createAnimator.
   */
  static final Interpolator INTERPOLATOR = MathUtils.INTERPOLATOR;

  /**
   * Keys for the animator queue. setState takes the first entry whose set matches, so the order of
   * registration below is the priority.
   */
  static final int[] PRESSED_ENABLED_STATE_SET =
      new int[] {android.R.attr.state_pressed, android.R.attr.state_enabled};
  static final int[] FOCUSED_ENABLED_STATE_SET =
      new int[] {android.R.attr.state_focused, android.R.attr.state_enabled};
  static final int[] ENABLED_STATE_SET =
      new int[] {android.R.attr.state_enabled};
  static final int[] EMPTY_STATE_SET = new int[0];

  /**
   * The shadow spans from elevation up to elevation plus pressedTranslationZ.
   */
  public float elevation;
	public float pressedTranslationZ;
  public ViewTreeObserver.OnPreDrawListener preDrawListener;
  public final VisibilityAwareImageButton view;
  /**
   * Holds the state-set-to-animator entries, plus the last matched entry and the animator
   * currently running.
   */
  private final AnimationQueue stateAnimators;
  final ShadowDelegate shadowHelper;
	float rotation;
  Drawable innerDrawable;
  Drawable layerDrawable;
  public Drawable shapeDrawable;
  public DegreeDrawable borderDrawable;
  ShadowDrawable shadowDrawable;
  /**
   * Reused by each updatePadding call so that no new Rect is allocated every time.
   */
  private final Rect tmpRect;
	public int visibility;

  public BaseFabImpl(VisibilityAwareImageButton view, ShadowDelegate shadowHelper) {
		this.visibility = 0;
    this.tmpRect = new Rect();
    this.view = view;
    this.shadowHelper = shadowHelper;
    this.stateAnimators = new AnimationQueue();
    // A state of {pressed, focused, enabled} matches this pressed entry first, so the focused
    // entry below only wins when pressed is absent.
    this.stateAnimators.addAnimation(PRESSED_ENABLED_STATE_SET, createAnimator(new TotalSizeCalculator(this)));
    this.stateAnimators.addAnimation(FOCUSED_ENABLED_STATE_SET, createAnimator(new TotalSizeCalculator(this)));
    this.stateAnimators.addAnimation(ENABLED_STATE_SET, createAnimator(new FloatValueSource(this)));
    // StateSet treats an empty spec as matching any state, so this entry is the fallback and has
    // to stay last.
    this.stateAnimators.addAnimation(EMPTY_STATE_SET, createAnimator(new ZeroValueProvider(this)));
		// The rotation is read once, at construction.
		this.rotation = this.view.getRotation();
  }

  /**
   * The shadow supplies its insets, a subclass may adjust them in onPaddingUpdated, and the result
   * becomes the delegate's shadow padding.
   */
  public final void updatePadding() {
    Rect rect = this.tmpRect;
    this.getPadding(rect);
    this.onPaddingUpdated(rect);
    this.shadowHelper.setShadowPadding(rect.left, rect.top, rect.right, rect.bottom);
  }

  public final void setElevation(float elevation) {
    // An unchanged value returns early, with no shadow resize and no padding pass.
    if(this.elevation != elevation) {
      this.elevation = elevation;
      this.updateShadowSize(elevation, this.pressedTranslationZ);
    }
  }

	/**
	 * Does nothing before updateBackground has created the shadow. The maximum size uses the
	 * pressedTranslationZ field: elevation 6 and a field value of 2 give sizes 6 and 8.
	 */
	public void updateShadowSize(float elevation, float translationZ) {
		if(this.shadowDrawable != null) {
			this.shadowDrawable.setShadowSize(elevation, this.pressedTranslationZ + elevation);
			this.updatePadding();
		}
	}

  public boolean requiresShadow() {
    return true;
  }

  /**
   * The ripple tint uses the given color when focused+enabled or pressed+enabled, and 0 in any
   * other state. ColorStateList picks the first matching entry, so the empty set must come last. A
   * state of just {enabled} gets 0.
   */
  private static ColorStateList createColorStateList(int color) {
		int[][] states = new int[3][];
		int[] colors = new int[3];
    states[0] = FOCUSED_ENABLED_STATE_SET;
    colors[0] = color;
    states[1] = PRESSED_ENABLED_STATE_SET;
    colors[1] = color;
    states[2] = new int[0];
    colors[2] = 0;
    return new ColorStateList(states, colors);
  }

  /**
   * Shape 1 is GradientDrawable.OVAL. The fill is opaque white (-1 as an ARGB int), so the tint
   * list applied in updateBackground decides the visible color.
   */
  final GradientDrawable createShapeDrawable() {
    GradientDrawable drawable = this.newGradientDrawable();
    drawable.setShape(1);
    drawable.setColor(-1);
    return drawable;
  }

  void getPadding(Rect rect) {
    this.shadowDrawable.getPadding(rect);
  }

  void onPaddingUpdated(Rect rect) {
  }

  GradientDrawable newGradientDrawable() {
    return new GradientDrawable();
  }

  public void onCompatShadowChanged() {
  }

  /**
   * Ending the animator (rather than cancelling it) lets its listener apply the final value at
   * once. lastMatch is kept, so a following setState with the same state does not restart it.
   */
  public void jumpDrawableToCurrentState() {
    AnimationQueue animators = this.stateAnimators;
    if(animators.runningAnimator != null) {
      animators.runningAnimator.end();
      animators.runningAnimator = null;
    }
  }

  public void setState(int[] state) {
    AnimationQueue animators = this.stateAnimators;
    int size = animators.entries.size();
    int index = 0;
    AnimationEntry match;
    // Find the first entry whose state set matches the given state
    while(true) {
      if(index >= size) {
        match = null;
        break;
      }
      match = animators.entries.get(index);
      if(StateSet.stateSetMatches(match.states, state)) {
        break;
      }
      index++;
    }
    // A repeat of the same matching entry changes nothing, so identical state updates do not
    // retrigger the animation.
    if(match != animators.lastMatch) {
      // The outgoing animator is cancelled, not ended, and the new one starts from its own
      // beginning.
      if(animators.lastMatch != null && animators.runningAnimator != null) {
        animators.runningAnimator.cancel();
        animators.runningAnimator = null;
      }
      animators.lastMatch = match;
      if(match != null) {
        animators.runningAnimator = match.animator;
        animators.runningAnimator.start();
      }
    }
  }

  /**
   * Every call rebuilds all the drawables and replaces the delegate's background.
   */
  public void updateBackground(ColorStateList backgroundTint, PorterDuff.Mode tintMode, int rippleColor, int borderWidth) {
    this.shapeDrawable = UiHelper.wrapDrawable(this.createShapeDrawable());
    UiHelper.setTintList(this.shapeDrawable, backgroundTint);
    if(tintMode != null) {
      UiHelper.setTintMode(this.shapeDrawable, tintMode);
    }

    // From bottom to top the layers are border, tinted shape, then this ripple circle. The ripple
    // circle is transparent outside the pressed and focused states.
    this.innerDrawable = UiHelper.wrapDrawable(this.createShapeDrawable());
    UiHelper.setTintList(this.innerDrawable, createColorStateList(rippleColor));
    Drawable[] layers;
    // With a width of zero or less there is no border layer, and borderDrawable becomes null.
    if(borderWidth > 0) {
      this.borderDrawable = this.newBorderDrawable(borderWidth, backgroundTint);
      layers = new Drawable[]{this.borderDrawable, this.shapeDrawable, this.innerDrawable};
    } else {
      this.borderDrawable = null;
      layers = new Drawable[]{this.shapeDrawable, this.innerDrawable};
    }

    this.layerDrawable = new LayerDrawable(layers);
    this.shadowDrawable = new ShadowDrawable(this.view.getContext(), this.layerDrawable, this.shadowHelper.getRadius(), this.elevation, this.elevation + this.pressedTranslationZ);
    this.shadowDrawable.addCornerPadding = false;
    this.shadowDrawable.invalidateSelf();
    this.shadowHelper.setBackground(this.shadowDrawable);
  }

  /**
   * Before updateBackground has run there is no inner drawable, so this does nothing.
   */
  public void setRippleColor(int color) {
    if(this.innerDrawable != null) {
      UiHelper.setTintList(this.innerDrawable, createColorStateList(color));
    }

  }

  public boolean shouldAnimate() {
    return ViewHelper.isLaidOut(this.view) && !this.view.isInEditMode();
  }

  /**
   * Resolves the four border colors from the context. The stroke is set only when the width
   * differs from the drawable's current width, and it is scaled by 1.3333: width 3 gives a 4.0
   * stroke.
   */
  final DegreeDrawable newBorderDrawable(int width, ColorStateList tint) {
    Context context = this.view.getContext();
    DegreeDrawable border = this.newDegreeDrawable();
    int colorA = ColorResolver.resolveColor(context, UiHelper.borderColorA);
    int colorB = ColorResolver.resolveColor(context, UiHelper.borderColorB);
    int colorC = ColorResolver.resolveColor(context, UiHelper.borderColorC);
    int colorD = ColorResolver.resolveColor(context, UiHelper.borderColorD);
    border.colorA = colorA;
    border.colorB = colorB;
    border.colorC = colorC;
    border.colorD = colorD;
    float strokeWidth = width;
    if(border.borderWidth != strokeWidth) {
      border.borderWidth = strokeWidth;
      border.paint.setStrokeWidth(strokeWidth * 1.3333F);
      border.invalidateShader = true;
      border.invalidateSelf();
    }
    border.setColors(tint);
    return border;
  }

  DegreeDrawable newDegreeDrawable() {
    return new DegreeDrawable();
  }

  /**
   * Animates from 0 to 1 over 100 ms. The listener receives both the lifecycle callbacks and the
   * per-frame updates.
   */
  private static ValueAnimator createAnimator(FloatAnimatorListener listener) {
    ValueAnimator animator = new ValueAnimator();
    animator.setInterpolator(INTERPOLATOR);
    animator.setDuration(100L);
    animator.addListener(listener);
    animator.addUpdateListener(listener);
    animator.setFloatValues(new float[]{0.0F, 1.0F});
    return animator;
  }
}

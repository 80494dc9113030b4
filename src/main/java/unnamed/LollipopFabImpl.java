/*
 * Provides floating action button behaviour using native elevation, ripples and state list
 * animators. setupBackground builds a tinted shape with an optional border layered beneath it and
 * wraps both in a RippleDrawable, which the shadow delegate sets as the background. setElevations
 * writes elevation and translationZ directly on API 21. On later versions it installs a
 * StateListAnimator that animates them per state. When compat padding is enabled, getPadding sizes
 * padding from the shadow and applyInsets wraps the ripple in an InsetDrawable.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.support.design.widget.VisibilityAwareImageButton;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class LollipopFabImpl extends BaseFabImpl {

    /**
     * The inset wrapper last built by applyInsets; it is assigned only when compat padding is
     * enabled.
     */
    private InsetDrawable insetDrawable;

    public LollipopFabImpl(final VisibilityAwareImageButton view,
                                         final ShadowDelegate shadowDelegate) {
        super(view, shadowDelegate);
    }

    @Override
    final void setupBackground(ColorStateList backgroundTint,
                               PorterDuff.Mode backgroundTintMode,
                               int rippleColor,
                               int borderWidth) {
        // Order matters: the shape is created and tinted first, then the border and ripple are
        // built over it, and last the ripple is handed to the shadow delegate.
        shapeDrawable = UiHelper.wrapDrawable(createBaseShapeDrawable());
        UiHelper.setTintList(shapeDrawable, backgroundTint);

        // A null mode leaves the drawable's default tint mode in place.
        if (backgroundTintMode != null) {
            UiHelper.setTintMode(shapeDrawable, backgroundTintMode);
        }

        Drawable rippleContent;
        // The border is the first layer of the LayerDrawable, so it is drawn beneath the shape. A
        // width of 0 or less drops the border and clears any earlier one.
        if (borderWidth > 0) {
            borderDrawable = createBorderDrawable(borderWidth, backgroundTint);
            rippleContent = new LayerDrawable(new Drawable[]{borderDrawable, shapeDrawable});
        } else {
            borderDrawable = null;
            rippleContent = shapeDrawable;
        }
        // The ripple has no mask, and it uses the single rippleColor for every state.
        rippleDrawable = new RippleDrawable(ColorStateList.valueOf(rippleColor),
                rippleContent, null);
        contentBackground = rippleDrawable;

        shadowViewDelegate.setBackgroundDrawable(contentBackground);
    }

    @Override
    final void setRippleColor(int rippleColor) {
        // After setupBackground this is always a RippleDrawable; the base class handling applies
        // only otherwise.
        if (rippleDrawable instanceof RippleDrawable) {
            ((RippleDrawable) rippleDrawable).setColor(ColorStateList.valueOf(rippleColor));
        } else {
            super.setRippleColor(rippleColor);
        }
    }

    @Override
    final void setElevations(final float elevation, final float delta) {
        // API 21 takes the values from the view's state at call time, so they change only on the
        // next call. A disabled view gets 0 for both elevation and translationZ.
        if (Build.VERSION.SDK_INT == 21) {
            if (view.isEnabled()) {
                view.setElevation(elevation);
                if ((view.isFocused()) || (view.isPressed())) {
                    view.setTranslationZ(delta);
                } else {
                    view.setTranslationZ(0f);
                }
            } else {
                view.setElevation(0f);
                view.setTranslationZ(0f);
            }
        } else {
            // Elevation jumps to its value with a 0 ms duration, while translationZ moves to delta
            // over 100 ms.
            final StateListAnimator stateListAnimator = new StateListAnimator();

            //Animator for pressed state elevation.
            AnimatorSet set = new AnimatorSet();
            set.play(
                    ObjectAnimator.ofFloat(view, "elevation", elevation).setDuration(0))
                    .with(
                            ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, delta).
                                    setDuration(100));
            set.setInterpolator(animInterpolator);
            // A StateListAnimator uses the first state set that matches. So pressed and focused
            // come before the plain enabled set, and the empty set, which matches any state, is
            // added last.
            stateListAnimator.addState(pressedEnabledStateSet, set);

            //Animator for focused state elevation.
            set = new AnimatorSet();
            set.play(
                    ObjectAnimator.ofFloat(view, "elevation", elevation).setDuration(0))
                    .with(
                            ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, delta).
                                    setDuration(100));
            set.setInterpolator(animInterpolator);
            stateListAnimator.addState(focusedEnabledStateSet, set);

            //Animator for non-pressed state elevation.
            set = new AnimatorSet();
            final List<Animator> animators = new ArrayList<>();
            animators.add(
                    ObjectAnimator.ofFloat(view, "elevation", elevation).setDuration(0));

            // On API 22 to 24 a 100 ms step first animates translationZ to its value at the time
            // the animator is built, and then drops it to 0.
            if (Build.VERSION.SDK_INT >= 22 && Build.VERSION.SDK_INT <= 24) {
                animators.add(ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, view
                        .getTranslationZ()).setDuration(100));
            }

            animators.add(ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, 0)
                    .setDuration(
                            100));

            // The animators play one after another: elevation is set, then the optional hold runs,
            // then translationZ goes to 0 over 100 ms.
            set.playSequentially(animators.toArray(new ObjectAnimator[0]));
            set.setInterpolator(animInterpolator);

            stateListAnimator.addState(enabledStateSet, set);

            //Animator for disabled state elevation.
            set = new AnimatorSet();
            // In the disabled state, elevation and translationZ both jump to 0 at once.
            set.play(ObjectAnimator
                    .ofFloat(view, "elevation", 0).setDuration(0))
                    .with(ObjectAnimator
                            .ofFloat(view, View.TRANSLATION_Z, 0).setDuration(0));
            set.setInterpolator(animInterpolator);
            stateListAnimator.addState(emptyStateSet, set);

            view.setStateListAnimator(stateListAnimator);
        }

        // Shadow padding depends on elevation, so it is recomputed here when compat padding is on.
        if (shadowViewDelegate.isCompatPaddingEnabled()) {
            updatePadding();
        }
    }

    @Override
    final void refreshElevation() {
        updatePadding();
    }

    @Override
    final void applyInsets(Rect rect) {
        if (shadowViewDelegate.isCompatPaddingEnabled()) {
            // With compat padding the ripple is inset by the rect's four sides. Otherwise the bare
            // ripple is used and the rect is ignored.
            insetDrawable = new InsetDrawable(rippleDrawable, rect.left, rect
                    .top, rect.right, rect.bottom);
            shadowViewDelegate.setBackgroundDrawable(insetDrawable);
        } else {
            shadowViewDelegate.setBackgroundDrawable(rippleDrawable);
        }
    }

    @Override
    final DegreeDrawable createShadowDrawable() {
        return new OvalOutlineProvider();
    }

    @Override
    final GradientDrawable createShapeDrawable() {
        return new ShadowGradient();
    }

    @Override
    final boolean supportsPressedState() {
        return false;
    }

    @Override
    final void getPadding(Rect rect) {
        if (shadowViewDelegate.isCompatPaddingEnabled()) {
            final float r = shadowViewDelegate.getRadius();
            // Adds pressedTranslationZ to the resting elevation, so the padding fits the largest
            // shadow and stays the same while pressed.
            final float elevation = view.getElevation() + pressedTranslationZ;
            // Horizontal padding uses the minimum and vertical the maximum shadow-and-corner
            // padding, each rounded up; for example, 2.3 becomes 3.
            final int hPadding = (int) Math
                    .ceil(ShadowDrawable.getMinShadowAndCornerPadding(
                            elevation, r, false));
            final int vPadding = (int) Math
                    .ceil(ShadowDrawable.getMaxShadowAndCornerPadding(
                            elevation, r, false));
            rect.set(hPadding, vPadding, hPadding, vPadding);
        } else {
            // Without compat padding the shadow takes no padding.
            rect.set(0, 0, 0, 0);
        }

    }

    @Override
    final void onStateReset() {
    }

    @Override
    final void onStateChanged(int[] states) {
    }
}

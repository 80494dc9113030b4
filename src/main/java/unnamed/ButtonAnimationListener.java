/*
 * Resets the category "more" button and shrinks the category list when the toggle animation ends.
 * The button stays disabled from the start of the animation to its end. The activity and the full
 * card list come from the owning CardToggleClickListener, and list changes go through the
 * activity's category adapter.
 */
package unnamed;

import ir.syvovel.ren.R;
import android.view.animation.Animation;

import ir.syvovel.ren.ui.SearchActivity;

final class ButtonAnimationListener implements Animation.AnimationListener
{
    private CardToggleClickListener owner;

    ButtonAnimationListener(CardToggleClickListener cardToggle) {
        this.owner = cardToggle;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // Keeps the button from being tapped again while the animation runs; onAnimationEnd
        // enables it again.
        SearchActivity.getCategoryMoreButton(this.owner.activity).setEnabled(false);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        SearchActivity.getCategoryMoreButton(this.owner.activity).setImageResource(R.drawable.ic_card_toggle);
        int density = MapHelper.scaleForDensity(7, this.owner.activity.getApplicationContext().getResources());
        // The same padding goes on all four sides; MapHelper.scaleForDensity computes it from 7
        // and the app resources.
        SearchActivity.getCategoryMoreButton(this.owner.activity).setPadding(density, density, density, density);
        // Clears any rotation the animation left on the button.
        SearchActivity.getCategoryMoreButton(this.owner.activity).setRotation(0.0f);
        SearchActivity.getCategoryMoreButton(this.owner.activity).setEnabled(true);
        // Collapse the card list back to its first four entries
        SearchActivity.getCategoryAdapter(this.owner.activity).clear();
        // subList(0, 4) needs at least four entries in owner.cards, otherwise it throws
        // IndexOutOfBoundsException.
        SearchActivity.getCategoryAdapter(this.owner.activity).addAll(this.owner.cards.subList(0, 4));
        SearchActivity.getCategoryAdapter(this.owner.activity).notifyDataSetChanged();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}

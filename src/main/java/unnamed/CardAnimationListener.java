/*
 * Listener that CardToggleClickListener attaches to the card's expand animation. When the
 * animation starts, it pins the category card to the height that SearchActivity.getSelectedIndex
 * reports. It also switches the more button to the shrink icon with density-scaled padding,
 * disables the button and reloads the category adapter with the owner's cards. When the animation
 * ends, it re-enables the button, so the card cannot be toggled again mid-animation.
 */
package unnamed;

import android.view.animation.Animation;
import android.widget.RelativeLayout;

import ir.syvovel.ren.R;
import ir.syvovel.ren.ui.SearchActivity;

final class CardAnimationListener implements Animation.AnimationListener {

    private CardToggleClickListener owner;

    CardAnimationListener(CardToggleClickListener cardToggleClickListener) {
        this.owner = cardToggleClickListener;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // The cast assumes the card sits inside a RelativeLayout; any other parent layout makes it
        // throw ClassCastException.
        RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) SearchActivity.getCategoryCard(owner.activity).getLayoutParams());
        layoutParams.height = SearchActivity.getSelectedIndex(owner.activity);
        SearchActivity.getCategoryCard(owner.activity).setLayoutParams(layoutParams);
        int padding = MapHelper.scaleForDensity(9, owner.activity.getApplicationContext().getResources());
        SearchActivity.getCategoryMoreButton(owner.activity).setPadding(padding, padding, padding, padding);
        SearchActivity.getCategoryMoreButton(owner.activity).setImageResource(R.drawable.category_shrink);
        SearchActivity.getCategoryMoreButton(owner.activity).setEnabled(false);
        SearchActivity.getCategoryAdapter(owner.activity).clear();
        SearchActivity.getCategoryAdapter(owner.activity).addAll(owner.cards);
        SearchActivity.getCategoryAdapter(owner.activity).notifyDataSetChanged();
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        SearchActivity.getCategoryMoreButton(owner.activity).setEnabled(true);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }
}

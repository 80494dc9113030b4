/*
 * Toggles the search screen's category card between its collapsed height and a multi-row expanded
 * height. The open state lives as a Boolean tag on the more button; null counts as closed, and
 * every click flips it. On first use it loads the business categories and starts CardRefreshTask
 * on a new thread. Expanding runs a CardExpandAnimation with CardAnimationListener on the card,
 * and collapsing runs a CardCollapseAnimation with ButtonAnimationListener.
 */
package unnamed;

import android.support.v7.widget.CardView;
import android.view.View;

import ir.syvovel.ren.ui.SearchActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class CardToggleClickListener implements View.OnClickListener {

    /**
     * Animation duration in milliseconds, not a height. It is 400 until the first expand, then
     * whatever the last expand computed, which a collapse reuses.
     */
    private int expandedHeight;
    final SearchActivity activity;

    public CardToggleClickListener(SearchActivity activity) {
        this.activity = activity;
        this.expandedHeight = 400;
    }

    /**
     * Null until the first click loads it; later clicks reuse the same list, which the animation
     * listener and the refresh task read through their owner.
     */
    public List<Category> cards;

    @Override
    public final void onClick(View v) {
        Boolean isOpen = SearchActivity.getCategoryMoreButton(activity).getTag() != null ? (Boolean) SearchActivity.getCategoryMoreButton(activity).getTag() : false;
        if (cards == null) {
            ArrayList<CategoryType> cb = new ArrayList<>(Arrays.asList(CategoryType.BUISSINESS));
            cards = PointCatDao.queryByTypes(activity.getApplicationContext(), cb);
            new Thread(new CardRefreshTask(CardToggleClickListener.this)).start();
        }
        if (!isOpen) {
            activity.hideKeyboard();
            // Grid height minus its padding; it serves below as the height of one extra row.
            int height = SearchActivity.getCategoryGrid(activity).getHeight() - SearchActivity.getCategoryGrid(activity).getPaddingTop()
                    - SearchActivity.getCategoryGrid(activity).getPaddingBottom();
            // Rows of four: 10 cards give ceil(2.5) = 3 rows, so 2 extra rows, a 330 ms animation
            // and a target of the getSelectedIndex height plus twice the grid height.
            int count = (int) Math.ceil(cards.size() / 4F);

            SearchActivity.setResultIndex(activity, SearchActivity.getCategoryCard(activity).getHeight());

            int layoutHeight = SearchActivity.getSelectedIndex(activity);
            int extraRows = Math.max(count - 1, 0);
            // 165 ms of animation for every extra row
            expandedHeight = extraRows * 165;
            CardExpandAnimation a = new CardExpandAnimation(CardToggleClickListener.this);
            CardView innerLayout = SearchActivity.getCategoryCard(activity);
            int endHeight = SearchActivity.getSelectedIndex(activity);
            a.target = innerLayout;
            a.startHeight = layoutHeight + height * extraRows;
            a.endHeight = endHeight;
            a.setAnimationListener(new CardAnimationListener(CardToggleClickListener.this));
            a.setDuration(expandedHeight);
            SearchActivity.getCategoryCard(activity).startAnimation(a);

        } else {
            CardCollapseAnimation a = new CardCollapseAnimation(CardToggleClickListener.this);
            CardView innerLayout = SearchActivity.getCategoryCard(activity);
            int startHeight = SearchActivity.getSelectedIndex(activity);
            int endHeight = SearchActivity.getCategoryCard(activity).getHeight();
            a.target = innerLayout;
            a.startHeight = startHeight;
            a.endHeight = endHeight;
            a.setAnimationListener(new ButtonAnimationListener(CardToggleClickListener.this));
            a.setDuration(expandedHeight);
            SearchActivity.getCategoryCard(activity).startAnimation(a);
        }
        SearchActivity.getCategoryMoreButton(activity).setTag(!isOpen);

    }
}

package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Gallery page change: the page leaving to the left slides out as usual; the page coming in from
 * the right stays in place, fading in and growing from 75% as it is uncovered.
 */
public final class GalleryPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.75f;

    @Override
    public final void transformPage(View page, float position) {
        int width = page.getWidth();
        if (position < -1) {
            page.setAlpha(0f);
        } else if (position <= 0) {
            page.setAlpha(1f);
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        } else if (position <= 1) {
            page.setAlpha(1 - position);
            page.setTranslationX(width * -position);
            float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            page.setScaleX(scale);
            page.setScaleY(scale);
        } else {
            page.setAlpha(0f);
        }
    }
}

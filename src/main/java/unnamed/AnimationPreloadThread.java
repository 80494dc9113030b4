/*
 * Preloads the animations listed in AnimationIds into MapHelper.animationCache on a background
 * thread, wrapping each in an AnimationHolder; context must be set before start() is called.
 */
package unnamed;

import android.content.Context;
import android.view.animation.AnimationUtils;

final class AnimationPreloadThread extends Thread
        {
        public Context context;

@Override
public void run()
        {
        // Loads exactly the first 31 ids; the count is fixed here rather than taken from the array
        // length.
        for (int k = 0; k < 31; k++)
        {
        MapHelper.animationCache.put(AnimationIds.ids[k], new AnimationHolder(AnimationUtils.loadAnimation(context, AnimationIds.ids[k])));
        }
        }
        }

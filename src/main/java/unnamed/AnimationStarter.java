/*
 * Runnable that starts the loading animation of the activity held by its MapStateListener2 owner
 * when it runs.
 */
package unnamed;

import ir.syvovel.ren.ui.MapActivity;

final class AnimationStarter implements Runnable {
    private MapStateListener2 owner;

    AnimationStarter(MapStateListener2 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        MapActivity.accessLoadingAnimation(this.owner.activity).start();
    }
}

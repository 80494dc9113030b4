package unnamed;

import ir.syvovel.ren.direction.DirectionActivity;

/** Posted after each relayout of the planner's panels: the map padding follows their new places. */
public final class MapLayoutRunnable implements Runnable {
    private DirectionActivity activity;

    public MapLayoutRunnable(DirectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.updateMapPadding();
    }
}

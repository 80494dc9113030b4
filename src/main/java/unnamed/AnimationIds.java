package unnamed;

import ir.syvovel.ren.R;

/**
 * The animations that are loaded ahead of use, in load order.
 */
final class AnimationIds {
    static final int[] ids = {
            R.anim.slide_left_in, R.anim.slide_left_out, R.anim.slide_right_in, R.anim.slide_right_out,
            R.anim.slide_left_to_right, R.anim.slide_right_to_left, R.anim.fade_in, R.anim.fade_out,
            R.anim.slide_in_top, R.anim.slide_out_top, R.anim.slide_in_bottom, R.anim.slide_out_bottom,
            R.anim.zoom_in, R.anim.zoom_out, R.anim.scale_up, R.anim.scale_down,
            R.anim.grow_from_top, R.anim.shrink_to_top, R.anim.grow_from_bottom, R.anim.shrink_to_bottom,
            R.anim.rotate_cw, R.anim.rotate_ccw, R.anim.pop_in, R.anim.pop_out,
            R.anim.fade_in_fast, R.anim.fade_out_fast, R.anim.fade_in_slow, R.anim.fade_out_slow,
            R.anim.blink, R.anim.shake, R.anim.pulse
    };

    private AnimationIds() {
    }
}

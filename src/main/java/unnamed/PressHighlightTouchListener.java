package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch handling of a button inside a marker's info window (the window is drawn as a picture, so
 * its buttons only get touches forwarded): the button shows its pressed background while touched
 * and acts on the window's marker when the touch is released inside it.
 */
public abstract class PressHighlightTouchListener implements View.OnTouchListener {
    private final View view;
    private final Drawable pressedDrawable;
    private final Drawable normalDrawable;
    private final Handler handler = new Handler();
    private boolean pressed = false;
    public MapMarker marker;

    public PressHighlightTouchListener(View view, Drawable pressedDrawable, Drawable normalDrawable) {
        this.view = view;
        this.pressedDrawable = pressedDrawable;
        this.normalDrawable = normalDrawable;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean inside = 0 <= event.getX() && event.getX() <= view.getWidth() && 0 <= event.getY() && event.getY() <= view.getHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!inside) {
                    setPressed(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (pressed && inside) {
                    setPressed(false);
                    // The window is redrawn first, then the action runs.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            performClick(marker);
                        }
                    }, 150);
                    return true;
                }
                setPressed(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                break;
            default:
                break;
        }
        return false;
    }

    private void setPressed(boolean pressed) {
        if (this.pressed == pressed) {
            return;
        }
        this.pressed = pressed;
        Drawable background = pressed ? pressedDrawable : normalDrawable;
        if (background != null) {
            view.setBackground(background);
        }
        if (marker != null) {
            marker.showInfoWindow();
        }
    }

    protected abstract void performClick(MapMarker marker);
}

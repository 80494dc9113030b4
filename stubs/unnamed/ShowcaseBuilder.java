/*
 * Stands for the builder of the showcase (guide overlay) library the app used (not served by any
 * registry): a full-screen overlay that darkens the screen except for a circle around a target view,
 * shows a title and a description with an OK button, and tells its listener when it is shown
 * (onStart), cancelled with back (onCancel) and dismissed (onFinish). Only the members the app uses.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ShowcaseBuilder {

    private static final int DEFAULT_DIM_COLOR = Color.argb(0xCC, 0, 0, 0);

    private final Activity activity;
    private final boolean dimBackground;
    private ShowcaseTarget target;
    private int titleRes;
    private int descriptionRes;
    private Typeface titleTypeface;
    private Typeface descriptionTypeface;
    private boolean cancelable = true;
    private float targetScale = 1f;
    private AnimationListener listener;
    private int dimColor = Color.TRANSPARENT;
    private int textColor = Color.BLACK;

    /** dimBackground: darken the screen around the target. */
    public ShowcaseBuilder(Activity activity, boolean dimBackground) {
        this.activity = activity;
        this.dimBackground = dimBackground;
    }

    public ShowcaseBuilder setTarget(ShowcaseTarget target) {
        this.target = target;
        return this;
    }

    public ShowcaseBuilder setTitle(int titleRes) {
        this.titleRes = titleRes;
        return this;
    }

    public ShowcaseBuilder setDescription(int descriptionRes) {
        this.descriptionRes = descriptionRes;
        return this;
    }

    /** Dark veil and white text. */
    public ShowcaseBuilder applyDefaultStyle() {
        dimColor = DEFAULT_DIM_COLOR;
        textColor = Color.WHITE;
        return this;
    }

    public ShowcaseBuilder setTypefaces(Typeface title, Typeface description) {
        this.titleTypeface = title;
        this.descriptionTypeface = description;
        return this;
    }

    /** When false, only the OK button closes the overlay. */
    public ShowcaseBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /** Size of the clear circle relative to the target's larger side. */
    public ShowcaseBuilder setTargetScale(float targetScale) {
        this.targetScale = targetScale;
        return this;
    }

    public ShowcaseBuilder setListener(AnimationListener listener) {
        this.listener = listener;
        return this;
    }

    public Dialog show() {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);

        FrameLayout root = new FrameLayout(activity);
        root.addView(new Veil(activity, target != null ? target.getView() : null),
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout texts = new LinearLayout(activity);
        texts.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        texts.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(activity);
        if (titleRes != 0) {
            title.setText(titleRes);
        }
        title.setTextColor(textColor);
        title.setTextSize(22f);
        if (titleTypeface != null) {
            title.setTypeface(titleTypeface);
        }
        TextView description = new TextView(activity);
        if (descriptionRes != 0) {
            description.setText(descriptionRes);
        }
        description.setTextColor(textColor);
        description.setTextSize(16f);
        if (descriptionTypeface != null) {
            description.setTypeface(descriptionTypeface);
        }
        Button ok = new Button(activity);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        texts.addView(title);
        texts.addView(description);
        texts.addView(ok, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(texts, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        dialog.setContentView(root);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (listener != null) {
                    listener.onFinish();
                }
            }
        });
        dialog.show();
        if (listener != null) {
            listener.onStart();
        }
        return dialog;
    }

    /** Fills the screen with the veil colour, leaving a clear circle over the target view. */
    private final class Veil extends View {
        private final View targetView;
        private final Paint veilPaint = new Paint();
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int[] targetLocation = new int[2];
        private final int[] ownLocation = new int[2];

        Veil(Context context, View targetView) {
            super(context);
            this.targetView = targetView;
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            veilPaint.setColor(dimBackground ? dimColor : Color.TRANSPARENT);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), veilPaint);
            if (targetView != null && targetView.getWidth() > 0) {
                targetView.getLocationOnScreen(targetLocation);
                getLocationOnScreen(ownLocation);
                float cx = targetLocation[0] - ownLocation[0] + targetView.getWidth() / 2f;
                float cy = targetLocation[1] - ownLocation[1] + targetView.getHeight() / 2f;
                float radius = Math.max(targetView.getWidth(), targetView.getHeight()) / 2f * targetScale;
                canvas.drawCircle(cx, cy, radius, clearPaint);
            }
        }
    }
}

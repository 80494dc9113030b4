package ir.syvovel.ren.infra;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

public class FontFitTextView extends TextView {
    // Attributes
    private Paint paint;
    private float maxTextSize;
    /**
     * This is 1 until setFontSizeMultiply is called, and every fitted size
     * is multiplied by it.
     */
    private float fontSizeMultiplier = 1;

    // Constructor
    public FontFitTextView(Context context) {
        super(context);
        this.initPaint();
    }

    public FontFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initPaint();
    }

    public FontFitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initPaint();
    }

    /**
     * Initialize the object
     */
    private void initPaint() {
        // The upper end of the size search. initPaint runs from every constructor, so paint exists
        // before any fit.
        this.maxTextSize = 25;
        // Init paint
        // This is a new paint property so we can change the textSize
        // and check the text bounds when we want
        this.paint = new Paint();

        // Tell this paint object to use the same font as 'this'
        this.paint.set(this.getPaint());
    }

    /**
     * This method is the responsible of keep the autofit functionality
     * It will be called in onMeasure, onTextChanged and onSizeChanged
     *
     * @param text   The text to resize his font size
     * @param width  The textView's width
     * @param height The textView's height
     */
    private void fitTextToBounds(String text, int width, int height) {
        // If there is no width we can't calculate
        if (width <= 0) return;

        // Remove the padding from the textView's height and width
        width -= this.getPaddingLeft() + this.getPaddingRight();
        // If padding leaves a height of 0 or less, no probe fits and lowerBounds stays 2. The
        // result is then the 18 floor, times the multiplier.
        height -= this.getPaddingTop() + this.getPaddingBottom();

        // Set the font size to his max size
        float tempTextSize = this.maxTextSize;

        // Tell this paint object to use our paint font size, the one from 'this'
        this.paint.set(this.getPaint());

        // Here we keep the Rect object we will use to get the text bounds
        Rect bounds = new Rect();

        // Lower bound of the size search
        float lowerBounds = 2;

        // Binary search between the lower bound and the max size until the
        // remaining range is small enough; 'text' is the text passed as a param
        // of this method, it doesn't need to match the current text
        float difference = 3;
        // Each probe halves the gap between the bounds, starting from 25 - 2 = 23. The gap goes
        // 11.5, 5.75, 2.875, so at most three sizes are measured before the loop stops.
        while ((tempTextSize - lowerBounds) > difference) {
            // Try the size halfway between the two bounds
            float middleTextSize = (tempTextSize + lowerBounds) / 2;
            this.paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, middleTextSize, this.getResources().getDisplayMetrics()));

            // getTextBounds measures the ink of the glyphs, not the line height. A size is kept
            // only if both its width and its height are strictly below the padded space.
            this.paint.getTextBounds(text,
                    0,
                    text.length(),
                    bounds);

            // To try a bigger font size we have to set this lower bounds
            // to match the tried size
            if (bounds.width() < (width) && bounds.height() < height) {
                lowerBounds = middleTextSize;
                continue; // This prevents from executing the one after
            }

            // If we are here is because the value was too large
            tempTextSize = middleTextSize;
        }
        // This will fit the textView's text
        this.setTextSize(TypedValue.COMPLEX_UNIT_SP, Math.max(lowerBounds, 18) * this.fontSizeMultiplier);
    }

    // Override methods
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = this.getMeasuredHeight();

        this.fitTextToBounds(this.getText().toString(), width, height);

        // The reported width is the spec size, even for AT_MOST and UNSPECIFIED specs. The height
        // stays at what super measured.
        this.setMeasuredDimension(width, height);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // getWidth() is 0 before the first layout, so the fit returns early until the view has
        // been sized.
        this.fitTextToBounds(text.toString(), this.getWidth(), this.getHeight());
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // A change in height alone does not trigger a refit.
        if (width != oldWidth)
            this.fitTextToBounds(this.getText().toString(), width, height);
    }

    public void setFontSizeMultiply(float fontSizeMultiplier) {
        this.fontSizeMultiplier = fontSizeMultiplier;
    }
}

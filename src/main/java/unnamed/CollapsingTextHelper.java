/*
 * Lays out and draws one line of text that animates between an expanded and a collapsed rectangle,
 * each with its own size, color, shadow, typeface and gravity. Most setters store a value and call
 * recalculate. Once the host view has a positive size, recalculate ellipsizes and positions the
 * text for both end states and then applies the current expansionFraction. calculateOffsets blends
 * position, size, color and shadow for a fraction and invalidates the view. draw paints the
 * blended text, scaling the canvas, or draws a cached bitmap below API 18. The bounds setters do
 * not relayout, so recalculate must follow them.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v7.widget.TintTypedArray;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Interpolator;
import android.support.v7.appcompat.R;

public final class CollapsingTextHelper 
{    
    /**
     * Host view: its size gates recalculate, its layout direction picks the text direction
     * heuristic, and it is invalidated after each change.
     */
    private final View view;   
    // Scaled text is drawn through a bitmap below API 18
    private static final boolean sIsPreJellyBean;
    private static final Paint unusedPaint;
    /**
     * Set by either bounds setter and cleared by calculateTextParams once a positive width is
     * available; while set, it forces the text to be ellipsized again.
     */
    private boolean boundsChanged;
    private final Rect expandedBounds;
    private final Rect collapsedBounds;
    /**
     * Blended rectangle; its top is taken from the blended baseline, not from a bounds top.
     */
    private final RectF currentBounds;
    /**
     * Size the paint is set to; only ever assigned the expanded or the collapsed size, and
     * in-between sizes are reached through scale.
     */
    private float currentTextSize;
    public CharSequence text;
    /**
     * Text after ellipsizing to the available width; null until the first calculateTextParams, and
     * reset to null by setText to force a fresh ellipsize.
     */
    private CharSequence displayText;
    public float expandedTextSize;
    public float collapsedTextSize;
    private int expandedShadowColor;
    private float expandedShadowDx;
    private float expandedShadowDy;
    private float expandedShadowRadius;
    private float collapsedShadowDx;
    private float collapsedShadowDy;
    private float collapsedShadowRadius;
	/**
	 * setExpansionFraction clamps this to 0..1 and recomputes offsets; a direct write leaves the
	 * drawn state unchanged until the next recalculate or fraction change.
	 */
	public float expansionFraction;
	private int collapsedGravity;
    public ColorStateList expandedTextColor;
    private ColorStateList collapsedTextColor;
    private Bitmap textBitmap;
    private Paint textBitmapPaint;
    public Typeface expandedTypeface;
    public Typeface collapsedTypeface;
    private int expandedGravity;
    private final TextPaint textPaint;
    private Interpolator sizeInterpolator;
    public Interpolator boundsInterpolator;
    private boolean isRtl;
    private float collapsedX;
    private float collapsedBaselineY;
    private float currentY;
    private float expandedBaselineY;
    private float expandedX;
    private float currentX;
    /**
     * True only below API 18 while the text is scaled; draw then uses textBitmap when one exists.
     */
    private boolean useTextureDraw;
    private float bitmapAscent;
    private float bitmapDescent;
    /**
     * Ratio of the wanted text size to the collapsed size, applied by draw as a canvas scale; 1
     * when the wanted size matches either end size.
     */
    private float scale;
    private int collapsedShadowColor;
    /**
     * Last drawable state given to setState; while null, the default colors of the lists are used.
     */
    private int[] stateColors;
    private Typeface currentTypeface;
    /**
     * True only when both rectangles have positive width and height; draw paints nothing
     * otherwise.
     */
    private boolean hasValidBounds;

    public final void setSizeInterpolator(Interpolator interpolator)
    {
        sizeInterpolator = interpolator;
        // Recalculates even when the same interpolator is passed again.
        recalculate();
    }
    
    public final void setExpandedTextColor(ColorStateList colorstatelist)
    {
        // Compared by reference, so an equal but separate ColorStateList still triggers a
        // recalculate.
        if(expandedTextColor != colorstatelist)
        {
            expandedTextColor = colorstatelist;
            recalculate();
        }
    }
  
    public final void setCollapsedTextColor(ColorStateList colorstatelist)
    {
        if(collapsedTextColor != colorstatelist)
        {
            collapsedTextColor = colorstatelist;
            recalculate();
        }
    }
  
    public final void setCollapsedBounds(int i, int j, int k, int l)
    {
        if(!rectEquals(collapsedBounds, i, j, k, l))
        {
            collapsedBounds.set(i, j, k, l);
            // Only marks the bounds dirty and refreshes hasValidBounds; the new rectangle takes
            // effect on the next recalculate.
            boundsChanged = true;
            updateHasValidBounds();
        }
    }

    public final void setExpandedBounds(int i, int j, int k, int l)
    {
        if(!rectEquals(expandedBounds, i, j, k, l))
        {
            expandedBounds.set(i, j, k, l);
            boundsChanged = true;
            updateHasValidBounds();
        }
    }
    
    private void updateHasValidBounds()
    {
        // Example: an expanded rect of 300x0 makes this false even when the collapsed bounds are
        // valid.
        hasValidBounds = expandedBounds.width() > 0 && expandedBounds.height() > 0 && collapsedBounds.width() > 0 && collapsedBounds.height() > 0;
    }
    
    public final void setExpandedTextGravity(int i)
    {
        if(expandedGravity != i)
        {
            expandedGravity = i;
            recalculate();
        }
    }
  
    public final void setCollapsedTextGravity(int i)
    {
        if(collapsedGravity != i)
        {
            collapsedGravity = i;
            recalculate();
        }
    }
    
    public final void setExpandedTextAppearance(int i)
    {
        TintTypedArray tinttypedarray = TintTypedArray.obtainStyledAttributes(view.getContext(), i, R.styleable.TextAppearance);
        // Color and size keep their previous values when the appearance omits them, while the four
        // shadow values fall back to 0.
        if(tinttypedarray.hasValue(R.styleable.TextAppearance_android_textColor))
            expandedTextColor = tinttypedarray.getColorStateList(R.styleable.TextAppearance_android_textColor);
        if(tinttypedarray.hasValue(R.styleable.TextAppearance_android_textSize))
            expandedTextSize = tinttypedarray.getDimensionPixelSize(R.styleable.TextAppearance_android_textSize, (int) expandedTextSize);
        expandedShadowColor = tinttypedarray.getInt(R.styleable.TextAppearance_android_shadowColor, 0);
        expandedShadowDx = tinttypedarray.getFloat(R.styleable.TextAppearance_android_shadowDx, 0.0F);
        expandedShadowDy = tinttypedarray.getFloat(R.styleable.TextAppearance_android_shadowDy, 0.0F);
        expandedShadowRadius = tinttypedarray.getFloat(R.styleable.TextAppearance_android_shadowRadius, 0.0F);
        tinttypedarray.recycle();
        // Below API 16 the typeface is left as is; from 16 on, an appearance without fontFamily
        // sets it to null.
        if(Build.VERSION.SDK_INT >= 16)
            expandedTypeface = readFontFamily(i);
        recalculate();
    }

    public final void setCollapsedTextAppearance(int i)
    {
        // Same steps as setExpandedTextAppearance, applied to the collapsed state.
        TintTypedArray tinttypedarray = TintTypedArray.obtainStyledAttributes(view.getContext(), i, R.styleable.TextAppearance);
        if(tinttypedarray.hasValue(R.styleable.TextAppearance_android_textColor))
            collapsedTextColor = tinttypedarray.getColorStateList(R.styleable.TextAppearance_android_textColor);
        if(tinttypedarray.hasValue(R.styleable.TextAppearance_android_textSize))
            collapsedTextSize = tinttypedarray.getDimensionPixelSize(R.styleable.TextAppearance_android_textSize, (int) collapsedTextSize);
        collapsedShadowColor = tinttypedarray.getInt(R.styleable.TextAppearance_android_shadowColor, 0);
        collapsedShadowDx = tinttypedarray.getFloat(R.styleable.TextAppearance_android_shadowDx, 0.0F);
        collapsedShadowDy = tinttypedarray.getFloat(R.styleable.TextAppearance_android_shadowDy, 0.0F);
        collapsedShadowRadius = tinttypedarray.getFloat(R.styleable.TextAppearance_android_shadowRadius, 0.0F);
        tinttypedarray.recycle();
        if(Build.VERSION.SDK_INT >= 16)
            collapsedTypeface = readFontFamily(i);
        recalculate();
    }
    
    private Typeface readFontFamily(int i)
    {
        TypedArray typedarray;
        String s;
        typedarray = view.getContext().obtainStyledAttributes(i, new int[] {
            android.R.attr.fontFamily
        });
        try
        {
            s = typedarray.getString(0);
            Typeface typeface1;
            if(s != null)
            {
                // Style 0 is Typeface.NORMAL; the family name is passed as read.
                typeface1 = Typeface.create(s, 0);
                return typeface1;
            } 
            else
            {
                typeface1 = null;
                return typeface1;
            }
        }
        finally
        {
            // Runs in finally so the array is released whether getString returns or throws.
            typedarray.recycle();
        }
    }

    public final void setTypefaces(Typeface typeface)
    {
        // Both end states share one face after this call.
        collapsedTypeface = typeface;
        expandedTypeface = typeface;
        recalculate();
    }

    public final void setExpansionFraction(float f)
    {
        // Example: 1.4 becomes 1 and -0.2 becomes 0; an unchanged value skips the recompute.
        float f1 = f;
        if(f1 < 0.0F)
            f1 = 0.0F;
        else if(f1 > 1.0F)
            f1 = 1.0F;
        if(f1 != expansionFraction)
        {
            expansionFraction = f1;
            calculateCurrentOffsets();
        }
    }
   
    public final boolean setState(int[] ai)
    {
        boolean flag;
        // Stored even when nothing is recalculated, so it applies at the next recalculate.
        stateColors = ai;
        flag = true;
        // Recalculates and returns true only if either color list is stateful; a null list counts
        // as not stateful.
        if(expandedTextColor == null || !expandedTextColor.isStateful()) 
            if(collapsedTextColor == null || !collapsedTextColor.isStateful())
                flag = false;
        if(flag)
        {
            recalculate();
            return true;
        }
        return false;
    }
    
    private void calculateCurrentOffsets()
    {
        calculateOffsets(expansionFraction);
    }

    private void calculateOffsets(float f)
    {
    	// Each value runs from its collapsed end (first argument) to its expanded end (second) by
    	// f, reshaped by boundsInterpolator when one is set.
    	this.currentBounds.left = interpolate(collapsedBounds.left, expandedBounds.left, f, boundsInterpolator);
    	this.currentBounds.top = interpolate(collapsedBaselineY, expandedBaselineY, f, boundsInterpolator);
    	this.currentBounds.right = interpolate(collapsedBounds.right, expandedBounds.right, f, boundsInterpolator);
    	this.currentBounds.bottom = interpolate(collapsedBounds.bottom, expandedBounds.bottom, f, boundsInterpolator);
    	currentX = interpolate(collapsedX, expandedX, f, boundsInterpolator);
    	currentY = interpolate(collapsedBaselineY, expandedBaselineY, f, boundsInterpolator);
        // Size uses sizeInterpolator, so size and position can ease differently;
        // updateTextureBitmap turns the size into paint settings and scale.
        updateTextureBitmap(interpolate(collapsedTextSize, expandedTextSize, f, sizeInterpolator));
        // Compared by reference: when both states share one list only the expanded color is used;
        // otherwise collapsedTextColor must be non-null here.
        if(expandedTextColor != collapsedTextColor)
        {
            int i;
            if(stateColors != null)
                i = collapsedTextColor.getColorForState(stateColors, 0);
            else
                i = collapsedTextColor.getDefaultColor();
            
            // blendColors gives the collapsed color at f = 0 and the expanded color at f = 1.
            textPaint.setColor(blendColors(i, getCurrentExpandedTextColor(), f));
        } 
        else
        {
            textPaint.setColor(getCurrentExpandedTextColor());
        }
        // Shadow values blend linearly in f, with no interpolator.
        textPaint.setShadowLayer(interpolate(collapsedShadowRadius, expandedShadowRadius, f, null), interpolate(collapsedShadowDx, expandedShadowDx, f, null), interpolate(collapsedShadowDy, expandedShadowDy, f, null), blendColors(collapsedShadowColor, expandedShadowColor, f));
        ViewUtils.invalidateView(view);
    }

    private int getCurrentExpandedTextColor()
    {
        // expandedTextColor must be non-null; 0 is the fallback when the state matches no entry.
        if(stateColors != null)
            return expandedTextColor.getColorForState(stateColors, 0);
        else
            return expandedTextColor.getDefaultColor();
    }

    public final void draw(Canvas canvas)
    {
        // Restoring this count at the end undoes the scale whether or not anything was drawn.
        int i = canvas.save();
        if(displayText != null && hasValidBounds)
        {
        	float x = currentX;
        	float y = currentY;
            boolean flag;
            float f1;
            float f2;
            if(useTextureDraw && textBitmap != null)
                flag = true;
            else
                flag = false;
            if(flag)
            {
                f1 = bitmapAscent;
                f2 = scale;
            } 
            else 
            {
                textPaint.ascent();
                f1 = 0.0F;
                f2 = 0.0F;
                textPaint.descent();
            }
            float f4;
            if(flag)
            {
                // bitmapAscent is negative, so adding ascent times scale moves y from the baseline
                // up to the bitmap's top edge; ascent -14 at scale 2 lifts it by 28.
                f4 = f1 * f2;
                y += f4;
            }
            // Scaling about (x, y) keeps that point fixed while the text grows or shrinks around
            // it.
            if(scale != 1.0F)
                canvas.scale(scale, scale, x, y);
            if(flag)
                canvas.drawBitmap(textBitmap, x, y, textBitmapPaint);
            else
                canvas.drawText(displayText, 0, displayText.length(), x, y, textPaint);
        }
        canvas.restoreToCount(i);
    }

    private void updateTextureBitmap(float f)
    {
        calculateTextParams(f);
        boolean flag;
        if(sIsPreJellyBean && scale != 1.0F)
            flag = true;
        else
            flag = false;
        useTextureDraw = flag;
        // A bitmap is built only when none exists; releaseTexture clears it so a later call builds
        // a new one.
        if(useTextureDraw && textBitmap == null && !collapsedBounds.isEmpty() && !TextUtils.isEmpty(displayText))
        {
            // Sets up textPaint for fraction 0 before rendering; this re-enters
            // updateTextureBitmap through calculateOffsets.
            calculateOffsets(0.0F);
            bitmapAscent = textPaint.ascent();
            bitmapDescent = textPaint.descent();
            int i = Math.round(textPaint.measureText(displayText, 0, displayText.length()));
            // Height spans ascent to descent: ascent -14 and descent 4 give 18 px, and drawing at
            // 18 - 4 = 14 puts the ascent at row 0.
            int j = Math.round(bitmapDescent - bitmapAscent);
            // A zero width or height leaves textBitmap null, so draw uses drawText.
            if(i > 0 && j > 0)
            {
                textBitmap = Bitmap.createBitmap(i, j, android.graphics.Bitmap.Config.ARGB_8888);
                (new Canvas(textBitmap)).drawText(displayText, 0, displayText.length(), 0.0F, (float)j - textPaint.descent(), textPaint);
                if(textBitmapPaint == null)
                    textBitmapPaint = new Paint(3);
            }
        }
        ViewUtils.invalidateView(view);
    }

    /**
     * Picks paint size, typeface, scale and ellipsized text for a wanted size f; does nothing
     * while text is null.
     */
    private void calculateTextParams(float f)
    {
        if(text == null)
        {
            return;
        } 
        else
        {
        	float f1 = expandedBounds.width();
        	float f2 = collapsedBounds.width();
            float f3;
            boolean flag;
            // Within 0.001 of the expanded size, the paint uses that size directly with no scale.
            if(areFloatsClose(f, expandedTextSize))
            {
                f3 = expandedTextSize;
                scale = 1.0F;
                Typeface typeface = currentTypeface;
                Typeface typeface1 = expandedTypeface;
                flag = typefacesDiffer(typeface, typeface1);
                if(flag)
                    currentTypeface = typeface1;
            } 
            else
            {
                f3 = collapsedTextSize;
                Typeface typeface2 = currentTypeface;
                Typeface typeface3 = collapsedTypeface;
                flag = typefacesDiffer(typeface2, typeface3);
                if(flag)
                    currentTypeface = typeface3;
                if(areFloatsClose(f, collapsedTextSize))
                    scale = 1.0F;
                else
                    scale = f / collapsedTextSize;
                // Example: expanded width 300, collapsed width 250, sizes 30 and 15 give ratio 2;
                // 250 x 2 = 500 > 300, so the width is min(150, 250) = 150 at collapsed size,
                // which scales to 300.
                float f5 = expandedTextSize / collapsedTextSize;
                float f6 = f2 * f5;
                // Keep the text from growing wider than the expanded bounds
                if(f6 > f1)
                    f1 = Math.min(f1 / f5, f2);
                else
                    f1 = f2;
            }
            // With no positive width, currentTextSize is not updated and boundsChanged stays set
            // for a later call.
            if(f1 > 0.0F)
            {
                // Re-ellipsizing is forced by a size change, a pending bounds change or a typeface
                // change.
                if(currentTextSize != f3 || boundsChanged || flag)
                    flag = true;
                else
                    flag = false;
                currentTextSize = f3;
                boundsChanged = false;
            }
            if(displayText == null || flag)
            {
                textPaint.setTextSize(currentTextSize);
                textPaint.setTypeface(currentTypeface);
                TextPaint textpaint = textPaint;
                boolean flag2;
                if(scale != 1.0F)
                    flag2 = true;
                else
                    flag2 = false;
                // Linear text is turned on only while the text is scaled.
                textpaint.setLinearText(flag2);
                // Text wider than the width is cut at the end with an ellipsis.
                CharSequence charsequence = TextUtils.ellipsize(text, textPaint, f1, android.text.TextUtils.TruncateAt.END);
                // Direction is recomputed only when the visible text changes.
                if(!TextUtils.equals(charsequence, displayText))
                {
                    displayText = charsequence;
                    boolean flag3;
                    if(ViewUtils.getLayoutDirection(view) == 1)
                        flag3 = true;
                    else
                        flag3 = false;
                    // Layout direction 1 selects the RTL heuristic, otherwise LTR; the heuristic
                    // then decides isRtl from the text itself.
                    isRtl = (flag3 ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR).isRtl(displayText, 0, displayText.length());
                }
            }
        }
    }

    public final void recalculate()
    {
        // Does nothing until the view has a positive size, so setters called earlier take effect
        // on a later call.
        if(view.getHeight() > 0 && view.getWidth() > 0)
        {
            // Remembered so the current size can be applied again after laying out both end states
            // at their own sizes.
            float f = currentTextSize;
            // Puts the paint and displayText in the expanded state so the measuring and metrics
            // below use that size.
            calculateTextParams(expandedTextSize);
            float f1 = 0.0F;
            float f3;
            float f5;
            if(displayText != null)
                f1 = textPaint.measureText(displayText, 0, displayText.length());
            int i = UiHelper.getAbsoluteGravity(expandedGravity, isRtl ? 1 : 0);
            // 0x70 keeps the vertical gravity bits; 48 is TOP and 80 is BOTTOM in
            // android.view.Gravity.
            int j = i & 0x70;
            if(j != 48)
            {
                if(j != 80)
                    f3 = ((textPaint.descent() - textPaint.ascent()) / 2.0F - textPaint.descent()) + expandedBounds.centerY();
                else
                	f3 = expandedBounds.bottom;
            } else
            {
            	f3 = ((float) expandedBounds.top - textPaint.ascent());
            }
            expandedBaselineY = f3;
            // 0x800007 keeps the horizontal bits; 1 centers, 5 right-aligns, and any other value
            // starts at the left edge.
            i &= 0x800007;
            if(i != 1)
            {
                if(i != 5)
                	f5 = expandedBounds.left;
                else
                    f5 = (float) expandedBounds.right - f1;
            } else
            {
                f5 = (float) expandedBounds.centerX() - f1 / 2.0F;
            }
            expandedX = f5;
            // Same steps for the collapsed state, using the metrics and width at the collapsed
            // size.
            calculateTextParams(collapsedTextSize);
            float f2 = 0.0F;
            float f4;
            float f6;
            if(displayText != null)
                f2 = textPaint.measureText(displayText, 0, displayText.length());
            int k = UiHelper.getAbsoluteGravity(collapsedGravity, isRtl ? 1 : 0);
            int l = k & 0x70;
            if(l != 48)
            {
                if(l != 80)
                    f4 = ((textPaint.descent() - textPaint.ascent()) / 2.0F - textPaint.descent()) + collapsedBounds.centerY();
                else
                	f4 = collapsedBounds.bottom;
            } else
            {
            	f4 = ((float) collapsedBounds.top - textPaint.ascent());
            }
            collapsedBaselineY = f4;
            k &= 0x800007;
            if(k != 1)
            {
                if(k != 5)
                	f6 = collapsedBounds.left;
                else
                    f6 = (float) collapsedBounds.right - f2;
            } else
            {
                f6 = (float) collapsedBounds.centerX() - f2 / 2.0F;
            }
            collapsedX = f6;
            // The old bitmap belongs to the earlier layout, so it is dropped before the saved size
            // is applied again.
            releaseTexture();
            updateTextureBitmap(f);
            calculateCurrentOffsets();
        }
    }

    public final void setText(CharSequence charsequence)
    {
        // A null argument always proceeds, even if text is already null; a non-null one proceeds
        // only when not equal to the current text.
        if(charsequence == null || !charsequence.equals(text))
        {
            text = charsequence;
            // Clearing displayText forces calculateTextParams to ellipsize the new text.
            displayText = null;
            releaseTexture();
            recalculate();
        }
    }

    private void releaseTexture()
    {
        if(textBitmap != null)
        {
            // A recycled bitmap cannot be drawn, so the reference is dropped at once.
            textBitmap.recycle();
            textBitmap = null;
        }
    }
    
    private static boolean areFloatsClose(float f, float f1)
    {
        float f2 = 0.001F;
        // Example: 15.0005 and 15 count as close; 15.002 and 15 do not.
        return Math.abs(f - f1) < f2;
    }

    private static int blendColors(int i, int j, float f)
    {
        float f1 = 1.0F - f;
        // Each ARGB channel mixes separately: opaque black and white at f = 0.5 give (int) 127.5 =
        // 127 per color channel, with alpha 255.
        int k = (int)(f1 * (float)Color.alpha(i) + f * (float)Color.alpha(j));
        int l = (int)(f1 * (float)Color.red(i) + f * (float)Color.red(j));
        int i1 = (int)(f1 * (float)Color.green(i) + f * (float)Color.green(j));
        int j1 = (int)(f1 * (float)Color.blue(i) + f * (float)Color.blue(j));
        return Color.argb(k, l, i1, j1);
    }

    private static float interpolate(float f, float f1, float f2, Interpolator interpolator)
    {
        float f3;
        // A null interpolator leaves f unchanged.
        if(interpolator != null)
            f3 = interpolator.getInterpolation(f2);
        else
            f3 = f2;
        return MathUtils.lerp(f, f1, f3);
    }

    private static boolean rectEquals(Rect rect, int i, int j, int k, int l)
    {
        return rect.left == i && rect.top == j && rect.right == k && rect.bottom == l;
    }

    public static boolean typefacesDiffer(Typeface typeface, Typeface typeface1)
    {
        // False when both are null or equal; true when exactly one is null or they differ.
        return typeface != null && !typeface.equals(typeface1) || typeface == null && typeface1 != null;
    }

    static 
    {
        boolean flag;

        if(Build.VERSION.SDK_INT < 18)
            flag = true;
        else
            flag = false;
        sIsPreJellyBean = flag;
        unusedPaint = null;
    }
  
    public CollapsingTextHelper(View view1)
    {
        // Gravity 16 is CENTER_VERTICAL; both sizes stay 15 until a text appearance sets them.
        collapsedGravity = 16;
        expandedGravity = 16;
        collapsedTextSize = 15F;
        expandedTextSize = 15F;
        view = view1;
        // Flags 129 enable anti-aliasing and subpixel text positioning.
        textPaint = new TextPaint(129);
        // Bounds start empty, so hasValidBounds stays false and draw paints nothing until both
        // setters give positive sizes.
        collapsedBounds = new Rect();
        expandedBounds = new Rect();
        currentBounds = new RectF();
    }
}

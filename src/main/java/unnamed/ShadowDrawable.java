/*
 * Wraps another drawable and paints a soft rounded-corner shadow around it. The wrapped drawable
 * is inset by the shadow margins. Gradient-filled quarter rings are drawn at the four corners and
 * gradient bands along the edges, then the superclass draw runs. Geometry and shaders are built
 * lazily in draw and cached until a size, radius or bounds change sets the dirty flag. getPadding
 * reports how much room the shadow needs on each side.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

final class ShadowDrawable extends WrapperDrawable {
    /**
     * Used by both padding formulas: (1 - cos45) * radius is the corner term added to the padding.
     * For radius 8 it is about 2.34.
     */
    private static double cos45 = Math.cos(Math.toRadians(45));
    /**
     * Gradient colors are resolved once in the constructor. Every shader runs start, middle, end
     * from the content edge outward.
     */
    private final int colorEnd;
    private final int colorMiddle;
    private final int colorStart;
    /**
     * Fills the quarter-ring corners with a radial gradient. edgePaint starts as a copy of it,
     * with anti-aliasing off, and carries the linear edge gradient.
     */
    private Paint cornerPaint;
    /**
     * Always a whole number, rounded in both the constructor and setCornerRadius.
     */
    private float cornerRadius;
    /**
     * The top-left quarter ring is built once per rebuild in draw and reused, rotated, for all
     * four corners.
     */
    private Path cornerPath;
    /**
     * The area left for the wrapped drawable after the shadow margins. Its center is the pivot for
     * rotation.
     */
    private RectF contentBounds;
    private Paint edgePaint;
    /**
     * Starts true so the first draw builds everything. Any bounds, size or radius change sets it
     * again, and draw rebuilds the path, shaders and bounds only while it is true.
     */
    private boolean dirty = true;
    /**
     * Passed to both padding formulas in getPadding. When false, the radius term is left out.
     */
    boolean addCornerPadding = true;
    private boolean warnedInvalidSize = false;
    /**
     * The even-rounded maximum from setShadowSize. It sets the content inset and the padding,
     * while shadowSize drives the corner scaling and the ring width.
     */
    private float rawShadowSize;
    float shadowSize;
    /**
     * round(1.5 × shadowSize) is the width of the corner ring and of the edge bands. Size 6 gives
     * 9.
     */
    private float shadowOffset;
    /**
     * Degrees the whole shadow is turned around the content center in draw.
     */
    float rotation;

    /**
     * Rounds to the nearest int and lowers an odd result by one: 5.0 gives 4, 4.6 gives 4 and 3.4
     * gives 2.
     */
    private static int toEvenInt(float value) {
        int rounded;
        return (rounded = Math.round(value)) % 2 == 1?rounded - 1:rounded;
    }

    public ShadowDrawable(Context context, Drawable drawable, float radius, float shadowSize, float maxShadowSize) {
        super(drawable);
        this.colorStart = ColorResolver.resolve(context, UiHelper.shadowStartColor);
        this.colorMiddle = ColorResolver.resolve(context, UiHelper.shadowMiddleColor);
        this.colorEnd = ColorResolver.resolve(context, UiHelper.shadowEndColor);
        this.cornerPaint = new Paint(5);
        this.cornerPaint.setStyle(Paint.Style.FILL);
        this.cornerRadius = (float)Math.round(radius);
        this.contentBounds = new RectF();
        this.edgePaint = new Paint(this.cornerPaint);
        this.edgePaint.setAntiAlias(false);
        // Going through setShadowSize applies the same non-negative check, even-rounding and
        // clamping here too.
        this.setShadowSize(shadowSize, maxShadowSize);
    }

    @Override
    public final void setAlpha(int alpha) {
        // Alpha goes to super as well as to both shadow paints.
        super.setAlpha(alpha);
        this.cornerPaint.setAlpha(alpha);
        this.edgePaint.setAlpha(alpha);
    }

    @Override
    public final int getOpacity() {
        return -3;
    }

    @Override
    protected final void onBoundsChange(Rect bounds) {
        // Only marks the geometry stale. The recalculation waits for the next draw.
        this.dirty = true;
    }

    final void setShadowSize(float size, float maxSize) {
        // Negative input throws. Both values are rounded to even and size is capped at maxSize.
        // For example, size 9 with max 6 becomes 8, then 6, which gives an offset of 9. Nothing is
        // invalidated when neither stored value changes.
        if(size >= 0.0F && maxSize >= 0.0F) {
            size = (float)toEvenInt(size);
            maxSize = (float)toEvenInt(maxSize);
            if(size > maxSize) {
                if(!this.warnedInvalidSize) {
                    this.warnedInvalidSize = true;
                }

                size = maxSize;
            }

            if(this.shadowSize != size || this.rawShadowSize != maxSize) {
                this.shadowSize = size;
                this.rawShadowSize = maxSize;
                this.shadowOffset = (float)Math.round(size * 1.5F);
                this.dirty = true;
                this.invalidateSelf();
            }
        } else {
            throw new IllegalArgumentException("invalid shadow size");
        }
    }

    @Override
    public final boolean getPadding(Rect padding) {
        // Top and bottom use the larger formula and left and right the smaller one, both rounded
        // up. With max size 6, radius 8 and corner padding on, vertical is 9 + 2.34, giving 12,
        // and horizontal is 6 + 2.34, giving 9, so the padding is (9, 12, 9, 12).
        int vertical = (int)Math.ceil((double)getMaxShadowAndCornerPadding(this.rawShadowSize, this.cornerRadius, this.addCornerPadding));
        int horizontal = (int)Math.ceil((double)getMinShadowAndCornerPadding(this.rawShadowSize, this.cornerRadius, this.addCornerPadding));
        padding.set(horizontal, vertical, horizontal, vertical);
        return true;
    }

    /**
     * The vertical amount is 1.5 × size, plus the corner term when addCornerPadding is true.
     */
    public static float getMaxShadowAndCornerPadding(float size, float radius, boolean addCornerPadding) {
        return addCornerPadding?(float)((double)(size * 1.5F) + (1.0D - cos45) * (double)radius):size * 1.5F;
    }

    /**
     * The horizontal amount is the size itself, plus the same corner term when requested.
     */
    public static float getMinShadowAndCornerPadding(float size, float radius, boolean addCornerPadding) {
        return addCornerPadding?(float)((double)size + (1.0D - cos45) * (double)radius):size;
    }

    @Override
    public final void draw(Canvas canvas) {
        boolean drawVertical = true;
        if(this.dirty) {
            Rect bounds = this.getBounds();
            // Content is inset by rawShadowSize left and right and by 1.5 times that at top and
            // bottom, which matches getPadding without the corner term. Size 6 on 100 × 60 bounds
            // leaves 88 × 42.
            float verticalOffset = 1.5F * this.rawShadowSize;
            this.contentBounds.set((float)bounds.left + this.rawShadowSize, (float)bounds.top + verticalOffset, (float)bounds.right - this.rawShadowSize, (float)bounds.bottom - verticalOffset);
            // The wrapped drawable gets these bounds truncated to ints.
            this.wrapped.setBounds((int)this.contentBounds.left, (int)this.contentBounds.top, (int)this.contentBounds.right, (int)this.contentBounds.bottom);
            // The inner circle has radius cornerRadius around the origin, and the outer one is
            // grown by shadowOffset. The ring between them is the corner shadow.
            RectF innerBounds = new RectF(-this.cornerRadius, -this.cornerRadius, this.cornerRadius, this.cornerRadius);
            RectF outerBounds = new RectF(innerBounds);
            outerBounds.inset(-this.shadowOffset, -this.shadowOffset);
            if(this.cornerPath == null) {
                this.cornerPath = new Path();
            } else {
                this.cornerPath.reset();
            }

            // EVEN_ODD plus the path below gives the top-left quarter of the ring. The path goes
            // out along the x axis, round the outer arc from 180° to 270°, and back along the
            // inner arc.
            this.cornerPath.setFillType(Path.FillType.EVEN_ODD);
            this.cornerPath.moveTo(-this.cornerRadius, 0.0F);
            this.cornerPath.rLineTo(-this.shadowOffset, 0.0F);
            this.cornerPath.arcTo(outerBounds, 180.0F, 90.0F, false);
            this.cornerPath.arcTo(innerBounds, 270.0F, -90.0F, false);
            this.cornerPath.close();
            // This equals cornerRadius + shadowOffset. It is 0 only when both are 0, and then no
            // radial shader is set.
            float gradientRadius = -outerBounds.top;
            if(gradientRadius > 0.0F) {
                // The gradient is transparent at the center, reaches colorStart at the inner arc
                // and colorEnd at the outer one. With radius 8 and offset 9, the start stop is
                // 8/17 ≈ 0.47 and the middle about 0.74.
                float startRatio = this.cornerRadius / gradientRadius;
                Paint radialPaint = this.cornerPaint;
                int[] colors = new int[]{0, this.colorStart, this.colorMiddle, this.colorEnd};
                float[] stops = new float[]{0.0F, startRatio, startRatio + (1.0F - startRatio) / 2.0F, 1.0F};
                Shader.TileMode tileMode = Shader.TileMode.CLAMP;
                radialPaint.setShader(new RadialGradient(0.0F, 0.0F, gradientRadius, colors, stops, tileMode));
            }

            Paint linearPaint = this.edgePaint;
            float innerTop = innerBounds.top;
            float outerTop = outerBounds.top;
            int[] edgeColors = new int[]{this.colorStart, this.colorMiddle, this.colorEnd};
            float[] edgeStops = new float[]{0.0F, 0.5F, 1.0F};
            Shader.TileMode edgeTileMode = Shader.TileMode.CLAMP;
            // A vertical gradient from y = −radius to y = −radius − offset. After rotation, every
            // edge band uses it.
            linearPaint.setShader(new LinearGradient(0.0F, innerTop, 0.0F, outerTop, edgeColors, edgeStops, edgeTileMode));
            this.edgePaint.setAntiAlias(false);
            this.dirty = false;
        }

        int saveCount = canvas.save();
        canvas.rotate(this.rotation, this.contentBounds.centerX(), this.contentBounds.centerY());
        // The top of every edge band in the corner's local frame, at the outer edge of the ring.
        float edgeTop = -this.cornerRadius - this.shadowOffset;
        float inset = this.cornerRadius;
        boolean drawHorizontal;
        // A band is drawn only when the content is wider, or below taller, than two radii.
        // Otherwise only the corners are painted on that axis.
        if(this.contentBounds.width() - 2.0F * inset > 0.0F) {
            drawHorizontal = true;
        } else {
            drawHorizontal = false;
        }

        if(this.contentBounds.height() - 2.0F * inset <= 0.0F) {
            drawVertical = false;
        }

        // These are 0.75, 0.5 and 0 of shadowSize, so each side shrinks the ring by a different
        // amount. With radius 8 and size 6: scaleX = 8/11 ≈ 0.73, scaleTop = 8/12.5 = 0.64, and
        // scaleBottom = 1.
        float offsetQuarter = this.shadowSize - 0.25F * this.shadowSize;
        float offsetHalf = this.shadowSize - 0.5F * this.shadowSize;
        float offsetFull = this.shadowSize - 1.0F * this.shadowSize;
        float scaleX = inset / (inset + offsetHalf);
        float scaleTop = inset / (inset + offsetQuarter);
        float scaleBottom = inset / (inset + offsetFull);
        int restoreCount = canvas.save();
        // The top-left corner sits at the content's inner corner point. The top band undoes the x
        // scale so it spans the full width minus two radii.
        canvas.translate(this.contentBounds.left + inset, this.contentBounds.top + inset);
        canvas.scale(scaleX, scaleTop);
        canvas.drawPath(this.cornerPath, this.cornerPaint);
        if(drawHorizontal) {
            canvas.scale(1.0F / scaleX, 1.0F);
            canvas.drawRect(0.0F, edgeTop, this.contentBounds.width() - 2.0F * inset, -this.cornerRadius, this.edgePaint);
        }

        canvas.restoreToCount(restoreCount);
        restoreCount = canvas.save();
        // For the bottom right, 180° turns the top-left ring into the lower right. This band's
        // lower limit is −radius + offset, so it extends further than the others.
        canvas.translate(this.contentBounds.right - inset, this.contentBounds.bottom - inset);
        canvas.scale(scaleX, scaleBottom);
        canvas.rotate(180.0F);
        canvas.drawPath(this.cornerPath, this.cornerPaint);
        if(drawHorizontal) {
            canvas.scale(1.0F / scaleX, 1.0F);
            canvas.drawRect(0.0F, edgeTop, this.contentBounds.width() - 2.0F * inset, -this.cornerRadius + this.shadowOffset, this.edgePaint);
        }

        canvas.restoreToCount(restoreCount);
        restoreCount = canvas.save();
        canvas.translate(this.contentBounds.left + inset, this.contentBounds.bottom - inset);
        canvas.scale(scaleX, scaleBottom);
        // For the bottom left, 270° is used. After that rotation the band runs along the former y
        // axis, so scaleBottom is the scale undone.
        canvas.rotate(270.0F);
        canvas.drawPath(this.cornerPath, this.cornerPaint);
        if(drawVertical) {
            canvas.scale(1.0F / scaleBottom, 1.0F);
            canvas.drawRect(0.0F, edgeTop, this.contentBounds.height() - 2.0F * inset, -this.cornerRadius, this.edgePaint);
        }

        canvas.restoreToCount(restoreCount);
        restoreCount = canvas.save();
        canvas.translate(this.contentBounds.right - inset, this.contentBounds.top + inset);
        canvas.scale(scaleX, scaleTop);
        // For the top right, 90° is used, and scaleTop is undone for the same reason.
        canvas.rotate(90.0F);
        canvas.drawPath(this.cornerPath, this.cornerPaint);
        if(drawVertical) {
            canvas.scale(1.0F / scaleTop, 1.0F);
            canvas.drawRect(0.0F, edgeTop, this.contentBounds.height() - 2.0F * inset, -this.cornerRadius, this.edgePaint);
        }

        canvas.restoreToCount(restoreCount);
        // Back to the state before the rotation, so super.draw paints unrotated and after the
        // shadow.
        canvas.restoreToCount(saveCount);
        super.draw(canvas);
    }

    /**
     * Rounded like the constructor's radius; corners and edges are rebuilt on the next draw.
     */
    public final void setCornerRadius(float radius) {
        this.cornerRadius = (float)Math.round(radius);
        this.dirty = true;
        this.invalidateSelf();
    }
}

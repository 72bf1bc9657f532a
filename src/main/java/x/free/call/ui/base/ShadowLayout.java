/*
 * Frame layout that draws a soft shadow behind its children: it fills a shape with a transparent
 * paint that carries a shadow layer. Colour, blur radius, x and y offsets, the sides that get room
 * and a rounded-rect or circle shape come from XML attributes or setters. onMeasure turns these
 * into padding, so children sit inside the shadow margin, and into contentRect. onDraw rebuilds
 * the paint from the current fields and fills that rect every frame.
 */
package x.free.call.ui.base;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import x.free.call.R;

public final class ShadowLayout extends FrameLayout {

    // Bit flags selecting the sides that get a shadow.
    public static int SIDE_ALL;
    public static int SIDE_LEFT;
    public static int SIDE_TOP;
    public static int SIDE_RIGHT;
    public static int SIDE_BOTTOM;
    // Shape of the drawn shadow.
    public static int SHAPE_ROUNDED_RECT;
    public static int SHAPE_CIRCLE;

    /**
     * Reset and rebuilt by updateShadowPaint on every draw, so field changes take effect on the
     * next frame.
     */
    public final Paint shadowPaint;
    public int shadowColor;
    public float shadowRadius;
    public float shadowDx;
    public float shadowDy;
    public int shadowSides;
    public int shadowShape;
    public float cornerRadius;
    /**
     * Written only in onMeasure and read by onDraw, so the shape follows the latest measured size.
     */
    public final RectF contentRect;

    public ShadowLayout(Context context, AttributeSet attr, int defAttr) {
        super(context, attr, defAttr);
        this.shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.contentRect = new RectF();
        // The defaults are set before initAttributes so that XML values override them; the static
        // initializer has already run, so these constants hold their values.
        this.shadowSides = SIDE_ALL;
        this.shadowShape = SHAPE_ROUNDED_RECT;
        this.initAttributes(attr);
    }

    public ShadowLayout(Context context, AttributeSet attr) {
        super(context, attr);
        this.shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.contentRect = new RectF();
        this.shadowSides = SIDE_ALL;
        this.shadowShape = SHAPE_ROUNDED_RECT;
        this.initAttributes(attr);
    }

    public ShadowLayout(Context context) {
        super(context);
        this.shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.contentRect = new RectF();
        this.shadowSides = SIDE_ALL;
        this.shadowShape = SHAPE_ROUNDED_RECT;
        this.initAttributes(null);
    }

    public final void initAttributes(AttributeSet attrs) {
        // A software layer is forced so the paint's shadow layer on a drawn shape is rendered,
        // since hardware-accelerated canvases have not always drawn shadow layers on shapes.
        this.setLayerType(LAYER_TYPE_SOFTWARE, null);
        // View groups skip onDraw by default, so without this the shadow would never be painted.
        this.setWillNotDraw(false);
        TypedArray attributes = this.getContext().obtainStyledAttributes(attrs, R.styleable.ShadowLayout);
        if(attributes != null) {
            Context context = this.getContext();
            this.shadowColor = attributes.getColor(1, context.getResources().getColor(android.R.color.black));
            // dpToPx(0) returns 0.5, so the default radius and offsets are 0.5 px rather than
            // zero. A dx of 0.5 then trims contentRect.right by 0.5 but adds (int)0.5 = 0 padding.
            this.shadowRadius = attributes.getDimension(4, this.dpToPx(0.0F));
            this.shadowDx = attributes.getDimension(2, this.dpToPx(0.0F));
            this.shadowDy = attributes.getDimension(3, this.dpToPx(0.0F));
            this.shadowSides = attributes.getInt(6, SIDE_ALL);
            this.shadowShape = attributes.getInt(5, SHAPE_ROUNDED_RECT);
            this.cornerRadius = attributes.getDimension(0, 0.0F);
            attributes.recycle();
        }

        this.updateShadowPaint();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // onDraw runs before the children are drawn, so the shadow shape lies beneath them.
        super.onDraw(canvas);
        this.updateShadowPaint();
        // Any shape value other than the two constants draws nothing.
        if(this.shadowShape == SHAPE_ROUNDED_RECT) {
            canvas.drawRoundRect(this.contentRect, this.cornerRadius, this.cornerRadius, this.shadowPaint);
        } else {
            if(this.shadowShape == SHAPE_CIRCLE) {
                // The circle is centred in contentRect with a radius of half its shorter side.
                canvas.drawCircle(this.contentRect.centerX(), this.contentRect.centerY(), (float)Math.min(this.contentRect.width(), this.contentRect.height()) / 2.0F, this.shadowPaint);
            }

        }
    }

    // Reserves room for the shadow on the selected sides and shrinks the content rect to match.
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The shadow margin is the blur radius plus 2dp. Example: radius 8 px at density 2 gives 8
        // + 4.5 = 12.5. A 200×100 view with all sides and dy 4 then gets contentRect (12.5, 12.5,
        // 187.5, 83.5) and padding 12, 12, 12, 16.
        float totalShadowRadius = this.shadowRadius + this.dpToPx(2.0F);
        float right = (float)this.getMeasuredWidth();
        float bottom = (float)this.getMeasuredHeight();
        this.getWidth();
        int paddingLeft;
        float left;
        if((this.shadowSides & SIDE_LEFT) == SIDE_LEFT) {
            left = totalShadowRadius;
            paddingLeft = (int)totalShadowRadius;
        } else {
            left = 0.0F;
            paddingLeft = 0;
        }

        int paddingTop;
        float top;
        if((this.shadowSides & SIDE_TOP) == SIDE_TOP) {
            top = totalShadowRadius;
            paddingTop = (int)totalShadowRadius;
        } else {
            top = 0.0F;
            paddingTop = 0;
        }

        int paddingRight;
        if((this.shadowSides & SIDE_RIGHT) == SIDE_RIGHT) {
            right = (float)this.getMeasuredWidth() - totalShadowRadius;
            paddingRight = (int)totalShadowRadius;
        } else {
            paddingRight = 0;
        }

        int paddingBottom = 0;
        if((this.shadowSides & SIDE_BOTTOM) == SIDE_BOTTOM) {
            bottom = (float)this.getMeasuredHeight() - totalShadowRadius;
            paddingBottom = (int)totalShadowRadius;
        }

        // The offsets widen only the right and bottom margins, which is where a positive offset
        // moves the shadow.
        if(this.shadowDy != 0.0F) {
            bottom -= this.shadowDy;
            paddingBottom += (int)this.shadowDy;
        }

        if(this.shadowDx != 0.0F) {
            right -= this.shadowDx;
            paddingRight += (int)this.shadowDx;
        }

        this.contentRect.left = left;
        this.contentRect.top = top;
        this.contentRect.right = right;
        this.contentRect.bottom = bottom;
        this.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    /**
     * Layout is requested along with the redraw; postInvalidate can also be called off the UI
     * thread.
     */
    public final void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        this.requestLayout();
        this.postInvalidate();
    }

    /**
     * A new radius changes the padding, so a layout pass is needed before the redraw.
     */
    public final void setShadowRadius(float shadowRadius) {
        this.shadowRadius = shadowRadius;
        this.requestLayout();
        this.postInvalidate();
    }

    public final void updateShadowPaint() {
        this.shadowPaint.reset();
        this.shadowPaint.setAntiAlias(true);
        // The fill itself is transparent, so only the shadow layer, in shadowColor, shows around
        // the shape.
        this.shadowPaint.setColor(Color.TRANSPARENT);
        this.shadowPaint.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, this.shadowColor);
    }

    public final float dpToPx(float dp) {
        Context context = this.getContext();
        Resources resources = context.getResources();
        float density = resources.getDisplayMetrics().density;
        // The added 0.5 rounds to the nearest pixel when the result is later cast to int. Example:
        // 2dp at density 2.625 is 5.25 + 0.5 = 5.75, which casts to 5.
        return dp * density + 0.5F;
    }

    static {
        // SIDE_ALL is the OR of the four side bits, 1 + 16 + 256 + 4096 = 4369, so every side test
        // in onMeasure passes for it. SHAPE_CIRCLE is 1 << 4 = 16.
        SIDE_ALL = 4369;
        SIDE_LEFT = 1;
        SIDE_TOP = 16;
        SIDE_RIGHT = 256;
        SIDE_BOTTOM = 4096;
        SHAPE_ROUNDED_RECT = 1;
        SHAPE_CIRCLE = 1 << 4;
    }

    public static final class Companion {
        public Companion() {
        }
    }
}

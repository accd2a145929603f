/*
 * Draws a circular image button whose whole look is a layered background built in code from its
 * colours, size type, icon and stroke setting. readAttributes runs from the two- and
 * three-argument constructors: it reads the styled attributes, resolves the size and shadow
 * dimensions and builds the first background. Each setter rebuilds the background only when its
 * value changes. The background stacks a size-specific base drawable, a state-dependent colour
 * circle, a faint black outline and the icon, with insets that leave room for the shadow.
 * onMeasure forces a square of the circle size plus the shadow on both sides, and a label view
 * stored as a tag follows the button's visibility.
 */
package net.i2p.android.ext.floatingactionbutton;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.TextView;

public class FloatingActionButton extends ImageButton {

    /**
     * Fill colours for the enabled, pressed and disabled circle. An alpha below 255 makes the
     * circle translucent only while the stroke is visible.
     */
    protected int normalColor;
    protected int pressedColor;
    protected int disabledColor;
    /**
     * 0 means no icon, in which case createIcon returns a transparent drawable.
     */
    @DrawableRes
    private int iconResId;
    /**
     * Read from fab_title and returned by getTitle.
     */
    String title;
    /**
     * When false, the circle has no gradient outline, and its colour is drawn opaque whatever its
     * alpha.
     */
    boolean strokeVisible;
    /**
     * Circle diameter in pixels, taken from the normal or the mini dimension.
     */
    private float size;
    private float shadowRadius;
    private float shadowOffset;
    private Drawable iconDrawable;
    // 0 = normal, 1 = mini
    private int sizeType;
    /**
     * Circle size plus the shadow radius on each side, truncated to int.
     */
    private int measuredSize;

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public FloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * The attributes are read and recycled before any dimension or background work. size must be
     * set before measuredSize, and shadowRadius and shadowOffset must be set before
     * updateBackground, which uses all of them.
     */
    void readAttributes(Context context, AttributeSet attributeSet) {
        TypedArray attr = context.obtainStyledAttributes(attributeSet, R.styleable.FloatingActionButton, 0, 0);
        normalColor = attr.getColor(R.styleable.FloatingActionButton_fab_colorNormal, resolveColor(R.color.default_normal));
        pressedColor = attr.getColor(R.styleable.FloatingActionButton_fab_colorPressed, resolveColor(R.color.default_pressed));
        disabledColor = attr.getColor(R.styleable.FloatingActionButton_fab_colorDisabled, resolveColor(R.color.default_disabled));
        // In updateSize, 0 gives the normal size and any other value gives the mini size; only
        // setSize checks for exactly 0 or 1.
        sizeType = attr.getInt(R.styleable.FloatingActionButton_fab_size, 0);
        iconResId = attr.getResourceId(R.styleable.FloatingActionButton_fab_icon, 0);
        title = attr.getString(R.styleable.FloatingActionButton_fab_title);
        // The stroke is shown unless the attribute sets it to false.
        strokeVisible = attr.getBoolean(R.styleable.FloatingActionButton_fab_stroke_visible, true);
        attr.recycle();
        updateSize();
        shadowRadius = resolveDimension(R.dimen.fab_shadow_radius);
        shadowOffset = resolveDimension(R.dimen.fab_shadow_offset);
        updateMeasuredSize();
        updateBackground();
    }

    private void updateMeasuredSize() {
        // For example, a 56 px circle with a 3 px shadow radius measures 56 + 6 = 62 px.
        measuredSize = (int) (size + 2 * shadowRadius);
    }

    private void updateSize() {
        size = resolveDimension(sizeType == 0 ? R.dimen.fab_size_normal : R.dimen.fab_size_mini);
    }

    /**
     * Only 0 and 1 are accepted and any other value throws. Passing the current size does nothing.
     */
    public void setSize(int size) {
        if (size == 0 || size == 1) {
            if (this.sizeType != size) {
                this.sizeType = size;
                updateSize();
                updateMeasuredSize();
                updateBackground();
            }
        } else {
            throw new IllegalArgumentException("Use @FAB_SIZE constants only!");
        }
    }

    /**
     * Clearing iconDrawable makes createIcon load the new resource.
     */
    public void setIcon(@DrawableRes int icon) {
        if (this.iconResId != icon) {
            iconResId = icon;
            iconDrawable = null;
            updateBackground();
        }
    }

    public void setColorNormal(int color) {
        if (this.normalColor != color) {
            normalColor = color;
            updateBackground();
        }
    }

    public void setColorPressed(int color) {
        if (this.pressedColor != color) {
            pressedColor = color;
            updateBackground();
        }
    }

    int resolveColor(@ColorRes int color) {
        return getResources().getColor(color);
    }

    float resolveDimension(@DimenRes int dimen) {
        return getResources().getDimension(dimen);
    }

    /**
     * Returns whatever was stored under the fab_label tag, or null if nothing was stored.
     */
    TextView getLabelView() {
        return (TextView) getTag(R.id.fab_label);
    }

    public String getTitle() {
        return title;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs first, then the size is replaced regardless of the measure specs,
        // so layout parameters can't resize the button.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(measuredSize, measuredSize);
    }

    void updateBackground() {
        // Every call creates new drawables, so each setter that gets this far allocates a whole
        // new background.
        float strokeWidth = resolveDimension(R.dimen.fab_stroke_width);
        float halfStrokeWidth = strokeWidth / 2f;
        // The layer order fixes the indices used below: 0 is the base, 1 the colour circle, 2 the
        // outline and 3 the icon.
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{
                getResources().getDrawable(sizeType == 0 ? R.drawable.fab_bg_normal : R.drawable.fab_bg_mini),
                createBackgroundState(strokeWidth),
                createShadowDrawable(strokeWidth),
                createIcon()
        });
        // Centres the icon in the circle. For example, a 56 px circle with a 24 px icon gives (56
        // - 24) / 2 = 16.
        int iconOffset = (int) (size - resolveDimension(R.dimen.fab_icon_size)) / 2;
        int borderOffset = (int) shadowRadius;
        // The top inset is smaller and the bottom inset larger by the shadow offset, so the circle
        // sits high and leaves more shadow below. For example, a radius of 3.5 and an offset of
        // 1.5 give side insets of 3, a top of 2 and a bottom of 5.
        int concaveOffset = (int) ((shadowRadius - shadowOffset));
        int convexOffset = (int) ((shadowRadius + shadowOffset));
        layerDrawable.setLayerInset(1, borderOffset, concaveOffset, borderOffset, convexOffset); // Background drawable
        // The outline layer reaches half a stroke past the circle on each side, so its stroke,
        // which is centred on the oval's edge, lies just outside the circle.
        layerDrawable.setLayerInset(2, (int)(borderOffset - halfStrokeWidth), (int)(concaveOffset - halfStrokeWidth), (int)(borderOffset - halfStrokeWidth), (int)(convexOffset - halfStrokeWidth)); // ShadowDrawable
        // The icon's insets are the shadow insets plus the centring offset on each side.
        int iconOffsetLeft = borderOffset + iconOffset;
        int iconOffsetTop = concaveOffset + iconOffset;
        int iconOffsetRight = borderOffset + iconOffset;
        int iconOffsetBottom = convexOffset + iconOffset;
        layerDrawable.setLayerInset(3, iconOffsetLeft, iconOffsetTop, iconOffsetRight, iconOffsetBottom);

        setBackgroundCompat(layerDrawable);
    }

    Drawable createIcon() {
        // Uses the cached drawable first, then the resource, then a transparent placeholder, so
        // layer 3 is never null.
        return iconDrawable != null ? iconDrawable : iconResId != 0 ? getResources().getDrawable(iconResId) : new ColorDrawable(Color.TRANSPARENT);
    }

    private StateListDrawable createBackgroundState(float strokeWidth) {
        StateListDrawable drawable = new StateListDrawable();
        // StateListDrawable uses the first state that matches, so disabled wins over pressed, and
        // the empty set catches every other state.
        drawable.addState(new int[] {-android.R.attr.state_enabled}, createCircleDrawable(disabledColor, strokeWidth));
        drawable.addState(new int[] {android.R.attr.state_pressed}, createCircleDrawable(pressedColor, strokeWidth));
        drawable.addState(new int[] {}, createCircleDrawable(normalColor, strokeWidth));
        return drawable;
    }

    private Drawable createCircleDrawable(int color, float strokeWidth) {
        // The circle is painted fully opaque. The original alpha goes to TranslucentLayerDrawable
        // only when the stroke is visible.
        int alpha = Color.alpha(color);
        color = opaqueColor(color);

        ShapeDrawable strokeDrawable = new ShapeDrawable(new OvalShape());
        Paint paint = strokeDrawable.getPaint();
        paint.setAntiAlias(true);
        paint.setColor(color);

        // The border gradient is built from the opaque colour as well.
        Drawable borderDrawable = createBorderDrawable(color, strokeWidth);

        LayerDrawable drawable;
        // A fully opaque colour or a hidden stroke gives a plain LayerDrawable, so any alpha is
        // dropped.
        if (alpha != 255 && strokeVisible) {
            drawable = new TranslucentLayerDrawable(alpha, new Drawable[] {strokeDrawable, borderDrawable});
        } else {
            drawable = new LayerDrawable(new Drawable[]{strokeDrawable, borderDrawable});
        }
        // The border oval is inset by half a stroke so that its stroke stays inside the circle's
        // bounds.
        int borderOffset = (int) (strokeWidth / 2);
        drawable.setLayerInset(1, borderOffset, borderOffset, borderOffset, borderOffset);
        return drawable;
    }

    private Drawable createShadowDrawable(float strokeWidth) {
        ShapeDrawable strokeDrawable = new ShapeDrawable(new OvalShape());
        Paint paint = strokeDrawable.getPaint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK);
        // An opacity of 0.02 gives (int) (255 * 0.02) = 5 out of 255.
        paint.setAlpha(toAlpha(0.02f));
        return strokeDrawable;
    }

    private int toAlpha(float opacity) {
        return (int) (255f * opacity);
    }

    private int darken(int color) {
        return adjustBrightness(color, 0.9f);
    }

    private int lighten(int color) {
        return adjustBrightness(color, 1.10f);
    }

    private int adjustBrightness(int color, float factor) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Scales the HSV value and caps it at 1, while the alpha is kept. darken uses 0.9 and
        // lighten uses 1.1, so a value of 0.95 lightens to 1 and not 1.045.
        hsv[2] = Math.min(hsv[2] * factor, 1f);
        return Color.HSVToColor(Color.alpha(color), hsv);
    }

    private int halfAlpha(int color) {
        // Integer halving, so an alpha of 255 becomes 127.
        return Color.argb(Color.alpha(color) / 2, Color.red(color), Color.green(color), Color.blue(color));
    }

    private int opaqueColor(int color) {
        // Drops the alpha, because Color.rgb sets it to 255.
        return Color.rgb(Color.red(color), Color.green(color), Color.blue(color));
    }

    private Drawable createBorderDrawable(int color, float strokeWidth) {
        Drawable strokeDrawable;
        if (!strokeVisible) {
            // A transparent layer keeps the circle a two-layer drawable when no outline is wanted.
            strokeDrawable = new ColorDrawable(Color.TRANSPARENT);
        } else {
            ShapeDrawable ovalShape = new ShapeDrawable(new OvalShape());
            int darkColor = darken(color);
            int darkColorHalfAlpha = halfAlpha(darkColor);
            int lightColor = lighten(color);
            int lightColorHalfAlpha = halfAlpha(lightColor);
            Paint paint = ovalShape.getPaint();
            paint.setAntiAlias(true);
            paint.setStrokeWidth(strokeWidth);
            paint.setStyle(Paint.Style.STROKE);
            final int[] colors = {lightColor, lightColorHalfAlpha, color, darkColorHalfAlpha, darkColor};
            // The outline fades from light at the top, through the colour, to dark at the bottom.
            ovalShape.setShaderFactory(new ShapeDrawable.ShaderFactory() {
                @Override
                public Shader resize(int width, int height) {
                    // The gradient runs down the vertical centre line over the oval's current
                    // height, and the stops at 0, 0.2, 0.5, 0.8 and 1 match the five colours in
                    // order.
                    return new LinearGradient(width / 2, 0, width / 2, height, colors,
                            new float[] {0f, 0.2f, 0.5f, 0.8f, 1f}, Shader.TileMode.CLAMP);
                }
            });
            strokeDrawable = ovalShape;
        }
        return strokeDrawable;
    }

    @SuppressLint("NewApi")
    private void setBackgroundCompat(Drawable drawable) {
        // setBackground exists from Jelly Bean on, and older versions fall back to
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(drawable);
        } else {
            setBackgroundDrawable(drawable);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // The label's visibility is set before the button's own.
        TextView label = getLabelView();
        if (label != null) {
            label.setVisibility(visibility);
        }
        super.setVisibility(visibility);
    }

    /**
     * Layers drawn together at one alpha, so a translucent circle and its outline don't show
     * through each other.
     */
    private static class TranslucentLayerDrawable extends LayerDrawable {
        private final int alpha;

        TranslucentLayerDrawable(int alpha, Drawable... layers) {
            super(layers);
            this.alpha = alpha;
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            // All layers are drawn into one offscreen layer, which is then blended once at alpha,
            // so the overlapping fill and outline don't add up. restoreToCount removes that layer
            // afterwards.
            int saved = canvas.saveLayerAlpha(bounds.left, bounds.top, bounds.right, bounds.bottom, alpha, Canvas.ALL_SAVE_FLAG);
            super.draw(canvas);
            canvas.restoreToCount(saved);
        }
    }
}

/*
 * Builds and keeps up to date the layered background of a MaterialButton, made of a fill shape, a
 * stroke shape and a ripple, all inset by the button's inset attributes. loadFromAttributes reads
 * the styling into the fields and installs the drawable that createBackgroundDrawable assembles.
 * After that, each setter updates its field and pushes the change into the live layers, which are
 * found through layerDrawable. From API 21 the layers sit in a RippleDrawable whose content is an
 * InsetDrawable around a two-layer LayerDrawable. Below API 21 a three-layer LayerDrawable with a
 * RippleDrawableCompat on top is wrapped in an inset instead.
 */
package com.google.android.material.button;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.ripple.RippleDrawableCompat;
import com.google.android.material.ripple.RippleUtils;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeModel;
import com.google.android.material.shape.Shapeable;

public class ButtonBackgroundHelper {

    /**
     * Fixed at class load; it picks the RippleDrawable layout or the LayerDrawable plus
     * RippleDrawableCompat layout in every method below.
     */
    public static final boolean isLollipopOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

    public final MaterialButton button;

    /**
     * Corner shape as set by callers. Stroke outsets are applied to new models built from this
     * one, so this model keeps the plain radius.
     */
    public ShapeModel shapeAppearanceModel;
    /**
     * Pixel insets from the android:inset attributes. They shrink the drawn background, are added
     * to the button's padding and bound the ripple mask.
     */
    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public int insetBottom;

    /**
     * Last radius applied, in pixels. It only means something while cornerRadiusSet is true,
     * because 0 is also the default field value.
     */
    public int cornerRadius;

    /**
     * Stroke width in pixels; from API 21 half of it is added to every corner.
     */
    public int strokeWidth;

    public PorterDuff.Mode backgroundTintMode;

    public ColorStateList backgroundTint;

    public ColorStateList strokeColor;

    public ColorStateList rippleColor;

    /**
     * A MaterialShapeDrawable from API 21 and a RippleDrawableCompat below it; each
     * createBackgroundDrawable call replaces it.
     */
    public Drawable rippleMask;
    /**
     * Root for finding the shape layers: the RippleDrawable itself from API 21, or the unwrapped
     * LayerDrawable below it. It stays null until createBackgroundDrawable runs, so the layer
     * getters return null before that.
     */
    public LayerDrawable layerDrawable;

    /**
     * When true the stroke layer draws its stroke in the theme's colorSurface; otherwise the
     * stroke is transparent.
     */
    public boolean colorSurfaceFill = false;

    public boolean checkable;

    /**
     * Set by applySupportBackgroundTint and never cleared in this class.
     */
    public boolean backgroundOverwritten = false;
    /**
     * Lets setCornerRadius apply a first radius of 0, which equals the field's default.
     */
    public boolean cornerRadiusSet = false;

    public ButtonBackgroundHelper(MaterialButton button, ShapeModel shapeAppearanceModel) {
        this.button = button;
        this.shapeAppearanceModel = shapeAppearanceModel;
    }

    /**
     * Stores the model and pushes it to the layers as given, without the stroke outset that
     * setCornerRadius and updateMaterialDrawableTint add.
     */
    public void setShapeAppearanceModelValue(ShapeModel shapeAppearanceModel) {
        this.shapeAppearanceModel = shapeAppearanceModel;
        updateShapeAppearance(shapeAppearanceModel);
    }

    /**
     * Must run before the setters have any layers to update. Padding is read before the background
     * is replaced and set again afterwards with each inset added. For example, top padding 8 and
     * insetTop 6 give 14. Elevation is applied after the fill layer exists.
     */
    public void loadFromAttributes(TypedArray attributes) {
        insetLeft = attributes.getDimensionPixelOffset(R.styleable.MaterialButton_android_insetLeft, 0);
        insetRight = attributes.getDimensionPixelOffset(R.styleable.MaterialButton_android_insetRight, 0);
        insetTop = attributes.getDimensionPixelOffset(R.styleable.MaterialButton_android_insetTop, 0);
        insetBottom = attributes.getDimensionPixelOffset(R.styleable.MaterialButton_android_insetBottom, 0);
        // The attribute overrides the shape only when present, and it changes the stored model
        // itself.
        if (attributes.hasValue(R.styleable.MaterialButton_cornerRadius)) {
            cornerRadius = attributes.getDimensionPixelSize(R.styleable.MaterialButton_cornerRadius, -1);
            shapeAppearanceModel.setAllCornerSizes((float) cornerRadius);
            cornerRadiusSet = true;
        }

        strokeWidth = attributes.getDimensionPixelSize(R.styleable.MaterialButton_strokeWidth, 0);
        // -1 is passed when the attribute is absent, with SRC_IN as the fallback mode.
        backgroundTintMode = ViewUtils.parseTintMode(attributes.getInt(R.styleable.MaterialButton_backgroundTintMode, -1), PorterDuff.Mode.SRC_IN);
        backgroundTint = MaterialResources.getColorStateList(button.getContext(), attributes, R.styleable.MaterialButton_backgroundTint);
        strokeColor = MaterialResources.getColorStateList(button.getContext(), attributes, R.styleable.MaterialButton_strokeColor);
        rippleColor = MaterialResources.getColorStateList(button.getContext(), attributes, R.styleable.MaterialButton_rippleColor);
        checkable = attributes.getBoolean(R.styleable.MaterialButton_android_checkable, false);
        int elevation = attributes.getDimensionPixelSize(R.styleable.MaterialButton_elevation, 0);

        int paddingStart = ViewCompat.getPaddingStart(button);
        int paddingTop = button.getPaddingTop();
        int paddingEnd = ViewCompat.getPaddingEnd(button);
        int paddingBottom = button.getPaddingBottom();

        button.setInternalBackground(createBackgroundDrawable());
        
        MaterialShapeDrawable materialDrawable = getMaterialShapeDrawable();
        if (materialDrawable != null) {
            materialDrawable.setElevation((float) elevation);
        }

        ViewCompat.setPaddingRelative(button, paddingStart + insetLeft, paddingTop + insetTop, paddingEnd + insetRight, paddingBottom + insetBottom);
    }

    /**
     * Compares by reference, so an equal but distinct list is still applied. The field is kept
     * even with no fill layer yet, and createBackgroundDrawable uses it later.
     */
    public void setBackgroundTintList(ColorStateList tintList) {
        if (this.backgroundTint != tintList) {
            this.backgroundTint = tintList;
            if (getMaterialShapeDrawable() != null) {
                DrawableCompat.setTintList(getMaterialShapeDrawable(), this.backgroundTint);
            }
        }
    }

    /**
     * Reference check; the new colour reaches the fill layer's stroke through
     * updateMaterialDrawableTint.
     */
    public void setStrokeColor(ColorStateList strokeColor) {
        if (this.strokeColor != strokeColor) {
            this.strokeColor = strokeColor;
            updateMaterialDrawableTint();
        }
    }

    public MaterialShapeDrawable getMaterialShapeDrawable() {
        return this.getMaterialShapeDrawableInternal(false);
    }

    public ColorStateList getRippleColor() {
        return this.rippleColor;
    }

    public ShapeModel getShapeAppearanceModel() {
        return this.shapeAppearanceModel;
    }

    public ColorStateList getStrokeColor() {
        return this.strokeColor;
    }

    public int getStrokeWidth() {
        return this.strokeWidth;
    }

    public ColorStateList getBackgroundTintList() {
        return this.backgroundTint;
    }

    public PorterDuff.Mode getBackgroundTintMode() {
        return this.backgroundTintMode;
    }

    public final MaterialShapeDrawable getStrokeMaterialShapeDrawable() {
        return this.getMaterialShapeDrawableInternal(true);
    }

    public boolean isBackgroundOverwritten() {
        return this.backgroundOverwritten;
    }

    public boolean isCheckable() {
        return this.checkable;
    }

    /**
     * Hands the tint and mode to the button's support tint API rather than to the shape layers,
     * and marks the background as overwritten.
     */
    public void applySupportBackgroundTint() {
        this.backgroundOverwritten = true;
        button.setSupportBackgroundTintList(this.backgroundTint);
        button.setSupportBackgroundTintMode(this.backgroundTintMode);
    }

    /**
     * Does nothing before the background exists. It reapplies the stroke width and colour to the
     * fill layer and the surface or transparent stroke to the stroke layer. From API 21 it also
     * rebuilds the outset shape, because the width sets the outset. For example, radius 8 and
     * strokeWidth 3 give corners of 9.5.
     */
    public final void updateMaterialDrawableTint() {
        MaterialShapeDrawable materialDrawable = getMaterialShapeDrawable();
        MaterialShapeDrawable strokeDrawable = getStrokeMaterialShapeDrawable();
        if (materialDrawable != null) {
            materialDrawable.setStroke((float) this.strokeWidth, this.strokeColor);
            if (strokeDrawable != null) {
                strokeDrawable.setStroke((float) this.strokeWidth, this.colorSurfaceFill ? MaterialColors.getColor(this.button, R.attr.colorSurface) : Color.TRANSPARENT);
            }

            if (isLollipopOrLater) {
                ShapeModel shapeAppearanceModel = new ShapeModel(this.shapeAppearanceModel);
                this.adjustCornerSize(shapeAppearanceModel, (float) this.strokeWidth / 2.0F);
                this.updateShapeAppearance(shapeAppearanceModel);
                // The ripple mask takes the outset shape too, so the ripple follows the stroked
                // outline; the cast holds because from API 21 rcallers get a MaterialShapeDrawable
                // mask.
                if (this.rippleMask != null) {
                    ((MaterialShapeDrawable) this.rippleMask).setShapeAppearanceModel(shapeAppearanceModel);
                }
            }
        }
    }

    /**
     * Skips only when this exact radius was already set. Unlike the tint update, it adds the
     * outset on every API level, and the stored model takes the radius even when no layer exists
     * yet.
     */
    public void setCornerRadius(int cornerRadius) {
        if (!this.cornerRadiusSet || this.cornerRadius != cornerRadius) {
            this.cornerRadius = cornerRadius;
            this.cornerRadiusSet = true;
            // As in the tint update, the outset goes on a copy and the stored model keeps the
            // radius. For example, radius 10 and stroke 4 give 12.
            this.shapeAppearanceModel.setAllCornerSizes((float) cornerRadius);
            ShapeModel shapeAppearanceModel = new ShapeModel(this.shapeAppearanceModel);
            this.adjustCornerSize(shapeAppearanceModel, (float) this.strokeWidth / 2.0F);
            this.updateShapeAppearance(shapeAppearanceModel);
        }
    }

    /**
     * Applies at once through updateMaterialDrawableTint, even when the value is unchanged.
     */
    public void setColorSurfaceFill(boolean fillColorSurface) {
        this.colorSurfaceFill = fillColorSurface;
        this.updateMaterialDrawableTint();
    }

    /**
     * An unchanged width is skipped; otherwise the stroke and the outset are computed again.
     */
    public void setStrokeWidth(int strokeWidth) {
        if (this.strokeWidth != strokeWidth) {
            this.strokeWidth = strokeWidth;
            this.updateMaterialDrawableTint();
        }

    }

    public int getCornerRadius() {
        return this.cornerRadius;
    }

    /**
     * Only stores the flag; no drawable changes.
     */
    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    /**
     * With the layouts built by createBackgroundDrawable this is the ripple mask. From API 21 it
     * is index 1 of the RippleDrawable (content plus mask); below that it is index 2 of the
     * three-layer LayerDrawable. It is null when there are fewer than two layers.
     */
    public Shapeable getSelectableLayer() {
        if (this.layerDrawable != null && this.layerDrawable.getNumberOfLayers() > 1) {
            return this.layerDrawable.getNumberOfLayers() > 2 ? (Shapeable) this.layerDrawable.getDrawable(2) : (Shapeable) this.layerDrawable.getDrawable(1);
        } else {
            return null;
        }
    }

    /**
     * Applies the model it is given, not the stored one, to the fill, stroke and selectable
     * layers, skipping any that do not exist yet.
     */
    public final void updateShapeAppearance(ShapeModel shapeAppearanceModel) {
        if (this.getMaterialShapeDrawable() != null) {
            this.getMaterialShapeDrawable().setShapeAppearanceModel(shapeAppearanceModel);
        }

        if (this.getStrokeMaterialShapeDrawable() != null) {
            this.getStrokeMaterialShapeDrawable().setShapeAppearanceModel(shapeAppearanceModel);
        }

        if (this.getSelectableLayer() != null) {
            this.getSelectableLayer().setShapeAppearanceModel(shapeAppearanceModel);
        }

    }

    /**
     * A null mode is stored but not applied, so the fill layer keeps its earlier mode.
     */
    public void setBackgroundTintMode(PorterDuff.Mode tintMode) {
        if (this.backgroundTintMode != tintMode) {
            this.backgroundTintMode = tintMode;
            if (getMaterialShapeDrawable() != null && this.backgroundTintMode != null) {
                DrawableCompat.setTintMode(this.getMaterialShapeDrawable(), this.backgroundTintMode);
            }
        }
    }

    /**
     * Insets go in left, top, right, bottom order, matching the InsetDrawable constructor.
     */
    public final InsetDrawable wrapInset(Drawable drawable) {
        return new InsetDrawable(drawable, this.insetLeft, this.insetTop, this.insetRight, this.insetBottom);
    }

    /**
     * forStroke selects index 0, the stroke layer; otherwise index 1, the fill layer. From API 21
     * the pair is reached through the RippleDrawable's inset child; below that layerDrawable holds
     * the pair directly. The casts rely on the layout built by createBackgroundDrawable.
     */
    public final MaterialShapeDrawable getMaterialShapeDrawableInternal(boolean forStroke) {
        if (this.layerDrawable != null && this.layerDrawable.getNumberOfLayers() > 0) {
            if (isLollipopOrLater) {
                return (MaterialShapeDrawable) ((LayerDrawable) ((InsetDrawable) this.layerDrawable.getDrawable(0)).getDrawable()).getDrawable(!forStroke ? 1 : 0);
            } else {
                return (MaterialShapeDrawable) this.layerDrawable.getDrawable(!forStroke ? 1 : 0);
            }
        } else {
            return null;
        }
    }

    /**
     * Builds a new fill and stroke pair from the current fields and replaces rippleMask and
     * layerDrawable; the caller installs the result. The stroke layer is tinted transparent so
     * only its stroke shows, beneath the fill.
     */
    public final Drawable createBackgroundDrawable() {
        MaterialShapeDrawable materialShapeDrawable = new MaterialShapeDrawable(this.shapeAppearanceModel);
        materialShapeDrawable.initializeElevationOverlay(this.button.getContext());
        DrawableCompat.setTintList(materialShapeDrawable, this.backgroundTint);
        if (this.backgroundTintMode != null) {
            DrawableCompat.setTintMode(materialShapeDrawable, this.backgroundTintMode);
        }

        materialShapeDrawable.setStroke((float) this.strokeWidth, this.strokeColor);
        MaterialShapeDrawable strokeDrawable = new MaterialShapeDrawable(this.shapeAppearanceModel);
        strokeDrawable.setTint(Color.TRANSPARENT);
        strokeDrawable.setStroke((float) this.strokeWidth, this.colorSurfaceFill ? MaterialColors.getColor(this.button, R.attr.colorSurface) : Color.TRANSPARENT);
        if (isLollipopOrLater) {
            this.rippleMask = new MaterialShapeDrawable(this.shapeAppearanceModel);
            // With a positive stroke, all three shapes use the outset model; with no stroke they
            // keep the stored model.
            if (this.strokeWidth > 0) {
                ShapeModel appearanceModel = new ShapeModel(this.shapeAppearanceModel);
                adjustCornerSize(appearanceModel, (float) this.strokeWidth / 2.0F);
                materialShapeDrawable.setShapeAppearanceModel(appearanceModel);
                strokeDrawable.setShapeAppearanceModel(appearanceModel);
                ((MaterialShapeDrawable) this.rippleMask).setShapeAppearanceModel(appearanceModel);
            }

            // Opaque white, so the whole mask area takes the ripple.
            DrawableCompat.setTint(this.rippleMask, Color.WHITE);
            // The stroke layer goes first and the fill second, the order
            // getMaterialShapeDrawableInternal relies on. Only the content is inset; the mask gets
            // its bounds from updateInsetBounds.
            RippleDrawable rippleDrawable = new RippleDrawable(RippleUtils.convertToRippleDrawableColor(this.rippleColor), this.wrapInset(new LayerDrawable(new Drawable[]{strokeDrawable, materialShapeDrawable})), this.rippleMask);
            // A RippleDrawable is a LayerDrawable, so it is stored and returned without an inset
            // wrapper.
            this.layerDrawable = rippleDrawable;
            return this.layerDrawable;

        } else {
            // Below API 21 the mask draws the ripple itself: it is tinted with the ripple colour
            // and placed as the top layer.
            this.rippleMask = new RippleDrawableCompat(this.shapeAppearanceModel);
            DrawableCompat.setTintList(this.rippleMask, RippleUtils.convertToRippleDrawableColor(this.rippleColor));
            this.layerDrawable = new LayerDrawable(new Drawable[]{strokeDrawable, materialShapeDrawable, this.rippleMask});
            // layerDrawable holds the unwrapped layers, while the caller gets the inset around
            // them.
            return this.wrapInset(this.layerDrawable);
        }
    }

    /**
     * Arguments come bottom first. The mask is kept inside the inset area; for example, right 100,
     * bottom 40 and all insets 4 give bounds (4, 4, 96, 36).
     */
    public void updateInsetBounds(int bottom, int right) {
        if (this.rippleMask != null) {
            this.rippleMask.setBounds(this.insetLeft, this.insetTop, right - this.insetRight, bottom - this.insetBottom);
        }
    }

    /**
     * Tints the fill layer with one colour, replacing any tint list, and does nothing before the
     * background exists.
     */
    public void setRippleTint(int rippleColor) {
        if (getMaterialShapeDrawable() != null) {
            getMaterialShapeDrawable().setTint(rippleColor);
        }
    }

    /**
     * Only the ripple of the API level's background is updated (the RippleDrawable from API 21,
     * the mask below), and only when the reference changes.
     */
    public void setRippleColor(ColorStateList rippleColor) {
        // A list with the same reference is ignored.
        if (this.rippleColor != rippleColor) {
            this.rippleColor = rippleColor;
            // From API 21 the ripple is found through the button's current background, so the
            // update only lands while a RippleDrawable is installed.
            if (isLollipopOrLater && this.button.getBackground() instanceof RippleDrawable) {
                ((RippleDrawable) this.button.getBackground()).setColor(RippleUtils.convertToRippleDrawableColor(this.rippleColor));
            } else if (!isLollipopOrLater && this.rippleMask instanceof RippleDrawableCompat) {
                ((RippleDrawableCompat) this.rippleMask).setTintList(RippleUtils.convertToRippleDrawableColor(this.rippleColor));
            }
        }
    }

    /**
     * Adds the outset to all four corners of the given model in place. For example, a corner of 6
     * with an outset of 1.5 becomes 7.5.
     */
    public final void adjustCornerSize(ShapeModel shape, float outset) {
        shape.getTopLeftCornerSize().setCornerSize(shape.getTopLeftCornerSize().getCornerSize() + outset);
        shape.getTopRightCornerSize().setCornerSize(shape.getTopRightCornerSize().getCornerSize() + outset);
        shape.getBottomRightCornerSize().setCornerSize(shape.getBottomRightCornerSize().getCornerSize() + outset);
        shape.getBottomLeftCornerSize().setCornerSize(shape.getBottomLeftCornerSize().getCornerSize() + outset);
    }

}

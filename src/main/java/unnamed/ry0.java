/*
 * Builds and updates the layered background of a MaterialButton. applyBackground creates shape
 * drawables from the current fields, stacks them, stores the stack in layers and hands the result
 * to button.h. getLayer and getRippleLayer read drawables back out of layers by index, so their
 * indices must match the nesting built there. updateShape pushes a new shape model into each
 * existing layer, or rebuilds the whole background on SDK 22 and below.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;

import com.google.android.material.button.MaterialButton;

import java.util.WeakHashMap;

public final class ry0 {
    public static final boolean IS_LEGACY = Build.VERSION.SDK_INT <= 22;
    /**
     * This constant is true, so applyBackground always builds a RippleDrawable and getLayer always
     * unwraps its first layer.
     */
    public static final boolean USE_RIPPLE_DRAWABLE = true;
    public final MaterialButton button;
    public int cornerRadius;
    public PorterDuff.Mode backgroundTintMode;
    public ColorStateList backgroundTint;
    public ColorStateList rippleColor;
    public ColorStateList strokeColor;
    public gy1 shapeAppearance;
    public Drawable rippleMask;
    /**
     * Null until applyBackground runs; then it holds either the RippleDrawable or, in the other
     * branch, a three-layer LayerDrawable.
     */
    public LayerDrawable layers;
    public int elevation;
    public boolean checkable;
    public boolean useSurfaceColor = false;
    public boolean paddingApplied = false;
    public int insetLeft;
    public int insetTop;
    public int insetRight;
    public int insetBottom;

    public ry0(MaterialButton button, gy1 shapeAppearanceModel) {
        this.button = button;
        this.shapeAppearance = shapeAppearanceModel;
    }

    public final ky1 getRippleLayer() {
        LayerDrawable layerDrawable = this.layers;
        // A RippleDrawable built with content and mask has two layers, so index 1 is the mask; the
        // three-layer stack keeps it at index 2.
        if (layerDrawable == null || layerDrawable.getNumberOfLayers() <= 1) {
            return null;
        }
        if (this.layers.getNumberOfLayers() > 2) {
            return (ky1) this.layers.getDrawable(2);
        }
        return (ky1) this.layers.getDrawable(1);
    }

    /** Returns the surface layer when {@code surface} is true, else the background layer. */
    public final dz0 getLayer(boolean surface) {
        LayerDrawable layerDrawable = this.layers;
        if (layerDrawable == null || layerDrawable.getNumberOfLayers() <= 0) {
            return null;
        }
        if (USE_RIPPLE_DRAWABLE) {
            // Layer 0 is the InsetDrawable, whose inner LayerDrawable holds the surface drawable
            // at 0 and the background at 1.
            return (dz0) ((LayerDrawable) ((InsetDrawable) this.layers.getDrawable(0)).getDrawable()).getDrawable(surface ? 0 : 1);
        }
        return (dz0) this.layers.getDrawable(surface ? 0 : 1);
    }

    public final void updateShape(gy1 shapeAppearanceModel) {
        this.shapeAppearance = shapeAppearanceModel;
        if (IS_LEGACY && !this.paddingApplied) {
            // Rebuilding the background resets padding on old platforms, so it is saved and restored.
            WeakHashMap weakHashMap = xi2.a_4;
            MaterialButton materialButton = this.button;
            int paddingStart = ((xi2.e) null).f(materialButton);
            int paddingTop = materialButton.getPaddingTop();
            int paddingEnd = ((xi2.e) null).e(materialButton);
            int paddingBottom = materialButton.getPaddingBottom();
            applyBackground();
            ((xi2.e) null).k(materialButton, paddingStart, paddingTop, paddingEnd, paddingBottom);
            return;
        }
        // Each layer is skipped when applyBackground has not built it yet.
        if (getLayer(false) != null) {
            getLayer(false).b(shapeAppearanceModel);
        }
        if (getLayer(true) != null) {
            getLayer(true).b(shapeAppearanceModel);
        }
        if (getRippleLayer() != null) {
            getRippleLayer().b(shapeAppearanceModel);
        }
    }

    public final void applyBackground() {
        Drawable rippleDrawable;
        // Background drawable: backgroundTint, an optional tint mode, cornerRadius written into
        // m.k, and rippleColor passed to u().
        dz0 materialShapeDrawable = new dz0(this.shapeAppearance);
        MaterialButton materialButton = this.button;
        materialShapeDrawable.m(materialButton.getContext());
        q30.b.h(materialShapeDrawable, this.backgroundTint);
        PorterDuff.Mode mode = this.backgroundTintMode;
        if (mode != null) {
            q30.b.i(materialShapeDrawable, mode);
        }
        float backgroundWidth = this.cornerRadius;
        ColorStateList colorStateList = this.rippleColor;
        materialShapeDrawable.m.k = backgroundWidth;
        materialShapeDrawable.invalidateSelf();
        materialShapeDrawable.u(colorStateList);
        dz0 materialShapeDrawable2 = new dz0(this.shapeAppearance);
        // Surface drawable: tint 0, and u() gets the colorSurface attribute only when
        // useSurfaceColor is set, otherwise color 0.
        materialShapeDrawable2.setTint(0);
        float surfaceWidth = this.cornerRadius;
        int surfaceColor = this.useSurfaceColor ? DbUtil.f(materialButton, oi1.colorSurface) : 0;
        materialShapeDrawable2.m.k = surfaceWidth;
        materialShapeDrawable2.invalidateSelf();
        materialShapeDrawable2.u(ColorStateList.valueOf(surfaceColor));
        if (USE_RIPPLE_DRAWABLE) {
            dz0 materialShapeDrawable3 = new dz0(this.shapeAppearance);
            this.rippleMask = materialShapeDrawable3;
            q30.b.g(materialShapeDrawable3, -1);
            // The inner LayerDrawable draws in order, so the background sits above the surface.
            // strokeColor, through fq1.b, becomes the ripple color, and the insets pad the content
            // inside it.
            rippleDrawable = new RippleDrawable(fq1.b(this.strokeColor), new InsetDrawable((Drawable) new LayerDrawable(new Drawable[]{materialShapeDrawable2, materialShapeDrawable}), this.insetLeft, this.insetTop, this.insetRight, this.insetBottom), this.rippleMask);
            this.layers = (LayerDrawable) rippleDrawable;
        } else {
            gy1 shapeAppearanceModel = this.shapeAppearance;
            dz0 materialShapeDrawable4 = new dz0(shapeAppearanceModel);
            eq1.a rippleState = new eq1.a();
            rippleState.a = materialShapeDrawable4;
            rippleState.b = false;
            eq1 compatRipple = new eq1(rippleState);
            this.rippleMask = compatRipple;
            q30.b.h(compatRipple, fq1.b(this.strokeColor));
            LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{materialShapeDrawable2, materialShapeDrawable, this.rippleMask});
            this.layers = layerDrawable;
            rippleDrawable = new InsetDrawable((Drawable) layerDrawable, this.insetLeft, this.insetTop, this.insetRight, this.insetBottom);
        }
        // button.h receives the outermost drawable, which is the RippleDrawable in the active
        // branch.
        materialButton.h(rippleDrawable);
        // Elevation goes to the background layer found through getLayer, so this step must follow
        // the assignment of layers.
        dz0 layer = getLayer(false);
        if (layer != null) {
            layer.o(this.elevation);
        }
    }
}

/*
 * TypedArray wrapper whose getters prefer resource ids: when an attribute holds one, the value is
 * loaded through CompatResources, DrawableManager or FontResources instead of the TypedArray.
 * Instances come from the two obtain factories, and the caller must call recycle when finished,
 * after which the wrapper is not usable.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * Wraps a TypedArray and resolves color state lists, drawables and fonts through the app's
 * resource helpers.
 */
public final class StyledAttributes {
  public final Context context;
  public final TypedArray typedArray;
  /**
   * Created on the first getFont call and reused by later calls on this instance.
   */
  public TypedValue cachedValue;

  public StyledAttributes(Context context, TypedArray typedArray) {
    this.context = context;
    this.typedArray = typedArray;
  }

  /**
   * Returns attributes obtained for the given attribute set.
   *
   * @see Context#obtainStyledAttributes(AttributeSet, int[])
   */
  public static StyledAttributes obtainStyled(
      Context context, AttributeSet set, int[] attributeIds) {
    return new StyledAttributes(context, context.obtainStyledAttributes(set, attributeIds));
  }

  /**
   * Returns attributes obtained with a default style attribute and a default style resource.
   *
   * @see #obtainStyled(Context, AttributeSet, int[])
   */
  public static StyledAttributes obtainStyledWithDefault(
      Context context, AttributeSet set, int[] attributeIds, int defStyleAttr, int defStyleRes) {
    return new StyledAttributes(
        context, context.obtainStyledAttributes(set, attributeIds, defStyleAttr, defStyleRes));
  }

  public ColorStateList getColorStateList(int index) {
    int resourceId;
    // Attributes without a resource id, such as inline colors, skip the helper and are read from
    // the TypedArray.
    if (typedArray.hasValue(index)
        && (resourceId = typedArray.getResourceId(index, 0)) != 0) {
      ColorStateList value = CompatResources.getColorStateList(context, resourceId);
      if (value != null) {
        return value;
      }
    }
    // Also reached when the helper returns null for a resource id.
    return typedArray.getColorStateList(index);
  }

  public Drawable getDrawable(int index) {
    int resourceId;
    if (typedArray.hasValue(index)
        && (resourceId = typedArray.getResourceId(index, 0)) != 0) {
      // Unlike getColorStateList, a null from the helper is returned without falling back to the
      // TypedArray.
      return CompatResources.getDrawable(context, resourceId);
    }
    return typedArray.getDrawable(index);
  }

  public Drawable getCachedDrawable(int index) {
    int resourceId = 0;
    if (typedArray.hasValue(index)
        && (resourceId = typedArray.getResourceId(index, 0)) != 0) {
      DrawableManager manager = DrawableManager.get();
      Drawable drawable;
      // Lookups go through the shared manager under its lock.
      synchronized (manager) {
        drawable = manager.resourceManager.getDrawable(context, resourceId, true);
      }
      return drawable;
    }
    // Returns null for attributes with no resource id, where getDrawable would read the TypedArray
    // instead.
    return null;
  }

  public Typeface getFont(int index, int style, FontLoadCallback fontCallback) {
    int fontFamilyId = typedArray.getResourceId(index, 0);
    // An attribute without a font resource yields null, not a default typeface.
    if (fontFamilyId == 0) {
      return null;
    }
    if (this.cachedValue == null) {
      this.cachedValue = new TypedValue();
    }
    ThreadLocal tempTypedValue = FontResources.tempTypedValue;
    Typeface typeFace = null;
    // A restricted context yields null without attempting a load.
    if (!context.isRestricted()) {
      typeFace =
          FontResources.loadFont(context, fontFamilyId, this.cachedValue, style, fontCallback, true, false);
    }
    return typeFace;
  }

  /** @see TypedArray#recycle() */
  public void recycle() {
    typedArray.recycle();
  }
}

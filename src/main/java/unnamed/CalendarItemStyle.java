/*
 * Holds how one calendar item looks (insets, fill, text and stroke colors, stroke width and shape)
 * and applies that look to a TextView as its text color and background. fromStyle reads these
 * values from a style resource through the MaterialCalendarItem attributes and passes them to the
 * constructor. applyTo then builds a shape background with a ripple and wraps it in the insets.
 * All fields are final, but the insets Rect is stored as given and is not copied.
 */
package unnamed;

import com.google.android.material.R;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.widget.TextView;

import java.util.WeakHashMap;

public final class CalendarItemStyle {

  public final Rect insets;
  public final ColorStateList fillColor;
  public final ColorStateList textColor;
  public final ColorStateList strokeColor;
  public final ShapeAppearanceModel shapeAppearance;
  public final int strokeWidth;

  /**
   * Each inset side goes through Logger3.checkNonNegative before anything is stored. The Rect is
   * kept by reference, so if the caller changes it later, this style's insets change too.
   */
  public CalendarItemStyle(
      ColorStateList fillColor,
      ColorStateList textColor,
      ColorStateList strokeColor,
      int strokeWidth,
      ShapeAppearanceModel shapeAppearanceModel,
      Rect insets) {
    Logger3.checkNonNegative(insets.left);
    Logger3.checkNonNegative(insets.top);
    Logger3.checkNonNegative(insets.right);
    Logger3.checkNonNegative(insets.bottom);
    this.insets = insets;
    this.textColor = textColor;
    this.fillColor = fillColor;
    this.strokeColor = strokeColor;
    this.strokeWidth = strokeWidth;
    this.shapeAppearance = shapeAppearanceModel;
  }

  /**
   * Rejects a style id of 0 through Logger3.checkArgument before reading any attributes. An inset
   * or stroke-width attribute that is missing from the style reads as 0. Colors come from
   * MaterialResources. The shape comes from ShapeAppearanceModel.builder, which gets 0 for any
   * absent shape resource id.
   */
  public static CalendarItemStyle fromStyle(Context context, int itemStyle) {
    Logger3.checkArgument(
        "Cannot create a CalendarItemStyle with a styleResId of 0", itemStyle != 0);

    TypedArray a = context.obtainStyledAttributes(itemStyle, R.styleable.MaterialCalendarItem);
    int insetLeft =
        a.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetLeft, 0);
    int insetTop = a.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetTop, 0);
    int insetRight =
        a.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetRight, 0);
    int insetBottom =
        a.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetBottom, 0);
    Rect insets = new Rect(insetLeft, insetTop, insetRight, insetBottom);
    int strokeWidth =
        a.getDimensionPixelSize(R.styleable.MaterialCalendarItem_itemStrokeWidth, 0);
    ColorStateList fillColor =
        MaterialResources.getColorStateList(
            context, a, R.styleable.MaterialCalendarItem_itemFillColor);
    ColorStateList textColor =
        MaterialResources.getColorStateList(
            context, a, R.styleable.MaterialCalendarItem_itemTextColor);
    ColorStateList strokeColor =
        MaterialResources.getColorStateList(
            context, a, R.styleable.MaterialCalendarItem_itemStrokeColor);
    ShapeAppearanceModel shapeAppearanceModel =
        ShapeAppearanceModel.builder(context,
                  a.getResourceId(R.styleable.MaterialCalendarItem_itemShapeAppearance, 0),
                  a.getResourceId(R.styleable.MaterialCalendarItem_itemShapeAppearanceOverlay, 0),
                  new CornerSizeFactory(0))
              .build();
    // Recycled only after every attribute has been read, because a TypedArray must not be used
    // once it is recycled.
    a.recycle();

    return new CalendarItemStyle(
        fillColor, textColor, strokeColor, strokeWidth, shapeAppearanceModel, insets);
  }

  /**
   * Creates new drawables on each call, so two views styled from the same instance never share
   * drawable state.
   */
  public final void applyTo(TextView textView) {
    MaterialShapeDrawable shapeDrawable = new MaterialShapeDrawable();
    // This drawable gets only the shape and is passed to the RippleDrawable as its mask. That
    // keeps the ripple inside the item's outline instead of spreading over the whole view.
    MaterialShapeDrawable fontDrawable = new MaterialShapeDrawable();
    shapeDrawable.setShapeAppearanceModel(shapeAppearance);
    fontDrawable.setShapeAppearanceModel(shapeAppearance);
    shapeDrawable.setFillColor(fillColor);
    // The stroke width is written straight into the drawable state, so invalidateSelf is needed to
    // make the drawable redraw with it.
    shapeDrawable.drawableState.strokeWidth = strokeWidth;
    shapeDrawable.invalidateSelf();
    shapeDrawable.setStrokeColor(strokeColor);
    textView.setTextColor(textColor);

    // The ripple is the text color at alpha 30 out of 255, a faint tint of the text. textColor is
    // dereferenced here, so it must not be null.
    final ColorStateList withAlpha = textColor.withAlpha(30);
    RippleDrawable rippleDrawable = new RippleDrawable(withAlpha, shapeDrawable, fontDrawable);
    final Rect rect = this.insets;
    // Pulls the background in from each edge by the inset in pixels. For example, a left inset of
    // 4 draws the shape and ripple starting 4 px from the view's left edge.
    final InsetDrawable drawable = new InsetDrawable(rippleDrawable, rect.left, rect.top, rect.right, rect.bottom);
    // Reads ViewCompat's static map before the background is set; the value is not used.
    WeakHashMap viewMap = ViewCompat.viewMap;
    ViewCompat.IMPL.setBackground(textView, drawable);
  }
}

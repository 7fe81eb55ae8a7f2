/*
 * Resolves the Material calendar style from the context's theme and builds from it a
 * CalendarCellStyle for each day and year cell state, plus a Paint for the selected-range fill.
 * Every value is read from one TypedArray inside the constructor, which recycles it at the end, so
 * all fields are fixed once the object exists.
 */
package unnamed;

import com.google.android.material.R;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;

public final class MaterialCalendarStyles {
    public final CalendarCellStyle dayStyle;
    public final CalendarCellStyle dayInvalidStyle;
    public final CalendarCellStyle daySelectedStyle;
    public final CalendarCellStyle dayTodayStyle;
    public final CalendarCellStyle yearStyle;
    public final CalendarCellStyle yearSelectedStyle;
    public final CalendarCellStyle yearTodayStyle;
    public final Paint rangePaint;

    public MaterialCalendarStyles(Context context) {
        int dialogTheme = ThemeAttrResolver.resolveStyleResource(MaterialAttrIds.materialCalendarStyle, context,
                com.google.android.material.datepicker.b.class.getCanonicalName());
        // Attributes are read from the resolved style resource itself rather than from any view's
        // attribute set.
        TypedArray themeAttrs = context.obtainStyledAttributes(dialogTheme, R.styleable.MaterialCalendar);
        // Each state reads a style resource id, and 0 goes to fromStyle when the attribute is
        // absent.
        this.dayStyle = CalendarCellStyle.fromStyle(context, themeAttrs.getResourceId(R.styleable.MaterialCalendar_dayStyle, 0));
        this.dayInvalidStyle = CalendarCellStyle.fromStyle(context, themeAttrs.getResourceId(R.styleable.MaterialCalendar_dayInvalidStyle, 0));
        this.daySelectedStyle = CalendarCellStyle.fromStyle(context, themeAttrs.getResourceId(R.styleable.MaterialCalendar_daySelectedStyle, 0));
        this.dayTodayStyle = CalendarCellStyle.fromStyle(context, themeAttrs.getResourceId(R.styleable.MaterialCalendar_dayTodayStyle, 0));
        ColorStateList rangeColor = StyledColors.getColorStateList(context, themeAttrs, R.styleable.MaterialCalendar_rangeFillColor);
        this.yearStyle = CalendarCellStyle.fromStyle(context, themeAttrs.getResourceId(R.styleable.MaterialCalendar_yearStyle, 0));
        this.yearSelectedStyle = CalendarCellStyle.fromStyle(context, themeAttrs.getResourceId(R.styleable.MaterialCalendar_yearSelectedStyle, 0));
        this.yearTodayStyle = CalendarCellStyle.fromStyle(context, themeAttrs.getResourceId(R.styleable.MaterialCalendar_yearTodayStyle, 0));
        Paint paint = new Paint();
        this.rangePaint = paint;
        // Only the default colour of the range fill list is used; its per-state colours are not
        // applied.
        this.rangePaint.setColor(rangeColor.getDefaultColor());
        // Recycling hands the TypedArray back, so every read above must come before this line.
        themeAttrs.recycle();
    }
}

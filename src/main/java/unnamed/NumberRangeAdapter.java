/*
 * A wheel adapter that shows the consecutive integers from start to end, inclusive, as text,
 * optionally formatted with a format pattern.
 */
package unnamed;

import android.content.Context;

public final class NumberRangeAdapter extends WheelAdapter {
    public int end;
    public String format;
    public int start;

    @Override
    public final CharSequence getItem(int index) {
        // Indices outside 0 to count - 1 return null. Index 0 maps to start, so start 5 with index
        // 3 gives 8.
        if (index >= 0 && index < getCount()) {
            int value = this.start + index;
            if (this.format != null) {
                return String.format(this.format, Integer.valueOf(value));
            }
            return Integer.toString(value);
        }
        return null;
    }

    @Override
    public final int getCount() {
        // The range is inclusive at both ends, so start 1 and end 12 give 12 items.
        return (this.end - this.start) + 1;
    }

    public NumberRangeAdapter(Context context, int i) {
        super(context, i);
    }
}

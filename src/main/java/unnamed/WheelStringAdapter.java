/*
 * Shows a fixed array of strings as wheel items in plain TextViews.
 */
package unnamed;

import android.content.Context;

/** Wheel items from a fixed array of strings. */
public final class WheelStringAdapter extends WheelAdapter {
    public final String[] items;

    public WheelStringAdapter(Context context, String[] items) {
        // -1 makes WheelAdapter create a plain TextView per item instead of inflating a layout.
        super(context, -1);
        this.items = items;
    }

    @Override
    public final CharSequence getItem(int index) {
        // An index outside the array yields null, e.g. index 3 of three items.
        return index >= 0 && index < items.length ? items[index] : null;
    }

    @Override
    public final int getCount() {
        return items.length;
    }
}

/*
 * Static pass-throughs to the max scroll getters and setters of AccessibilityRecord, so callers
 * reach them through one helper; each forwards its arguments unchanged and returns the record's
 * value.
 */
package unnamed;

import android.view.accessibility.AccessibilityRecord;

public final class ScrollRecordHelper {
    public static int getMaxScrollX(AccessibilityRecord record) {
        return record.getMaxScrollX();
    }

    public static int getMaxScrollY(AccessibilityRecord record) {
        return record.getMaxScrollY();
    }

    public static void setMaxScrollX(AccessibilityRecord record, int maxScrollX) {
        record.setMaxScrollX(maxScrollX);
    }

    public static void setMaxScrollY(AccessibilityRecord record, int maxScrollY) {
        record.setMaxScrollY(maxScrollY);
    }
}

package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import sky.com.base.list.ProgramListAdapter;

/**
 * The program list adapter as the search screen uses it. The pinned header shows the first row of
 * the section under the top row: the list's ViewFlipper keeps one such row per section, added in
 * section order as they are reached (the list empties it when its data change).
 */
public final class ProgramRowHolder extends ProgramListAdapter {

    @Override
    public final void bindHeader(View child, int position) {
        ViewFlipper flipper = (ViewFlipper) child;
        int section = getSectionForPosition(position);
        while (flipper.getChildCount() <= section) {
            flipper.addView(getView(getPositionForSection(flipper.getChildCount()), null, flipper));
        }
        flipper.setDisplayedChild(section);
    }

    /** The views of one program row, kept as the row's tag. */
    public static final class ProgramRowViews {
        public View title;
        public View startTime;
        public View startTimeAmPm;
        public View startDate;
        public View channel;
        public View hdBadge;
        public View ppvBadge;
        public ImageView categoryImage;
    }
}

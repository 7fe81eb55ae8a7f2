/*
 * Group click listener whose true result marks every tap as handled, so the list never expands or
 * collapses a group on tap.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

public final class GroupClickConsumer implements ExpandableListView.OnGroupClickListener {
    @Override
    public final boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // disable group click and return
        return true;
    }
}

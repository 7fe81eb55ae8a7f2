/*
 * Declares matches, a yes-or-no test on a View, and nests seven empty final filter classes that
 * extend an empty abstract ViewFilterBase; neither the base nor the filters implement
 * ViewPredicate.
 */
package unnamed;

import android.view.View;

public interface ViewPredicate {
    boolean matches(View view);

    final class ClickableFilter extends ViewFilterBase {
    }

    final class EnabledFilter extends ViewFilterBase {
    }

    final class FocusFilter extends ViewFilterBase {
    }

    final class PressedFilter extends ViewFilterBase {
    }

    final class SelectedFilter extends ViewFilterBase {
    }

    final class ShownFilter extends ViewFilterBase {
    }

    final class ActivatedFilter extends ViewFilterBase {
    }

    abstract class ViewFilterBase {
    }
}

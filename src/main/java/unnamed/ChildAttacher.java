package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Interface for adding a view to a given view group, and modifying the child's visibility.
 */
public interface ChildAttacher {

  /**
   * Change the visibility of a view.
   *
   * @param visibility the new visibility
   */
  void setVisibility(int visibility);

  /**
   * Add a child view to a given view group.
   *
   * @param parent the parent ViewGroup
   * @param child  the child View
   */
  void attach(ViewGroup parent, View child);

}

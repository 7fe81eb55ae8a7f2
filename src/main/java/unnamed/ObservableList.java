/*
 * An ArrayList that also counts as a ResultEntry and adds no members.
 */
package unnamed;

import java.util.ArrayList;

public final class ObservableList extends ArrayList implements ResultEntry {
}

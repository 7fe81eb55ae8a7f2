package unnamed;

import kotlin.jvm.functions.Function4;

/**
 * A function of newCursor's four arguments (database, driver, edit table, query) giving the cursor.
 */
public interface CursorFunction extends Function4 {
}

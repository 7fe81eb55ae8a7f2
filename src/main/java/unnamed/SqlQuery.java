package unnamed;

import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * A query that binds its arguments to a program (QueryCursorFactory's query).
 */
public interface SqlQuery extends SupportSQLiteQuery {
}

package unnamed;

import androidx.room.RoomSQLiteQuery;

/**
 * QueryStatement under the R8 names SoccerDao calls it by: e acquires a query for the SQL and argument
 * count, Y, C and l0 bind NULL, a string and a long (value first), f releases it.
 */
public final class lq1 extends QueryStatement {
    private lq1(RoomSQLiteQuery query) {
        super(query);
    }

    public static lq1 e(int argumentCount, String sql) {
        return new lq1(RoomSQLiteQuery.acquire(sql, argumentCount));
    }

    public void Y(int index) {
        bindNull(index);
    }

    public void C(int index, String value) {
        bindString(index, value);
    }

    public void l0(long value, int index) {
        bindLong(value, index);
    }

    public void f() {
        release();
    }
}

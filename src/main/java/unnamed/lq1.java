package unnamed;

import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * Room's RoomSQLiteQuery under its R8 name, as SoccerDao calls it: e acquires a query for the SQL
 * and argument count, Y, C and l0 bind NULL, a string and a long (value first), f releases it.
 */
public final class lq1 implements SupportSQLiteQuery {
    public final RoomSQLiteQuery query;

    private lq1(RoomSQLiteQuery query) {
        this.query = query;
    }

    public static lq1 e(int argumentCount, String sql) {
        return new lq1(RoomSQLiteQuery.acquire(sql, argumentCount));
    }

    public void Y(int index) {
        query.bindNull(index);
    }

    public void C(int index, String value) {
        query.bindString(index, value);
    }

    public void l0(long value, int index) {
        query.bindLong(index, value);
    }

    public void f() {
        query.release();
    }

    @Override
    public String getSql() {
        return query.getSql();
    }

    @Override
    public void bindTo(SupportSQLiteProgram statement) {
        query.bindTo(statement);
    }

    @Override
    public int getArgCount() {
        return query.getArgCount();
    }
}

/*
 * Builds Room's table description from this app's wrapper types and reads the live description
 * from the database, so the schema check can compare the two with equals. The constructor unwraps
 * each column, foreign key and index into the real types before building the real object, and read
 * wraps what Room finds in the database.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's TableInfo (androidx.room.util) under the name and argument order AppDatabase_Impl's schema
 * check uses. Each part hands on to the real class, which does the reading and the comparing.
 * Room 2.3 reads and compares indices without sort orders, so Index drops the orders it is given.
 */
public final class TableInfo {
    public final androidx.room.util.TableInfo info;

    /**
     * Column names map to the unwrapped columns, and duplicate foreign keys or indices collapse in
     * the sets through the real classes' equality.
     */
    public TableInfo(String name, Map<String, Column> columns, Set<ForeignKey> foreignKeys, Set<Index> indices) {
        HashMap<String, androidx.room.util.TableInfo.Column> realColumns = new HashMap<>();
        for (Map.Entry<String, Column> entry : columns.entrySet()) {
            realColumns.put(entry.getKey(), entry.getValue().column);
        }
        HashSet<androidx.room.util.TableInfo.ForeignKey> realKeys = new HashSet<>();
        for (ForeignKey key : foreignKeys) {
            realKeys.add(key.foreignKey);
        }
        HashSet<androidx.room.util.TableInfo.Index> realIndices = new HashSet<>();
        for (Index index : indices) {
            realIndices.add(index.index);
        }
        info = new androidx.room.util.TableInfo(name, realColumns, realKeys, realIndices);
    }

    private TableInfo(androidx.room.util.TableInfo info) {
        this.info = info;
    }

    /**
     * Reads the table's columns, keys and indices as SQLite reports them for tableName.
     */
    public static TableInfo read(SupportSQLiteDatabase database, String tableName) {
        return new TableInfo(androidx.room.util.TableInfo.read(database, tableName));
    }

    @Override
    public boolean equals(Object o) {
        // Equal only to another wrapper whose wrapped description Room judges equal, so an
        // expected table and a read table compare by content.
        return o instanceof TableInfo && info.equals(((TableInfo) o).info);
    }

    @Override
    public int hashCode() {
        return info.hashCode();
    }

    @Override
    public String toString() {
        return info.toString();
    }

    public static final class Column {
        public final androidx.room.util.TableInfo.Column column;

        /**
         * The real Column takes its arguments in another order: name, type, notNull, primary key
         * position, default value, then createdFrom.
         */
        public Column(int primaryKeyPosition, int createdFrom, String name, String type, String defaultValue, boolean notNull) {
            column = new androidx.room.util.TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom);
        }
    }

    public static final class ForeignKey {
        public final androidx.room.util.TableInfo.ForeignKey foreignKey;

        public ForeignKey(String referenceTable, String onDelete, String onUpdate, List<String> columnNames, List<String> referenceColumnNames) {
            foreignKey = new androidx.room.util.TableInfo.ForeignKey(referenceTable, onDelete, onUpdate, columnNames, referenceColumnNames);
        }
    }

    public static final class Index {
        public final androidx.room.util.TableInfo.Index index;

        public Index(String name, boolean unique, List<String> columns, List<String> orders) {
            index = new androidx.room.util.TableInfo.Index(name, unique, columns);
        }
    }
}

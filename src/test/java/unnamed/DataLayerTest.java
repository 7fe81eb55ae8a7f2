package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;


import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The plain and Room stores on SQLite; a plain Application stands in for App until App joins the build. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DataLayerTest {

    @Test
    public void accountDbHelperKeepsReminderColumnsInReadOrder() {
        AccountDbHelper helper = new AccountDbHelper(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("tag", "t1");
        values.put("schedule", 1000L);
        values.put("channid", "C7");
        long id = db.insert("reminders", null, values);
        Cursor cursor = db.query("reminders", null, "tag=?", new String[] {"t1"}, null, null, null);
        assertTrue(cursor.moveToFirst());
        assertEquals(id, cursor.getLong(0));
        assertEquals(1000L, cursor.getLong(4));
        assertEquals("C7", cursor.getString(10));
        cursor.close();
        helper.close();
    }

    @Test
    public void schemaCheckAndSharedStatementsWorkOnRoom() {
        SupportSQLiteOpenHelper helper = new FrameworkSQLiteOpenHelperFactory().create(
                SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication())
                        .name(null)
                        .callback(new SupportSQLiteOpenHelper.Callback(1) {
                            @Override
                            public void onCreate(SupportSQLiteDatabase db) {
                                MapBuilder.execAll(db,
                                        "CREATE TABLE IF NOT EXISTS `group` (`group_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `group_name` TEXT NOT NULL, `group_order` INTEGER NOT NULL)",
                                        "CREATE  INDEX `index_group_group_name` ON `group` (`group_name`)");
                            }

                            @Override
                            public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                            }
                        }).build());
        SupportSQLiteDatabase db = helper.getWritableDatabase();
        HashMap<String, TableInfo.Column> columns = new HashMap<>();
        columns.put("group_id", new TableInfo.Column(1, 1, "group_id", "INTEGER", null, true));
        columns.put("group_name", new TableInfo.Column(0, 1, "group_name", "TEXT", null, true));
        columns.put("group_order", new TableInfo.Column(0, 1, "group_order", "INTEGER", null, true));
        HashSet<TableInfo.Index> indices = new HashSet<>();
        indices.add(new TableInfo.Index("index_group_group_name", false, Arrays.asList("group_name"), Arrays.asList("ASC")));
        TableInfo expected = new TableInfo("group", columns, new HashSet<TableInfo.ForeignKey>(), indices);
        assertEquals(expected, TableInfo.read(db, "group"));

        SqlStatement insert = new SqlStatement(db.compileStatement("INSERT INTO `group` (`group_id`,`group_name`,`group_order`) VALUES (nullif(?, 0),?,?)"));
        insert.bindLong(0, 1);
        insert.bindString(2, "A");
        insert.bindLong(3, 3);
        assertEquals(1L, insert.statement.executeInsert());
        Cursor cursor = db.query("SELECT group_order FROM `group` WHERE group_id = 1");
        assertTrue(cursor.moveToFirst());
        assertEquals(3, cursor.getInt(0));
        cursor.close();
        helper.close();
    }
}

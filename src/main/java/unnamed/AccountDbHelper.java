package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's plain SQLite store, apart from the Room database: accounts (Account2), reminders
 * (sky.com.model.Reminder), receivers (devices, Receptor), banners and the legacy favourite channels
 * that AppDatabase's migration 4 to 5 copies. Column order matters where callers read by position:
 * reminders id..rated, devices 0 udn .. 7 port (column 5 is read and written by none of them).
 */
public final class AccountDbHelper extends SQLiteOpenHelper {

    public AccountDbHelper(Context context) {
        super(context, "sky_local.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE accounts (accountnumber TEXT, smartcard TEXT, status INTEGER, sumary TEXT, idtype INTEGER, type TEXT, cuttofdate TEXT, lastpaymentdate TEXT, soonpaymentdate TEXT, limitpaymentdate TEXT, downloadeddate TEXT, subscribername TEXT)");
        db.execSQL("CREATE TABLE reminders (id INTEGER PRIMARY KEY AUTOINCREMENT, tag TEXT, cid TEXT, title TEXT, schedule INTEGER, duration TEXT, channel INTEGER, switch INTEGER, checked INTEGER, repetition TEXT, channid TEXT, rated TEXT)");
        db.execSQL("CREATE TABLE devices (dudn TEXT, dname TEXT, dip TEXT, dserial TEXT, dstat INTEGER, dspare TEXT, dhmcid TEXT, dhmcndsport INTEGER)");
        db.execSQL("CREATE TABLE banners (bid TEXT)");
        db.execSQL("CREATE TABLE channels (channid TEXT, sid TEXT, channel INTEGER, shortName TEXT, rated TEXT, logo TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

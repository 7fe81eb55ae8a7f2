/*
 * Represents a receiver device that is either found on the network or stored in the local SQLite
 * "devices" table, and passes it between components as a Parcelable. Constructors derive a model
 * code from the serial. That code picks a display name from string resources and capability flags
 * from the static modelFlags table. Static helpers open a fresh AccountDbHelper for each query or
 * write, and save and updateIp notify registered StatusListeners after a successful write.
 * refreshStatus probes the device and writes any change in online state back to the table.
 */
package sky.com.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.FragmentActivity;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import sky.com.App;

import unnamed.AccountDbHelper;
import unnamed.NetUtils;
import unnamed.DialogToastUtil;
import unnamed.PrefsHelper;
import unnamed.HmcApiClient;

public class Receptor implements Parcelable {
  /**
   * Receives 1 after a new device row is inserted and 0 after an existing row changes.
   */
  public interface StatusListener {
    public void onStatusChanged(int type);
  }

  public String hmcId;
  /**
   * The pending name that save writes; after a successful save it moves into deviceName and is
   * cleared.
   */
  public String name;
  public String ip;
  public String model;
  public String serial;
  public String modelName;
  public String udn;
  public String version;
  /**
   * Whether a row for this udn exists in the table; save uses it to choose between update and
   * insert.
   */
  public boolean stored;
  public boolean flagSecure;
  public boolean flagLegacy;
  public boolean flagExtended;
  public boolean online;
  public String deviceName;
  public Integer port;
  /**
   * Maps a model code to a capability bit mask, filled in the static block; codes not present give
   * no flags.
   */
  public static final HashMap modelFlags = new HashMap();
  /**
   * A set of WeakReferences to StatusListener, assigned elsewhere; while it is null nobody is
   * notified.
   */
  public static HashSet listeners;

  public Receptor(final Context ctx, final String serial, final String fallbackName) {
    this.flagSecure = false;
    this.flagLegacy = false;
    this.flagExtended = false;
    // Default port, overwritten from a stored row or a parcel.
    this.port = 120;
    this.hmcId = null;
    this.serial = serial;
    this.modelName = getModelName(ctx, serial);
    // A name saved in preferences for this serial takes precedence over fallbackName.
    if ((this.deviceName = PrefsHelper.getStoredName(ctx, serial)) == null) {
      this.deviceName = fallbackName;
    }
    int flag = 0;
    if (serial != null) {
      final Integer flags = (Integer) modelFlags.get(getModelCode(serial));
      if (flags != null) {
        flag = flags;
      }
    }
    // Bit 4 sets flagLegacy, bit 2 flagSecure and bit 8 flagExtended; for example 0x06 gives
    // secure and legacy but not extended.
    this.flagLegacy = (flag & 4) != 0;
    this.flagSecure = (flag & 2) != 0;
    this.flagExtended = (flag & 8) != 0;
  }

  public Receptor(final Context ctx, final String udn, final String ip, final String serial) {
    // For a device seen live: the model name doubles as fallback device name, and stored reflects
    // whether a row for udn already exists.
    this(ctx, serial, getModelName(ctx, serial));
    this.udn = udn;
    this.ip = ip;
    this.online = true;
    this.stored = findByUdn(udn) != null;
  }

  public static String getModelCode(final String serial) {
    try {
      // Takes the first six characters and, when the fourth is 'A', rewrites the first "0A" to
      // "0B", so "XY0A12..." yields "XY0B12". A serial shorter than six characters is returned
      // whole, and a null serial comes back as null through the catch.
      String code = serial.substring(0, 6);
      if (code.charAt(3) == 'A') {
        code = code.replaceFirst("0A", "0B");
      }
      return code;
    } catch (final Exception e) {
      return serial;
    }
  }

  public static String getModelName(final Context ctx, final String serial) {
    try {
      // Looks up a string resource named "model" plus the code; if none exists, getIdentifier
      // gives 0 and getString throws, so the generic "Receptor" is returned.
      final String resourceName = "model" + getModelCode(serial);
      final int resourceId = ctx.getResources().getIdentifier(resourceName,
          "string", ctx.getPackageName());
      return ctx.getResources().getString(resourceId);
    } catch (final Exception ex) {
    }
    return "Receptor";
  }

  public Receptor(final Context ctx, final Cursor c) {
    // Queries pass null columns, so positions follow the table layout: 0 udn, 1 stored name, 2 ip,
    // 3 serial, 4 status, 6 hmcId, 7 port.
    this(ctx, c.getString(3), c.getString(1));
    this.udn = c.getString(0);
    this.ip = c.getString(2);
    this.online = c.getInt(4) == 1;
    this.hmcId = c.getString(6);
    this.port = c.getInt(7);
    this.stored = true;
  }

  /**
   * Returns the stored device for udn, or null when udn is null, no row matches or any database
   * error occurs.
   */
  public static synchronized Receptor findByUdn(final String udn) {
    try {
      if (udn == null) {
        return null;
      }
      final SQLiteOpenHelper helper = new AccountDbHelper(App.instance);
      final SQLiteDatabase db = helper.getWritableDatabase();
      // SQLite LIKE matches ASCII letters case-insensitively and treats % and _ in udn as
      // wildcards.
      final Cursor devices = db.query("devices", null, "dudn like ?", new String[] { udn }, null,
          null, null);
      final boolean exists = devices.moveToFirst();
      Receptor r = null;
      if (exists) {
        r = new Receptor(App.instance, devices);
      }
      devices.close();
      db.close();
      helper.close();
      return r;
    } catch (final Exception e) {
    }
    return null;
  }

  /**
   * True when a device with a different udn already uses this exact name; unlike the other
   * helpers, database errors propagate.
   */
  public static synchronized boolean isNameTaken(final FragmentActivity ctx, final String name,
      final String udn) {
    final SQLiteOpenHelper helper = new AccountDbHelper(ctx);
    final SQLiteDatabase db = helper.getReadableDatabase();
    final Cursor cursor = db.query("devices", new String[] { "dname" },
        "dname = ? and not dudn like ?", new String[] { name, udn }, null, null, null);
    final boolean exists = cursor.moveToFirst();
    cursor.close();
    db.close();
    helper.close();
    return exists;
  }

  /**
   * Reports whether any stored serial starts with the prefix in the pattern; any error gives
   * false.
   */
  public static synchronized boolean hasAnyDevice() {
    try {
      final SQLiteOpenHelper helper = new AccountDbHelper(App.instance);
      final SQLiteDatabase db = helper.getWritableDatabase();
      final Cursor devices = db.query("devices", null, "dserial like ?",
          new String[] { "CE0B75%" }, null, null, null);
      final boolean has = devices.getCount() > 0;
      devices.close();
      db.close();
      helper.close();
      return has;
    } catch (final Exception e) {
    }
    return false;
  }

  public final boolean save(final Context ctx) {
    try {
      final SQLiteOpenHelper helper = new AccountDbHelper(ctx);
      final SQLiteDatabase db = helper.getWritableDatabase();
      final ContentValues values = new ContentValues();
      values.put("dname", this.name);
      values.put("dip", this.ip);
      values.put("dserial", this.serial);
      values.put("dhmcid", this.hmcId);
      values.put("dhmcndsport", this.port);
      values.put("dstat", this.online ? 1 : 0);
      final String udn = this.udn;
      boolean success = false;
      // insert returns -1 on failure, so on both paths only a positive result counts as success.
      if (this.stored) {
        success = db
            .update("devices", values, "dudn like ?", new String[] { udn }) > 0;
      } else {
        values.put("dudn", udn);
        success = db.insert("devices", null, values) > 0L;
      }
      db.close();
      helper.close();
      if (success) {
        // The event type is computed before stored flips: 1 for a fresh insert, 0 for an update.
        notifyListeners(!this.stored ? 1 : 0, udn);
        this.stored = true;
        // The saved name becomes the display name, and name is cleared.
        this.deviceName = this.name;
        this.name = null;
      }
      return success;
    } catch (final Exception e) {
    }
    return false;
  }

  /**
   * A null ip marks the device offline and keeps the last stored address; otherwise dip is updated
   * and status set to 1. Listeners get type 0 only when a row changed.
   */
  public static synchronized void updateIp(final String udn, final String ip) {
    try {
      final SQLiteOpenHelper helper = new AccountDbHelper(App.instance);
      final SQLiteDatabase db = helper.getWritableDatabase();
      final ContentValues values = new ContentValues();
      if (ip != null) {
        values.put("dip", ip);
      }
      values.put("dstat", ip != null ? 1 : 0);
      final boolean success = db.update("devices", values, "dudn like ?",
                                        new String[] { udn }) > 0;
      db.close();
      helper.close();
      if (success) {
        notifyListeners(0, udn);
      }
    } catch (final Exception e) {
    }
  }

  public synchronized boolean refreshStatus() {
    boolean connected = false;
    // Extended devices are probed through HmcApiClient; others by fetching info/getVersion on
    // NetUtils.apiPort with a 3000 timeout.
    if (this.flagExtended) {
      final HmcApiClient api = new HmcApiClient(App.instance, ip);
      try {
        final HmcApiClient.ApiResponse info = api.getDevices();
        connected = info != null && info.response.isSuccessful();
      } catch (final IOException ex) {
        this.online = false;
        updateIp(udn, null);
        return false;
      }
    }
    else {
      final String url = "http://" + this.ip + ":" + NetUtils.apiPort + "/";
      connected = NetUtils.isSuccessful(NetUtils.fetch(3000,
          url + "info/getVersion"));
    }
    // A reachable device still counts as offline when the phone itself reports no network
    // connection.
    connected = DialogToastUtil.isNetworkConnected(App.instance) && connected;
    // Returns true only when the online state flipped, and sets or clears the stored ip to match.
    if (this.online != connected) {
      this.online = connected;
      updateIp(udn, connected ? this.ip : null);
      return true;
    }
    return false;
  }

  /**
   * Calls each listener still alive; cleared references are skipped but left in the set, and udn
   * is not forwarded.
   */
  public static void notifyListeners(final int type, final String udn) {
    if (listeners != null) {
      for (final Iterator iterator = listeners.iterator();
          iterator.hasNext();) {
        final WeakReference l = (WeakReference) iterator.next();
        if (l.get() != null) {
          ((StatusListener) l.get()).onStatusChanged(type);
        }
      }
    }
  }

  public Receptor() {
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(final Parcel dest, final int flags) {
    // This field order is the parcel layout; CREATOR must read in exactly the same sequence.
    dest.writeString(this.udn);
    dest.writeString(this.deviceName);
    dest.writeString(this.ip);
    dest.writeString(this.serial);
    dest.writeString(this.modelName);
    dest.writeByte((byte) (this.online ? 1 : 0));
    dest.writeByte((byte) (this.stored ? 1 : 0));
    dest.writeByte((byte) (this.flagSecure ? 1 : 0));
    dest.writeByte((byte) (this.flagLegacy ? 1 : 0));
    dest.writeByte((byte) (this.flagExtended ? 1 : 0));
    dest.writeString(name);
    dest.writeString(model);
    dest.writeString(version);
    // writeValue keeps a null port distinct, and readValue restores it.
    dest.writeValue(port);
    dest.writeString(hmcId);
  }

  public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
    @Override
    public Object createFromParcel(final Parcel source) {
      final Receptor r = new Receptor();
      // The defaults mirror the main constructor; every field is then overwritten from the parcel.
      r.flagExtended = r.flagLegacy = r.flagSecure = false;
      r.port = 120;
      r.hmcId = null;
      r.udn = source.readString();
      r.deviceName = source.readString();
      r.ip = source.readString();
      r.serial = source.readString();
      r.modelName = source.readString();
      r.online = source.readByte() != 0;
      r.stored = source.readByte() != 0;
      r.flagSecure = source.readByte() != 0;
      r.flagLegacy = source.readByte() != 0;
      r.flagExtended = source.readByte() != 0;
      r.name = source.readString();
      r.model = source.readString();
      r.version = source.readString();
      r.port = (Integer) source.readValue(Integer.class.getClassLoader());
      r.hmcId = source.readString();
      return r;
    }

    @Override
    public Object[] newArray(final int size) {
      return new Receptor[size];
    }
  };

  static {
    // Capability flags per model code (bit 0x02, 0x04 and 0x08 are tested in the constructor)
    Receptor.modelFlags.put("CE0B75", 0x1e);
    // Lookups use getModelCode output, so keys are stored in that six-character form.
    Receptor.modelFlags.put("010B25", 0x06);
    Receptor.modelFlags.put("670B2C", 0x06);
    Receptor.modelFlags.put("010B4A", 0x02);
    Receptor.modelFlags.put("CE0B7D", 0x02);
    Receptor.modelFlags.put("CE0B8D", 0x02);
    Receptor.modelFlags.put("CE0BAC", 0x02);
    Receptor.modelFlags.put("970BAC", 0x02);
    Receptor.modelFlags.put("CE0BBC", 0x02);
    Receptor.modelFlags.put("670BBC", 0x02);
  }
}

/*
 * Loads, stores and ranks advertising banners: read fills the fields from the JSON with defaults,
 * save writes the JSON to a file and records the id in the banners table, and readBanners rebuilds
 * every recorded banner through create. isExpired and isDue decide whether a banner may show,
 * loadImage downloads the image when its file is missing, and compareTo orders banners by weight.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An advertising banner from the banner service: {"id", "image" (URL), "url" (opened on click),
 * "start" and "end" (epoch ms), "weight" (0-100), "duration" (ms on screen), "max" (times shown at
 * most, 0 no limit), "animated", "type" ("guide" opens the guide)}. It is kept as its JSON in
 * ads/&lt;id&gt;.json with its id in the banners table, its image as ads/&lt;id&gt;.img. Banners
 * sort by weight, highest first.
 */
public class CacheReader implements Comparable<CacheReader> {
    public JSONObject json;
    public String id;
    public String imageUrl;
    public String imageFile;
    public Uri uri;
    public long start;
    public long end;
    public int weight;
    public long duration;
    public int maxShows;
    public boolean animated;
    public int shownCount;
    public Bitmap bitmap;

    public CacheReader(JSONObject json) throws JSONException {
        read(json);
    }

    /**
     * Absent keys take defaults: start 0 (due at once), end Long.MAX_VALUE (no time limit), weight
     * 50, 5000 ms on screen, no show limit and not animated.
     */
    final void read(JSONObject json) throws JSONException {
        this.json = json;
        this.id = json.getString("id");
        this.imageUrl = json.optString("image", null);
        this.imageFile = id + ".img";
        String url = json.optString("url", null);
        this.uri = url != null ? Uri.parse(url) : null;
        this.start = json.optLong("start", 0L);
        this.end = json.optLong("end", Long.MAX_VALUE);
        this.weight = json.optInt("weight", 50);
        this.duration = json.optLong("duration", 5000L);
        this.maxShows = json.optInt("max", 0);
        this.animated = json.optBoolean("animated", false);
        // The count comes back from the stored JSON, where save puts it.
        this.shownCount = json.optInt("shown", 0);
    }

    public static CacheReader create(JSONObject json) throws JSONException {
        // A "guide" type yields a GuideBanner; every other or missing type yields a plain banner.
        return "guide".equals(json.optString("type")) ? new GuideBanner(json) : new CacheReader(json);
    }

    public final boolean isExpired() {
        // Expired past end, or once a limit is set and reached: with max 3, the third showing
        // expires it.
        return System.currentTimeMillis() > end || maxShows > 0 && shownCount >= maxShows;
    }

    public final boolean isDue() {
        // A banner is due only between start and end while still under its show limit.
        return !isExpired() && System.currentTimeMillis() >= start;
    }

    public final int getWeight() {
        return weight;
    }

    public final boolean isAnimated() {
        return animated;
    }

    static String adsDir() {
        return MediaCache.root() + "/ads/";
    }

    /** Keeps the banner (with its show count) and its id in the banners table. */
    public final void save(Context context) {
        // Any failure of the file or the database is dropped, leaving the banner as it was last
        // stored.
        try {
            json.put("shown", shownCount);
            MediaCache.writeText(adsDir() + id + ".json", json.toString());
            SQLiteDatabase db = new AccountDbHelper(context).getWritableDatabase();
            try {
                // Deleting before inserting leaves one row per id when a banner is saved again.
                db.delete("banners", "bid = ?", new String[]{id});
                ContentValues values = new ContentValues();
                values.put("bid", id);
                db.insert("banners", null, values);
            } finally {
                db.close();
            }
        } catch (Exception ignored) {
        }
    }

    /** Takes the server's newer copy, keeping the show count. */
    public final void update(CacheReader other, Context context) {
        // read takes the count from the other JSON, where it may be missing and so 0; the local
        // count is kept aside and restored before saving.
        int shown = shownCount;
        try {
            read(other.json);
        } catch (JSONException ignored) {
        }
        shownCount = shown;
        save(context);
    }

    public final void cacheImage(Context context) {
        if (imageUrl == null) {
            return;
        }
        try {
            MediaCache.writeBytes(adsDir() + imageFile, MediaCache.download(imageUrl));
        } catch (Exception ignored) {
        }
    }

    /** True when the banner can be shown: an animated one needs its file, another its bitmap. */
    public final boolean loadImage(Context context) {
        File file = new File(adsDir() + imageFile);
        if (!file.isFile()) {
            cacheImage(context);
        }
        // An animated banner is shown from its file, so only the file must exist; other banners
        // need a decoded bitmap.
        if (animated) {
            return file.isFile();
        }
        bitmap = MediaCache.decodeBitmap(file.getPath());
        return bitmap != null;
    }

    public static ArrayList readBanners(Context context) {
        ArrayList banners = new ArrayList();
        SQLiteDatabase db = new AccountDbHelper(context).getReadableDatabase();
        try {
            Cursor cursor = db.query("banners", new String[]{"bid"}, null, null, null, null, null);
            try {
                while (cursor.moveToNext()) {
                    // Ids whose JSON file is missing or unparsable are skipped.
                    String text = MediaCache.readText(adsDir() + cursor.getString(0) + ".json");
                    if (text != null) {
                        try {
                            banners.add(create(new JSONObject(text)));
                        } catch (JSONException ignored) {
                        }
                    }
                }
            } finally {
                cursor.close();
            }
        } finally {
            db.close();
        }
        return banners;
    }

    @Override
    public final int compareTo(CacheReader other) {
        // The arguments are reversed to sort descending: weights 80 and 20 compare negative, so 80
        // comes first.
        return Integer.compare(other.weight, weight);
    }

    @Override
    public final boolean equals(Object other) {
        // Equality and hashCode use the id only, so the server's copy of a banner equals the
        // stored one.
        return other instanceof CacheReader && id.equals(((CacheReader) other).id);
    }

    @Override
    public final int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return "Banner " + id + " (" + shownCount + " shown)";
    }
}

/*
 * Wraps an org.json object or array so that callers read values without JSONException. optString
 * turns an absent key or JSON null into the fallback. getValue and the array constructor wrap
 * nested objects and arrays in further readers, so a whole answer tree is read through this one
 * type. An array reader holds an empty object, so its key lookups fall back.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads one object of a session service answer. Missing text reads as "". A nested object or list
 * is read through getValue; a list's entries are in items.
 */
public final class ResponseReader {
    public final JSONObject object;
    public final ArrayList<Object> items = new ArrayList<>();

    public ResponseReader(JSONObject object) {
        // A null object becomes an empty one, so every lookup on it falls back instead of
        // throwing.
        this.object = object != null ? object : new JSONObject();
    }

    public ResponseReader(JSONArray array) {
        this(new JSONObject());
        for (int i = 0; i < array.length(); i++) {
            // Within range, opt returns each entry as stored; a JSONObject.NULL entry passes
            // through wrap unchanged.
            items.add(wrap(array.opt(i)));
        }
    }

    static Object wrap(Object value) {
        if (value instanceof JSONObject) {
            return new ResponseReader((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            return new ResponseReader((JSONArray) value);
        }
        return value;
    }

    public final Object getValue(String key) {
        return wrap(object.opt(key));
    }

    public final Object itemAt(int index) {
        // Throws IndexOutOfBoundsException outside items, for example any index on an object
        // reader.
        return items.get(index);
    }

    public final String optString(String key, String fallback) {
        Object value = object.opt(key);
        // JSONObject.NULL is a non-null sentinel, so it is checked explicitly: with fallback "x",
        // {"a":null} gives "x" and {"a":5} gives "5" through toString.
        return value == null || value == JSONObject.NULL ? fallback : value.toString();
    }

    public final String getStringOrDefault(String key, String fallback) {
        return optString(key, fallback);
    }

    public final String getString(String key) {
        return optString(key, "");
    }

    /** The text without surrounding blanks. */
    public final String getText(String key) {
        return getString(key).trim();
    }

    public final Iterator<String> keys() {
        return object.keys();
    }
}

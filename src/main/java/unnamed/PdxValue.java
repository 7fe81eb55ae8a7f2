/*
 * Models a tree of tagged values and turns it into org.json objects. Each subclass sets its tag in
 * its constructor, except PdxUndefined, which takes its tag from the caller. toJsonValue recurses
 * from a MapElement or ListElement down to the leaves. A null result means the item is left out:
 * both containers drop such items rather than insert JSON null. So bytes vanish unless
 * binaryAsBase64 is true, while undefined values stay present as JSONObject.NULL.
 */
package unnamed;

import android.util.Base64;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A value of the speech protocol's data tree. The type tag tells the kind: 4 bytes, 5 undefined,
 * 6 double, 7 boolean, 16 list, 22 ASCII text, 192 int, 193 UTF-8 text, 224 map.
 */
public abstract class PdxValue {
    /**
     * Set once by the subclass constructor and never changed afterwards.
     */
    public final short type;

    public PdxValue(short type) {
        this.type = type;
    }

    /** The value as JSON: a map becomes a JSONObject, a list a JSONArray. */
    public abstract Object toJsonValue(boolean binaryAsBase64) throws JSONException;

    /**
     * Its tag comes from the caller, so one class can stand for any tag. Its JSON value is
     * JSONObject.NULL, not Java null, so its key still appears in the output, with a JSON null
     * value.
     */
    public static final class PdxUndefined extends PdxValue {
        public PdxUndefined(short type) {
            super(type);
        }

        @Override
        public Object toJsonValue(boolean binaryAsBase64) {
            return JSONObject.NULL;
        }
    }

    public static final class BinaryElement extends PdxValue {
        public final byte[] content;

        public BinaryElement(byte[] content) {
            super((short) 4);
            this.content = content;
        }

        /** Base64 text when binaryAsBase64 is set, else null (the entry is left out). */
        @Override
        public Object toJsonValue(boolean binaryAsBase64) {
            // NO_WRAP puts the encoding on one line with no trailing newline. A null result makes
            // the enclosing map or list skip the entry.
            return binaryAsBase64 ? Base64.encodeToString(content, Base64.NO_WRAP) : null;
        }
    }

    public static final class PdxDouble extends PdxValue {
        public final double content;

        public PdxDouble(double content) {
            super((short) 6);
            this.content = content;
        }

        @Override
        public Object toJsonValue(boolean binaryAsBase64) {
            // The double is autoboxed. As a map entry, a NaN or infinite value makes Android's
            // JSONObject.put throw JSONException.
            return content;
        }
    }

    public static final class PdxBoolean extends PdxValue {
        public final boolean content;

        public PdxBoolean(boolean content) {
            super((short) 7);
            this.content = content;
        }

        @Override
        public Object toJsonValue(boolean binaryAsBase64) {
            return content;
        }
    }

    public static final class IntElement extends PdxValue {
        public final int content;

        public IntElement(int content) {
            super((short) 192);
            this.content = content;
        }

        @Override
        public Object toJsonValue(boolean binaryAsBase64) {
            return content;
        }
    }

    public static final class PdxString extends PdxValue {
        public final String content;

        public PdxString(String content) {
            super((short) 193);
            this.content = content;
        }

        @Override
        public Object toJsonValue(boolean binaryAsBase64) {
            return content;
        }

        @Override
        public String toString() {
            return content;
        }
    }

    public static final class ListElement extends PdxValue {
        /**
         * An ArrayList, so items keep the order in which add was called.
         */
        public final ArrayList<PdxValue> content = new ArrayList<>();

        public ListElement() {
            super((short) 16);
        }

        public void add(PdxValue value) {
            content.add(value);
        }

        @Override
        public Object toJsonValue(boolean binaryAsBase64) throws JSONException {
            JSONArray array = new JSONArray();
            for (PdxValue value : content) {
                // Skipped items shorten the array, so JSON indexes can differ from content's. For
                // example, [int, bytes, int] without base64 gives a two-element array.
                Object item = value.toJsonValue(binaryAsBase64);
                if (item != null) {
                    array.put(item);
                }
            }
            return array;
        }
    }

    public static final class MapElement extends PdxValue {
        /**
         * LinkedHashMap keeps insertion order, so fillJson visits keys in put order. Putting an
         * existing key again replaces its value but keeps its first position.
         */
        public final LinkedHashMap<String, PdxValue> content = new LinkedHashMap<>();

        public MapElement() {
            super((short) 224);
        }

        public void put(String key, PdxValue value) {
            content.put(key, value);
        }

        public PdxValue get(String key) {
            return content.get(key);
        }

        /** The text under key, or null when there is none or it is not text. */
        public PdxString getString(String key) {
            PdxValue value = content.get(key);
            return value instanceof PdxString ? (PdxString) value : null;
        }

        /** The map under key, or null when there is none or it is not a map. */
        public MapElement getMap(String key) {
            PdxValue value = content.get(key);
            return value instanceof MapElement ? (MapElement) value : null;
        }

        /** Puts every entry into json; binary entries only with binaryAsBase64. */
        public void fillJson(JSONObject json, boolean binaryAsBase64) throws JSONException {
            // Writes into the given object. Keys that json already has under the same name are
            // overwritten, and other keys it holds are left alone.
            for (Map.Entry<String, PdxValue> entry : content.entrySet()) {
                Object value = entry.getValue().toJsonValue(binaryAsBase64);
                if (value != null) {
                    json.put(entry.getKey(), value);
                }
            }
        }

        @Override
        public Object toJsonValue(boolean binaryAsBase64) throws JSONException {
            JSONObject json = new JSONObject();
            fillJson(json, binaryAsBase64);
            return json;
        }
    }
}

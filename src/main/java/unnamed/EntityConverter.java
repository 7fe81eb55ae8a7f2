/*
 * Converts app data into JsValue trees in two ways. toEntity walks a SessionSettings by its type
 * code, and fromObject walks plain Java strings, numbers, booleans, maps and lists. Both recurse
 * into nested lists, so the result has the same shape as the input.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class EntityConverter {
  public EntityConverter() {
  }

  public static JsValue toEntity(SessionSettings settings) {
    if (settings == null) {
      return JsValue.UNDEFINED;
    }

    // The switch uses the type minus one, so type 2 selects the string case and type 5 the list
    // case. Type 1 and any value above 5 reach the default and throw.
    switch (settings.getType() - 1) {
      case 1:
        if (settings.hasCount()) {
          return new DigitString(settings.getDescription());
        }
        return JsValue.EMPTY_STRING;
      case 2:
        if (settings.hasSubtitle()) {
          return new NumberValue(settings.getScore());
        }
        // When the guard flag is false, a value is still returned: an empty string, or a number or
        // boolean built from null.
        return new NumberValue(null);
      case 3:
        if (settings.hasTitle()) {
          return new BooleanValue(settings.isEnabled());
        }
        return new BooleanValue(null);
      case 4:
        List extras = settings.getExtras();
        ArrayList values = new ArrayList<>();
        // Each extra must be a SessionSettings, or the cast fails. A null extra converts to
        // UNDEFINED.
        for (Object extra : extras) {
          values.add(EntityConverter.toEntity((SessionSettings) extra));
        }
        String label = settings.getLabel();
        return new NamedListValue(label, values);
      default:
        throw new IllegalArgumentException("Unknown type found. Cannot convert entity");
    }
  }

  /**
   * Integers and longs are widened to double. Checks run in order, so the first matching type
   * wins.
   */
  public static JsValue fromObject(Object value) {
    if (value == null) {
      return JsValue.NULL;
    }
    if (value instanceof String) {
      return new DigitString((String) value);
    }
    if (value instanceof Double) {
      return new NumberValue((Double) value);
    }
    if (value instanceof Long) {
      return new NumberValue(((Long) value).doubleValue());
    }
    if (value instanceof Integer) {
      return new NumberValue(((Integer) value).doubleValue());
    }
    if (value instanceof Boolean) {
      return new BooleanValue((Boolean) value);
    }
    if (value instanceof Map) {
      MapValue jsMap = new MapValue();
      Map map = (Map) value;
      for (Object key : map.keySet()) {
        JsValue entry = EntityConverter.fromObject(map.get(key));
        // Entries with a null key are dropped. Other non-String keys are stored under their
        // toString, e.g. key 7 becomes "7". Two keys with the same text collide in the put.
        if (key != null) {
          if (!(key instanceof String)) {
            key = key.toString();
          }
          jsMap.put((String) key, entry);
        }
      }
      return jsMap;
    }
    // Anything else throws, including Float and Short, because only Double, Long and Integer are
    // matched. For example, 1.5f fails here.
    if (!(value instanceof List)) {
      throw new IllegalArgumentException("Invalid value type");
    }
    ArrayValue array = new ArrayValue();
    for (Object item : (List) value) {
      JsValue entry = EntityConverter.fromObject(item);
      // Each item is written at the current length, so list order is kept.
      array.set(array.length(), entry);
    }
    return array;
  }

}

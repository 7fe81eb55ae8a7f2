package unnamed;

import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A speech session event: its name and title, the event it belongs to, the application's log event
 * and the connection context it is posted through. A SessionEventBuilder opens it, fills its
 * properties and commits it (message 16 to the context's dispatcher); toEvent gives its record.
 */
public class BaseEvent {
    public final String name;
    public final String title;
    public final BaseEvent parent;
    public final AppLogEvent app;
    public final ConfigContext context;
    public Hashtable properties;
    public long openTime;
    public long timestamp;

    public BaseEvent(String name, String title, BaseEvent parent, AppLogEvent app, ConfigContext context) {
        this.name = name;
        this.title = title;
        this.parent = parent;
        this.app = app;
        this.context = context;
    }

    public void open() {
        openTime = System.currentTimeMillis();
    }

    /** A builder for a new event under this one, opened at once. */
    public SessionEventBuilder createEvent(String name) {
        return new SessionEventBuilder(new BaseEvent(name, null, this, app, context));
    }

    /** The event's fields: name, title, parent's name, open and commit times, then its properties. */
    public EventRecord toEvent() {
        Record record = new Record();
        addField(record, "Name", name);
        addField(record, "Title", title);
        addField(record, "Parent", parent == null ? null : parent.name);
        addField(record, "OpenTime", openTime);
        addField(record, "Timestamp", timestamp);
        if (properties != null) {
            record.fields.putAll(properties);
        }
        return record;
    }

    /** Adds value under key; a null value is left out. */
    public static void addField(EventRecord record, String key, Object value) {
        if (value != null) {
            ((Record) record).fields.put(key, value);
        }
    }

    /** An event's fields in order. */
    public static final class Record implements EventRecord {
        public final Map<String, Object> fields = new LinkedHashMap<>();
    }
}

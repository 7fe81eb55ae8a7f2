/*
 * Builds the property table of a BaseEvent and sends the event once. The BaseEvent constructor
 * opens the event and creates the Hashtable. Calls to putInt, putString and putIsFinal add entries
 * while totalLength keeps a running size estimate, and each call rejects data that would pass
 * 1887436.8. commit then attaches the table and a timestamp and posts the event through its
 * context's dispatcher. After that, commit returns null and further puts throw.
 */
package unnamed;

import java.util.Hashtable;

public final class SessionEventBuilder {
    public int totalLength;
    public Object event;
    public boolean committed;
    public Object fields;

    /**
     * Leaves event and fields null. Only a builder made by the BaseEvent constructor can take puts
     * and a commit.
     */
    public SessionEventBuilder() {
        this.totalLength = 1;
        this.event = null;
        this.committed = false;
        this.fields = null;
    }

    public BaseEvent commit() {
        // Only the first commit posts the event and returns it; any later call returns null.
        if (!this.committed) {
            Hashtable<String, Object> fields = (Hashtable) this.fields;
            BaseEvent event = (BaseEvent) this.event;
            event.properties = fields;
            event.timestamp = System.currentTimeMillis();
            ConfigContext configContext = event.context;
            configContext.getClass();
            PacketQueue.Packet packet = new PacketQueue.Packet((byte) 16, new Object[]{event});
            Thread currentThread = Thread.currentThread();
            Dispatcher dispatcher = (Dispatcher) configContext.dispatcher;
            // The packet, tagged 16 and wrapping the event, goes to the first target the
            // dispatcher returns, together with the calling thread.
            dispatcher.post(packet, configContext, currentThread, dispatcher.getTargets()[0]);
            this.committed = true;
            return event;
        }
        return null;
    }

    public void putInt(final int value, final String key) {
        if (committed) {
            // The checked exception is thrown unchecked through sneakyThrow, so putInt needs no
            // throws clause.
            throw sneakyThrow(new com.nuance.a.b.a.b.a.a.b("SessionEvent is already committed."));
        }
        final byte[] keyBytes = TextCodec.toBytes(key);
        int current = this.totalLength;
        // The check counts the key bytes plus 4 for the int, but the total grows by the key bytes
        // plus 20. A 2-byte key passes the check at 6 over the current total, and the total then
        // rises by 22.
        int size = keyBytes.length + 4 + current;
        if (size <= 1887436.8) {
            size = keyBytes.length + 20;
            this.totalLength = current + size;
            ((Hashtable) this.fields).put(key, new Integer(value));
            return;
        }
        throw new IllegalArgumentException("Trying to add too much data in putBinary. Maximum is : 1887436.8");
    }

    public void putString(final String key, final String value) {
        if (committed) {
            throw sneakyThrow(new com.nuance.a.b.a.b.a.a.b("SessionEvent is already committed."));
        }
        final byte[] keyBytes = TextCodec.toBytes(key);
        final byte[] valueBytes = TextCodec.toBytes(value);
        int current = this.totalLength;
        int size = keyBytes.length + valueBytes.length;
        // Key and value bytes are checked against the limit, and 16 more are added to the running
        // total once the value is accepted.
        if (size + current <= 1887436.8) {
            size += 16;
            this.totalLength = current + size;
            ((Hashtable) this.fields).put(key, value);
            return;
        }
        throw new IllegalArgumentException("Trying to add too much data in putBinary. Maximum is : 1887436.8");
    }

    public void putIsFinal(final boolean isFinal) throws com.nuance.a.b.a.b.a.a.b {
        if (committed) {
            throw new com.nuance.a.b.a.b.a.a.b("SessionEvent is already committed.");
        }
        final byte[] keyBytes = TextCodec.toBytes("IsFinal");
        final byte[] valueBytes = TextCodec.toBytes(new Boolean(isFinal).toString());
        int current = this.totalLength;
        int size = keyBytes.length + valueBytes.length;
        // Measured the same way as putString, with "IsFinal" as the key and the text of the
        // boolean as the value, while the table stores a Boolean.
        if (size + current <= 1887436.8) {
            size += 16;
            this.totalLength = current + size;
            ((Hashtable) this.fields).put("IsFinal", new Boolean(isFinal));
            return;
        }
        throw new IllegalArgumentException("Trying to add too much data in putBinary. Maximum is : 1887436.8");
    }

    /**
     * totalLength starts at 0 here, while the no-arg constructor starts it at 1.
     */
    public SessionEventBuilder(final BaseEvent event) {
        this.fields = new Hashtable<String, Object>();
        this.committed = false;
        this.totalLength = 0;
        this.event = event;
        event.context.getClass();
        event.open();
    }

    // Throws the given exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

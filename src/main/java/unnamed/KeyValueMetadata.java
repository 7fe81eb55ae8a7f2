package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

/** Crashlytics' user metadata of a session: its custom keys (and internal keys), written to its store when marked. */
public final class KeyValueMetadata {
    public final Store store;
    public final String sessionId;

    public KeyValueMetadata(File dir, String sessionId) {
        this.store = new Store(dir);
        this.sessionId = sessionId;
    }

    /** One key set: marked when changed since it was last written; a write is pending while pendingWrite is set. */
    public final class KeysHolder {
        public final KeyValueMetadata outer = KeyValueMetadata.this;
        public final AtomicMarkableReference<KeysMap> map = new AtomicMarkableReference<>(new KeysMap(), false);
        public final AtomicReference<Object> pendingWrite = new AtomicReference<>();
        public final boolean internal;

        public KeysHolder(boolean internal) {
            this.internal = internal;
        }
    }

    /** Writes a session's keys as JSON to <sessionId>keys.meta (internal-keys for the internal set). */
    public static final class Store {
        public final File dir;

        public Store(File dir) {
            this.dir = dir;
        }

        public final void writeKeys(String sessionId, Map<String, String> keys, boolean internal) {
            File file = new File(dir, sessionId + (internal ? "internal-keys" : "keys") + ".meta");
            try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
                writer.write(new JSONObject(keys).toString());
            } catch (IOException e) {
                file.delete();
            }
        }
    }
}

package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * A speech audio source that several listeners read at their own pace: each chunk added is queued
 * for every connected listener, which is then told to pump; closing tells each listener once.
 */
public class AudioSource {
    public final Object sourceId;
    private final Map<AudioSourceListener, LinkedList<AudioChunk>> queues = new LinkedHashMap<>();

    public AudioSource(Object sourceId) {
        this.sourceId = sourceId;
    }

    public synchronized void addListener(AudioSourceListener listener) {
        queues.put(listener, new LinkedList<AudioChunk>());
    }

    public synchronized void removeListener(AudioSourceListener listener) {
        queues.remove(listener);
    }

    /** How many chunks wait for listener (0 once it has left). */
    public synchronized int countPending(AudioSourceListener listener) {
        LinkedList<AudioChunk> queue = queues.get(listener);
        return queue == null ? 0 : queue.size();
    }

    /** The oldest chunk waiting for listener, or null. */
    public synchronized Object readChunk(AudioSourceListener listener) {
        LinkedList<AudioChunk> queue = queues.get(listener);
        return queue == null || queue.isEmpty() ? null : queue.removeFirst();
    }

    /** Queues chunk for every listener, then tells each to pump. */
    public void addChunk(AudioChunk chunk) {
        for (AudioSourceListener listener : listeners()) {
            synchronized (this) {
                LinkedList<AudioChunk> queue = queues.get(listener);
                if (queue != null) {
                    queue.add(chunk);
                }
            }
            listener.pump(this);
        }
    }

    /** Tells every listener that the source closed. */
    public void close() {
        for (AudioSourceListener listener : listeners()) {
            listener.onSourceClosed(this);
        }
    }

    private synchronized ArrayList<AudioSourceListener> listeners() {
        return new ArrayList<>(queues.keySet());
    }
}

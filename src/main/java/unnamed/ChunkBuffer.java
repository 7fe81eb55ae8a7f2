package unnamed;

import java.util.ArrayList;

/**
 * Audio chunks kept for a consumer (QueueSource's buffer), with the format they are in (null for any).
 */
public final class ChunkBuffer {
    public final AudioType format;
    public final ArrayList<AudioChunk> chunks = new ArrayList<>();

    public ChunkBuffer(AudioType format) {
        this.format = format;
    }

    public void clear() {
        chunks.clear();
    }
}

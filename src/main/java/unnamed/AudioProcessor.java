package unnamed;

import android.os.Handler;

import java.util.LinkedList;

/**
 * Takes audio chunks of one audio type on its dispatcher's thread and keeps them until processed;
 * while running it tells its listener each time chunks are queued.
 */
public class AudioProcessor {
    public final AudioType audioType;
    public final Handler dispatcher;
    public final LinkedList<AudioChunk2> pendingChunks = new LinkedList<>();
    public boolean running;
    public AudioProcessorListener listener;

    public AudioProcessor(AudioType audioType, Handler dispatcher) {
        this.audioType = audioType;
        this.dispatcher = dispatcher;
    }
}

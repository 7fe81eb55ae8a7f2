/*
 * Adds a duration in milliseconds and a speech or silence kind to an audio chunk built from
 * samples or bytes.
 */
package unnamed;

/**
 * Audio chunk as the recorders and file sources make it.
 */
public final class AudioChunk2 extends AudioChunk {
    public final int durationMs;
    public final Kind kind;

    public AudioChunk2(AudioType format, short[] samples, long timestampMs) {
        // Samples only: no bytes, zero duration and an UNKNOWN kind.
        this(format, samples, null, timestampMs, 0, Kind.UNKNOWN);
    }

    public AudioChunk2(AudioType format, short[] samples, byte[] bytes, long timestampMs, int durationMs, Kind kind) {
        super(format, samples, bytes, timestampMs);
        this.durationMs = durationMs;
        this.kind = kind;
    }
}

package unnamed;

/**
 * Finds the end of speech in an audio source: once speech was heard, the given number of 20 ms
 * frames of silence in a row end it, and the connected sink is told.
 */
public final class SpeechEndpointer extends AudioSourceListener {
    /** Mean sample amplitude above which a frame counts as speech. */
    public static final int SPEECH_LEVEL = 1000;

    public final int silentFramesToEnd;
    public BaseAudioSource source;
    public EndpointSink sink;
    public boolean speechHeard;
    public int silentFrames;

    public SpeechEndpointer(int silentFramesToEnd) {
        super(null);
        this.silentFramesToEnd = silentFramesToEnd;
    }

    public final void connect(BaseAudioSource source) {
        this.source = source;
        source.sourceListener = this;
        source.dispatchIfReady(this);
    }

    @Override
    public final void onAudioAvailable(BaseAudioSource source) {
        for (AudioChunk chunk = source.takeAudio(); chunk != null; chunk = source.takeAudio()) {
            if (chunk.samples != null) {
                read(chunk.samples);
            }
        }
    }

    @Override
    public final void onAudioReady(BaseAudioSource source) {
        onAudioAvailable(source);
    }

    public final void read(short[] samples) {
        // 320 samples are 20 ms at 16 kHz
        for (int start = 0; start + 320 <= samples.length; start += 320) {
            long sum = 0;
            for (int i = start; i < start + 320; i++) {
                sum += Math.abs(samples[i]);
            }
            if (sum / 320 > SPEECH_LEVEL) {
                speechHeard = true;
                silentFrames = 0;
            } else if (speechHeard && ++silentFrames == silentFramesToEnd && sink != null) {
                sink.onEndOfSpeech();
            }
        }
    }
}

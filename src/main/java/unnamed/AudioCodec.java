package unnamed;

/** The codecs a speech connection uses for the audio it sends (recording) and plays (playback). */
public enum AudioCodec {
    RECORDING, PLAYBACK
}

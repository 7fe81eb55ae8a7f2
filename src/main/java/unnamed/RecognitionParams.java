package unnamed;

import java.util.ArrayList;

/**
 * What a recognition sends: its command, the command's settings, its timeout in milliseconds
 * (handler), its parameters (SpeechBase) and the format of its audio.
 */
public final class RecognitionParams {
    public String command;
    public PdxValue.MapElement settings;
    public int handler;
    public ArrayList parameters = new ArrayList();
    public AudioType audioSettings;
}

package unnamed;

import org.json.JSONObject;

/**
 * State of the app's voice search: 1 IDLE, 2 LISTENING, 3 PROCESSING, with the times of its
 * steps.
 */
public final class VoiceSearchController {
    public boolean recording;
    public int state = 1;
    public final JSONObject timings = new JSONObject();
}

package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A banner ("type": "guide") whose click opens a section of the guide instead of its URL.
 */
public final class GuideBanner extends CacheReader {
    public GuideBanner(JSONObject json) throws JSONException {
        super(json);
    }
}

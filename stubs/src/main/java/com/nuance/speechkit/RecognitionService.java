// Stand-in for the Nuance recognition service that the speech SDK sends a transaction's audio to
// (neither the SDK nor the service is served). A test gives it the interpretation (NLU JSON) that
// the next recognition is to yield; each recognition takes the oldest one given. With none given,
// the recognition ends with an empty final response (nothing recognised).
package com.nuance.speechkit;

import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.CommandTransaction;
import unnamed.PdxValue;
import unnamed.RecognitionEvent;

public final class RecognitionService {
    public static final ConcurrentLinkedQueue<JSONObject> given = new ConcurrentLinkedQueue<>();

    public static void give(JSONObject interpretation) {
        given.add(interpretation);
    }

    public static RecognitionEvent recognize(CommandTransaction transaction) {
        JSONObject interpretation = given.poll();
        PdxValue.MapElement result = new PdxValue.MapElement();
        if (interpretation == null) {
            result.put("result_format", new PdxValue.PdxString("empty_final_response"));
            return new RecognitionEvent("empty_final_response", "", result, true);
        }
        PdxValue.MapElement nlu = new PdxValue.MapElement();
        nlu.put("status", new PdxValue.PdxString("success"));
        nlu.put("payload", toPdx(interpretation));
        result.put("result_format", new PdxValue.PdxString("nlu_interpretation_results"));
        result.put("nlu_interpretation_results", nlu);
        JSONArray interpretations = interpretation.optJSONArray("interpretations");
        String literal = interpretations != null && interpretations.optJSONObject(0) != null
                ? interpretations.optJSONObject(0).optString("literal") : "";
        return new RecognitionEvent("query_response", literal, result, true);
    }

    /** The JSON value as a data tree value: objects become maps, arrays lists. */
    public static PdxValue toPdx(Object json) {
        if (json instanceof JSONObject) {
            PdxValue.MapElement map = new PdxValue.MapElement();
            for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, toPdx(((JSONObject) json).opt(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            PdxValue.ListElement list = new PdxValue.ListElement();
            for (int i = 0; i < ((JSONArray) json).length(); i++) {
                list.add(toPdx(((JSONArray) json).opt(i)));
            }
            return list;
        }
        if (json instanceof Integer) {
            return new PdxValue.IntElement((Integer) json);
        }
        if (json instanceof Number) {
            return new PdxValue.PdxDouble(((Number) json).doubleValue());
        }
        if (json instanceof Boolean) {
            return new PdxValue.PdxBoolean((Boolean) json);
        }
        if (json == null || json == JSONObject.NULL) {
            return new PdxValue.PdxUndefined((short) 5);
        }
        return new PdxValue.PdxString(json.toString());
    }
}

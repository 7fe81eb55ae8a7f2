/*
 * Turns a PdxValue map from a speech result into a ParsedResult. The result_format entry picks the
 * branch: interp_xml_results yields null, nlu_interpretation_results reads that nested map, and
 * any other format reads xml_results. Only the NLU branch fills the result, copying its payload
 * map into a JSONObject as value; a status other than success throws with the reported reason.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

//-------------------------------------------------------------------------------------------------
public final class ResultParser
{
    //---------------------------------------------------------------------------------------------
    public static ParsedResult parseResult(PdxValue.MapElement object) throws com.nuance.speechkit.a.a.a
    {
        PdxValue.PdxString resultFormat = object.getString("result_format");
        if (resultFormat.content.equals("interp_xml_results"))
        {
            return null;
        }

        PdxValue.PdxString xmlResults = null;
        PdxValue.MapElement nluResults = null;
        if (resultFormat.content.equals("nlu_interpretation_results"))
        {
            nluResults = object.getMap("nlu_interpretation_results");
        }
        else
        {
            xmlResults = object.getString("xml_results");
        }
        // True when the entry looked up for the chosen format yields null, for example a format
        // other than the NLU one with no xml_results entry; such responses give null.
        boolean isResponseToSkip = xmlResults == null && nluResults == null;
        if (isResponseToSkip)
        {
            return null;
        }

        ParsedResult response = new ParsedResult();
        if (nluResults != null)
        {
            PdxValue.PdxString status = nluResults.getString("status");
            // A missing status counts as success; only an explicit other value throws, carrying
            // the reason text, or a null message when no reason is given.
            if (status != null && !status.content.equals("success"))
            {
                PdxValue.PdxString reason = nluResults.getString("reason");
                String str = null;
                if (reason != null)
                    str = reason.content;
                throw new com.nuance.speechkit.a.a.a(str);
            }

            PdxValue.MapElement payload = nluResults.getMap("payload");
            if (payload != null)
            {
                JSONObject json = new JSONObject();
                try
                {
                    payload.fillJson(json, false);
                }
                catch (JSONException e)
                {
                    // A JSONException while copying discards the whole result, returning null
                    // rather than a result without value.
                    return null;
                }
                response.value = json;
            }

            PdxValue payloadVersion = nluResults.getString("payload_version");
            if (payloadVersion != null)
                payloadVersion.toString();

            PdxValue payloadFormat = nluResults.getString("payload_format");
            if (payloadFormat != null)
                payloadFormat.toString();
        }

        // For the xml_results branch the returned result has no value set, since only the NLU
        // branch writes to it.
        return response;
    }
    //---------------------------------------------------------------------------------------------
}
//=================================================================================================

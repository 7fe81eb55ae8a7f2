package unnamed;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The account statement the account service gives for a session: the account, the total due, a
 * summary and a note, the optional extra fields (ss, sfc, sp, sd, sfd payment date, se service cut
 * date) and the charges (concepts: date, description, amount). The last one shown is kept on disk
 * (app/statement.json) with its account encoded; release deletes it.
 */
public final class AccountStatement {
    public final JSONObject json;
    public String account;
    public final double total;
    public final JSONObject extras;

    public static final class Concept {
        public String date;
        public String description;
        public String amount;
    }

    public AccountStatement(JSONObject json) {
        this.json = json;
        this.account = json.optString("account", null);
        this.total = json.optDouble("total", 0);
        this.extras = json.optJSONObject("extras");
    }

    public final String getSummary() {
        return json.optString("summary", null);
    }

    public final String getNote() {
        return json.optString("note", null);
    }

    public final ArrayList getConcepts() {
        ArrayList<Concept> concepts = new ArrayList<>();
        JSONArray array = json.optJSONArray("concepts");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            Concept concept = new Concept();
            concept.date = item.optString("date", null);
            concept.description = item.optString("description", null);
            concept.amount = item.optString("amount", null);
            concepts.add(concept);
        }
        return concepts;
    }

    static String file() {
        return MediaCache.root() + "/app/statement.json";
    }

    public static void save(AccountStatement statement) throws JSONException {
        MediaCache.writeText(file(), new JSONObject(statement.json.toString()).put("account", statement.account).toString());
    }

    public static void release(AccountStatement statement) {
        new File(file()).delete();
    }
}

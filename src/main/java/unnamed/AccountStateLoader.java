/*
 * Loads an account state for a smartcard or token. onPreExecute runs on the calling thread and
 * looks up the last stored, unexpired Account2 row for smartCard. When offline, or when neither
 * token nor smartCard is set, it may report that stored account to listener and cancel the task.
 * Otherwise doInBackground sends a GET to stateQuery and builds an Account2 from the first element
 * of the response's "state" array, stamped with the download time. onPostExecute then hands that
 * account, or null, to listener. smartCard, token and listener must be set before execute, because
 * onPreExecute reads them first.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.AsyncTask;

import androidx.fragment.app.FragmentActivity;

import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import sky.com.App;

public final class AccountStateLoader extends AsyncTask {
    public final Context context;
    public String smartCard;
    public String stateQuery = MediaCache.buildUrl(3, "func=state");
    public String token;

    public ResultCallback3 listener;

    public AccountStateLoader(FragmentActivity context) {
        super();
        this.context = context;
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        String smartCard = this.smartCard;
        Account2 account = null;
        if (smartCard != null) {
            // Last stored account for this smartcard, if it is still valid
            synchronized (Account2.class) {
                Account2 stored;
                try {
                    SQLiteOpenHelper helper = new AccountDbHelper(App.instance);
                    SQLiteDatabase database = helper.getReadableDatabase();
                    Cursor cursor = database.query("accounts", null, "smartcard= ?", new String[]{smartCard},
                            null, null, null);
                    // The query has no ORDER BY, so "last" means the last row in the database's
                    // default result order.
                    if (cursor.moveToLast()) {
                        stored = new Account2(cursor);
                    } else {
                        stored = null;
                    }
                    cursor.close();
                    database.close();
                    helper.close();
                } catch (Exception e) {
                    stored = null;
                }
                if (stored != null && !stored.isExpired()) {
                    account = stored;
                }
            }
        }
        // Offline with a listener: reports the stored account now. The task is cancelled so that
        // onPostExecute does not report again.
        if (!DialogToastUtil.isNetworkConnected(context)) {
            if (listener != null) {
                listener.onResult(account);
                this.cancel(true);
                return;
            }
        }

        // Here the account passed on is always null, because the stored lookup only runs with a
        // smartCard. The task is cancelled even when listener is null.
        if (token == null && this.smartCard == null) {
            if (listener != null)
                listener.onResult(account);
            this.cancel(true);
        }
    }

    @Override
    public final Object doInBackground(Object[] params) {
        Account2 account = null;
        try {
            // An exception before the Account2 is built leaves account null. One thrown while
            // re-encoding the smartcard still returns the account, with its smartCard value not
            // re-encoded.
            SpeechAuthClient client = new SpeechAuthClient(App.instance, 0);
            HashMap headerMap = new HashMap();
            headerMap.put("Content-Type", "application/json; charset=UTF-8");
            headerMap.put("Accept", "application/json; charset=UTF-8");

            String response = client.fetchString(stateQuery, SpeechAuthClient.HttpMethod.GET, null, headerMap, false);
            JSONObject mainJSON = (JSONObject) new JSONTokener(response).nextValue();
            JSONArray jsonArray = mainJSON.getJSONArray("state");
            account = new Account2(jsonArray.getJSONObject(0));
            account.downloadedDate = new Date();
            account.smartCard = new SmartCardDecoder(account.smartCard).encode();
        } catch (Exception e) {
        }
        return account;
    }

    @Override
    public final void onPostExecute(Object result) {
        Account2 account = (Account2) result;
        super.onPostExecute(account);
        if (listener != null)
            listener.onResult(account);
    }
}

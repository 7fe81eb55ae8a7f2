/*
 * Runs the chat request off the main thread. doInBackground builds a Basic Authorization header
 * from three byte arrays and POSTs the JSON request body to url. onPostExecute then parses the
 * reply on the main thread and updates the ChatActivity views. context, requestBody, listener and
 * url must be set before execute.
 */
package sky.com.chat;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sky.com.R;

import unnamed.SpeechAuthClient;

public final class ChatRnTask extends AsyncTask {
    public static final byte[] encodedPartA = {0}; // credential placeholder
    public static final byte[] encodedPartB = {0}; // credential placeholder
    public static final byte[] encodedPartC = {0}; // credential placeholder
    public Context context;
    public JSONObject requestBody;
    public ChatTaskListener listener;
    public String url;


    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] voidArr) {
        Void[] voidArr2 = (Void[]) voidArr;
        HashMap hashMap = new HashMap();
        StringBuilder sb = new StringBuilder("Basic ");
        // Credentials: bytes of C, then of B, that are absent from A, each prepended
        List<Byte> authList = new ArrayList<>();
        // Each kept byte goes to the front of the list, so the order ends up reversed. With C =
        // {1, 2}, B = {3} and none of them in A, the list is [2, 1] after this loop and [3, 2, 1]
        // after the next. Duplicates are kept.
        for (int i = 0; i < encodedPartC.length; i++) {
            byte c = encodedPartC[i];
            boolean f_a = false;
            for (int k = 0; k < encodedPartA.length; k++) {
                if (encodedPartA[k] == c) {
                    f_a = true;
                    break;
                }
            }
            if (!f_a) {
                authList.add(0, c);
            }
        }
        for (int i = 0; i < encodedPartB.length; i++) {
            byte c = encodedPartB[i];
            boolean f_a = false;
            for (int k = 0; k < encodedPartA.length; k++) {
                if (encodedPartA[k] == c) {
                    f_a = true;
                    break;
                }
            }
            if (!f_a ) {
                authList.add(0, c);
            }
        }
        byte[] authBytes = new byte[authList.size()];
        for (int i = 0; i < authBytes.length; i ++) {
            authBytes[i] = authList.get(i).byteValue();
        }
        // NO_WRAP keeps the encoded value on one line, as a header value needs.
        String authStr = Base64.encodeToString(authBytes, Base64.NO_WRAP);
        hashMap.put("Authorization", sb.append(authStr).toString());
        String str = null;
        try {

            SpeechAuthClient speechAuthClient = new SpeechAuthClient(this.context, 4);

            hashMap.put("Content-Type", "application/json");
            hashMap.put("Accept", "application/json");

            // An IOException leaves str null, which onPostExecute shows as a loading error.
            str = speechAuthClient.fetchString(this.url, SpeechAuthClient.HttpMethod.POST, this.requestBody, hashMap, false);


        } catch (IOException unused) {
        }
        return str;
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object obj) {
        String str = (String) obj;
        super.onPostExecute(str);
        if (this.listener != null) {
            ChatActivity chatActivity = (ChatActivity) this.listener;
            if (str != null) {
                try {
                    JSONObject jSONObject = new JSONObject(str);
                    JSONObject jSONObject2 = jSONObject.getJSONObject("CabeceraOutput");
                    jSONObject2.getString("Codigo");
                    chatActivity.chatMessage = jSONObject2.getString("Mensaje");
                    // optString with a null default means an absent URLRN selects the message
                    // branch.
                    chatActivity.chatUrl = jSONObject.getJSONObject("GeneraChatRNOutput").optString("URLRN", null);
                    if (chatActivity.chatUrl != null) {
                        chatActivity.emptyChatView.setVisibility(View.GONE);

                        chatActivity.webViewStack.setVisibility(View.VISIBLE);

                        int childCount = chatActivity.webViewStack.getChildCount();
                        WebView lastWebView = (WebView) chatActivity.webViewStack.getChildAt(childCount - 1);
                        // Loads into the topmost WebView, the one Back acts on.
                        lastWebView.loadUrl(chatActivity.chatUrl);
                    } else {
                        chatActivity.emptyChatView.setVisibility(View.VISIBLE);
                        chatActivity.webViewStack.setVisibility(View.GONE);
                        chatActivity.emptyChatView.setText(chatActivity.chatMessage);

                    }

                } catch (JSONException unused) {
                }
            } else {
                chatActivity.emptyChatView.setVisibility(View.VISIBLE);
                chatActivity.webViewStack.setVisibility(View.GONE);
                chatActivity.emptyChatView.setText(chatActivity.getResources().getString(R.string.chat_loading_error));

            }

            chatActivity.progressBar.setVisibility(View.GONE);
        }

    }

    /**
     * Marker interface with no methods.
     */
    public interface ChatTaskListener {
    }

}

/*
 * Hosts a support chat inside a stack of WebViews. onCreate checks connectivity, builds a JSON
 * request (with account fields when a session exists) and runs ChatRnTask. The task's result
 * either loads the returned chat URL into the topmost WebView or shows a message in emptyChatView.
 * Page popups are pushed onto webViewStack as new WebViews, and Back removes them again.
 * JavaScript alerts and confirms become modal dialogs, and file inputs go through FileChooser,
 * which launches an intent with request code 4 that onActivityResult answers through the stored
 * callback.
 */
package sky.com.chat;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.view.Menu;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog.Builder;
import androidx.appcompat.widget.Toolbar;

import java.io.File;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

import sky.com.App;
import sky.com.R;
import sky.com.base.BaseActivity;
import sky.com.base.SEL;
import sky.com.base.SystemException;
import sky.com.model.SubscriptionAccount;

import unnamed.DialogToastUtil;
import unnamed.ConfigAdapter;
import unnamed.ConfigAdapter;
import unnamed.NavigationClickListener;
import unnamed.PrefsHelper;

public class ChatActivity extends BaseActivity implements ChatRnTask.ChatTaskListener {

    /**
     * MIME type used when a page states no accept type and for the generic content picker; it
     * accepts any file.
     */
    private static final String UPLOAD_FILE_TYPE = "*/*";

    /**
     * Set by ChatRnTask.onPostExecute from the response; it is null when the response carries no
     * chat URL.
     */
    public String chatUrl;

    /**
     * Container of WebViews. The last child is the visible one, receives the chat URL and is the
     * one Back acts on; popups are appended after it.
     */
    public RelativeLayout webViewStack;

    /**
     * Shown instead of the chat when offline, when the request fails, or with the server's message
     * when no chat URL comes back.
     */
    public TextView emptyChatView;

    /**
     * Shared by every WebView in the stack, so any page start shows it and any page finish hides
     * it.
     */
    public ProgressBar progressBar;

    /**
     * Replaced on each upload request; onActivityResult reads it to route the picked file back to
     * the page.
     */
    public FileChooser fileChooser;

    /**
     * Server message from the response header, displayed when no chat URL is returned.
     */
    public String chatMessage;

    /**
     * Calls a WebSettings setter by name through reflection, so setters missing on the running
     * platform can be requested without a compile-time reference. Any failure, such as a missing
     * method or a rejected argument, is ignored and the setting stays as it was.
     */
    public static final void invokeSettingsMethod(WebSettings webSettings, String setMethod, Class[] classes, Object[] obj) {
        try {
            webSettings.getClass().getMethod(setMethod, classes).invoke(webSettings, obj);
        } catch (Exception unused) {
        }
    }

    /**
     * Applied to the initial WebView and to every popup, so all windows share the same settings
     * and clients. JavaScript, DOM storage and multiple windows are enabled so the chat page can
     * run scripts and open popups, while file access is off. Caching is disabled and history, form
     * data and cache are cleared so each load starts fresh.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public final void configureWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        webView.setWebViewClient(new ChatWebViewClient());
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setDomStorageEnabled(true);
        settings.setSupportMultipleWindows(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // These reflective calls cover plugin and file-URL settings; where a setter does not exist
        // the call fails quietly.
        invokeSettingsMethod(settings, "setPluginsEnabled", new Class[]{Boolean.TYPE}, new Object[]{Boolean.valueOf(true)});
        invokeSettingsMethod(settings, "setPluginState", new Class[]{WebSettings.PluginState.class}, new Object[]{WebSettings.PluginState.ON});
        invokeSettingsMethod(settings, "setPluginsEnabled", new Class[]{Boolean.TYPE}, new Object[]{Boolean.valueOf(true)});
        invokeSettingsMethod(settings, "setAllowUniversalAccessFromFileURLs", new Class[]{Boolean.TYPE}, new Object[]{Boolean.valueOf(false)});
        invokeSettingsMethod(settings, "setAllowFileAccessFromFileURLs", new Class[]{Boolean.TYPE}, new Object[]{Boolean.valueOf(false)});
        webView.clearHistory();
        webView.clearFormData();
        webView.clearCache(true);
        // The chrome client handles popups, JS dialogs and file choosers for this view.
        webView.setWebChromeClient(new ChatWebChromeClient());
    }

    /**
     * Bridges page requests (new windows, alert and confirm dialogs, file inputs) to views and
     * intents owned by this activity.
     */
    public final class ChatWebChromeClient extends WebChromeClient {

        /**
         * Creates the popup as a full-size WebView on top of the stack and hands it to the engine
         * through the WebViewTransport in the message. Returning true tells WebView that the
         * window was created.
         */
        @Override
        public boolean onCreateWindow(WebView webView, boolean z, boolean z2, Message message) {
            ChatActivity chatActivity = ChatActivity.this;
            WebView webView2 = new WebView(chatActivity);
            webView2.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            chatActivity.webViewStack.addView(webView2);
            WebView.WebViewTransport webViewTransport = (WebView.WebViewTransport) message.obj;
            webViewTransport.setWebView(webView2);
            // The transport must hold the new view before the message is sent, because sending it
            // is what lets the engine load the popup into that view.
            message.sendToTarget();
            ChatActivity.this.configureWebView(webView2);
            return true;
        }

        /**
         * Returning true means the JsResult is handled here; the OK listener confirms it so the
         * page script resumes.
         */
        @Override // android.webkit.WebChromeClient
        public boolean onJsAlert(WebView webView, String str, String str2, JsResult jsResult) {
            String displayUrl = toDisplayUrl(str);
            Builder builder = new Builder(ChatActivity.this);
            builder.setTitle(displayUrl);
            builder.setMessage(str2);
            JsAlertOkListener jsAlertOkListener = new JsAlertOkListener(jsResult);
            builder.setPositiveButton(android.R.string.ok, jsAlertOkListener);
            // Not cancelable, so the JsResult is always answered by the button.
            builder.setCancelable(false);
            builder.create().show();
            return true;
        }

        // Reduces a page URL to its origin, or to the file path for file: URLs
        public static String toDisplayUrl(String str) {
            // For a URL with a host, only scheme and host are kept, dropping path and query. A
            // hostless non-file URL, a file URL with an empty path, or a string that fails to
            // parse is returned unchanged.
            String host;
            try {
                URL url = new URL(str);
                host = url.getHost();
                if (host == null || host.isEmpty()) {
                    if (str.startsWith("file:")) {
                        host = url.getFile();
                        if (host != null) {
                            if (!host.isEmpty()) {
                                return host;
                            }
                        }
                    }
                    return str;
                }
                return url.getProtocol() + "://" + host;
            } catch (Exception unused) {
                return str;
            }
        }


        /**
         * Same dialog as onJsAlert, but OK confirms and Cancel cancels the JsResult, which the
         * page's confirm() sees as true or false.
         */
        @Override // android.webkit.WebChromeClient
        public boolean onJsConfirm(WebView webView, String str, String str2, JsResult jsResult) {
            String displayUrl = toDisplayUrl(str);
            Builder builder = new Builder(ChatActivity.this);
            builder.setTitle(displayUrl);
            builder.setMessage(str2);
            JsConfirmOkListener jsConfirmOkListener = new JsConfirmOkListener(jsResult);
            builder.setPositiveButton(android.R.string.ok, jsConfirmOkListener);
            JsConfirmCancelListener jsConfirmCancelListener = new JsConfirmCancelListener(jsResult);
            builder.setNegativeButton(android.R.string.cancel, jsConfirmCancelListener);
            builder.setCancelable(false);
            builder.create().show();
            return true;
        }

        /**
         * Forwards with an empty accept type, which ends in the generic content picker.
         */
        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            openFileChooser(valueCallback, "");
        }

        /**
         * Forwards to the three-argument form with the "filesystem" capture value.
         */
        public void openFileChooser(ValueCallback<Uri> valueCallback, String str) {
            openFileChooser(valueCallback, "", "filesystem");
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String str, String str2) {
            ChatActivity chatActivity = ChatActivity.this;
            // A fresh FileChooser is stored on the activity for every call, so onActivityResult
            // answers the latest request.
            ActivityHolder activityHolder = chatActivity.new ActivityHolder();
            FileChooser fileChooser = new FileChooser();
            fileChooser.activityHolder = activityHolder;
            chatActivity.fileChooser = fileChooser;
            if (fileChooser.filePathCallback == null) {
                fileChooser.filePathCallback = valueCallback;
                String[] split = str.split(";");
                String str3 = split[0];
                // An empty capture value falls back to "filesystem"; otherwise the caller's value
                // is used as is.
                if (str2.length() > 0) {
                    str = str2;
                } else {
                    str = "filesystem";
                }
                // A "capture=..." parameter in the accept type selects the capture source
                if (str2.equals("filesystem")) {
                    for (String str4 : split) {
                        String[] split2 = str4.split("=");
                        if (split2.length == 2 && "capture".equals(split2[0])) {
                            str = split2[1];
                        }
                    }
                }
                // Cleared so a photo path from an earlier request cannot be returned; only
                // createCameraIntent sets it again.
                fileChooser.cameraImagePath = null;
                if (str3.equals("image/*")) {
                    if (str.equals("camera")) {
                        Intent createCameraIntent = fileChooser.createCameraIntent();
                        fileChooser.startChooser(createCameraIntent);
                        return;
                    }
                    // The camera appears as an extra entry beside the image picker given as
                    // EXTRA_INTENT. createCameraIntent also prepares the photo path that
                    // onActivityResult checks.
                    Intent createChooserIntent = fileChooser.createChooserIntent(fileChooser.createCameraIntent());
                    Intent intent = new Intent("android.intent.action.GET_CONTENT");
                    intent.addCategory("android.intent.category.OPENABLE");
                    intent.setType("image/*");
                    createChooserIntent.putExtra("android.intent.extra.INTENT", intent);
                    fileChooser.startChooser(createChooserIntent);
                } else if (str3.equals("video/*")) {
                    if (str.equals("camcorder")) {
                        Intent intent2 = new Intent("android.media.action.VIDEO_CAPTURE");
                        fileChooser.startChooser(intent2);
                        return;
                    }
                    Intent createChooserIntent2 = fileChooser.createChooserIntent(new Intent("android.media.action.VIDEO_CAPTURE"));
                    Intent intent3 = new Intent("android.intent.action.GET_CONTENT");
                    intent3.addCategory("android.intent.category.OPENABLE");
                    intent3.setType("video/*");
                    createChooserIntent2.putExtra("android.intent.extra.INTENT", intent3);
                    fileChooser.startChooser(createChooserIntent2);
                } else if (str3.equals("audio/*")) {
                    if (str.equals("microphone")) {
                        Intent intent4 = new Intent("android.provider.MediaStore.RECORD_SOUND");
                        fileChooser.startChooser(intent4);
                        return;
                    }
                    Intent createChooserIntent3 = fileChooser.createChooserIntent(new Intent("android.provider.MediaStore.RECORD_SOUND"));
                    Intent intent5 = new Intent("android.intent.action.GET_CONTENT");
                    intent5.addCategory("android.intent.category.OPENABLE");
                    intent5.setType("audio/*");
                    createChooserIntent3.putExtra("android.intent.extra.INTENT", intent5);
                    fileChooser.startChooser(createChooserIntent3);
                } else {
                    fileChooser.startChooser(fileChooser.createContentIntent());
                }
            }
        }

        @Override // android.webkit.WebChromeClient
        @TargetApi(21)
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
            String str;
            String[] acceptTypes = fileChooserParams.getAcceptTypes();
            String str2 = "";
            for (int i = 0; i < acceptTypes.length; i++) {
                if (acceptTypes[i] != null && acceptTypes[i].length() != 0) {
                    str2 = ConfigAdapter.appendAndBuild(ConfigAdapter.startBuilder(str2), acceptTypes[i], ";");
                }
            }
            if (str2.length() == 0) {
                str = ChatActivity.UPLOAD_FILE_TYPE;
            } else {
                str = str2;
            }
            openFileChooser(new UploadValueCallback(valueCallback), str, "filesystem");
            return true;
        }
    }

    /**
     * State of one upload request, shared between the intent builders and onActivityResult.
     */
    public final class FileChooser {
        /**
         * Absolute path where the camera is asked to save the photo; read in onActivityResult when
         * a capture returns no intent.
         */
        public String cameraImagePath;
        public ActivityHolder activityHolder;
        /**
         * Page callback for the chosen file; it receives null when nothing was chosen.
         */
        public ValueCallback<Uri> filePathCallback;
        /**
         * Set when the first intent had no handler and the generic picker was started instead. A
         * cancel from that picker is then not forwarded, and onActivityResult resets the flag.
         */
        public boolean fallbackUsed;

        /**
         * Photos go under DCIM/browser-photos in public external storage, named by the current
         * time in milliseconds; a capture at 1000 ms writes 1000.jpg there. The "output" extra
         * tells the camera app to write to that file rather than return the image in the result
         * intent.
         */
        public final Intent createCameraIntent() {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            File dir = new File(ConfigAdapter.appendAndBuild(new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath()), File.separator, "browser-photos"));
            // Creates the directory and any missing parents so the camera app can write into it.
            dir.mkdirs();
            this.cameraImagePath = dir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
            intent.putExtra("output", Uri.fromFile(new File(this.cameraImagePath)));
            return intent;
        }

        /**
         * Passes the given intents as INITIAL_INTENTS, shown as extra entries in the system
         * chooser; callers add the main EXTRA_INTENT. The title comes from the activity's
         * resources.
         */
        public final Intent createChooserIntent(Intent... intentArr) {
            Intent intent = new Intent("android.intent.action.CHOOSER");
            intent.putExtra("android.intent.extra.INITIAL_INTENTS", intentArr);
            intent.putExtra("android.intent.extra.TITLE", this.activityHolder.activity.getResources().getString(R.string.chat_webview_choose_file));
            return intent;
        }

        /**
         * Generic picker for any openable file, with no extra choices; it is also the fallback in
         * startChooser.
         */
        public final Intent createContentIntent() {
            Intent intent = new Intent("android.intent.action.GET_CONTENT");
            intent.addCategory("android.intent.category.OPENABLE");
            intent.setType(ChatActivity.UPLOAD_FILE_TYPE);
            Intent createChooserIntent = createChooserIntent(new Intent[0]);
            createChooserIntent.putExtra("android.intent.extra.INTENT", intent);
            return createChooserIntent;
        }

        // Falls back to a plain content chooser when no activity handles the intent
        public final void startChooser(Intent intent) {
            // Request code 4 is what onActivityResult matches on. If neither the given intent nor
            // the generic picker has a handler, a toast is shown and the page callback is not
            // invoked.
            ActivityHolder activityHolder = this.activityHolder;
            try {
                activityHolder.activity.startActivityForResult(intent, 4);
            } catch (ActivityNotFoundException unused) {
                try {
                    fallbackUsed = true;
                    activityHolder.activity.startActivityForResult(createContentIntent(), 4);
                } catch (ActivityNotFoundException unused2) {
                    Toast.makeText(activityHolder.activity, R.string.chat_webview_uploads_disabled, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Gives the chooser access to the enclosing activity for starting intents and reading
     * resources.
     */
    public final class ActivityHolder {
        public ChatActivity activity = ChatActivity.this;
    }

    /**
     * Back first walks the topmost WebView's history, then closes popups one at a time. It leaves
     * the activity only when the original WebView is alone and at the start of its history.
     * Example: a popup with no history on top takes the stack from 2 views to 1 and the activity
     * stays.
     */
    @Override
    public void onBackPressed() {
        WebView lastWebView = (WebView) this.webViewStack.getChildAt(this.webViewStack.getChildCount() - 1);
        if (lastWebView.canGoBack()) {
            lastWebView.goBack();
        } else {
            if (this.webViewStack.getChildCount() > 1) {
                this.webViewStack.removeView(lastWebView);
                return;
            }
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        topShortcut.enabled = false;
        bottomShortcut.enabled = false;
        super.onCreate(bundle);
        // Sets up toolbar and WebView, then either starts the chat request or shows the offline
        // message.
        setupContent(R.layout.chat_activity, false);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.getMenu().clear();
        setSupportActionBar(toolbar);

        getSupportActionBar().setLogo(DialogToastUtil.resolveAttribute(R.attr.abLogo));
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));

        String string = getString(R.string.chat_toolbar_title);
        ActionBar e = getSupportActionBar();
        if (e != null) {
            e.setHomeButtonEnabled(true);
            e.setDisplayHomeAsUpEnabled(true);
            e.setHomeAsUpIndicator(null);
            e.setTitle(string);
        }

        this.webViewStack = (RelativeLayout) findViewById(R.id.web_view_stack);
        WebView webView = (WebView) findViewById(R.id.chat_webview);
        configureWebView(webView);

        this.emptyChatView = (TextView) findViewById(R.id.tvEmptyChat);

        this.progressBar = (ProgressBar) findViewById(R.id.progress);

        // When offline only the empty-chat view shows and no request is made.
        if (DialogToastUtil.isNetworkConnected(this)) {
            emptyChatView.setVisibility(View.GONE);
            webViewStack.setVisibility(View.VISIBLE);

            // The request body nests a header object under "CabeceraInput" and a request object
            // under "GeneraChatRNInput" in one top-level object.
            JSONObject jSONObject = new JSONObject();
            JSONObject jSONObject2 = new JSONObject();
            JSONObject jSONObject3 = new JSONObject();

            String url;
            ChatRnTask chatRnTaskNew = new ChatRnTask();
            // With a valid session the request is marked private and carries the account's
            // username and account number; otherwise it is marked public with no account data. A
            // JSON or session error leaves the objects partly filled, and the request is still
            // sent.
            if (SEL.hasValidSession(this)) {
                try {
                    SubscriptionAccount subscriptionAccount = SEL.getSession(this);
                    jSONObject.put("SistemaOrg", "GUIASKY");
                    jSONObject.put("Zona", "Privada");
                    jSONObject.put("Canal", "CHAT");

                    jSONObject2.put("TipoAtencion", "SC");
                    jSONObject2.put("Email", subscriptionAccount.username);
                    jSONObject2.put("Cuenta", subscriptionAccount.accountNumber);

                    jSONObject3.put("CabeceraInput", jSONObject);
                    jSONObject3.put("GeneraChatRNInput", jSONObject2);

                } catch (SystemException | JSONException e2) {
                }
            } else {
                try {
                    jSONObject.put("SistemaOrg", "GUIASKY");
                    jSONObject.put("Zona", "Publica");
                    jSONObject.put("Canal", "CHAT");

                    jSONObject2.put("TipoAtencion", "SC");


                    jSONObject3.put("CabeceraInput", jSONObject);
                    jSONObject3.put("GeneraChatRNInput", jSONObject2);

                } catch (JSONException e3) {
                }
            }

            // Hides the chat until ChatRnTask reports back; the progress bar stays visible until
            // onPostExecute.
            emptyChatView.setVisibility(View.GONE);
            webViewStack.setVisibility(View.GONE);
            this.progressBar.setVisibility(View.VISIBLE);
            // The preference "url_chatrn_pro" overrides the string resource of the same name.
            url = PrefsHelper.getPreferences(this).getString("url_chatrn_pro", App.instance.getString(R.string.url_chatrn_pro));

            // All fields must be set before execute, since doInBackground and onPostExecute read
            // them; onPostExecute casts the listener to ChatActivity.
            chatRnTaskNew.url = url;
            chatRnTaskNew.context = this;
            chatRnTaskNew.requestBody = jSONObject3;
            chatRnTaskNew.listener = this;
            chatRnTaskNew.execute(new Void[0]);
        } else {
            emptyChatView.setVisibility(View.VISIBLE);
            webViewStack.setVisibility(View.GONE);
            this.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the inflated menu from being shown.
        getMenuInflater().inflate(R.menu.base, menu);
        return false;
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        // Only results for request code 4 are handled, and only while a chooser exists. Result
        // code 0 is a cancel and -1 is success. A cancel from the fallback picker only clears
        // fallbackUsed; every other result sends the returned Uri, or null, to the page callback.
        if (i == 4 && this.fileChooser != null) {
            FileChooser fileChooser2 = this.fileChooser;
            if (i2 != 0 || !fileChooser2.fallbackUsed) {
                Uri data = (intent == null || i2 != -1) ? null : intent.getData();
                // A camera capture returns no intent; the photo is at the prepared path
                if (data == null && intent == null && i2 == -1 && fileChooser2.cameraImagePath != null) {
                    File file = new File(fileChooser2.cameraImagePath);
                    if (file.exists()) {
                        data = Uri.fromFile(file);
                        // The media scanner broadcast makes the new photo visible to gallery apps.
                        fileChooser2.activityHolder.activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", data));
                    }
                }
                // Null is still delivered so the page's file input gets an answer after a cancel
                // or an empty result.
                fileChooser2.filePathCallback.onReceiveValue(data);
                fileChooser2.fallbackUsed = false;

            } else {
                fileChooser2.fallbackUsed = false;
            }
        }
        super.onActivityResult(i, i2, intent);
    }

    /**
     * Keeps navigation inside the WebView and drives the shared progress bar.
     */
    public final class ChatWebViewClient extends WebViewClient {

        /**
         * Returning false lets the WebView load each link itself instead of handing it to another
         * app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String str) {
            return false;
        }

        @Override
        public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
            super.onPageStarted(webView, str, bitmap);
            ChatActivity.this.progressBar.setVisibility(View.VISIBLE);
        }

        public void onPageFinished(WebView webView, String str) {
            super.onPageFinished(webView, str);
            ChatActivity.this.progressBar.setVisibility(View.GONE);
        }
    }

}

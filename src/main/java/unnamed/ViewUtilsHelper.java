package unnamed;

import android.os.Looper;
import android.util.Log;
import android.view.View;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewUtilsHelper {

    public static Field viewFlagsField;
    public static boolean viewFlagsLookedUp;

    public static ViewUtilsHelper instance = null;
    public static ViewUtilsHelper secondaryInstance = null;
    public static ViewUtilsHelper tertiaryInstance = null;
    public static Method setFrameMethod = null;
    public static boolean setFrameLookedUp = false;

    /**
     * Builds the transaction, fills the app command and request info, then starts it. The settings
     * map must hold a "language" entry, because its value is read without a null check.
     */
    public static RecogTransaction createTransaction(TransactionState state, SessionCache settings, RecognizerOwner owner, String contextTag, JSONObject resultJson) {
        RecogTransaction transaction = new RecogTransaction();
        transaction.request = null;
        transaction.lock = new Object();
        transaction.playback = new PlaybackController2(state.player);
        transaction.state = state;
        transaction.timer = owner;
        transaction.resultJson = resultJson;
        transaction.confidence = 0.0f;
        transaction.running = false;
        transaction.ready = false;
        transaction.flagged = true;
        transaction.options = new ResultParser();
        transaction.settings = settings;
        transaction.earconPlayer = new EarconPlayer();
        transaction.audioSource = new ScoreSource(transaction);
        transaction.audioSource.attach(transaction.earconPlayer);
        PdxValue.MapElement commandParams = new PdxValue.MapElement();
        // A null resultJson becomes an empty object, so appserver_data is always sent, even if
        // empty.
        if (transaction.resultJson == null) {
            transaction.resultJson = new JSONObject();
        }
        commandParams.putString("context_tag", contextTag);
        // subscriber_id is sent only when the settings hold one.
        if (((String) settings.map.get("subscriberId")) != null) {
            commandParams.putString("subscriber_id", (String) settings.map.get("subscriberId"));
        }
        commandParams.putString("dictation_language", ((TextValue) settings.map.get("language")).value);
        commandParams.putString("nmt_version_build", "SpeechKit 2.2.4");
        SpeechRecognizer recognizer = new SpeechRecognizer("NDSP_ASR_APP_CMD", commandParams);
        PdxValue.MapElement requestInfo = new PdxValue.MapElement();
        Map entries = requestInfo.entries;
        // The request always carries start and end of 0 and empty text.
        entries.put("start", new PdxValue.IntElement(0));
        entries.put("end", new PdxValue.IntElement(0));
        requestInfo.putString("text", "");
        if (transaction.resultJson != null) {
            PdxValue.MapElement appServerData = new PdxValue.MapElement();
            Iterator keys = transaction.resultJson.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                try {
                    appServerData.put(key, new PdxValue.PdxString((String) transaction.resultJson.get(key)));
                } catch (JSONException e) {
                }
            }
            requestInfo.put("appserver_data", appServerData);
        }
        WeatherHistoryTile deliveryType = (WeatherHistoryTile) settings.map.get("resultDeliveryType");
        // Partial results are requested only when a delivery type is set and is not FINAL_ONLY.
        if (!(deliveryType == null || deliveryType == WeatherHistoryTile.FINAL_ONLY)) {
            requestInfo.putString("intermediate_response_mode", "NoUtteranceDetectionWithPartialRecognition");
        }
        List list = (List) settings.map.get("grammars");
        if (list != null) {
            PdxValue.ListElement grammarList = new PdxValue.ListElement();
            for (ConfigSource configSource : (List<ConfigSource>) list) {
                grammarList.add(configSource.getConfig());
            }
            requestInfo.put("grammar_list", grammarList);
        }
        // One fixed contacts entry with checksum "0" is always sent.
        PdxValue.ListElement checksumList = new PdxValue.ListElement();
        PdxValue.MapElement checksumEntry = new PdxValue.MapElement();
        checksumEntry.putString("id", "name");
        checksumEntry.putString("type", "contacts");
        checksumEntry.putString("checksum", "0");
        checksumList.add(checksumEntry);
        requestInfo.put("checksum_list", checksumList);
        // The recognizer gets its request command before it is stored and the transaction started.
        recognizer.commands.add(new RequestInfoCommand(requestInfo));
        transaction.recognizer = recognizer;
        // The transaction plays the start earcon first when one is configured, otherwise it starts
        // directly.
        if ((PcmAudioSource) settings.map.get("startEarcon") != null) {
            transaction.startWithEarcon((PcmAudioSource) transaction.settings.map.get("startEarcon"));
        } else {
            transaction.start();
        }
        return transaction;
    }

    // Wraps the supplier in a memoizing one unless it already is memoizing.
    public static ValueSupplier memoize(ValueSupplier supplier) {
        // Suppliers that already memoize are returned unchanged, so they are never wrapped twice.
        // Serializable suppliers get a serializable wrapper, so they stay serializable.
        if (supplier instanceof MemoizingSupplier || supplier instanceof SerializableMemoizingSupplier) {
            return supplier;
        }
        if (supplier instanceof Serializable) {
            return new SerializableMemoizingSupplier(supplier);
        }
        MemoizingSupplier memoizing = new MemoizingSupplier();
        memoizing.delegate = supplier;
        return memoizing;
    }

    public static final boolean isMainThread() {
        // This is false on any thread whose looper is not the main one, including threads with no
        // looper.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * The setFrame lookup runs once per process. The flag is set even on failure, so a missing
     * method is not looked up again and later calls do nothing.
     */
    public void setViewFrame(View view, int left, int top, int right, int bottom) {
        if (!setFrameLookedUp) {
            try {
                setFrameMethod = View.class.getDeclaredMethod("setFrame", new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE});
                setFrameMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {
                Log.i("ViewUtilsBase", "Failed to retrieve setFrame method", e);
            }
            setFrameLookedUp = true;
        }
        Method method = setFrameMethod;
        if (method != null) {
            try {
                // An IllegalAccessException is ignored. An exception thrown by setFrame itself is
                // rethrown unchecked with its original cause.
                method.invoke(view, new Object[]{Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom)});
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            }
        }
    }

    public void setVisibilityFlag(View viewToHide, int flag) {
        // The mViewFlags lookup runs once and is shared by all instances. After a failed lookup,
        // calls do nothing.
        if (!viewFlagsLookedUp) {
            try {
                viewFlagsField = View.class.getDeclaredField("mViewFlags");
                viewFlagsField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ");
            }
            viewFlagsLookedUp = true;
        }
        if (viewFlagsField != null) {
            try {
                // -13 is ~0xC, which clears bits 0x4 and 0x8. For example, 0x1D & -13 = 0x11, and
                // OR with flag 0x8 gives 0x19. Bits in flag outside 0xC are set as given.
                int flags = viewFlagsField.getInt(viewToHide);
                // Clear the visibility bits before applying the new flag
                viewFlagsField.setInt(viewToHide, (flags & -13) | flag);
            } catch (IllegalAccessException e) {
            }
        }
    }
}

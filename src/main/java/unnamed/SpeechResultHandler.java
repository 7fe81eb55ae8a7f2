/*
 * Runs one voice-command recognition session and handles each result event delivered to its
 * callback. run() stops any transaction still held in the controller's session state and installs
 * a fresh SessionState. It then builds a CommandTransaction whose callback is bound to that state,
 * starts the recorder, enqueues each request parameter followed by the recorder-backed audio
 * input, and submits the transaction. The callback drops events for a state that is no longer
 * current, turns binary or text transcriptions into word segments, parses the interpretation, and
 * acts on its intent with toasts, a program search fragment, or remote key presses and tuning.
 * After an interpretation it fills the fragment's request data with device and account fields and
 * sends it on a low-priority ReportThread.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.nuance.speechkit.RecognitionException;
import com.nuance.speechkit.ServerException;

import java.util.AbstractCollection;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sky.com.App;
import sky.com.R;
import sky.com.base.SEL;
import sky.com.model.Channel;
import sky.com.model.GuideCache;

public final class SpeechResultHandler implements Runnable {
    /**
     * Controller whose state, recorder, listener and callback run() reads and replaces; the result
     * callback reads its state again to detect superseded sessions.
     */
    public final PlaybackController2 session;
    /**
     * Supplies the command, settings, handler, parameter list and audio settings for the new
     * transaction; parameters must be an ArrayList of SpeechBase, or the cast in run() fails.
     */
    public final RecognitionParams   params;

    /**
     * Only stores both references; nothing starts until run() is called.
     */
    public SpeechResultHandler (PlaybackController2 session, RecognitionParams params) {
        this.session = session;
        this.params = params;
    }

    /**
     * Order matters here: the old transaction is stopped and the state cleared before the new
     * SessionState is published, so a late callback from the old transaction sees a different
     * state and returns early. The recorder is started before any input is enqueued, and the
     * RecorderAudioInput is enqueued after all parameters, so it is the last pending action.
     */
    @Override
    public final void run () {
        PlaybackController2 playbackController2 = this.session;

        // The getClass() calls in this method only dereference their target, so a null player,
        // cadence queue or executor throws NullPointerException at that point.
        playbackController2.player.getClass();
        // The recorder is reset before the previous transaction is stopped, and it is started
        // again below once the new transaction exists.
        playbackController2.recorder.reset();
        if (playbackController2.state != null) {
            PlaybackController2.SessionState sessionState = playbackController2.state;
            CommandTransaction commandTransaction = sessionState.transaction;
            playbackController2.state = null;
            // Both branches stop the recognizer the same way; the non-null branch only
            // dereferences the cadence queue first.
            if (commandTransaction.cadenceQueue == null) {
                commandTransaction.recognizer.stop();
            } else {
                commandTransaction.cadenceQueue.getClass();
                commandTransaction.recognizer.stop();
            }
        }
        // The callback captures sessionState2, and comparing it by identity with the controller's
        // state is how stale events are recognised.
        final PlaybackController2.SessionState sessionState2 = new PlaybackController2.SessionState();
        playbackController2.state = sessionState2;
        RecognitionParams result = this.params;
        // The anonymous callback reaches this handler and sessionState2 through its captured
        // variables, and Callback's fields hold the same two objects.
        sessionState2.transaction = new CommandTransaction(result.command, result.settings, new Callback(this, sessionState2) {
            public final void onResult (RecognitionEvent event, boolean isFinal) {
                final SpeechResultHandler sp = SpeechResultHandler.this;
                PlaybackController2 p2 = sp.session;

                // Either a newer run() has replaced the state or a final event already cleared it,
                // so this event belongs to an abandoned session and is dropped without touching
                // the transcript.
                if (sessionState2 != p2.state) {
                    return;
                }
                RecognitionResults results = null;
                // A final event clears the state first, so any later event for this transaction
                // fails the identity check above.
                if (isFinal) {
                    p2.state = null;
                    p2.recorder.reset();
                }

                String text = event.text;
                PlaybackController2 p3 = sp.session;

                // The transcript is stored before the listener check, so it is recorded even when
                // no listener is set and nothing else runs.
                PlaybackController2.setLastTranscript(p3, text);
                PlaybackController2.PlaybackListener playbackListener = p3.listener;
                if (playbackListener != null) {

                    // The listener must be a DictationCallbacks; any other implementation throws
                    // ClassCastException here.
                    DictationCallbacks listener = (DictationCallbacks) playbackListener;
                    ResultParser parser = listener.resultParser;

                    String name = event.eventName;
                    PdxValue.MapElement eventResult = event.result;
                    // Only "rec_binary_results" and "rec_text_results" produce word segments; any
                    // other event name leaves results null but still goes on to interpretation
                    // parsing below.
                    if (name.equals("rec_binary_results")) {
                        PdxValue.BinaryElement transcription = (PdxValue.BinaryElement) eventResult.get("transcription");
                        if (transcription != null) {
                            byte[] buffer = transcription.content;
                            Logger3.debug(DictationParser.class,
                                    "DictationResultImpl(buffer [size: " + (buffer == null ? -1 : buffer.length) + "] )");
                            // For example, a 3-byte transcription throws IllegalArgumentException
                            // here, and the exception escapes onResult.
                            if (buffer == null || buffer.length < 4) {
                                AudioLog.logError(DictationParser.class,
                                        "Cannot parse dictation results: The buffer length is too small to be containing any results.");
                                throw new IllegalArgumentException("Cannot parse dictation results: The buffer length is too small to be containing any results.");
                            }
                            RecognitionResult rec_results;
                            try {
                                // Any parse or build failure is replaced by a single
                                // IllegalArgumentException without the original cause.
                                rec_results = DictationParser.parse(buffer).build();
                            } catch (Exception ex) {
                                throw new IllegalArgumentException("Cannot parse dictation results: illegal format buffer.");
                            }
                            if (rec_results == null) {
                                results = null;
                            } else {
                                results = new RecognitionResults();

                                // One ObservableList per sentence and one element per word, in the
                                // parser's order; a result with zero sentences yields an empty
                                // segments list.
                                for (int i = 0; i < rec_results.sentences.size(); i++) {
                                    Sentence sentence = rec_results.getSentence(i);
                                    AbstractCollection assets = new ObservableList();
                                    for (int j = 0; j < sentence.words.size(); j++) {
                                        Word word = sentence.getWord(j);
                                        Word asset = word;
                                        word.getClass();
                                        assets.add(asset);
                                    }
                                    sentence.toString();
                                    results.segments.add(assets);
                                }
                            }
                        }
                    } else if (name.equals("rec_text_results")) {
                        PdxValue transcriptionsValue = eventResult.get("transcriptions");
                        PdxValue.ListElement transcriptions;
                        // Each of the three lists must be present and tagged 16 before it is cast
                        // to ListElement; if any one is missing or tagged otherwise, results stays
                        // null and no segments are built.
                        if (transcriptionsValue != null && transcriptionsValue.type == 16) {
                            transcriptions = (PdxValue.ListElement) transcriptionsValue;
                        } else {
                            transcriptions = null;
                        }

                        if (transcriptions != null) {
                            PdxValue wordsValue = eventResult.get("words");
                            PdxValue.ListElement words;
                            if (wordsValue != null && wordsValue.type == 16) {
                                words = (PdxValue.ListElement) wordsValue;
                            } else {
                                words = null;
                            }
                            if (words != null) {
                                PdxValue confidencesValue = eventResult.get("confidences");
                                PdxValue.ListElement confidences;
                                if (confidencesValue != null && confidencesValue.type == 16) {
                                    confidences = (PdxValue.ListElement) confidencesValue;
                                } else {
                                    confidences = null;
                                }
                                if (confidences != null) {
                                    results = new RecognitionResults();
                                    // The transcription count drives the loop, and words and
                                    // confidences are read at the same index, so each must have at
                                    // least as many items, or get() throws
                                    // IndexOutOfBoundsException.
                                    ArrayList transcriptions1 = transcriptions.content;
                                    int trans_size = transcriptions1.size();
                                    ArrayList resultList = new ArrayList<>();
                                    for (int j = 0; j < trans_size; j++) {
                                        PdxValue wordItem = (PdxValue) words.content.get(j);
                                        PdxValue.ListElement wordValue;
                                        // A words item that is not tagged 16 leaves wordValue
                                        // null, and size() below then throws NullPointerException;
                                        // each item must be a list of maps tagged 224.
                                        if (wordItem.type == 16) {
                                            wordValue = (PdxValue.ListElement) wordItem;
                                        } else {
                                            wordValue = null;
                                        }
                                        ArrayList assets = new ArrayList<>();
                                        int words_size = wordValue.content.size();
                                        for (int k = 0; k < words_size; k++) {
                                            PdxValue entryValue = (PdxValue) wordValue.content.get(k);
                                            PdxValue.MapElement entry;
                                            if (entryValue.type == 224) {
                                                entry = (PdxValue.MapElement) entryValue;
                                            } else {
                                                entry = null;
                                            }
                                            // The regex matches a literal backslash followed by an
                                            // asterisk, so "hello\*no-space-before" splits into
                                            // "hello" and "no-space-before"; only the first part
                                            // becomes the word text.
                                            String[] tmpContainer = entry.getString("word").content.split("\\\\\\*");
                                            String wordText = tmpContainer[0];
                                            if (tmpContainer.length > 1) {
                                                String marker = tmpContainer[1];
                                                if (!marker.equals("no-space-before")) {
                                                    marker.equals("no-space-after");
                                                }
                                            }
                                            // A non-numeric confidence aborts with
                                            // NumberFormatException.
                                            float wordConfidence = Float.parseFloat(entry.getString("confidence").content);
                                            // Only the text and the confidence come from the
                                            // entry; the other Word fields are null or zero.
                                            assets.add(new Word(wordText, null, 0, 0, wordConfidence));
                                        }
                                        AbstractCollection segment = new ObservableList();
                                        PdxValue transcriptionValue = (PdxValue) transcriptions1.get(j);
                                        // If the tag does not match, the ternary yields null and
                                        // .content throws NullPointerException. Transcription items
                                        // must be string-tagged and confidence items
                                        // integer-tagged.
                                        String transcriptionText = (transcriptionValue.type == 193 ? (PdxValue.PdxString) transcriptionValue : null).content;
                                        PdxValue confidenceValue = (PdxValue) confidences.content.get(j);
                                        int confidence = (confidenceValue.type == 192 ? (PdxValue.IntElement) confidenceValue : null).content;
                                        // Each segment holds the words of one transcription in
                                        // list order; the transcription text and integer
                                        // confidence read above are not stored in it.
                                        segment.addAll(assets);
                                        resultList.add(segment);
                                    }
                                    // resultList replaces the segments list made by the
                                    // RecognitionResults constructor, so segments match
                                    // transcriptions one to one, and zero transcriptions give an
                                    // empty list.
                                    results.segments = resultList;
                                } else {
                                    results = null;
                                }
                            } else {
                                results = null;
                            }
                        } else {
                            results = null;
                        }
                    } else {
                        results = null;
                    }
                    RecognitionCallback timer = listener.timer;
                    // The timer must be a VoiceControlFragment.RecognizerOwner; voiceState becomes
                    // 1 here only when both segments and a timer exist.
                    if (results != null && timer != null) {
                        VoiceControlFragment.RecognizerOwner owner = (VoiceControlFragment.RecognizerOwner) timer;
                        // The emptiness check keeps get(0) from throwing when no segments were
                        // produced.
                        if (!results.segments.isEmpty()) {
                            ((ResultEntry) results.segments.get(0)).getClass();
                        }
                        owner.fragment.voiceState = 1;
                    }
                    ParsedResult trans_results;
                    try {
                        parser.getClass();
                        // Interpretation parsing runs for every event name, including ones that
                        // produced no segments.
                        trans_results = ResultParser.parseResult(eventResult);
                    } catch (com.nuance.speechkit.a.a.a ex) {
                        // Only a non-final response is logged; the earcon plays either way, and
                        // the error reaches the timer whenever one is set.
                        if (!event.isFinal()) {
                            AudioLog.logError(listener, "Intepretation error on a response which is not the final response.");
                        }
                        listener.playErrorEarcon();
                        if (timer != null) {
                            String error_msg = ex.getMessage();
                            timer.onError(new ServerException(error_msg));
                        }
                        return;
                    }
                    // Both an interpretation and a timer are needed, and trans_results.value must
                    // be a JSONObject for the casts below.
                    if (trans_results != null && timer != null) {
                        VoiceControlFragment fragment = ((VoiceControlFragment.RecognizerOwner) timer).fragment;
                        try {
                            ((JSONObject) trans_results.value).toString(3);
                            // If this put throws JSONException, the "se_id" put is skipped, but
                            // the result is still stored on the session below.
                            fragment.requestData.put("nr", (JSONObject) trans_results.value);
                            JSONObject settings = fragment.requestData;
                            MatchController controller = (MatchController) listener.state.controller;
                            // With no session id the value is null, and org.json's put with a null
                            // value removes "se_id" rather than storing null.
                            settings.put("se_id", controller.hasSessionId ? controller.sessionId : null);
                        } catch (JSONException ex) {
                        }
                        // The result is stored before the intent switch, and the search and
                        // command branches below read it back through speechSession.
                        fragment.speechSession.result = (JSONObject) trans_results.value;
                        if (fragment.processingDialog.isShowing()) {
                            fragment.processingDialog.dismiss();
                        }
                        // The switch works on the intent's ordinal: 43 and 44 only toast after a
                        // 200 ms vibration, 25 to 28 open a search, and every other value goes to
                        // the remote-command block.
                        int intent = fragment.speechSession.getIntent().ordinal();
                        if (intent == 43) {
                            fragment.vibrator.vibrate(200L);
                            Toast.makeText(fragment.getActivity(), "No entend\u00ed lo que has dicho", Toast.LENGTH_LONG).show();
                        } else if (intent == 44) {
                            fragment.vibrator.vibrate(200L);
                            FragmentActivity activity = fragment.getActivity();
                            NuanceInterpretation interpretation = fragment.speechSession;
                            String literal = null;
                            try {
                                // If any step of the path to the first interpretation's literal is
                                // missing, literal stays null, and string concatenation shows the
                                // text "null" between the quotes.
                                literal = interpretation.result.getJSONArray("interpretations").getJSONObject(0).getString("literal");
                            } catch (JSONException ex) {
                            }
                            Toast.makeText(activity, "No puedo procesar tu solicitud: '" + literal + "'", Toast.LENGTH_LONG).show();
                        } else {
                            switch (intent) {
                                case 25:
                                case 26:
                                case 27:
                                // Builds six maps of search arguments from the first
                                // interpretation's concepts, each stored in objectList under its
                                // own key. A map is an empty HashMap when interpretations or
                                // concepts is missing, and a LinkedHashMap otherwise; a missing or
                                // malformed concept array is swallowed, and any entries added
                                // before the failure are kept.
                                case 28: {
                                    Bundle voiceBundle = new Bundle();
                                    HashMap objectList = new HashMap<>();

                                    AbstractMap channelsMap;
                                    try {
                                        JSONObject concepts = fragment.speechSession.result
                                                .getJSONArray("interpretations")
                                                .getJSONObject(0)
                                                .getJSONObject("concepts");
                                        channelsMap = new LinkedHashMap<>();
                                        try {
                                            JSONArray jsonArray = concepts.getJSONArray("nuance_tv_query");
                                            for (int tmp_i = 0; tmp_i < jsonArray.length(); tmp_i++) {
                                                // Key and value are the same literal, so repeated
                                                // literals collapse into one entry.
                                                channelsMap.put(jsonArray.getJSONObject(tmp_i).getString("literal"),
                                                        jsonArray.getJSONObject(tmp_i).getString("literal"));
                                            }
                                        } catch (Exception ex) {
                                        }
                                        // nothing recognised at all: search for the whole utterance
                                        if (channelsMap.size() == 0 && !concepts.keys().hasNext()) {
                                            // replace removes every occurrence of each word and
                                            // does not trim, so "Buscar series" becomes " series"
                                            // with its leading space kept.
                                            String searchTerm = fragment.speechSession.result
                                                    .getJSONArray("interpretations")
                                                    .getJSONObject(0)
                                                    .getString("literal")
                                                    .replace("Buscar", "")
                                                    .replace("Ver", "")
                                                    .replace("Sintonizar", "");
                                            channelsMap.put(searchTerm, searchTerm);
                                        }
                                    } catch (JSONException ex) {
                                        // Reached when interpretations, its first entry or that
                                        // entry's concepts is missing; the fallback search term is
                                        // not added in this case either.
                                        channelsMap = new HashMap<>();
                                    }
                                    objectList.put(":termArg", channelsMap);

                                    AbstractMap mediaTypeArgs;
                                    try {
                                        JSONObject concepts = fragment.speechSession.result
                                                .getJSONArray("interpretations")
                                                .getJSONObject(0)
                                                .getJSONObject("concepts");
                                        mediaTypeArgs = new LinkedHashMap<>();
                                        try {
                                            JSONArray mediaTypes = concepts.getJSONArray("nuance_tv_mediatype");
                                            for (int i6 = 0; i6 < mediaTypes.length(); i6++) {
                                                // Entries are keyed by the concept's value and map
                                                // to its literal, so a later item with the same
                                                // value overwrites the earlier literal.
                                                mediaTypeArgs.put(mediaTypes.getJSONObject(i6).getString("value"),
                                                        mediaTypes.getJSONObject(i6).getString("literal"));
                                            }
                                        } catch (Exception ex) {
                                        }
                                    } catch (JSONException ex) {
                                        mediaTypeArgs = new HashMap<>();
                                    }
                                    objectList.put(":mediaTypeArg", mediaTypeArgs);

                                    AbstractMap mediaCategoryArgs;
                                    try {
                                        JSONObject concepts = fragment.speechSession.result
                                                .getJSONArray("interpretations")
                                                .getJSONObject(0)
                                                .getJSONObject("concepts");
                                        mediaCategoryArgs = new LinkedHashMap<>();
                                        try {
                                            JSONArray mediaCategories = concepts.getJSONArray("nuance_tv_genre");
                                            for (int i4 = 0; i4 < mediaCategories.length(); i4++) {
                                                mediaCategoryArgs.put(mediaCategories.getJSONObject(i4).getString("value"),
                                                        mediaCategories.getJSONObject(i4).getString("literal"));
                                            }
                                        } catch (Exception ex) {
                                        }
                                    } catch (JSONException ex) {
                                        mediaCategoryArgs = new HashMap<>();
                                    }
                                    objectList.put(":mediaCategoryArg", mediaCategoryArgs);

                                    AbstractMap modifierArg;
                                    try {
                                        JSONObject concepts = fragment.speechSession.result
                                                .getJSONArray("interpretations")
                                                .getJSONObject(0)
                                                .getJSONObject("concepts");
                                        modifierArg = new LinkedHashMap<>();
                                        try {
                                            JSONArray modifiers = concepts.getJSONArray("nuance_tv_modifier");
                                            for (int i3 = 0; i3 < modifiers.length(); i3++) {
                                                // The key is the trimmed literal while the value
                                                // keeps the untrimmed one, so " news " and "news"
                                                // share one key.
                                                modifierArg.put(modifiers.getJSONObject(i3).getString("literal").trim(),
                                                        modifiers.getJSONObject(i3).getString("literal"));
                                            }
                                        } catch (Exception ex) {
                                        }
                                    } catch (JSONException ex) {
                                        modifierArg = new HashMap<>();
                                    }
                                    objectList.put(":mediaModifierArg", modifierArg);

                                    AbstractMap providerArg;
                                    try {
                                        JSONObject concepts = fragment.speechSession.result
                                                .getJSONArray("interpretations")
                                                .getJSONObject(0)
                                                .getJSONObject("concepts");
                                        providerArg = new LinkedHashMap<>();
                                        try {
                                            JSONArray providers = concepts.getJSONArray("nuance_tv_provider");
                                            for (int i3 = 0; i3 < providers.length(); i3++) {
                                                // Uses the same trimmed-key scheme as the modifier
                                                // map.
                                                providerArg.put(providers.getJSONObject(i3).getString("literal").trim(),
                                                        providers.getJSONObject(i3).getString("literal"));
                                            }
                                        } catch (Exception ex) {
                                        }
                                    } catch (JSONException ex) {
                                        providerArg = new HashMap<>();
                                    }
                                    objectList.put(":mediaProviderArg", providerArg);

                                    AbstractMap yearArgs;
                                    try {
                                        JSONObject concepts = fragment.speechSession.result
                                                .getJSONArray("interpretations")
                                                .getJSONObject(0)
                                                .getJSONObject("concepts");
                                        yearArgs = new LinkedHashMap<>();
                                        try {
                                            JSONArray years = concepts.getJSONArray("nuance_tv_year");
                                            for (int i2 = 0; i2 < years.length(); i2++) {
                                                // Year entries are keyed by the trimmed value and
                                                // keep the literal as the value.
                                                yearArgs.put(years.getJSONObject(i2).getString("value").trim(),
                                                        years.getJSONObject(i2).getString("literal"));
                                            }
                                        } catch (Exception ex) {
                                        }
                                    } catch (JSONException ex) {
                                        yearArgs = new HashMap<>();
                                    }
                                    objectList.put(":mediaYearArg", yearArgs);

                                    // The intent and the six argument maps travel in one Bundle;
                                    // HashMap and LinkedHashMap are Serializable, which
                                    // putSerializable requires.
                                    voiceBundle.putSerializable(":nuanceIntentArg", fragment.speechSession.getIntent());
                                    voiceBundle.putSerializable(":mediaParamsListArg", objectList);
                                    voiceBundle.putInt(":!putOnContainerWithId", R.id.programs_list_container);
                                    // When DialogToastUtil.dialogShowing is set, the activity
                                    // hosts the search fragment; otherwise fragmentInstance does.
                                    Object host = DialogToastUtil.dialogShowing ? fragment.fragmentInstance.getActivity() : fragment.fragmentInstance;
                                    try {
                                        Bundle uiBundle = new Bundle();
                                        uiBundle.putBoolean("!dialog", false);
                                        uiBundle.putBoolean("ui:light", true);
                                        uiBundle.putAll(voiceBundle);
                                        // The two flags are put first and voiceBundle after them,
                                        // so a same-named key in voiceBundle would win. Any
                                        // exception from showIn is swallowed, and both paths break
                                        // out of the intent switch rather than falling into
                                        // default.
                                        ProgramSearchFragment parent_frag = (ProgramSearchFragment) BaseActionFragment.showIn(ProgramSearchFragment.class, host, uiBundle, 0);
                                        break;
                                    } catch (Exception ex) {
                                        break;
                                    }
                                }
                                // Maps the intent ordinal to remote actions. When the inner switch
                                // completes normally, interpretation.result is cleared; leaving
                                // with break keepResult skips only that clear, and voiceState is
                                // set to 1 either way.
                                default: {
                                    NuanceInterpretation interpretation = fragment.speechSession;
                                    int command = interpretation.getIntent().ordinal();
                                    Integer rightID = R.id.b_right;
                                    Integer greenID = R.id.b_green;
                                    // leaving this block early keeps the interpretation result
                                    keepResult:
                                    {
                                        switch (command) {
                                            case 0:
                                                try {
                                                    // A channel number of zero or less tunes nothing but
                                                    // still clears the result; a JSONException here
                                                    // makes the code try the station values instead.
                                                    int channelNum = interpretation.getChannelNumber();
                                                    if (channelNum > 0) {
                                                        SkyRemote.tuneChannel(channelNum);
                                                    }
                                                    break;
                                                } catch (JSONException ex) {
                                                    try {
                                                        String[] stationValues = interpretation.getStationValues();
                                                        // With no station values, control leaves keepResult
                                                        // and the result is kept.
                                                        if (stationValues == null) {
                                                            break keepResult;
                                                        }
                                                        for (String stationValue : stationValues) {
                                                            // Stations are tried in order, only the first one
                                                            // found in GuideCache.channelsByName is tuned, and
                                                            // that path keeps the result.
                                                            Channel channel = (Channel) GuideCache.channelsByName.get(stationValue);
                                                            if (channel != null) {
                                                                SkyRemote.tuneChannel(channel.channelNumber);
                                                                break keepResult;
                                                            }
                                                        }
                                                        // No station matched a cached channel name, so the
                                                        // switch ends normally and the result is cleared.
                                                        break;
                                                    } catch (JSONException ex2) {
                                                        break;
                                                    }
                                                }
                                            case 1:
                                                SkyRemote.pressKey(R.id.b_prev, null);
                                                break;
                                            case 2:
                                                SkyRemote.pressKey(R.id.b_channeldown, null);
                                                break;
                                            case 3:
                                                SkyRemote.pressKey(R.id.b_channelup, null);
                                                break;
                                            case 4:
                                                SkyRemote.pressKey(R.id.b_blue, null);
                                                break;
                                            case 5:
                                                SkyRemote.pressKey(R.id.b_poweron, null);
                                                break;
                                            case 6:
                                                SkyRemote.pressKey(R.id.b_poweroff, null);
                                                break;
                                            case 7:
                                                SkyRemote.pressKey(R.id.b_back, null);
                                                break;
                                            case 8:
                                                SkyRemote.pressKey(R.id.b_prev, null);
                                                break;
                                            case 9:
                                                SkyRemote.pressKey(R.id.b_up, null);
                                                break;
                                            case 10:
                                                SkyRemote.pressKey(R.id.b_down, null);
                                                break;
                                            case 11:
                                                SkyRemote.pressKey(R.id.b_right, null);
                                                break;
                                            case 12:
                                                SkyRemote.pressKey(R.id.b_left, null);
                                                break;
                                            case 13:
                                                SkyRemote.pressKey(R.id.b_exit, null);
                                                break;
                                            case 14:
                                                SkyRemote.pressKey(R.id.b_guide, null);
                                                break;
                                            case 15:
                                                SkyRemote.pressKey(R.id.b_info, null);
                                                break;
                                            case 16: {
                                                // Passes a list holding the green key id twice to
                                                // loadChannels, with no callback.
                                                ArrayList greens = new ArrayList<>();
                                                greens.add(greenID);
                                                greens.add(greenID);
                                                SkyRemote.loadChannels(greens, null);
                                                break;
                                            }
                                            case 17:
                                            case 18:
                                            case 19: {
                                                // Intents 17 to 19 share one list that holds the
                                                // right key id twice.
                                                ArrayList rights = new ArrayList<>();
                                                rights.add(rightID);
                                                rights.add(rightID);
                                                SkyRemote.loadChannels(rights, null);
                                                break;
                                            }
                                            case 20:
                                                SkyRemote.pressKey(R.id.b_menu, null);
                                                break;
                                            case 21:
                                                SkyRemote.pressKey(R.id.b_active, null);
                                                break;
                                            case 22:
                                                try {
                                                    JSONObject mosaicResult = interpretation.result;
                                                    String[] mosaicValues;
                                                    if (mosaicResult == null) {
                                                        mosaicValues = null;
                                                    } else {
                                                        // The value of the first mosaic concept is split on
                                                        // commas; for example, "5,7,9" tunes 5 first and
                                                        // hands all three strings to TuneSequence.
                                                        mosaicValues = mosaicResult.getJSONArray("interpretations")
                                                                .getJSONObject(0).getJSONObject("concepts")
                                                                .getJSONArray("mosaic").getJSONObject(0)
                                                                .getString("value").split(",");
                                                    }
                                                    if (mosaicValues != null && mosaicValues.length != 0) {
                                                        // Only JSONException is caught, so a first entry
                                                        // that is not an integer throws
                                                        // NumberFormatException out of onResult.
                                                        int firstChannel = Integer.parseInt(mosaicValues[0]);
                                                        SkyRemote.sendCommand(new TuneSequence(mosaicValues), "tune", firstChannel);
                                                    }
                                                    break;
                                                } catch (JSONException ex) {
                                                    break;
                                                }
                                            case 23:
                                                SkyRemote.pressKey(R.id.b_channelup, null);
                                                break;
                                            case 24:
                                                SkyRemote.pressKey(R.id.b_channeldown, null);
                                                break;
                                            case 29:
                                            case 30:
                                                SkyRemote.pressKey(R.id.b_rec, null);
                                                break;
                                            case 31:
                                                SkyRemote.pressKey(R.id.b_play, null);
                                                break;
                                            case 32:
                                                SkyRemote.pressKey(R.id.b_pause, null);
                                                break;
                                            case 33:
                                                SkyRemote.pressKey(R.id.b_stop, null);
                                                break;
                                            case 34:
                                                SkyRemote.pressKey(R.id.b_ffwd, null);
                                                break;
                                            case 35:
                                                SkyRemote.pressKey(R.id.b_rew, null);
                                                break;
                                            case 36:
                                            case 37:
                                                SkyRemote.pressKey(R.id.b_replay, null);
                                                break;
                                            case 38:
                                                SkyRemote.pressKey(R.id.b_advance, null);
                                                break;
                                            case 39:
                                                SkyRemote.pressKey(R.id.b_select, null);
                                                break;
                                            case 40: {
                                                Context context = interpretation.context;
                                                // The dialog is created for every such intent but
                                                // shown only when there are shortcut ids, and
                                                // ChannelListCallback receives it.
                                                ProgressDialog progressDialog = new ProgressDialog(context);
                                                progressDialog.setMessage("Procesando ...");
                                                ArrayList shortcodes = interpretation.getShortcutIds();
                                                if (shortcodes != null && shortcodes.size() > 0) {
                                                    progressDialog.show();
                                                    SkyRemote.loadChannels(interpretation.getShortcutIds(), new ChannelListCallback(progressDialog));
                                                }
                                                break;
                                            }
                                            case 41:
                                                SkyRemote.pressKey(R.id.b_green, null);
                                                break;
                                            case 42:
                                                SkyRemote.pressKey(R.id.b_red, null);
                                                break;
                                            default:
                                                break;
                                        }
                                        interpretation.result = null;
                                    }
                                    fragment.voiceState = 1;
                                    break;
                                }
                            }
                        }
                        // The report reuses the fragment's request data, which already holds "nr"
                        // and possibly "se_id" when those puts succeeded.
                        JSONObject report = fragment.requestData;
                        ReportThread reportThread = new ReportThread();
                        reportThread.data = report;
                        // Fields are added in order. A JSONException stops the remaining puts, but
                        // the thread below is still started.
                        try {
                            report.put("os", "a" + Build.VERSION.RELEASE);
                            SparseArray channelsByNumber = GuideCache.channelsByNumber;
                            // Keeps the last three digits of the stored preference; for example,
                            // 12345 becomes 345.
                            report.put("b", PrefsHelper.getInt("pref_epg_sky") % 1000);
                            report.put("v", App.getVersionName());
                            report.put("ac", SEL.getAccountNumber(App.instance));
                            report.put("dm", DialogToastUtil.getDeviceModel());
                        } catch (JSONException ex) {
                        }
                        // Priority 1 equals Thread.MIN_PRIORITY.
                        reportThread.setPriority(1);
                        reportThread.start();
                    }
                    // This step and the ones below run for every event that gets past the
                    // interpretation parsing, whether or not segments or an interpretation were
                    // found.
                    PdxValue.PdxString result_format = eventResult.getString("result_format");
                    PdxValue.MapElement payload;
                    // "appserver_post_result" reads the "payload" map and "appserver_post_results"
                    // reads "appserver_results"; any other format leaves payload null.
                    if (result_format.content.equals("appserver_post_result")) {
                        payload = eventResult.getMap("payload");
                    } else {
                        payload = null;
                    }
                    if (result_format.content.equals("appserver_post_results")) {
                        payload = eventResult.getMap("appserver_results");
                    }
                    JSONObject payload_result_json;
                    if (payload != null) {
                        try {
                            if (false) {
                                throw (JSONException) null;
                            }
                            payload_result_json = new JSONObject();
                            // A JSONException while filling turns the whole payload into null, so
                            // no partly filled JSON is used.
                            payload.fillJson(payload_result_json, false);
                        } catch (JSONException e) {
                            payload_result_json = null;
                        }
                    } else {
                        payload_result_json = null;
                    }
                    // A converted payload also sets the owner fragment's voiceState to 1, as
                    // recognised segments do above.
                    if (payload_result_json != null && timer != null) {
                        VoiceControlFragment.RecognizerOwner owner = (VoiceControlFragment.RecognizerOwner) timer;
                        try {
                            payload_result_json.toString(2);
                        } catch (JSONException ex2) {

                        }
                        owner.fragment.voiceState = 1;
                    }
                    // This uses event.isFinal(), not the isFinal argument that cleared the session
                    // state above.
                    if (event.isFinal()) {
                        // resetSession runs only while the listener reports itself running.
                        if (listener.running) {
                            listener.resetSession();
                        }
                        if (timer != null) {
                            String tgt_event_name = "empty_final_response";

                            // Only an event named "empty_final_response" is reported as
                            // unrecognised speech; other final events end without an error.
                            if (name.equals(tgt_event_name)) {
                                timer.onError(new RecognitionException ("Sorry, speech not recognized. Please try again."));
                            }

                        }
                    }
                }
            }
        }, result.handler);

        // The recorder starts with the controller's options before any input reaches the
        // recognizer.
        playbackController2.recorder.start(playbackController2.options);
        // Each parameter is recorded as pending and enqueued on the recognizer in list order; both
        // branches do the same, and the non-null branch only dereferences the cadence queue first.
        for (SpeechBase next : (ArrayList<SpeechBase>) result.parameters) {
            CommandTransaction commandTransaction = sessionState2.transaction;
            if (commandTransaction.cadenceQueue == null) {
                commandTransaction.pendingActions.add(next);
                commandTransaction.recognizer.enqueue(next);
                continue;
            }
            commandTransaction.cadenceQueue.getClass();
            commandTransaction.pendingActions.add(next);
            commandTransaction.recognizer.enqueue(next);
        }
        CommandTransaction commandTransaction2 = sessionState2.transaction;
        // The audio input wraps the same recorder started above and is enqueued last.
        RecorderAudioInput audioInput = new RecorderAudioInput(result.audioSettings, playbackController2.recorder);
        if (commandTransaction2.cadenceQueue == null) {
            commandTransaction2.pendingActions.add(audioInput);
            commandTransaction2.recognizer.enqueue(audioInput);
        } else {
            commandTransaction2.cadenceQueue.getClass();
            commandTransaction2.pendingActions.add(audioInput);
            commandTransaction2.recognizer.enqueue(audioInput);
        }
        RecognitionCallback callback = playbackController2.callback;
        CommandTransaction transaction = sessionState2.transaction;
        // The controller's callback must be a ShutdownOwner, or this cast throws
        // ClassCastException.
        ShutdownOwner shutdownOwner = (ShutdownOwner) callback;
        shutdownOwner.getClass();
        ArgumentChecks.checkNotNull(transaction, "transaction");
        SubmitTask submitTask = new SubmitTask(shutdownOwner, transaction);
        shutdownOwner.executor.getClass();
        // run() is called directly, so submission happens on this thread; the executor is only
        // dereferenced.
        submitTask.run();
    }

    /**
     * The transaction's result callback: it knows its handler and the session state it was made
     * for, which CommandTransaction reads when the transaction fails.
     */
    public abstract static class Callback implements CommandTransaction.ResultCallback {
        /**
         * The handler that created this callback; the anonymous subclass reaches the same object
         * through SpeechResultHandler.this.
         */
        public final SpeechResultHandler handler;
        /**
         * The SessionState the transaction was created with, which is the same object run()
         * installed as the controller's state.
         */
        public final PlaybackController2.SessionState capturedSession;

        public Callback(SpeechResultHandler handler, PlaybackController2.SessionState capturedSession) {
            this.handler = handler;
            this.capturedSession = capturedSession;
        }

        /**
         * Called with an event and a finality flag; a true flag makes the implementation in run()
         * clear the controller state and reset the recorder before anything else.
         */
        public abstract void onResult(RecognitionEvent event, boolean isFinal);
    }
}

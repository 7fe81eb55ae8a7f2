package unnamed;

import org.json.JSONObject;

/**
 * A speech session: its options (language, ...), its connection, the executor of its callbacks and
 * the player of its earcons, and its manager.
 */
public final class TransactionState {
    public SessionCache options;
    public SpeechConnection connection;
    public CallbackExecutor executor;
    public boolean cancelled;
    public EarconPlayer player;
    public MatchController controller;

    /**
     * Starts a recognition by the app's service (the SDK's recognizeWithService): a transaction of
     * this session records the microphone and sends its audio with the NDSP_ASR_APP_CMD command
     * (context tag, language) to the recognition service; results and errors reach owner. The
     * options hold the language and the earcons.
     */
    public final DictationCallbacks recognizeWithService(String contextTag, JSONObject appServerData, SessionCache options, RecognitionCallback owner) {
        if (player == null) player = new EarconPlayer();
        // The manager runs the session's transactions on its callback executor.
        if (controller == null) controller = new MatchController(0, executor, new MatchController.Config());
        DictationCallbacks transaction = new DictationCallbacks();
        transaction.lock = new Object();
        transaction.state = this;
        transaction.timer = owner;
        transaction.resultJson = appServerData;
        transaction.resultParser = new ResultParser();
        transaction.settings = transaction.resources = new RecognitionSettings();
        transaction.settings.params.putAll(options.map);
        transaction.settings.earcons.putAll(options.map);
        transaction.recorder = new PcmAudioRecorder() {
        };
        transaction.audioSource = transaction.recorder;
        transaction.running = true;
        PlaybackController2 recognizer = new PlaybackController2(player);
        recognizer.listener = transaction;
        recognizer.callback = controller;
        recognizer.recorder = transaction.recorder;
        recognizer.options = transaction;
        transaction.playback = recognizer;
        RecognitionParams params = new RecognitionParams();
        params.command = "NDSP_ASR_APP_CMD";
        params.settings = new PdxValue.MapElement();
        params.settings.put("context_tag", new PdxValue.PdxString(contextTag));
        params.settings.put("dictation_language", new PdxValue.PdxString(String.valueOf(options.map.get("language"))));
        params.audioSettings = AudioType.PCM_16_16K;
        new SpeechResultHandler(recognizer, params).run();
        return transaction;
    }
}

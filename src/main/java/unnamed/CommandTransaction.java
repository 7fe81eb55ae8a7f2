/*
 * Tracks one speech command transaction and routes its outcome to a single
 * SpeechResultHandler.Callback. onTransactionResult2 either forwards each result at once or stores
 * it and lets PartialResultTimer re-deliver the latest stored result on a fixed cadence. The
 * cadence path applies only when a partial-result interval is set and the result is tagged as a
 * partial recognition. handleError2 tears down the playback session, plays a cancel or error
 * earcon and reports a RecognitionException. The callback field is shared state: a final result, a
 * final cadence delivery or any error clears it, so later calls deliver nothing.
 */
package unnamed;

import android.os.Handler;

import com.nuance.speechkit.RecognitionException;

import java.util.ArrayList;

public final class CommandTransaction {

    public String label;
    public final boolean enabled;
    /**
     * Queue onto which PartialResultTimer posts each PartialResultNotifier; volatile so a write is
     * visible across threads.
     */
    public volatile AudioSource2 cadenceQueue;
    public DefaultTask recognizer;
    /**
     * Receiver of results and errors; set to null after an error or a final result, which turns
     * later deliveries into no-ops.
     */
    public ResultCallback callback;
    public final PdxValue.MapElement resultListener;
    public TransactionListener listener;
    public final int timeoutMs;
    /**
     * Supplies the Handler (postHandler) that schedules PartialResultTimer; it is read only when
     * partialTimeoutMs is nonzero.
     */
    public final AudioSource2 handler;
    public final ArrayList pendingActions;
    public PendingCallback cadenceRunner;
    /**
     * Cadence interval in milliseconds; 0 means every result is forwarded immediately.
     */
    public final int partialTimeoutMs;
    /**
     * Set once the cadence timer is scheduled, so later partial results only replace
     * transactionResult.
     */
    public boolean partialSent;
    public boolean isFinal;

    /**
     * Latest result; the cadence notifier delivers this value, not the result that started the
     * timer.
     */
    public RecognitionEvent transactionResult;
    public final String commandName;
    public boolean resultSent;
    public int state;

    public CommandTransaction(String commandName, PdxValue.MapElement resultListener, SpeechResultHandler.Callback callback, int timeout) {

        // Rejects a null name and a negative timeout before any field is assigned; a timeout of 0
        // is allowed.
        Preconditions.checkNotNull("commandName", commandName);
        Preconditions.checkArgument("timeout", "equal or greater than 0", timeout >= 0);

        this.pendingActions = new ArrayList();
        this.commandName = commandName;
        this.resultListener = resultListener;
        this.callback = callback;
        this.timeoutMs = timeout;
        this.recognizer = new DefaultTask(null, false, this);
        this.state = 0x00;
        this.enabled = true;
        this.transactionResult = null;
        this.partialTimeoutMs = 0;
        this.partialSent = false;
        this.isFinal = false;
        this.cadenceRunner = null;
        this.handler = null;
        this.cadenceQueue = null;
    }

    public final void handleError2(MessageInfo e) {
        Logger3.e(this, "[LATCHK] calling handleError()");

        // With no callback left nothing is reported, but the callback is still cleared at the end.
        ResultCallback resultCallback = this.callback;
        if (resultCallback != null) {
            SpeechResultHandler.Callback speechCallback = (SpeechResultHandler.Callback) resultCallback;
            SpeechResultHandler speechResultHandler = speechCallback.handler;
            PlaybackController2 playbackController2 = speechResultHandler.session;
            PlaybackController2.SessionState sessionState = playbackController2.state;
            // Clears the controller's session state only if it is still the session this callback
            // captured, so a newer session is not wiped.
            if (speechCallback.capturedSession == sessionState) {
                playbackController2.state = null;
            }
            playbackController2.player.release();
            PlaybackController2 controller = speechResultHandler.session;
            PlaybackController2.transitionTo(controller, e.source);
            PlaybackController2.PlaybackListener playbackListener = controller.listener;
            if (playbackListener != null) {
                DictationCallbacks recognition = (DictationCallbacks) playbackListener;
                RecognitionCallback recognitionCallback = recognition.timer;
                if (recognitionCallback != null){
                    MessageInfo messageInfo = e;
                    int flags = messageInfo.flags;
                    // Code 0 sets ready, which picks the cancel earcon below; any other code
                    // leaves the earcon choice to ready's earlier value.
                    if (messageInfo.code == 0){
                        recognition.ready = true;
                    }
                    String message = messageInfo.label;
                    // A null label becomes "", so the RecognitionException always gets a non-null
                    // message.
                    if (message == null){
                        message = "";
                    }
                    if (recognition.running) {
                        recognition.resetSession();
                    }
                    if (recognition.ready) {
                        recognition.playEarcon((PcmAudioSource) recognition.settings.earcons.get("cancelEarcon"));
                    } else {
                        recognition.playErrorEarcon();
                    }
                    recognitionCallback.onError(new RecognitionException(message));
                }
            }

        }
        // Cleared even when no callback was present, so at most one error reaches a given
        // callback.
        this.callback = null;
    }

    public final void onTransactionResult2(RecognitionEvent result, boolean flag) {
        Logger3.e(this, "[LATCHK] calling onTransactionResult()");
        this.transactionResult = result;
        this.isFinal = flag;
        int timeout = this.partialTimeoutMs;
        // Cadence delivery applies only with a nonzero interval and a result whose
        // "cadence_regulatable_result" is the string "partialRecognition"; every other result
        // falls through and is delivered now.
        if (timeout != 0) {
            PdxValue value = result.result.get("cadence_regulatable_result");
            if (value != null && (value instanceof PdxValue.PdxString) ?
                    ((PdxValue.PdxString) value).content.equals("partialRecognition") : false) {
                // Partial results are delivered periodically by the cadence timer instead
                if (!this.partialSent) {
                    // Only the first tagged result schedules the timer. For example, with 500 ms
                    // the timer fires 500 ms later and sends whatever result is stored by then.
                    if (!this.partialSent) {
                        this.partialSent = true;
                    }
                    PartialResultTimer timer = new PartialResultTimer(this);
                    long delay = timeout;
                    Handler postHandler = (Handler) this.handler.postHandler;
                    // Without a postHandler no timer runs, and the result is still not delivered
                    // directly.
                    if (postHandler != null) {
                        postHandler.postDelayed(timer, delay);
                        return;
                    }
                }
                // Later partial results stop here after replacing transactionResult; the running
                // timer picks them up.
                return;
            }
        }
        ResultCallback f = this.callback;
        if (f != null) {
            ((SpeechResultHandler.Callback) f).onResult(result, flag);
        }
        // Clearing after a final delivery keeps any stray later result from reaching the callback.
        if (this.isFinal) {
            this.callback = null;
        }
    }

    /**
     * Stops the recognizer whether or not a cadence queue exists; the callback and any scheduled
     * cadence timer are left untouched.
     */
    public final void cancel() {
        if(cadenceQueue == null) {
            recognizer.stop();
        }else {
            this.cadenceQueue.getClass();
            recognizer.stop();
        }
    }

    public interface ResultCallback {

    }

    public interface TransactionListener {

    }

    /**
     * Periodic task: each run posts a notifier onto cadenceQueue and reposts itself after
     * partialTimeoutMs.
     */
    public final class PartialResultTimer implements Runnable {

        private final CommandTransaction transaction;

        public PartialResultTimer(CommandTransaction transaction) {
            this.transaction = transaction;
        }

        @Override
        public final void run() {
            // cadenceQueue must be non-null by the time the timer fires.
            this.transaction.cadenceQueue.post(new PartialResultNotifier(this));
            CommandTransaction owner = this.transaction;
            int timeout = owner.partialTimeoutMs;
            // Rescheduling stops once isFinal is set, though the notifier already posted in this
            // run still delivers.
            if (timeout > 0 && !owner.isFinal) {
                AudioSource2 source = owner.handler;
                long delay = timeout;
                Handler h = (Handler) source.postHandler;
                if (h != null) {
                    h.postDelayed(this, delay);
                }
            }
        }

        public final class PartialResultNotifier implements Runnable {

            private final PartialResultTimer timer;

            public PartialResultNotifier(PartialResultTimer timer) {
                this.timer = timer;
            }

            @Override
            public final void run() {
                Logger3.e(this.timer.transaction, "cadence result at: " + System.currentTimeMillis());
                CommandTransaction owner = this.timer.transaction;
                ResultCallback cb = owner.callback;
                if (cb != null) {
                    RecognitionEvent result = owner.transactionResult;
                    boolean isFinal = owner.isFinal;
                    ((SpeechResultHandler.Callback) cb).onResult(result, isFinal);
                }
                // On a final result cadenceRunner must be a non-null CallbackHolder; it is stopped
                // and the callback cleared, so nothing more is delivered.
                if (owner.isFinal) {
                    ((CallbackHolder) owner.cadenceRunner).stop();
                    owner.cadenceRunner = null;
                    Logger3.e(owner, "cadence result thread stopped");
                    owner.callback = null;
                }
            }
        }

    }
}

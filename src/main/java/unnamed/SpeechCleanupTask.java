/*
 * Stops a QueueSource's playback in a fixed order. It flushes pending data, cancels the output
 * callback if the source was enabled, and reports the end of playback to the listening recognizer
 * session. Last, it detaches and closes the current audio source.
 */
package unnamed;

import android.util.Log;

public final class SpeechCleanupTask implements Runnable {
    public final QueueSource owner;

    public SpeechCleanupTask(QueueSource queueSource) {
        this.owner = queueSource;
    }

    @Override
    public final void run() {
        this.owner.flushPending();
        QueueSource queue = this.owner;
        // Resetting enabled first means a second run skips the cancel.
        if (queue.enabled) {
            queue.enabled = false;
            PendingCallback output = queue.output;
            if (output != null) {
                ((CallbackHolder) output).cancel();
                this.owner.output = null;
            }
        }
        QueueSource.Listener listener = this.owner.listener;
        if (listener != null) {
            // The listener must be a RecognizerSession; finished is set and the gate opened before
            // onFinishedPlaying is called.
            RecognizerSession session = ((RecognizerSession) listener);
            PcmAudioSource audioSource = session.pcmSource;
            session.finished = true;
            session.gate.open();
            Lifecycle callbacks = session.callbacks;
            if (callbacks != null) {
                ((DictationCallbacks) callbacks).onFinishedPlaying(audioSource);
            } else {
                Log.w("SpeechKit", "no listener set for onFinishedPlaying callback.");
            }
            synchronized (session.lock) {
                // Cleanup that was requested earlier runs here, under the session lock.
                if (session.cleanupRequested) {
                    session.cleanup();
                }
            }
            // Detaching the listener keeps a later run from reporting the end of playback a second
            // time.
            this.owner.listener = null;
        }
        QueueSource current = this.owner;
        BaseAudioSource currentOutput = current.currentOutput;

        if (currentOutput != null) {
            // The fields are cleared before close(), so the source is already detached while it
            // closes.
            current.currentOutput = null;
            current.buffer = null;
            currentOutput.close();
        }
    }

}

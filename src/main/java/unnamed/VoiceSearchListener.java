package unnamed;

import com.nuance.speechkit.TransactionException;

/** The voice search's dictation listener; a failed dictation returns the search to IDLE. */
public final class VoiceSearchListener implements DictationListener {
    public final VoiceSearchController this$0;

    public VoiceSearchListener(VoiceSearchController controller) {
        this.this$0 = controller;
    }

    @Override
    public final void onError(TransactionException error) {
        this$0.recording = false;
        this$0.state = 1;
    }
}

package unnamed;

import sky.com.R;

// Shows the "be patient" notice if the request is still waiting for the receptor.
public final class PatienceMessageTask implements Runnable {
    public final RecordingRequestThread requestThread;

    public PatienceMessageTask(final RecordingRequestThread i) {
        requestThread = i;
    }

    @Override
    public final void run() {
        // Only state 1 means the request is still waiting. State 2 or a missing entry means it is
        // done.
        Integer state = RecordingManager.pendingRequests.get(requestThread.key);
        if (state != null && state == 1)
            DialogToastUtil.showNeutralNotice(0, requestThread.context.getString(R.string.rb_be_patient), requestThread.key);
    }
}

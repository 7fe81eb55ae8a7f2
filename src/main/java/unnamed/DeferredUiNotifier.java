/*
 * Polls a host's fragment until it has pending items, then asks the fragment to refresh on the UI
 * thread.
 */
package unnamed;

public final class DeferredUiNotifier implements Runnable {

    public final DeferredHost owner;

    public DeferredUiNotifier(final DeferredHost fragment) {
        this.owner = fragment;
    }

    @Override
    public final void run() {
        // Wait until there are pending items or the fragment is gone
        while (this.owner.fragment.pendingItems == null ||
                this.owner.fragment.pendingItems.isEmpty()) {
            // If the fragment stops being resumed, the wait ends early, and the refresh below is
            // still posted when an activity exists.
            if (!this.owner.fragment.isResumed()) {
                break;
            }
            try {
                this.owner.fragment.waitForData();
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }
        }
        if (this.owner.fragment.getActivity() != null) {
            this.owner.fragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Activity and resumed state are checked again because either can change
                    // before the posted task runs.
                    if (owner.fragment.getActivity() != null && owner.fragment.isResumed()) {
                        owner.fragment.refresh();
                    }
                }
            });
        }
    }
}

/*
 * Relays each text and short value to the listener the MatchController holds at call time, reading
 * that field afresh on every call; when it is null the value is dropped.
 */
package unnamed;

public final class ForwardingListener implements ValueListener {
    public final MatchController controller;

    public ForwardingListener(MatchController matchController) {
        this.controller = matchController;
    }

    @Override
    public final void forwardText(String base64Html) {
        ValueListener listener = this.controller.listener;
        if (listener != null) {
            listener.forwardText(base64Html);
        }
    }

    @Override
    public final void forwardShort(short timeToCancel) {
        ValueListener listener = this.controller.listener;
        if (listener != null) {
            listener.forwardShort(timeToCancel);
        }
    }
}

/*
 * Listens for consent changes from a HeartbeatManager and clears the heartbeat store it provides
 * whenever consent is turned off. Turning consent on does nothing.
 */
package unnamed;

public final class ConsentListener implements HeartbeatManager.Listener {
    public final HeartbeatManager owner;

    public ConsentListener(HeartbeatManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(boolean isConsentEnabled) {

        HeartbeatManager owner = this.owner;
        boolean anonymousDataCollectionEnabled = isConsentEnabled;

        if (!anonymousDataCollectionEnabled) {
            ((HeartbeatStore) owner.heartbeatProvider.get()).clear();
        }
    }
}

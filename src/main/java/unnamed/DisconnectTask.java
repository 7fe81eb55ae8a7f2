/*
 * Runnable that logs a disconnect with its reason code on the calling thread, then posts a further
 * task through the controller's dispatcher.
 */
package unnamed;

public final class DisconnectTask implements Runnable {
    public final MatchController client;
    public final short reasonCode;

    public DisconnectTask(MatchController matchController, short s) {
        this.client = matchController;
        this.reasonCode = s;
    }

    @Override
    public final void run() {
        String message = FirebaseComponentFactory.appendIntAndString(new StringBuilder("Disconnected reasonCode ["), this.reasonCode, "]");
        ShutdownOwner shutdownOwner = this.client;
        Logger3.e(shutdownOwner, message);
        // Only the inner Runnable goes through the dispatcher, so it runs wherever and whenever
        // that dispatcher decides, after the log line is already written.
        shutdownOwner.dispatcher.dispatch(new Runnable() {
            @Override
            public final void run() {
                DisconnectTask.this.client.getClass();
            }
        });
    }
}

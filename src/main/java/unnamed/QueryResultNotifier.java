/*
 * Logs that a query result came back, then, on the controller's callbackExecutor, converts the
 * result and posts it to owner.results.
 */
package unnamed;

public final class QueryResultNotifier implements Runnable {
    public final AudioWriter controller;
    public final Object result;

    public QueryResultNotifier(AudioWriter audioWriter, Object result) {
        this.controller = audioWriter;
        this.result = result;
    }

    @Override
    public final void run() {
        AudioWriter audioWriter = this.controller;
        Logger3.log(audioWriter, "[LATCHK] PDX Query Result Returned");
        audioWriter.callbackExecutor.execute(new Runnable() {
            @Override
            public final void run() {
                AudioWriter audioWriter = QueryResultNotifier.this.controller;
                // The failed flag is read when the inner task runs and decides which cast applies;
                // a result of the other type throws ClassCastException.
                if (!audioWriter.queryState.failed) {
                    audioWriter.owner.results.post(PdxConverter.fromSuccess((PdxSuccess) QueryResultNotifier.this.result));
                } else {
                    audioWriter.owner.results.post(PdxConverter.fromFailure((PdxFailure) QueryResultNotifier.this.result));
                }
            }
        });
    }
}

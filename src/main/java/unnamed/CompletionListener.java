package unnamed;

/** Completes its source the way the task it listens to completed: with its result, its failure, or canceled. */
public final class CompletionListener implements EventListener2 {
    public final TaskCompletionSource source;

    public CompletionListener(TaskCompletionSource source) {
        this.source = source;
    }

    @Override
    public final void onEvent(RequestContext2 event) {
        source.task.completeAs(event);
    }
}

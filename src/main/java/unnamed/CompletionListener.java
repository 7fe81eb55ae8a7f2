package unnamed;

/** Completes its source the way the task it listens to completed: with its result, its failure, or canceled. */
public final class CompletionListener implements EventListener2 {
    public final TaskCompletionSource source;

    public CompletionListener(TaskCompletionSource source) {
        this.source = source;
    }

    @Override
    public final void onEvent(RequestContext2 event) {
        Task2 task = (Task2) event;
        if (task.isCanceled()) {
            source.task.setCanceled();
        } else if (task.isSuccessful()) {
            source.setResult(task.result);
        } else {
            source.task.setException(task.getException());
        }
    }
}

/*
 * Forwards latch events for one AudioWriter session: prompt, result and status events each run a
 * new task object directly on the calling thread, while a command event is logged with its request
 * code and then submitted as a message to the controller's commandTask.
 */
package unnamed;

public final class LatchEventAdapter implements LatchEventHandler {
    public final AudioWriter session;
    public LatchEventAdapter(AudioWriter session) {
        this.session = session;
        return;
    }

    @Override
    public final void onPromptEvent(PromptEvent event) {
        new NotificationUpdateTask(3, session, event).run();
    }

    @Override
    public final void onResultEvent(PdxFailure failure) {
        new QueryResultNotifier(session, failure).run();
    }

    @Override
    public final void onCommandEvent(short request) {
        String str = StringHelper.concat(request, "[LATCHK] Command Event: ");
        AudioWriter session = this.session;
        Logger3.log(session, str);
        DefaultTask baseTask = session.controller.commandTask;
        baseTask.submit(new MessageInfo(baseTask.handle, 1, request));
        return;
    }

    @Override
    public final void onStatusEvent(StatusEvent statusEvent) {
        new StatusTask(1, this.session, statusEvent).run();
        return;
    }

}

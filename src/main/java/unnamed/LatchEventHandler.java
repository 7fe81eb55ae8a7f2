package unnamed;

/**
 * Told the events of a speech query: prompts, its result (a failure here), commands and status.
 */
public interface LatchEventHandler {
    void onPromptEvent(PromptEvent event);

    void onResultEvent(PdxFailure failure);

    void onCommandEvent(short request);

    void onStatusEvent(StatusEvent statusEvent);
}

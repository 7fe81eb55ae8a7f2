package unnamed;

/**
 * The parameters of one recognition; told when a task's audio is complete (with whether it failed).
 */
public interface SpeechParams extends SpeechTask.Listener {
    void complete(SpeechTask task, boolean failed);
}

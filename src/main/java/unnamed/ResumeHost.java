package unnamed;

/**
 * The measurement runtime's activity-lifecycle host: its tasks (ScheduledTask) post their work to the
 * runtime's worker.
 */
public final class ResumeHost {
    public final AppContext sequencer;

    public ResumeHost(AppContext sequencer) {
        this.sequencer = sequencer;
    }
}

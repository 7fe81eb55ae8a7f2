package unnamed;

/**
 * A process as the sessions' events describe it, which ProcessInfoEncoder writes (ProcessInfo is
 * the transport client's process info: importance, name and timestamp).
 */
public final class ProcessDetails {
    public String processName;
    public int pid;
    public int importance;
    public boolean defaultProcess;
}

package unnamed;

/**
 * The event a crash-report callback receives (EventCallback2.onEvent); its callers read none of its members.
 */
public final class CrashLogger {
}

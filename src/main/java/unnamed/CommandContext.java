package unnamed;

/** What a speech command task runs for (the query's AudioWriter). */
public interface CommandContext {
}

package unnamed;

/**
 * Mutable holder whose fields start as null, false and zero.
 */
public final class StreamInfo {
    public String name;
    public boolean complete;
    public String path;
    public long size;
}

package unnamed;

/** A connection to the recognition service for one platform and server configuration. */
public final class SpeechConnection {
    public final PlatformAdapter platform;
    public final ServerConfig config;
    public boolean closed;

    public SpeechConnection(PlatformAdapter platform, ServerConfig config) {
        this.platform = platform;
        this.config = config;
    }

    public final void close() {
        closed = true;
    }
}

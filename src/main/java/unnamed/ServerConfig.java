/*
 * Settings are filled into the mutable Builder one by one, then fixed by passing the builder to
 * the ServerConfig constructor.
 */
package unnamed;

import java.util.ArrayList;

/** Where and as which app a speech connection connects, with its connection extensions. */
public final class ServerConfig {
    /**
     * Mutable holder whose fields are set directly before it is handed to the constructor.
     */
    public static final class Builder {
        public ArrayList extensions;
        public String host;
        public int port;
        public String appId;
        public byte[] appKey;
        public AudioCodec inputCodec;
        public AudioCodec outputCodec;
        public boolean allowSelfSigned;
        public String certSummary;
        public String certData;
    }

    public final String host;
    public final int port;
    public final String appId;
    public final byte[] appKey;
    public final AudioCodec inputCodec;
    public final AudioCodec outputCodec;
    public final ArrayList extensions;

    /**
     * Fields are copied by reference, so the key array and the extensions list stay shared with
     * the builder; allowSelfSigned, certSummary and certData are not carried over.
     */
    public ServerConfig(Builder builder) {
        this.host = builder.host;
        this.port = builder.port;
        this.appId = builder.appId;
        this.appKey = builder.appKey;
        this.inputCodec = builder.inputCodec;
        this.outputCodec = builder.outputCodec;
        this.extensions = builder.extensions;
    }
}

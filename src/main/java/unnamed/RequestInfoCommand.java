/*
 * Sends the stored request on whichever session the sink's config selects, converting it into that
 * session's format first: a buffer struct for the primary session or a packet for the secondary
 * one.
 */
package unnamed;

/** Command that writes a REQUEST_INFO request to the active session. */
public final class RequestInfoCommand extends Command {
    public final PdxValue.MapElement request;

    public RequestInfoCommand(PdxValue.MapElement request) {
        super(6, "REQUEST_INFO");
        this.request = request;
    }

    @Override
    public final void execute(AudioSink audioSink) throws com.nuance.a.a.a.b.b.e, com.nuance.a.a.a.b.b.f,
            com.nuance.a.b.a.b.b.e, com.nuance.a.b.a.b.b.f {
        SessionAudioSink sink = (SessionAudioSink) audioSink;
        boolean useSecondary = sink.config.useSecondarySession;
        // Nothing is sent when the callback matching the chosen session is null; the other
        // session's callback is not checked.
        if ((!useSecondary ? sink.callback : sink.secondaryCallback) != null) {
            if (!useSecondary) {
                PdxBufferReader read = PdxConverter.writeBufferStruct(request, sink.bufferSession);
                sink.write(sink.bufferSession.request(name, read), name);
            } else {
                PdxPacket packet = PdxConverter.writePacketStruct(request, sink.secondarySession);
                sink.write(sink.secondarySession.request(name, packet), name);
            }
        }
    }
}

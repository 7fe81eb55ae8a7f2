/*
 * Encodes a ReadableStore as two fields through one shared INSTANCE: logSource with ProtobufConfig
 * number 1 and droppedEvents with number 2. Each descriptor keeps its number in a single-entry map
 * keyed by SignatureSettings.
 */
package unnamed;

import java.io.IOException;

public final class LogEventDroppedEncoder implements Encoder
{
    public static final FieldDescriptor LOG_SOURCE_DESCRIPTOR = new FieldDescriptor( ImmutableMaps.copyOf( MapBuilder.singleEntry( SignatureSettings.class, new ProtobufConfig( 1 ) ) ), "logSource" );
    public static final FieldDescriptor LOG_EVENT_DROPPED_DESCRIPTOR = new FieldDescriptor( ImmutableMaps.copyOf( MapBuilder.singleEntry( SignatureSettings.class, new ProtobufConfig( 2 ) ) ), "logEventDropped" );
    public static final LogEventDroppedEncoder INSTANCE = new LogEventDroppedEncoder();
    
    @Override
    public final void encode( Object object, Object object2 ) throws IOException
    {
        // Both arguments are cast unchecked; other types throw ClassCastException.
        ReadableStore logEventDropped = (ReadableStore)object;
        ObjectEncoderContext context = (ObjectEncoderContext)object2;
        String logSource = logEventDropped.logSource;
        context.add( LOG_SOURCE_DESCRIPTOR, logSource );
        context.add( LOG_EVENT_DROPPED_DESCRIPTOR, logEventDropped.droppedEvents );
    }
}

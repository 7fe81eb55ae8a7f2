/*
 * Lite protobuf message whose only field is a repeated list of BatchItem. The list starts as
 * ObjectArrayList.EMPTY and is replaced by a mutable copy the first time addItem meets an
 * unmodifiable list. The static block creates and registers DEFAULT_INSTANCE, which dynamicMethod
 * and newBuilder rely on.
 */
package unnamed;

public final class EventBatch extends GeneratedMessageLite implements MessageLiteOrBuilder
{
    private MutableListMarker items;
    private static final EventBatch DEFAULT_INSTANCE;
    
    
    public final MutableListMarker getItemsList()
    {
        return items;
    }
    
    /**
     * Reads index 0 directly, with no size check of its own.
     */
    public final BatchItem getFirstItem()
    {
        return (BatchItem) items.get( 0 );
    }
    
    // Dispatches the operations requested by the message runtime.
    @Override
    public final Object dynamicMethod( int operation )
    {
        // Shifting by one maps operation codes 1..6 onto cases 0..5. Code 1 returns byte 1 and
        // code 2 returns null. Code 3 returns schema info naming BatchItem, code 4 a new message,
        // code 5 a builder and code 6 the default instance. Any other code yields null.
        operation--;
        switch ( operation )
        {
            default: return null;
            case 0: return (byte) 1;
            case 1: return null;
            case 2: Object[] info = { "", BatchItem.class };
            return new MessageSchemaInfo( DEFAULT_INSTANCE, "", info );
            case 3: return new EventBatch();
            case 4: return new EventBatchBuilder( DEFAULT_INSTANCE );
            case 5: return DEFAULT_INSTANCE;
        }
    }
    
    public EventBatch()
    {
        items = ObjectArrayList.EMPTY;
    }
    
    static
    {
        DEFAULT_INSTANCE = new EventBatch();
        GeneratedMessageLite.registerDefaultInstance( EventBatch.class, DEFAULT_INSTANCE );
    }
    
    public static void addItem( EventBatch batch, BatchItem item )
    {
        MutableListMarker items = batch.items;
        // Copy-on-write keeps the shared empty list and other unmodifiable lists from being
        // changed in place.
        if ( !items.isModifiable() ) batch.items = GeneratedMessageLite.mutableCopy( items );
        batch.items.add( item );
    }
    public static EventBatchBuilder newBuilder() { return (EventBatchBuilder) DEFAULT_INSTANCE.createBuilder(); }
    public static EventBatch getDefaultInstance() { return DEFAULT_INSTANCE; }
}

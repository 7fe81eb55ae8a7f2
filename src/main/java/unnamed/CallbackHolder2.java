package unnamed;

/**
 * Holds the event bridge and the current sink, which starts out as a sink that does nothing.
 */
public final class CallbackHolder2
{
    public final EventBridge bridge;
    
    public TimedEventSink callback;
    
    /**
     * Constructor
     *
     * @param bridge the event bridge this holder is used by.
     */
    public CallbackHolder2(final EventBridge bridge)
    {
        this.bridge = bridge;
        this.callback = nullCallback;
    }

    public final static NullTimedEventSink nullCallback = new NullTimedEventSink();
    
    /**
     * A TimedEventSink that does not send events anywhere. Used as the
     * initial callback so that it is never null.
     */
    public static final class NullTimedEventSink implements TimedEventSink
    {
        @Override
        public final void write(long time, final String event)
        {
        }

        @Override
        public final void flush()
        {
        }

        @Override
        public final String getName()
        {
            return null;
        }
    }    
}

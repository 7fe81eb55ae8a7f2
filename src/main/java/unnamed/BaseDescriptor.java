/*
 * Abstract base holding a descriptor's tag, priority, name, state and start and end status codes,
 * plus one logger for the class.
 */
package unnamed;

public abstract class BaseDescriptor
{
    public static final Logger2 LOGGER;
    public String tag;
    public short priority;
    public String name;
    public DescriptorState state;
    public StatusCode start;
    public StatusCode end;

    static {
        LOGGER = LoggerFactory.getLogger(BaseDescriptor.class);
    }
}

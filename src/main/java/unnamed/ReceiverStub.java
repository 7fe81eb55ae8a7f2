/*
 * Holds an integer priority and an enabled flag for a receiver.
 */
package unnamed;

public final class ReceiverStub
{
    public int priority;
    public boolean enabled;
    
    public final void handle(Event event, Dispatcher dispatcher)
    {
        throw null;
    }
}

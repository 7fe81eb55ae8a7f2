/*
 * Immutable record of a message's code, label and flags, tagged with the label of the
 * CommandTransaction it came from.
 */
package unnamed;

public final class MessageInfo
{
    public final int code;
    public final String label;
    public final int flags;
    public final String source;
    public MessageInfo(CommandTransaction transaction)
    {
        // Defaults to code 4, no label and flags 0.
        this(transaction, 4, null, null, 0);
    }
    public MessageInfo(CommandTransaction transaction, int code, int flags)
    {
        this(transaction, code, null, null, flags);
    }

    public MessageInfo(
        CommandTransaction transaction, int code, String label, String identifier, int flags)
    {
        this.code = code;
        this.label = label;
        this.flags = flags;
        // A null transaction throws NullPointerException here.
        source = transaction.label;
    }
}

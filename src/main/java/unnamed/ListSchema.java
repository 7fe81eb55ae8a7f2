package unnamed;

/**
 * How the message schema handles a message's repeated fields, each read and written at its field
 * offset: freezing the list and merging another message's list into it.
 */
public abstract class ListSchema {
    public abstract void clear(long offset, Object message);

    public abstract void mergeList(long offset, Object message, Object other);
}

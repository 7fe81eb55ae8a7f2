package unnamed;

/** Gives the message info of the message classes it supports. */
public interface MessageInfoFactory {
    boolean isSupported(Class<?> type);

    Stateful messageInfoFor(Class<?> type);
}

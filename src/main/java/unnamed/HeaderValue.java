package unnamed;

/**
 * A UPnP header of the copies: its value, read from and written as the header's text.
 */
public abstract class HeaderValue<T> {
    public T value;

    public abstract String getValue();

    public abstract void setValue(String text);
}

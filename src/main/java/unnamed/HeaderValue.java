package unnamed;

/**
 * A UPnP header of the copies: its value, read from and written as the header's text.
 */
public abstract class HeaderValue<T> {
    public T value;

    public abstract String getValue();

    public abstract void setValue(String text);

    /** The header names that the copies look headers up by. */
    public enum Keys {
        NT("NT"), NTS("NTS"), SID("SID"), SEQ("SEQ");

        public final String headerName;

        Keys(String headerName) {
            this.headerName = headerName;
        }
    }
}

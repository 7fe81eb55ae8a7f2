package unnamed;

/** The NTS (notification subtype) values of SSDP messages, as written in the header. */
public enum NtsType {
    ALIVE("ssdp:alive"),
    UPDATE("ssdp:update"),
    BYEBYE("ssdp:byebye"),
    ALL("ssdp:all"),
    DISCOVER("ssdp:discover"),
    PROPCHANGE("upnp:propchange");

    public final String headerValue;

    NtsType(String headerValue) {
        this.headerValue = headerValue;
    }
}

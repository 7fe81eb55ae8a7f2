package unnamed;

/**
 * The server that components belong to: its container holds them while they are attached.
 */
public class Session2 {
    public final Container container = new Container();
}

package unnamed;

/** A part of the measurement service: the host it belongs to. */
public class ComponentFactory {
    public final ComponentHost host;

    public ComponentFactory(ComponentHost host) {
        this.host = host;
    }
}

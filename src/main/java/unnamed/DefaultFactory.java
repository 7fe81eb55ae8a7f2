/*
 * ComponentFactory subclass that only passes its host to the base constructor.
 */
package unnamed;

public final class DefaultFactory extends ComponentFactory {
    public DefaultFactory(ComponentHost host) {
        super(host);
    }
}

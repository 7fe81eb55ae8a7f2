/*
 * Both constructors hand the superclass a default instance: WrappedMessage's own, or a
 * caller-supplied one.
 */
package unnamed;

public final class DefaultMessageWrapper extends li3 implements qk3 {

    public DefaultMessageWrapper() {
        super(WrappedMessage.getDefaultInstance());
    }

    public DefaultMessageWrapper(ti3 defaultInstance) {
        super(defaultInstance);
    }
}

/*
 * A ControllerListener that passes null and 0 to its NameTypePair base and adds nothing else.
 */
package unnamed;

public final class PlaceholderSource extends NameTypePair implements ControllerListener {
    protected PlaceholderSource() {
        super(null, 0);
    }
}

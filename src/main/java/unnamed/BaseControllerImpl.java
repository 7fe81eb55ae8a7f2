/*
 * NameTypePair subclass whose constructor passes null and zero to super.
 */
package unnamed;

public final class BaseControllerImpl extends NameTypePair implements by2 {
    protected BaseControllerImpl() {
        super(null, 0);
    }
}

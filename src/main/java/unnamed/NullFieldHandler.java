/*
 * Field handler that claims any descriptor which is a FieldSetHolder.
 */
package unnamed;

// Both accessors read the field set and then always throw.
public final class NullFieldHandler extends FieldHandler {
    @Override
    public final FieldSet resolve(Object obj) {
        // The cast throws ClassCastException first when obj is not a FieldSetHolder.
        FieldSet fieldSet = ((FieldSetHolder) obj).fieldSet;
        throw null;
    }

    @Override
    public final void dispatch(Object obj) {
        FieldSet fieldSet = ((FieldSetHolder) obj).fieldSet;
        throw null;
    }

    @Override
    public final boolean matches(MessageLiteDefault descriptor) {
        // Matching is by type alone; no field of the descriptor is inspected.
        return descriptor instanceof FieldSetHolder;
    }
}

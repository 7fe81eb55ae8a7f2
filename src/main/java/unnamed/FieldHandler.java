package unnamed;

/** The protobuf copy's extension schema: reaches the FieldSet of a message that holds extensions. */
public abstract class FieldHandler {
    public abstract FieldSet resolve(Object message);

    public abstract void dispatch(Object message);

    public abstract boolean matches(MessageLiteDefault defaultInstance);
}

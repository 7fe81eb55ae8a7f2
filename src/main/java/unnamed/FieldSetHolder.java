package unnamed;

/** A message of the protobuf copy that holds extensions, in its FieldSet. */
public abstract class FieldSetHolder extends GeneratedMessageLite {
    public FieldSet fieldSet = new FieldSet();
}

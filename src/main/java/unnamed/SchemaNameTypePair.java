/*
 * A NameTypePair that also carries a PdxStructWriter schema, which the constructor leaves unset.
 */
package unnamed;

public final class SchemaNameTypePair extends NameTypePair implements ControllerListener
{
    public PdxStructWriter schema;

    public SchemaNameTypePair(String fieldName, byte fieldType)
    {
        super(fieldName, fieldType);
    }
}

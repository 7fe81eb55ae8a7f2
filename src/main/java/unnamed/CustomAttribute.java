/*
 * Immutable crash-report attribute made of a key and a value. equals accepts any
 * CrashReport.Attribute and compares strings through getKey and getValue. toString shows both
 * fields.
 */
package unnamed;

public final class CustomAttribute extends CrashReport.Attribute
{
    public final String key, value;
    
    public CustomAttribute( String key, String value )
    {
        this.key = key;
        this.value = value;
    }
    
    @Override
    public final String getKey()
    {
        return key;
    }
    
    @Override
    public final String getValue()
    {
        return value;
    }
    
    @Override
    public final boolean equals( Object o )
    {
        if (o == this) return true;
        if (! (o instanceof CrashReport.Attribute)) return false;
        CrashReport.Attribute other = (CrashReport.Attribute) o;
        String key = other.getKey();
        boolean t = this.key.equals( key );
        if (!t) return false;
        String value = this.value;
        String value2 = other.getValue();
        return value.equals( value2 );
    }
    
    @Override
    public final int hashCode()
    {
        // Starts at 1000003, xors in the key hash, multiplies by 1000003, then xors in the value
        // hash. Equal key and value strings give equal hashes. Both strings are dereferenced here
        // and in equals, so neither may be null.
        int h = 1000003;
        h ^= key.hashCode();
        h *= 1000003;
        h ^= value.hashCode();
        return h;
    }
    
    @Override
    public final String toString()
    {
        StringBuilder v1 = new StringBuilder();
        v1.append( "CustomAttribute{" );
        v1.append( "key=" );
        v1.append( key );
        v1.append( ", value=" );
        v1.append( value );
        v1.append( "}" );
        return v1.toString();
    }
}

/*
 * Immutable transport context made of a backend name, extras bytes and a priority. equals accepts
 * any TransportContext. For another TransportContextImpl it reads the bytes field directly,
 * otherwise getExtras, and compares contents with Arrays.equals. hashCode uses Arrays.hashCode, so
 * distinct arrays with the same contents hash alike.
 */
package unnamed;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.TransportContext;

import java.util.Arrays;

public final class TransportContextImpl extends TransportContext 
{
	public final String name;
	public final Priority priority;
	public final byte[] bytes;
    
    public TransportContextImpl( String name, byte[] bytes, Priority priority )
    {
        this.name = name;
        // The array is kept without copying and getExtras returns it as is, so changing its
        // contents changes equals and hashCode.
        this.bytes = bytes;
        this.priority = priority;
    }
    
    @Override
    public final String getBackendName()
    {
        return name;
    }
    
    @Override
    public final byte[] getExtras()
    {
        return bytes;
    }
    
    @Override
    public final Priority getPriority()
    {
        return priority;
    }
    
    @Override
    public final boolean equals( Object o )
    {
        if ( o == this ) return true;
        if (  !( o instanceof TransportContext ) ) return false;
        TransportContext other = (TransportContext) o;
        String name = other.getBackendName();
        boolean t = this.name.equals( name );
        if ( !t ) return false;
        byte[] bytes = other instanceof TransportContextImpl
        		? ( ( TransportContextImpl ) other ).bytes
        		: other.getExtras();
        if (! Arrays.equals( this.bytes, bytes )) return false;
        Priority priority = this.priority;
        Priority priority2 = other.getPriority();
        return priority.equals( priority2 );
    }
    
    
    @Override
    public final int hashCode()
    {
        // Example chain: (1000003 ^ name hash), times 1000003, xor bytes hash, times 1000003
        // again, xor priority hash.
        int h = 1000003,
        h2 = name.hashCode(),
        h3 = h ^ h2,
        h4 = Arrays.hashCode( bytes ),
        h5 = h3 * 1000003 ^ h4,
        h6 = priority.hashCode(),
        result = h5 * 1000003 ^ h6;
        return result;
    }
}

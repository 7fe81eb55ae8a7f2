package unnamed;

import java.util.Arrays;

public final class TransportContextImpl extends BaseTransportContext 
{
	public final String name;
	public final SendPriority priority;
	public final byte[] bytes;
    
    public TransportContextImpl( String name, byte[] bytes, SendPriority priority )
    {
        this.name = name;
        this.bytes = bytes;
        this.priority = priority;
    }
    
    @Override
    public final String getName()
    {
        return name;
    }
    
    @Override
    public final byte[] getBytes()
    {
        return bytes;
    }
    
    @Override
    public final SendPriority getPriority()
    {
        return priority;
    }
    
    @Override
    public final boolean equals( Object o )
    {
        if ( o == this ) return true;
        if (  !( o instanceof BaseTransportContext ) ) return false;
        BaseTransportContext other = (BaseTransportContext) o;
        String name = other.getName();
        boolean t = this.name.equals( name );
        if ( !t ) return false;
        byte[] bytes = other instanceof TransportContextImpl
        		? ( ( TransportContextImpl ) other ).bytes
        		: other.getBytes();
        if (! Arrays.equals( this.bytes, bytes )) return false;
        SendPriority priority = this.priority;
        SendPriority priority2 = other.getPriority();
        return priority.equals( priority2 );
    }
    
    
    @Override
    public final int hashCode()
    {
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

/*
 * Holds one labelled, serializable value along with a tag, an enabled flag, an index and a link to
 * a parent entry. The static constants are Class objects for common value types, and placeholder
 * starts as the Object class. clone writes the object to an in-memory stream and reads it back, so
 * the whole graph reached through value and parent is copied too.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Vector;

public class NamedValue implements Serializable
{

    public static final Class< ? > objectClass = new Object().getClass();
    public static final Class< ? > stringClass = "".getClass();
    public static final Class< ? > integerClass = new Integer( 0 ).getClass();
    public static final Class< ? > longClass = new Long( 0 ).getClass();
    public static final Class< ? > booleanClass = new Boolean( true ).getClass();
    public static final Class< ? > vectorClass = new Vector< String >( 3 ).getClass();

    public String tag;

    public String label;

    public boolean enabled;

    public Object value;

    public int index;

    public Object placeholder = objectClass;

    public NamedValue parent;

    public static final NamedValue EMPTY = new NamedValue();

    @Override
    public final Object clone()
    {
        // Every object reached must be Serializable; otherwise writeObject throws an IOException
        // and null is returned, just as on ClassNotFoundException.
        try
        {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream( baos );
            oos.writeObject( this );
            oos.flush();
            oos.close();
            ByteArrayInputStream bais = new ByteArrayInputStream(
                    baos.toByteArray() );
            Object clone = new ObjectInputStream( bais ).readObject();
            return clone;
        }
        catch ( ClassNotFoundException e )
        {
        }
        catch ( IOException e )
        {
        }
        return null;
    }

    @Override
    public final String toString()
    {
        // Produces "label : value", for example "Volume : 5", or "label : (not set)" when value is
        // null.
        StringBuffer sb = new StringBuffer();
        sb.append( label );
        sb.append( " : " );
        if ( value != null )
        {
            sb.append( value );
        }
        else
        {
            sb.append( "(not set)" );
        }
        return sb.toString();
    }

}

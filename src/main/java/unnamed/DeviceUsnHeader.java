/*
 * Holds a device USN as a typed header value: the two-argument constructor builds it from a UUID
 * and a device type, getValue renders it with its toString, and setValue parses text back into a
 * DeviceUsn, turning any parse failure into an InvalidHeaderException.
 */
package unnamed;

import org.fourthline.cling.model.message.header.InvalidHeaderException;
import org.fourthline.cling.model.types.DeviceType;

public final class DeviceUsnHeader extends HeaderValue<DeviceUsn>
{
    //---------------------------------------------------------------------------------------------
    public DeviceUsnHeader()
    {
    }

    public DeviceUsnHeader(Uuid uuid, DeviceType deviceType)
    {
        value = new DeviceUsn(uuid, deviceType);
    }

    //---------------------------------------------------------------------------------------------
    @Override
    public final String getValue()
    {
        return value.toString();
    }
    //---------------------------------------------------------------------------------------------
    @Override
    public final void setValue(String s)
    {
        try
        {
            value = DeviceUsn.parse(s);
        }
        catch (Exception e)
        {
            // Every exception from parsing, checked or unchecked, becomes InvalidHeaderException
            // with the cause's message; value keeps its earlier content because the assignment
            // happens only after parse returns.
            throw new InvalidHeaderException("Invalid device USN header value, " + e.getMessage());
        }
    }
    //---------------------------------------------------------------------------------------------
}
//=================================================================================================

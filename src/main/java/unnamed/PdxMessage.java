package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Hashtable;

public class PdxMessage extends PdxBufferWriter
{
    public final static Logger2 LOG = LoggerFactory.getLogger(PdxMessage.class);
    
    public final short messageType;

    public PdxMessage(short messageType, byte[] msgBuffer)
    {
        super((short) 224);
        
        entries = new Hashtable<>();

        if (msgBuffer.length > 0)
        {
            if ((msgBuffer[0] & 0x00FF) != 224)
            {
                // Invalid PDX header; the buffer is not read
            }
            else
            {
                // The PDX buffer takes the last len bytes of msgBuffer; its length is read right after the one-byte PDX header.
                int len=TypedPacket.readLength(0x1, msgBuffer);
                byte [] copyBuff=new byte[len];
                System.arraycopy(msgBuffer, msgBuffer.length-len, copyBuff, 0, len);
                // If we have a PDX buffer in the body, read it!
                parseBuffer(copyBuff);
            }
        }

        this.messageType = messageType;
    }

    @Override
    public final byte[] toByteArray()
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        baos.write(messageType & 0xff);
        baos.write((messageType & 0xff00) >> 8);

        try
        {
            baos.write(super.toByteArray());
        }
        catch (IOException e)
        {
            // the bytes written so far are returned
        }

        return baos.toByteArray();
    }

    public final byte[] getBody()
    {
        return super.toByteArray();
    }

    public PdxMessage(short messageType)
    {
        this.messageType = messageType;
    }
}

/*
 * Message builder; the no-argument form starts from ProtoMessage's default instance.
 */
package unnamed;

public final class ProtoBuilder extends MessageBuilder2 implements MessageLiteOrBuilder
{
    public ProtoBuilder(GeneratedMessageLite m)
    {
        super(m);
    }
    public ProtoBuilder()
    {
        super(ProtoMessage.getDefaultInstance());
    }
}

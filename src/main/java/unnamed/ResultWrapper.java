/*
 * Wraps a GeneratedMessageLite through the MessageBuilder2 constructor.
 */
package unnamed;

public final class ResultWrapper extends  MessageBuilder2 implements MessageLiteOrBuilder {
    public ResultWrapper(GeneratedMessageLite generatedMessageLite) {
        super(generatedMessageLite);
    }
}

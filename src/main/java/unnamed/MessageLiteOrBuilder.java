package unnamed;

/** A lite message or its builder (also named qk3 and LiteMessageView). */
public interface MessageLiteOrBuilder {
}

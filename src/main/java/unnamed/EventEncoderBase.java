package unnamed;

/** Base of DefaultEventEncoder; the copies use no member of it. */
public class EventEncoderBase {
}

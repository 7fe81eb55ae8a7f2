package unnamed;

/** An event handed to a receiver (ReceiverStub) with the dispatcher that delivers it. */
public class Event {
}

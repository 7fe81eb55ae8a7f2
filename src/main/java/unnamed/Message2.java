package unnamed;

/** A message of the speech SDK's session protocol. */
public class Message2 {

    /** A command sent over the connection: its code and its arguments (none for null). */
    public static class Packet extends Message2 {
        public final byte command;
        public final Object[] args;

        public Packet(byte command, Object[] args) {
            this.command = command;
            this.args = args;
        }
    }
}

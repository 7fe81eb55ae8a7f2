package unnamed;

/** A parameter or command a recognition transaction sends: its command number and name. */
public abstract class SpeechBase {
    public final int command;
    public final String name;

    public SpeechBase(int command, String name) {
        this.command = command;
        this.name = name;
    }
}

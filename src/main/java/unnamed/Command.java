package unnamed;

/** A command that a speech transaction sends: its code and name, written to the session's sink. */
public abstract class Command extends SpeechBase {
    public Command(int command, String name) {
        super(command, name);
    }

    public abstract void execute(AudioSink audioSink) throws com.nuance.a.a.a.b.b.e, com.nuance.a.a.a.b.b.f,
            com.nuance.a.b.a.b.b.e, com.nuance.a.b.a.b.b.f;
}

package unnamed;

/**
 * Speech SDK logger of one class (kr2.a).
 */
public class Logger4 extends Logger2 {
    public Logger4(String tag) {
        super(tag);
    }
}

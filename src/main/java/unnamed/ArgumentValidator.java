package unnamed;

/** The speech SDK's argument validator, made once. */
public final class ArgumentValidator {
    public static ArgumentValidator instance;

    public static ArgumentValidator getInstance() {
        if (instance == null) {
            instance = new ArgumentValidator();
        }
        return instance;
    }
}

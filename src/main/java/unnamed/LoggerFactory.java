/*
 * Makes a new Logger2 on each call, tagged with the class's simple name.
 */
package unnamed;

public final class LoggerFactory {
    public static Logger2 getLogger(Class<?> cls) {
        return new Logger2(cls.getSimpleName());
    }
}

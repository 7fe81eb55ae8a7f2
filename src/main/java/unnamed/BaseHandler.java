package unnamed;

/** A handler of the speech session's lifecycle (ShutdownHandler's base). */
public abstract class BaseHandler {
}

package unnamed;

/** What a received message or result payload is handed to (DataCallback). */
public interface ResponseHandler {
}

package unnamed;

/** The payload of a result the speech SDK receives (DataCallback). */
public class ResultPayload {
}

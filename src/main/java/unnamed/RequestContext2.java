package unnamed;

/**
 * The pending work whose completion an EventListener2 is told of.
 */
public abstract class RequestContext2 {
}

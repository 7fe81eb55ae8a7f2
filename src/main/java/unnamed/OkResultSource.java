package unnamed;

/**
 * Implementations report whether they are active, their ok result, and a count.
 */
public interface OkResultSource {

    boolean isActive();

    Descriptor getOkResult();

    int getCount();
}

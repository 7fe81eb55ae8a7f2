package unnamed;

/**
 * A UPnP state variable's datatype: reads a value from text, checks it and writes it back.
 */
public interface Datatype {
    Object valueOf(String text);

    boolean isValid(Object value);

    String getString(Object value);
}

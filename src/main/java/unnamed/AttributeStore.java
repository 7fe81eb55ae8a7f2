package unnamed;

/** Named attributes a component holds. Note that setAttribute takes the value first. */
public interface AttributeStore {
    Object getAttribute(String name);

    void setAttribute(Object value, String name);

    void removeAttribute(String name);

    void clearAttributes();
}

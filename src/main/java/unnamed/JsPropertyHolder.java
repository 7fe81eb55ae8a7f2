package unnamed;

/** A script value with named properties (ScriptObject). */
public interface JsPropertyHolder {
    JsValue getProperty(String name);

    boolean hasProperty(String name);

    void setProperty(String name, JsValue value);
}

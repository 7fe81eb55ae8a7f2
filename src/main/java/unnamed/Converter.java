/*
 * A single-method contract that turns a JsValue into a Scope2.
 */
package unnamed;

public interface Converter {
    Scope2 convert(JsValue value);
}

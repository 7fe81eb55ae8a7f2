/*
 * Base for named script objects whose name serves as both their string value and their identity.
 * Two objects with the same non-null name are equal and hash alike, whatever their properties.
 * Properties live in a map: setting null removes a key, and reading a missing key gives UNDEFINED.
 * Subclasses supply call.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public abstract class ScriptObject implements JsValue, JsPropertyHolder {

    public final HashMap properties;
    public final String name;

    public ScriptObject(String name) {
        this.properties = new HashMap();
        this.name = name;
    }

    @Override
    public final Double asNumber() {
        // Numeric conversion is NaN and boolean conversion is true, whatever the name or
        // properties.
        return Double.NaN;
    }

    @Override
    public final String asString() {
        return this.name;
    }

    @Override
    public final Boolean asBoolean() {
        return Boolean.TRUE;
    }

    @Override
    public JsValue copy() {
        // Returns this same instance, so a copy shares its properties map with the source.
        return this;
    }

    @Override
    public final boolean equals(Object another) {
        if (this == another) {
            return true;
        }
        if (!(another instanceof ScriptObject)) {
            return false;
        }
        ScriptObject other = (ScriptObject) another;
        if (this.name != null) {
            return this.name.equals(other.name);
        }
        // With a null name the object equals only itself, which matches its hashCode of 0.
        return false;
    }

    public abstract JsValue call(Scope2 scope, List args);

    @Override
    public final JsValue getProperty(String propertyName) {
        if (this.properties.containsKey(propertyName)) {
            return (JsValue)this.properties.get(propertyName);
        }
        return JsValue.UNDEFINED;
    }

    @Override
    public final Iterator iterator2() {
        Iterator i = this.properties.keySet().iterator();
        // Keys come in HashMap order, which is unspecified.
        return new JsKeyIterator(i);
    }

    @Override
    public final boolean hasProperty(String propertyName) {
        return this.properties.containsKey(propertyName);
    }

    @Override
    public final int hashCode() {
        return this.name != null ? this.name.hashCode() : 0;
    }

    @Override
    public final void setProperty(String propertyName, JsValue value) {
        if (value == null) {
            this.properties.remove(propertyName);
        } else {
            this.properties.put(propertyName, value);
        }
    }

    @Override
    public final JsValue invoke(String propertyName, Scope2 scope, ArrayList invocationArgs) {
        // Only "toString" is answered here, with the name. Every other member goes to
        // TopicSubscriptions.invokeMember with the property name wrapped as a DigitString.
        if ("toString".equals(propertyName)) {
            return new DigitString(this.name);
        }
        return TopicSubscriptions.invokeMember(this, new DigitString(propertyName), scope, invocationArgs);
    }
}

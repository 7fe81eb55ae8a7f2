/*
 * AutoValue value type whose only property is an Integer.
 */
package unnamed;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ValueHolder {
    public abstract Integer getValue();
}

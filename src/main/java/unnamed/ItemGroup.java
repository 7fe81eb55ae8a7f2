/*
 * AutoValue-annotated abstract value pairing an item list with a label.
 */
package unnamed;

import com.google.auto.value.AutoValue;

import java.util.List;

@AutoValue
public abstract class ItemGroup {
    public abstract List items();

    public abstract String label();
}

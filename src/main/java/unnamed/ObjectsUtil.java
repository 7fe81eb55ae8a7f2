/*
 * Provides a null-safe equality check, plus a builder that renders an object as its simple class
 * name followed by name=value pairs in insertion order.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import java.util.ArrayList;

public final class ObjectsUtil {
    /**
     * Returns true when both references are identical, including both null. A null first argument
     * with a non-null second gives false; otherwise the result comes from a.equals(b).
     */
    public static boolean equal(Object a, Object b) {
        boolean temp = true;
        if (a != b) {
            if (a != null) {
                temp = a.equals(b);
            } else {
                temp = false;
            }
        }
        return temp;
    }

    public static final class ToStringHelper {
        public final ArrayList values;
        public final Object target;

        public ToStringHelper(Object obj) {
            // A null target is rejected here, so toString can call getClass without a check.
            Preconditions.checkNotNull(obj);
            target = obj;
            values = new ArrayList<>();
        }

        /**
         * Takes the value first and the name second: addProperty(3, "x") stores x=3.
         * String.valueOf turns a null value into the text null.
         */
        public final void addProperty(Object v, String n) {
            String formattedString = n + "=" + String.valueOf(v);
            values.add(formattedString);
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder(100);
            sb.append(target.getClass().getSimpleName()).append('{');
            int valueCount = values.size();
            int valueIndex = 0;
            for (; ; ) {
                if (valueIndex >= valueCount)
                    break;

                sb.append( (String)values.get(valueIndex));

                // A separator goes only between entries, giving for example Foo{x=3, y=4}, or
                // Foo{} when no properties were added.
                if (valueIndex < valueCount - 1) {
                    sb.append(", ");
                }

                valueIndex++;
            }

            sb.append('}');

            return sb.toString();
        }
    }
}

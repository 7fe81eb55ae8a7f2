/*
 * Declares a source that reports activity, a MessageLite result and a count.
 */
package unnamed;

import androidx.datastore.preferences.protobuf.MessageLite;

public interface OkResultSource {

    boolean isActive();

    MessageLite getOkResult();

    int getCount();
}

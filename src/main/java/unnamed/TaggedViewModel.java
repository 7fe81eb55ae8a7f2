/*
 * Base view model that keeps tagged objects in a map and has a volatile cleared flag. addCloseable
 * stores one object under a fixed key, where the first object stored wins. If the model is already
 * cleared, it closes the stored object at once.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;

public abstract class TaggedViewModel
{
    public final HashMap taggedObjects = new HashMap();
    public volatile boolean cleared = false;

    public TaggedViewModel()
    {
    }

    public void onCleared()
    {
    }

    public final void addCloseable(Object obj)
    {
        Object obj1;
        synchronized (taggedObjects)
        {
            // Reading and storing happen under the map's lock, so two concurrent callers cannot
            // both store an object.
            obj1 = taggedObjects.get("androidx.lifecycle.savedstate.vm.tag");
            if (obj1 == null)
            {
                taggedObjects.put("androidx.lifecycle.savedstate.vm.tag", obj);
            }
        }
        // When a value was already stored, the caller's object is dropped, and the stored one is
        // the object checked and closed below.
        if (obj1 != null)
        {
            obj = obj1;
        }
        if (cleared && (obj instanceof Closeable))
        {
            try
            {
                ((Closeable) obj).close();
            }
            catch (IOException e)
            {
                // An IOException from close is rethrown unchecked as a RuntimeException.
                throw new RuntimeException(e);
            }
        }
    }
}

/*
 * A shared Closeable whose close does nothing, usable wherever a Closeable is required but nothing
 * has to be released.
 */
package unnamed;

import java.io.Closeable;

public final class NoOpCloseable implements Closeable {
   public static final NoOpCloseable INSTANCE = new NoOpCloseable();

   @Override // java.io.Closeable, java.lang.AutoCloseable
   public final void close() {
   }
}

/*
 * Declares post, which takes a Runnable and returns a boolean, and isIdle, which returns a
 * boolean.
 */
package unnamed;

public interface TaskDispatcher {
   boolean post(Runnable runnable);

   boolean isIdle();
}

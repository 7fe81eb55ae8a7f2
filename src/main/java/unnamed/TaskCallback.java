/*
 * Callback with a single completion signal and no result or error.
 */
package unnamed;

public interface TaskCallback
{
    void onComplete();
}

/*
 * Callback with separate start and stop notifications.
 */
package unnamed;

public interface StartStopListener
{
    public void onStart();
    public void onStop();
}

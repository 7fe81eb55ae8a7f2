/*
 * Deprecated start and stop contract with no arguments or results.
 */
package unnamed;

@Deprecated
public interface Startable {
    public void start();

    public void stop();
}

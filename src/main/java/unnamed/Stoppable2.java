/*
 * A Runnable that can also be told to halt through stop().
 */
package unnamed;

public interface Stoppable2 extends Runnable {
    void stop();
}

/*
 * Declares a marker interface that adds nothing to ListenerBase.
 */
package unnamed;

public interface EventListener3 extends ListenerBase {}

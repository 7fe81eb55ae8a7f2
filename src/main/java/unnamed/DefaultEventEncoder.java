/*
 * Concrete, final EventEncoderBase that adds no members of its own.
 */
package unnamed;

public final class DefaultEventEncoder extends EventEncoderBase {}

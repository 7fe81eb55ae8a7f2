package unnamed;

/** The part of a client that follows its start and stop, held as one of its beans. */
public final class LifecycleHandler extends Container {
}

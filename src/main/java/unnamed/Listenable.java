package unnamed;

/** A value that becomes available later; its listeners are told of the provider once it is set. */
public interface Listenable {
    interface Listener {
        void onValue(Provider2 provider);
    }
}

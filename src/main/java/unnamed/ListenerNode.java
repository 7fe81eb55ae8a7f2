package unnamed;

/** Two listeners in a chain: the earlier ones first, then the one added. */
public final class ListenerNode implements Listenable.Listener {
    public final Listenable.Listener previous;
    public final Listenable.Listener listener;

    public ListenerNode(Listenable.Listener previous, Listenable.Listener listener) {
        this.previous = previous;
        this.listener = listener;
    }

    @Override
    public void onValue(Provider2 provider) {
        previous.onValue(provider);
        listener.onValue(provider);
    }
}

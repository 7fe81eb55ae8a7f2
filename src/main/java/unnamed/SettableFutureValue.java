/*
 * Holds a Provider2 value that may still be pending and lets listeners observe it. addListener
 * calls a listener immediately once the value is set; while value is PENDING_SENTINEL it links the
 * listener onto a ListenerNode chain under the object's lock.
 */
package unnamed;

public final class SettableFutureValue implements Provider2, Listenable {
  // Default start of the listener chain.
  public static final Listenable.Listener EMPTY_SENTINEL = provider -> { };
  // Sentinel value - used to indicate the value field has not been set yet.
  public static final Sentinel PENDING_SENTINEL = new Sentinel(2);
  public volatile Provider2 value;
  public Listenable.Listener listeners;

  public SettableFutureValue(Listenable.Listener empty, Provider2 value) {
    listeners = empty;
    this.value = value;
  }

  @Override
  public final Object get() {
    return value.get();
  }

  public final void addListener(Listenable.Listener provider) {
    Provider2 v = value;
    // Unlocked fast path; the volatile value is read again under the lock because it may change in
    // between.
    if (v != PENDING_SENTINEL) {
      provider.onValue(v);
      return;
    }
    Provider2 resolved;
    synchronized (this) {
      v = value;
      if (v == PENDING_SENTINEL) {
        Listenable.Listener previous = listeners;
        listeners = new ListenerNode(previous, provider);
        resolved = null;
      } else {
        resolved = v;
      }
    }
    if (resolved != null) {
      provider.onValue(v);
    }
  }
}

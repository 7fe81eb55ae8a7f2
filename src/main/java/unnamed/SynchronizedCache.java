/*
 * Makes an ObjectPool's pop and push run one at a time by holding one lock object around each
 * inherited call.
 */
package unnamed;

public final class SynchronizedCache extends ObjectPool {
    public final Object lock;

    public SynchronizedCache(int param) {
        super(param);
        this.lock = new Object();
    }

    @Override
    public final Object pop() {
        // Both methods lock the same object, so a pop and a push never overlap.
        Object object = this.lock;
        synchronized(object) {
            return super.pop();
        }
    }

    @Override
    public final boolean push(Object obj) {
        Object object = this.lock;
        synchronized(object) {
            return super.push(obj);
        }
    }
}

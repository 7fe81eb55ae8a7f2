package unnamed;

/** A placeholder provider: it provides null (SettableFutureValue's value before one is set, kind 2). */
public final class Sentinel implements Provider2 {
    public final int kind;

    public Sentinel(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        return null;
    }
}

package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/** Crashlytics' on-demand counter under its R8 name: value counts the on-demand reports dropped since the last send. */
public final class zi {
    public final AtomicInteger value = new AtomicInteger();
}

/*
 * Callable that reads one key from the owner's local database. It first checks that the host is
 * initialized and the database registered, and it returns what the read returns.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class DatabaseQueryCallable implements Callable {
    public final ServiceBinder owner;
    public final String key;

    public DatabaseQueryCallable(ServiceBinder owner, String str) {
        this.owner = owner;
        this.key = str;
    }

    @Override
    public final Object call() {
        ServiceBinder binder = this.owner;
        binder.host.checkInitialized();
        LocalDatabase database = binder.host.database;
        ComponentHost.checkRegistered(database);
        return database.read(this.key);
    }
}

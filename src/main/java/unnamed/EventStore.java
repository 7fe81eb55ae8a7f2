package unnamed;

/**
 * The event store's database: a Mapper turns a query's cursor into a value.
 */
public interface EventStore {
    interface Mapper {
        Object map(Object row);
    }
}

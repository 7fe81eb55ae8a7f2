package unnamed;

public final class DelegatingResultProvider implements ResultSource {
    public final DataSource.Factory factory;

    public DelegatingResultProvider(DataSource.Factory factory) {
        this.factory = factory;
    }

    /**
     * Nothing is cached; every call goes to the factory.
     */
    @Override
    public DataSource provide() {
        return this.factory.create();
    }
}

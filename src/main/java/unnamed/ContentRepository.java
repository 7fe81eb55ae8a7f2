package unnamed;

/**
 * Gives access to a repository's configuration and its store.
 */
public interface ContentRepository {

    public abstract RepositoryConfig getConfig();

    public abstract RepositoryStore getStore();
}

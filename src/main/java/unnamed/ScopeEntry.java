package unnamed;

/** A library's name and version, as the user-agent copies list them (LibraryVersion, ScopeDescriptor). */
public abstract class ScopeEntry {
    public abstract String getLibraryName();

    public abstract String getVersion();
}

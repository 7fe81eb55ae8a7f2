/*
 * Immutable value that pairs a library name with a version string, with equality and hashing over
 * both fields against any ScopeEntry.
 */
package unnamed;

import javax.annotation.Nonnull;

public final class LibraryVersion extends ScopeEntry {

  public final String libraryName;

  public final String version;

  public LibraryVersion(String libraryName, String version) {
    this.libraryName = libraryName;
    // Only the version is checked; a null libraryName is stored, and equals and hashCode then
    // throw NullPointerException.
    if (version == null) {
      throw new NullPointerException("Null version");
    }
    this.version = version;
  }

  @Nonnull
  @Override
  public String getLibraryName() {
    return libraryName;
  }

  @Nonnull
  @Override
  public String getVersion() {
    return version;
  }

  @Override
  public String toString() {
    return "LibraryVersion{"
        + "libraryName=" + libraryName
        + ", version=" + version
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the ScopeEntry getters, so a different ScopeEntry subclass with the same
    // name and version is equal.
    if (o instanceof ScopeEntry) {
      ScopeEntry that = (ScopeEntry) o;
      return this.libraryName.equals(that.getLibraryName())
         && this.version.equals(that.getVersion());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field, multiplies by 1000003 and then XORs in the field's hash, so
    // swapping the field order changes the result.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= libraryName.hashCode();
    h$ *= 1000003;
    h$ ^= version.hashCode();
    return h$;
  }

}

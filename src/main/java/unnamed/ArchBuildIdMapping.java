/*
 * Immutable value holding an architecture, library name and build id for a crash report's exit
 * info. Equality and hashing cover all three strings, and equals compares through the base type's
 * getters, so it can equal other BuildIdMapping implementations with the same values.
 */
package unnamed;

public final class ArchBuildIdMapping extends CrashReport.ExitInfo.BuildIdMapping {
  public ArchBuildIdMapping(String arch, String libraryName, String buildId) {
    this.arch = arch;
    this.libraryName = libraryName;
    this.buildId = buildId;
  }

  @Override
  public String getArch(){
    return arch;
  }

  @Override
  public String getBuildId(){
    return buildId;
  }

  @Override
  public String getLibraryName(){
    return libraryName;
  }

  public final String arch;

  public final String libraryName;

  public final String buildId;

  @Override
  public boolean equals(Object o){
    if (o == this) {
      return true;
    }
    // Any BuildIdMapping counts, not just this class; the other side's values are read through its
    // getters.
    if (o instanceof CrashReport.ExitInfo.BuildIdMapping) {
      CrashReport.ExitInfo.BuildIdMapping that = (CrashReport.ExitInfo.BuildIdMapping) o;
      // Calls equals on each own field, so a null field throws NullPointerException instead of
      // returning false.
      return (this.arch.equals(that.getArch()))
           && (this.libraryName.equals(that.getLibraryName()))
           && (this.buildId.equals(that.getBuildId()));
    }
    return false;
  }

  @Override
  public int hashCode(){
    // Multiply-then-XOR over the three fields with the constant 1000003, in the same order equals
    // checks them; a null field throws here as well.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.arch.hashCode();
    h$ *= 1000003;
    h$ ^= this.libraryName.hashCode();
    h$ *= 1000003;
    h$ ^= this.buildId.hashCode();
    return h$;
  }

  @Override
  public String toString(){
    return "BuildIdMappingForArch{"
        + "arch=" + arch + ", "
        + "libraryName=" + libraryName + ", "
        + "buildId=" + buildId
        + "}";
  }
}

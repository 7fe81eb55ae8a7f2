/*
 * Describes a file by kind, File and name; AutoValue generates its immutable implementation.
 */
package unnamed;

import com.google.auto.value.AutoValue;

import java.io.File;

@AutoValue
public abstract class FileDescriptor {
  public abstract FileKind getKind();
  
  public abstract File getFile();

  public abstract String getName();
}

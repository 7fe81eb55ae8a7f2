package unnamed;

/** Kind of a FileDescriptor; the copies use no member of it. */
public interface FileKind {
}

package unnamed;

/** A resolver over the NTS library, its native part and the notification type it answers. */
public class NtsResolver {
    public final NtsLibWrapper library;
    public final NativeNtsLibrary nativeLibrary;
    public final NtsType type;

    public NtsResolver(NtsLibWrapper library, NativeNtsLibrary nativeLibrary, NtsType type) {
        this.library = library;
        this.nativeLibrary = nativeLibrary;
        this.type = type;
    }
}

package unnamed;

/**
 * Facts about the runtime that the UPnP model copies depend on.
 */
public final class ModelUtil {
    /** True on Android's runtime (Dalvik or ART report "Dalvik" as the VM name). */
    public static final boolean ANDROID_RUNTIME = "Dalvik".equals(System.getProperty("java.vm.name"));

    private ModelUtil() {
    }
}

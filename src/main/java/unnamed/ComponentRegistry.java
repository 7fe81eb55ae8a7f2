/*
 * Declares lookup of an OkResultSource for a class, plus a check of whether that class is
 * registered.
 */
package unnamed;

public interface ComponentRegistry {
    OkResultSource getInstance(Class cls);

    boolean isRegistered(Class cls);
}

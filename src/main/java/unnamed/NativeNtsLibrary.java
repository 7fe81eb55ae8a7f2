package unnamed;

/** The native part of the NTS library that an NtsResolver is built over. */
public class NativeNtsLibrary {
}

package unnamed;

/**
 * Loads the app's native libraries by name; a missing library throws UnsatisfiedLinkError.
 */
public class NativeLibs {

    public static void load(String libName) {
        System.loadLibrary(libName);
    }
}

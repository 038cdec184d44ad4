package unnamed;

/** Loads the photo kit's native transcoders (the JPEG and WebP ones) once per process. */
public final class NativeLibLoader {

    private static boolean sLoaded;

    private NativeLibLoader() {
    }

    public static synchronized void loadLibraries() {
        if (!sLoaded) {
            System.loadLibrary("photokit-transcoder");
            sLoaded = true;
        }
    }
}

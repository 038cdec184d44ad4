package unnamed;

import android.content.Context;
import android.os.Build;

/**
 * Loads native libraries for the face module.
 */
public class NativeLoader {

    private static NativeLoader sInstance;

    public static synchronized NativeLoader getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new NativeLoader();
        }
        return sInstance;
    }

    /**
     * Whether a library may be loaded with System.loadLibrary from the class's static block.
     */
    public static boolean isSystemLoadEnabled() {
        return true;
    }

    public static boolean isX86() {
        String[] abis = Build.SUPPORTED_ABIS;
        return abis != null && abis.length > 0 && abis[0].startsWith("x86");
    }

    /**
     * @return true when the library is loaded
     */
    public boolean loadLibrary(String libName) {
        try {
            System.loadLibrary(libName);
            return true;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return false;
        }
    }
}

package unnamed;

import android.system.ErrnoException;
import android.system.OsConstants;

import com.taobao.tixel.api.exception.PlatformIOException;

import java.io.FileNotFoundException;

/**
 * Sorts a failure into a code the screens explain (no space, not found) and a subcode, the
 * platform's error number where there is one.
 */
public class FailureCodes {
    public static final int UNKNOWN = 50000;
    public static final int NO_SPACE = 50001;
    public static final int IO = 50002;
    public static final int NOT_FOUND = 50003;

    public static int getCode(Throwable throwable) {
        int errno = getSubcode(throwable);
        if (errno == OsConstants.ENOSPC) {
            return NO_SPACE;
        }
        if (errno == OsConstants.ENOENT || find(throwable, FileNotFoundException.class) != null) {
            return NOT_FOUND;
        }
        if (find(throwable, java.io.IOException.class) != null) {
            return IO;
        }
        return UNKNOWN;
    }

    /** The platform error number of the failure or its causes, or 0. */
    public static int getSubcode(Throwable throwable) {
        for (Throwable t = throwable; t != null; t = t.getCause()) {
            if (t instanceof ErrnoException) {
                return ((ErrnoException) t).errno;
            }
            if (t instanceof PlatformIOException) {
                return ((PlatformIOException) t).getError();
            }
        }
        return 0;
    }

    private static <T extends Throwable> T find(Throwable throwable, Class<T> type) {
        for (Throwable t = throwable; t != null; t = t.getCause()) {
            if (type.isInstance(t)) {
                return type.cast(t);
            }
        }
        return null;
    }
}

package unnamed;

import com.taobao.taopai.io.ErrorCodeException;

/**
 * The error codes that a failure is reported with.
 */
public class ErrorCodes {

    /**
     * The code of an ErrorCodeException; 0 for any other error.
     */
    public static int getErrorCode(Throwable error) {
        return error instanceof ErrorCodeException ? ((ErrorCodeException) error).getCode() : 0;
    }

    /**
     * The code of the error's cause, by the same rule; 0 when it has none.
     */
    public static int getSubErrorCode(Throwable error) {
        Throwable cause = error.getCause();
        return cause == null ? 0 : getErrorCode(cause);
    }
}

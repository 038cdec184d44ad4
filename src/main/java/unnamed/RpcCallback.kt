package unnamed

/**
 * A callback that handles failures either in onFailure or in onError.
 */
abstract class RpcCallback<T> : ResponseCallback<T> {

    override fun onFailure(code: String?, reason: String?, throwable: Throwable?) {
        onError(code, reason, throwable)
    }

    open fun onError(code: String?, reason: String?, throwable: Throwable?) {
    }
}

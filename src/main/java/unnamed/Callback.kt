package unnamed

/**
 * The answer to one api call: the parsed response, or the failure's code and message.
 */
interface Callback<T> {
    fun onSuccess(response: T?)

    fun onFailure(code: String?, reason: String?, throwable: Throwable?)

    /**
     * A failure known only by its code and message.
     */
    fun onException(code: String?, message: String?) {
        onFailure(code, message, null)
    }
}

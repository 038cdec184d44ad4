/*
 * Defines read-aloud exception types and turns any Throwable into a numeric error code string for
 * reporting, so each failure kind maps to one fixed code.
 */
package com.mivano.databox.ebook

/**
 * TTS 异常统一处理
 */
object TTSExceptionHelper {
    // 书籍语音阅读相关异常
    class InvalidParameterTTSContentException(override val message: String? = null) : RuntimeException(message)

    class InvalidParameterTTSNetworkException(override val message: String? = null) : RuntimeException(message)

    class InvalidInitTTSException(override val message: String? = null) : RuntimeException(message)

    class InvalidInitVoiceTTSException(override val message: String? = null) : RuntimeException(message)


    const val ERROR_CODE_TTS_LOAD_FAILED = 1
    const val ERROR_CODE_TTS_NETWORK_FAILED = 2
    const val ERROR_CODE_TTS_INIT_FAILED = 3 //init failed
    const val ERROR_CODE_TTS_VOICES_FAILED = 4 //get voices failed

    /**
     * Matches by runtime type, and any other throwable gives -1. The Int becomes text only at the
     * end; for example, an InvalidInitTTSException yields "3".
     */
    fun mapErrorCode(exception: Throwable): String {
        return when (exception) {
            is InvalidParameterTTSContentException -> ERROR_CODE_TTS_LOAD_FAILED
            is InvalidParameterTTSNetworkException -> ERROR_CODE_TTS_NETWORK_FAILED
            is InvalidInitTTSException -> ERROR_CODE_TTS_INIT_FAILED
            is InvalidInitVoiceTTSException -> ERROR_CODE_TTS_VOICES_FAILED
            else -> -1
        }.toString()
    }

}

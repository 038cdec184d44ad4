package unnamed

import com.mivano.databox.util.BroadcastUtil

/**
 * Hands a picked image, or the verdict of the verification started for it, back to whoever asked,
 * matched by the seed of the request.
 */
object PickImageHelper {

    @JvmStatic
    fun onPathPicked(path: String, seed: Long) {
        BroadcastUtil.sendPickUserAvatarEventBroadcast(path, seed)
    }

    @JvmStatic
    fun onPickResult(result: Boolean, seed: Long) {
        BroadcastUtil.sendRpVerifyEventBroadcast(result, seed)
    }
}

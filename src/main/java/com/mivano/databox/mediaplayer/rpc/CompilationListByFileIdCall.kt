/*
 * Holds a file-ID compilation request and forwards it to MediaPlayerRpc.FILE_SERVICE when invoked.
 */
package com.mivano.databox.mediaplayer.rpc

import com.mivano.databox.mediaplayer.rpc.idl.CompilationVideoByFileIdRequest
import com.mivano.databox.mediaplayer.rpc.idl.CompilationVideoByFileIdResponse

// 按文件 ID 获取合集列表
class CompilationListByFileIdCall(private val request: CompilationVideoByFileIdRequest) {
  /**
   * Must run in a coroutine, and errors are not caught here.
   */
  suspend operator fun invoke(): CompilationVideoByFileIdResponse =
    MediaPlayerRpc.FILE_SERVICE.compilationListByFileId(request)
}

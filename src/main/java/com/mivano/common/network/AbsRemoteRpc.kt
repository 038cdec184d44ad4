package com.mivano.common.network

import com.mivano.common.exception.PanException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call
import timber.log.Timber

/**
AbsRemoteRpc，发送单个远程请求的抽象类，子类通过 [handleRequest] 来发送单个请求

demo 定义一个 TestRemoteRpc 去发送请求 testConfig

```    val testRpcRequestFile = object : AbsRemoteRpc() {
suspend fun testConfig(params: Params): Result<ConfigRsp> {
return handleRequest {
RpcFile.getConfig(
queries = params.queryData,
header = params.headerData,
)
}
}
}

    // 发起远程调用，使用流程
     remoteRpcClient.testConfig(Params())
         .fold(onSuccess = {
             // 请求成功
          }, onFailure = {
             // 请求失败
         })
    }```
 */
abstract class AbsRemoteRpc {

	val invoker = RpcInvoker()

	@Throws(PanException::class)
	fun <T> handleSyncRequest(call: Call<T>): T {
		return invoker.handleSyncRequest(call)
	}


	/**
	 * Runs the invoker on the IO dispatcher, so blocking network work stays off the caller's
	 * thread.
	 */
	suspend fun <T> handleRequest(call: suspend () -> T): Result<T> = withContext(Dispatchers.IO) {
		invoker.handleRequest(call)
	}

	/**
	 * 发送请求；当 [retryPredicate] 判定需要重试时，先执行 [callBeforeRetry]，成功后再重新请求，最多重试 2 次
	 */
	suspend fun <T> handleRequestWithRetry(
		call: suspend () -> T,
		retryPredicate: ((Result<T>) -> Boolean)?,
		callBeforeRetry:  suspend () -> Any
	): Result<T> = withContext(Dispatchers.IO) {
		var result = invoker.handleRequest(call)
		// At most three calls of call in total: the first attempt plus two retries.
		var retryCount = 2
		// With no predicate there is one attempt and callBeforeRetry never runs.
		if (retryPredicate == null) {
			return@withContext result
		}
		while (retryPredicate(result) && retryCount > 0) {
			val preRetryResult = invoker.handleRequest(callBeforeRetry)
			// If callBeforeRetry fails, retrying stops and the last result of call is returned.
			if (preRetryResult.isSuccess) {
				result = invoker.handleRequest(call)
			} else {
				Timber.e(preRetryResult.exceptionOrNull())
				break
			}
			retryCount--
		}
		result
	}
}

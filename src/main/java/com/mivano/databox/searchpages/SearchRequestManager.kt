/*
 * Searches for files inside one parent folder whose names match any of a list of keywords,
 * splitting the keywords so that each query stays within 2048 characters. In searchFilesSingle,
 * finePartition cuts the keywords into chunks, and constructQuery turns each chunk into a query
 * string. constructSearch then pages through each query, using unsafeCommitSearchObservable to
 * turn the callback-based commitSearch into an Observable. Pages and chunks are joined in order
 * into one list. aimsSearch is a separate path that sends a single request through SearchRpc and
 * reports to a callback.
 */
package com.mivano.databox.searchpages

import com.mivano.common.exception.PanException
import com.mivano.common.log.TraceUtil
import com.mivano.common.network.AbstractApiEventListener
import com.mivano.common.util.Callback
import com.mivano.common.util.rx.CyclicProducer
import com.mivano.common.util.rx.TerminateException
import com.mivano.databox.filecore.idl.model.FileModel
import com.mivano.databox.search.service.SearchDataProvider
import com.mivano.databox.search.service.SearchRpc
import com.mivano.databox.search.service.idl.model.SearchFileRequest
import com.mivano.databox.search.service.idl.`object`.SearchFileRequestObject
import com.mivano.databox.search.service.idl.`object`.SearchFileResponseObject
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object SearchRequestManager {
    /**
     * Every request built here, in commitSearch and aimsSearch, sorts by newest image_time first,
     * then last_access_at, then updated_at.
     */
    const val ORDER_BY = "image_time DESC,last_access_at DESC,updated_at DESC"
    private fun constructSearch(
        driveId: String?, query: String
    ): Single<List<FileModel>> {
        // Paging starts from an empty marker, and opt takes the next marker from each response. A
        // null or empty nextMarker throws TerminateException to end paging. The pages' fileModels
        // are then joined in arrival order.
        return CyclicProducer.from<String, SearchFileResponseObject>("")
            .produce { given ->
                unsafeCommitSearchObservable(query, driveId, given)
            }
            .opt {
                if (it.nextMarker.isNullOrEmpty()) throw TerminateException() else it.nextMarker
            }
            .build()
            .map { it.fileModels }
            .reduce { t1, t2 -> t1 + t2 }
            .switchIfEmpty(Single.just(emptyList()))
    }

    // 关键词按二分划分, 保证每条查询不超过长度上限.
    @JvmStatic
    fun searchFilesSingle(
        parentFileId: String, driveId: String?, keywords: List<String>?
    ): Single<List<FileModel>> {
        // Null keywords become an empty list, which produces one query on parent_file_id alone.
        // concatMapSingle runs one chunk's search at a time, so results keep chunk order. Because
        // of onErrorReturnItem, a failure on any chunk or page discards everything already
        // gathered and yields an empty list.
        return Single.create<List<List<String>>> { emitter ->
            emitter.onSuccess(finePartition(parentFileId, keywords ?: emptyList()))
        }.subscribeOn(Schedulers.computation())
            .flatMapObservable { Observable.fromIterable(it) }
            .concatMapSingle { fineKeywords ->
                constructSearch(
                    driveId, constructQuery(parentFileId, fineKeywords)
                )
            }.reduce { t1, t2 -> t1 + t2 }
            .switchIfEmpty(Single.just(emptyList()))
            .onErrorReturnItem(emptyList()) // 兜底...
    }

    // 二次划分, 每条查询上限为2048个字符
    internal fun finePartition(parentFileId: String, keywords: List<String>): List<List<String>> {
        // The loop ends because each round takes at least one keyword. An empty keyword list still
        // yields one empty chunk, so the caller always runs at least one query.
        val retList = mutableListOf<List<String>>()
        var temp = partitionOut(parentFileId, keywords)
        retList.add(temp.first)
        while (temp.second.isNotEmpty()) {
            temp = partitionOut(parentFileId, temp.second)
            retList.add(temp.first)
        }
        return retList
    }

    private fun partitionOut(
        parentFileId: String, keywords: List<String>
    ): Pair<List<String>, List<String>> {
        if (keywords.isEmpty()) return emptyList<String>() to emptyList()
        var n = keywords.size
        // Halves n until the query fits in 2048 characters or one keyword is left, so 10
        // keywords that are too long become 5, then 2, and the rest go to the next round.
        while (n > 1 && constructQuery(parentFileId, keywords.subList(0, n)).length > 2048) n /= 2
        // When n reaches 1, that single keyword is kept as its own chunk even if its query is
        // still longer than 2048 characters.
        return keywords.subList(0, n) to keywords.subList(n, keywords.size)
    }

    internal fun constructQuery(parentFileId: String, keywords: List<String>): String {
        // For parent p1 and keywords [a, b], the result is parent_file_id = "p1" and (name = "a"
        // or name = "b"). Keywords are inserted as they are between the quotes.
        if (keywords.isEmpty()) return "parent_file_id = \"$parentFileId\""
        return "parent_file_id = \"$parentFileId\" and " + "(${
            keywords.joinToString(" or ") {
                "name = \"$it\""
            }
        })"
    }

    private fun unsafeCommitSearchObservable(
        query: String, driveID: String?, nextPageMarker: String = ""
    ): Observable<SearchFileResponseObject> {
        // The Observable emits exactly one response per request and then completes. A null
        // response fails with NullPointerException, and error codes are wrapped in PanException.
        // Each page requests at most 100 items.
        return Observable.create { emitter ->
            commitSearch(query, 100, nextPageMarker, driveID, object : Callback<SearchFileResponseObject> {
                override fun onSuccess(responseObject: SearchFileResponseObject?) {
                    if (responseObject == null) emitter.onError(NullPointerException())
                    else {
                        emitter.onNext(responseObject)
                        emitter.onComplete()
                    }
                }

                override fun onException(code: String?, reason: String?) {
                    emitter.onError(PanException(code, reason))
                }

                override fun onProgress(responseObject: SearchFileResponseObject?, progress: Int) {
                }
            })
        }
    }

    private fun commitSearch(
        query: String,
        limit: Int,
        marker: String?,
        driveID: String?,
        callback: Callback<SearchFileResponseObject>?
    ) {
        TraceUtil.info("SearchManager", "LIMIT: $limit QUERY - $query")
        val requestObject = SearchFileRequestObject(
            driveID, query, ORDER_BY, limit, true, marker
        )
        val listener =
            object : AbstractApiEventListener<SearchFileResponseObject?>() {
                override fun onDataReceived(searchFileResponse: SearchFileResponseObject?) {
                    TraceUtil.trace(
                        "[SearchManager] onDataReceived searchFileResponse=", searchFileResponse?.toString()
                            ?: "null "
                    )
                    // A null response from the data provider is passed on as an exception with
                    // code -1. The Rx wrapper then surfaces it as a PanException.
                    if (null != searchFileResponse) {
                        callback?.onSuccess(searchFileResponse)
                    } else {
                        callback?.onException("-1", "error")
                    }
                }

                override fun onException(code: String?, msg: String?) {
                    // The base listener is notified first, then the error is logged and forwarded
                    // to the caller's callback.
                    super.onException(code, msg)
                    TraceUtil.error("SearchManager", "commitSearch", code, msg)
                    callback?.onException(code, msg)
                }
            }

        SearchDataProvider.fileSearch(requestObject.toModel(), listener)
    }

    @JvmStatic
    fun aimsSearch(
        query: String,
        limit: Int,
        marker: String?,
        driveID: String?,
        callback: Callback<SearchFileResponseObject>?
    ) {
        // The request is built and sent inside a coroutine launched on the main dispatcher, so the
        // success and PanException callbacks run there. The launch returns immediately to the
        // caller.
        GlobalScope.launch(Dispatchers.Main) {
            val requestObject = SearchFileRequestObject(
                driveID, query, ORDER_BY, limit, true, marker
            )
            val request: SearchFileRequest = requestObject.toModel()
            SearchRpc.aimsSearch(request)
                .onSuccess { callback?.onSuccess(it) }
                .onFailure {
                    if (it is PanException) {
                        callback?.onException(it.code, it.message)
                    }
                }
        }
    }
}

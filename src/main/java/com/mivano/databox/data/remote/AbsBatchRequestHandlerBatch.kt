package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.BatchSubResponse
import com.mivano.databox.idl.model.PDSBatchResponse
import com.mivano.databox.idl.`object`.BatchOpResponse

/**
 * The max number of objects sent within one batch request.
 */
private const val MAX_OPERATIONS = 100


/**
 * Sends [objects] in chunks of at most [MAX_OPERATIONS] through
 * [doRequest] and collects the sub responses of every batch response.
 *
 * @param doRequest performs one batch request for a chunk of objects
 */
suspend fun <T> batch(
    objects: List<T>,
    doRequest: suspend (List<T>) -> PDSBatchResponse?
): List<BatchSubResponse> {
    val responses = mutableListOf<BatchSubResponse>()
    // Example: 250 objects gives 2, so passes 0 to 2 send 100, 100 and 50 objects. An empty list
    // still makes one call with an empty sub list.
    val totalRequests = (objects.size / MAX_OPERATIONS)

    // one pass per chunk of `MAX_OPERATIONS` objects,
    // the last pass takes the remaining objects
    (0..totalRequests).forEach {
        // we limit the objects of a request at 100.
        // if the size is greater, we take the max
        // items possible in an iteration and continue.
        val subList = objects.subList(
            it * MAX_OPERATIONS,
            minOf(objects.size, (it + 1) * MAX_OPERATIONS)
        )

        // perform the request to the server and add it to
        // the list of responses to be returned later on.
        responses.addAll(BatchOpResponse.from(doRequest(subList)).subResponses)
    }

    // Chunks are sent one after another, so sub responses come back in the same order as the
    // objects.
    return responses
}

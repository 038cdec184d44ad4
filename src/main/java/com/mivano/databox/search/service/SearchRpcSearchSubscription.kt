/*
 * Top-level suspend shortcut that forwards a subscription search request to
 * SearchRpc.SEARCH_MODULE_SERVICE and returns its response.
 */
package com.mivano.databox.search.service

import com.mivano.databox.search.service.idl.model.SearchShareSubscriberRequest
import com.mivano.databox.search.service.idl.model.SearchShareSubscriberResponse

suspend fun searchSubscription(request: SearchShareSubscriberRequest): SearchShareSubscriberResponse? =
    SearchRpc.SEARCH_MODULE_SERVICE.searchSubscription(request)

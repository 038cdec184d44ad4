/*
 * Checks how CacheLoadHelper.onDispatchedCall chooses between fresh and cached data. The call
 * lambda answers with the cache or with the fresh result according to its fromCache argument. load
 * records every delivered pair of result and cache flag, in order.
 */
package com.mivano.databox.home

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class CacheLoadHelperTest {

    private fun load(firstLoad: Boolean, fresh: Result<String>, cache: Result<String>): List<Pair<Result<String>, Boolean?>> {
        val delivered = mutableListOf<Pair<Result<String>, Boolean?>>()
        // runBlocking returns only after the suspending call ends, so every delivery is in the
        // list before it is returned.
        runBlocking {
            CacheLoadHelper.onDispatchedCall(firstLoad, { fromCache -> if (fromCache) cache else fresh }) { result, cacheOrNew ->
                delivered += result to cacheOrNew
            }
        }
        return delivered
    }

    @Test
    fun freshDataWinsAndTheCacheStandsInWhenItFails() {
        val failed = Result.failure<String>(IllegalStateException("offline"))
        // Not a first load, so only one result is given with a null flag. The fresh data wins when
        // it succeeds, and the cache stands in when it fails. On a first load the cache comes
        // first, flagged true, and then the fresh data, flagged false. If the fresh call fails,
        // only the cached result is given.
        assertEquals(listOf(Result.success("new") to null), load(false, Result.success("new"), Result.success("old")))
        assertEquals(listOf(Result.success("old") to null), load(false, failed, Result.success("old")))
        assertEquals(listOf(Result.success("old") to true, Result.success("new") to false),
            load(true, Result.success("new"), Result.success("old")))
        assertEquals(listOf(Result.success("old") to true), load(true, failed, Result.success("old")))
    }
}

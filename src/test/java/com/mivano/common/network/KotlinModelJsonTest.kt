/*
 * Takes the converters straight from HttpClientProvider.BASE_RETROFIT, with no service interface.
 * A RecommendSearchFileRequest is encoded to a request body and read back as UTF-8 text, and a
 * JSON string is decoded into SearchAllResponse. The checks look for snake_case keys on the way
 * out and for camelCase properties filled on the way in.
 */
package com.mivano.common.network

import com.mivano.databox.search.service.idl.model.RecommendSearchFileRequest
import com.mivano.databox.search.service.idl.model.SearchAllResponse
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's Kotlin constructor-property models through the converter its Retrofit services use. */
@RunWith(RobolectricTestRunner::class)
class KotlinModelJsonTest {

    @Test
    fun constructorPropertyModelsGoOutUnderTheirJsonNamesAndComeBack() {
        val retrofit = HttpClientProvider.BASE_RETROFIT
        // The parameter and method annotation arrays are empty, as they would be for a body
        // parameter with no extra annotations.
        val body = retrofit.requestBodyConverter<RecommendSearchFileRequest>(RecommendSearchFileRequest::class.java, arrayOf(), arrayOf())
            .convert(RecommendSearchFileRequest(keywords = "a", driveIdList = listOf("3"), orderBy = "name"))
        val text = Buffer().also { body!!.writeTo(it) }.readUtf8()
        // The text is the failure message, so a mismatch prints the JSON that was written.
        assertTrue(text, text.contains("\"drive_id_list\":[\"3\"]") && text.contains("\"order_by\":\"name\""))

        val response = retrofit.responseBodyConverter<SearchAllResponse>(SearchAllResponse::class.java, arrayOf())
            .convert("{\"items\":[],\"show_global_search\":true}".toResponseBody("application/json".toMediaType()))
        assertEquals(true, response!!.showGlobalSearch)
        assertEquals(0, response.items!!.size)
    }
}

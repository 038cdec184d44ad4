/*
 * Creates one Retrofit-backed implementation of each service interface when this object is first
 * accessed, so every caller shares those instances.
 */
package com.mivano.databox.client

import com.mivano.common.network.HttpClientProvider
import com.mivano.databox.client.services.BizService
import com.mivano.databox.client.services.MemberService

object ServiceProvider {
    val MEMBER_SERVICE: MemberService = HttpClientProvider.MEMBER_RETROFIT.create(MemberService::class.java)

    val BIZ_API_SERVICE: BizService = HttpClientProvider.BIZ_API_RETROFIT.create(BizService::class.java)
}

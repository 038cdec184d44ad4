/*
 * Describes a mini app as parsed from JSON by fastjson or Gson, including its pre-declared and
 * granted scope lists. It also decides how far a JS API call is permitted. Requested scope names
 * are checked against preScopes and then scopes. Without scope names, the API name is checked
 * against both jsApi lists, and oneParty apps are granted outright.
 */
package com.mivano.databox.pha.model

import com.alibaba.fastjson.annotation.JSONField
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TinyAppInfo : Serializable {
    @JSONField(name = "miniAppId")
    @SerializedName("miniAppId")
    var miniAppId: String? = null

    @JSONField(name = "appId")
    @SerializedName("appId")
    var appId: String? = null

    @JSONField(name = "page")
    @SerializedName("page")
    var page: String? = null

    @JSONField(name = "kind")
    @SerializedName("kind")
    var kind: String? = null

    @JSONField(name = "name")
    @SerializedName("name")
    var name: String? = null

    @JSONField(name = "logo")
    @SerializedName("logo")
    var logo: String? = null

    @JSONField(name = "publisher")
    @SerializedName("publisher")
    var publisher: String? = null

    @JSONField(name = "description")
    @SerializedName("description")
    var description: String? = null

    @JSONField(name = "preScopes")
    @SerializedName("preScopes")
    var preScopes: List<JsApiScope>? = null

    @JSONField(name = "scopes")
    @SerializedName("scopes")
    var scopes: List<JsApiScope>? = null

    @JSONField(name = "payload")
    @SerializedName("payload")
    var payload: Payload? = null

    fun getJsApiPermissionLevel(jsApi: String?, scopesList: List<String>? = null): JsApiPermissionLevel {
        // When scope names are given, kind is ignored. Every name must appear in preScopes, or the
        // result is ILLEGAL, so preScopes [a,b] with a request for [a,c] gives ILLEGAL.
        if (!scopesList.isNullOrEmpty()) {
            // A null preScopes makes the chain null, which is not true, so the result is ILLEGAL.
            if (preScopes?.map { it.scope }?.containsAll(scopesList) != true) {
                // scopes 参数中有不允许的 scope
                return JsApiPermissionLevel.ILLEGAL
            }
            return if (scopes?.map { it.scope }?.containsAll(scopesList) == true) {
                JsApiPermissionLevel.USER_GRANTED
            } else {
                JsApiPermissionLevel.LEGAL
            }
        }

        // Flattening merges every scope's jsApi list, and a null list counts as empty. A null
        // scope list leaves the result null, so its contains check fails.
        val preJsApiList = preScopes?.map { it.jsApi ?: emptyList() }?.flatten()
        val jsApiList = scopes?.map { it.jsApi ?: emptyList() }?.flatten()
        return when {
            // Branch order matters: a oneParty app is granted any name, even null, and an API
            // found in both lists gives USER_GRANTED.
            kind == KIND_ONE_PARTY -> JsApiPermissionLevel.USER_GRANTED
            jsApiList?.contains(jsApi) == true -> JsApiPermissionLevel.USER_GRANTED
            preJsApiList?.contains(jsApi) == true -> JsApiPermissionLevel.LEGAL
            else -> JsApiPermissionLevel.ILLEGAL
        }
    }

    companion object {
        const val KIND_ONE_PARTY = "oneParty"
        const val KIND_TWO_PARTY = "twoParty"
        const val KIND_THIRD_PARTY = "thirdParty"

        /**
         * Levels are declared from least to most permitted.
         */
        enum class JsApiPermissionLevel {
            ILLEGAL,
            LEGAL,
            USER_GRANTED
        }
    }
}

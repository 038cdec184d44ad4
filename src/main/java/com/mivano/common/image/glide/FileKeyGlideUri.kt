/*
 * GlideUrl that fetches from url but reports key as its cache key, so different URLs given the
 * same key share one cache entry.
 */
package com.mivano.common.image.glide

import com.bumptech.glide.load.model.GlideUrl

class FileKeyGlideUri private constructor(val key: String, val url: String) : GlideUrl(url) {

    override fun getCacheKey(): String {
        return key
    }

    companion object{

        fun build(key:String?,url:String?):FileKeyGlideUri?{
            // A null or empty key or URL returns null instead of building an instance.
            if(key.isNullOrEmpty() || url.isNullOrEmpty()){
                return  null
            }
            return  FileKeyGlideUri(key,url)
        }
    }
}

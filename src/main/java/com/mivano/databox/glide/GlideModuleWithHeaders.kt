/*
 * A Glide app module that replaces the loader for String models giving InputStream data with
 * HeaderUrlLoader's factory. As a result, string models loaded through Glide go through that
 * loader.
 */
package com.mivano.databox.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule
import java.io.InputStream
import unnamed.HeaderUrlLoader

@GlideModule
class GlideModuleWithHeaders: AppGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        super.registerComponents(context, glide, registry)
        registry.replace(String::class.java, InputStream::class.java, HeaderUrlLoader.Factory())
    }
}

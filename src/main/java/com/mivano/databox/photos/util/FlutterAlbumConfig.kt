/*
 * Says whether the Flutter album module loads, read from a GrayCenter boolean flag.
 */
package com.mivano.databox.photos.util

import com.mivano.common.config.gray.GrayCenter

/**
 * Flutter照片版config
 */
object FlutterAlbumConfig {

    @JvmStatic
    fun isAlbumFlutterModuleLoad(): Boolean {
        return GrayCenter.getBoolean("client", "album-flutter-enable");
    }
}

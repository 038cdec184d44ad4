package com.mivano.databox.photos.design.albumtab

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.photos.data.AlbumDataSourceManager

/**
 * Provides the ids of the currently selected remote album items.
 */
object MonthAlbumSelectedItemsProvider : () -> List<String> {
    override fun invoke(): List<String> {
        // An installed patch replaces the lookup, and its result is cast to List<String>.
        if (InstrumentAPI.support(`$surgeonFlag`, "-24112170")) {
            return `$surgeonFlag`!!.`surgeon$dispatch`(
                "-24112170", arrayOf(
                    this
                )
            ) as List<String>
        }
        // Reads the selection on the calling thread.
        return AlbumDataSourceManager.getRemoteSelectedItems()
    }

    // Set by the hot-patch framework, which looks the field up by name.
    @Transient
    private var `$surgeonFlag`: ISurgeon? = null
}

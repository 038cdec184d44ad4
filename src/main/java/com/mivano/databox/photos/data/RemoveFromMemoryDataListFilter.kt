/*
 * Tests each SimpleRemoteAlbumModel for membership of its fileId in the fixed fileIdSet and
 * returns that as the predicate result, so it can be handed to list filtering calls. Before that,
 * a supported ISurgeon flag takes the call and its dispatch result, cast to Boolean, is returned.
 */
package com.mivano.databox.photos.data

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.photos.`object`.SimpleRemoteAlbumModel

class RemoveFromMemoryDataListFilter(val fileIdSet: Set<String>) : (SimpleRemoteAlbumModel) -> Boolean {
    override fun invoke(localAlubmModel: SimpleRemoteAlbumModel): Boolean {
        var flag: ISurgeon? = surgeonFlag
        // If support accepts the flag, the set is never consulted and this object plus the model
        // are passed as the argument array.
        return if (InstrumentAPI.support(flag, "-276352844")) {
            flag!!.`surgeon$dispatch`(
                "-276352844",
                arrayOf(
                    this,
                    localAlubmModel
                )
            ) as Boolean
        } else fileIdSet.contains(
            localAlubmModel.fileId
        )
    }

    companion object {
        private var surgeonFlag: ISurgeon? = null
    }
}

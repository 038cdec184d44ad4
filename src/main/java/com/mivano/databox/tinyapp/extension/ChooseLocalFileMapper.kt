/*
 * Turns a picked local file into a TinyAppLocalFileModel whose src is built from the MD5 of its
 * path, and records that src against the real path in impl.localImagePathMap so the path can be
 * looked up by src.
 */
package com.mivano.databox.tinyapp.extension

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.pha.model.TinyAppLocalFileModel
import com.mivano.databox.uikit.filepicker.bean.FileItemBeanImpl
import com.taobao.downloader.util.Md5Util

/**
 * 将本地文件转换为小程序文件模型，并记录 src 与本地路径的映射
 */

internal class ChooseLocalFileMapper(private val impl: YunPanAppApiImpl) : Function1<FileItemBeanImpl, TinyAppLocalFileModel> {
    @Transient
    private val surgeonFlag: ISurgeon? = null

    @Override
    override fun invoke(item: FileItemBeanImpl): TinyAppLocalFileModel {
        val item2 = item
        val surgeonFlag0 = surgeonFlag
        return if (InstrumentAPI.support(surgeonFlag0, "-1825432879")) {
            surgeonFlag0!!.`surgeon$dispatch`("-1825432879", arrayOf(this, item2)) as TinyAppLocalFileModel
        } else {
            val filePath = item.filePath
            // The same path always yields the same src, so picking a file again overwrites its
            // existing map entry.
            val imageSrc = String.format(YunPanAppApiImpl.localImageSrc, Md5Util.getTextMd5(filePath))
            impl.localImagePathMap[imageSrc] = filePath
            TinyAppLocalFileModel(imageSrc, item.fileContentSize, item.fileName)
        }
    }
}

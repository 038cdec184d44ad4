/*
 * Connects the toolbar actions of ToolbarDocumentItemPresenter to one
 * AbstractBaseDocumentFragment. The selection, leaving select mode, the file source and the move
 * and copy dialogs all come from that fragment. Each member first asks InstrumentAPI whether its
 * id is supported. If it is, the member returns what surgeon$dispatch gives instead of running its
 * own body.
 */
package com.mivano.databox.filepages.document

import androidx.fragment.app.FragmentActivity

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.spm.FileSourcePage

class ToolbarActionPresenter(activity: FragmentActivity, private val fragment: AbstractBaseDocumentFragment) : ToolbarDocumentItemPresenter(activity) {
    companion object {
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }

    override fun getSelectedItems(): List<DocumentItem> {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "313442672")) {
            return surgeon!!.`surgeon$dispatch`("313442672", *arrayOf(this)) as List<DocumentItem>
        }
        // Copies the helper's selection into a new ArrayList, so the list the caller holds keeps
        // its size and order even if the selection later changes.
        return ArrayList(fragment.multiSelectHelper.getSelectedItems())
    }

    override fun quitSelectMode() {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "1331803544")) {
            surgeon!!.`surgeon$dispatch`("1331803544", *arrayOf(this))
            return
        }
        fragment.exitDocSelect()
    }

    override val fileSource: FileSource
        get() {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-91938597")) {
                return surgeon!!.`surgeon$dispatch`("-91938597", *arrayOf(this)) as FileSource
            }
            // Uses FILE_LIST when the fragment has no base container or the container has no file
            // source.
            return fragment.mBaseContainer?.fileSource ?: FileSource.FILE_LIST
        }

    override val fileSourcePage: FileSourcePage
        get() {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-1343634340")) {
                return surgeon!!.`surgeon$dispatch`("-1343634340", *arrayOf(this)) as FileSourcePage
            }
            // Fixed at FILE; unlike fileSource, it does not depend on the fragment.
            return FileSourcePage.FILE
        }

    override fun startMove(fileObjects: List<DocumentItem>) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-361252286")) {
            surgeon!!.`surgeon$dispatch`("-361252286", *arrayOf(this, fileObjects))
            return
        }
        // fileObjects is not passed on. Move opens the fragment's dialog with its default
        // arguments, and copy opens the same dialog with true.
        fragment.showMultiDriveMoveDialog()
    }

    override fun startCopy(fileObjects: List<DocumentItem>) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-778650594")) {
            surgeon!!.`surgeon$dispatch`("-778650594", *arrayOf(this, fileObjects))
            return
        }
        fragment.showMultiDriveMoveDialog(true)
    }

}

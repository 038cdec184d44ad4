/*
 * A container fragment for the backup space that fills in what the base document container needs.
 * It gives the base the backup drive's root folder, its fragment tags, and the root and sub-folder
 * child fragments. newInstance stores the source page and file source in the arguments. Each
 * child-fragment getter reuses a child already registered under its tag and creates one only when
 * none exists. On every call it then sets this fragment as mediator and calls regainAutoSpm.
 */
package com.mivano.databox.channelbackup.backuptab

import android.os.Bundle
import android.view.View

import com.mivano.common.log.TraceUtil
import com.mivano.common.monitor.BizLaunchMonitor
import com.mivano.databox.channelbackup.R
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.FolderFileObject
import com.mivano.databox.filecore.spm.FileSourcePage
import com.mivano.databox.filepages.document.AbstractBaseDocumentFragment
import com.mivano.databox.filepages.document.BaseDocumentContainerFragment
import com.mivano.databox.filepages.document.filepath.FilePathBarParams

class BackupDocumentContainerFragment : BaseDocumentContainerFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Recorded before super, so the measured launch includes the base class's view setup.
        BizLaunchMonitor.recordStart("page_backup_space")
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {

        const val DOC_FRAGMENT_CONTAINER_TAG = "BackupDocumentContainerFragment"

        const val DOC_FRAGMENT_TAG_PREFIX = "backup_doc_"

        fun newInstance(
            fileSourcePage: FileSourcePage? = FileSourcePage.FILE,
            fileSource: FileSource? = FileSource.FILE_LIST,
        ) = BackupDocumentContainerFragment().apply {
            arguments = Bundle().apply {
                // The defaults are FILE and FILE_LIST; a caller passing null explicitly stores
                // null under the key.
                putSerializable("extra_file_source_page", fileSourcePage)
                putSerializable("key_file_source", fileSource)
            }
        }
    }

    override fun initFilePathBarParams(fileSource: FileSource, fileObject: FileObject?) {
        // The path bar is always rooted at the backup root built below, whatever fileObject is
        // passed; nothing happens while mFilePathBarViewModel is null.
        mFilePathBarViewModel?.initFilePathBarParams(
            FilePathBarParams(
                fileSource = fileSource,
                rootPathFileObject = getDocumentTreeViewModelContextRoot()
            )
        )
    }

    override fun getDocumentFragmentTagPrefix(): String = DOC_FRAGMENT_TAG_PREFIX

    override fun getDocumentContainerTag(): String = DOC_FRAGMENT_CONTAINER_TAG

    override fun getDocumentTreeViewModelContextRoot(): FileObject {
        // The drive id is read on every call, so each call builds a new FolderFileObject.
        val driveId = AccountModuleApi.getInstance().backupDriveId()
        TraceUtil.trace("[${getDocumentContainerTag()}] getDocumentTreeViewModelContextRoot driveId: $driveId")
        return FolderFileObject().apply {
            this.driveId = driveId
            fileId = "root"
            // Without an attached context the folder name stays null.
            name = context?.getString(R.string.backup_space_title)
        }
    }

    override fun getRootFolderFragment(): AbstractBaseDocumentFragment {
        var rootFolderFragment =
            childFragmentManager.findFragmentByTag(DOC_TAG_ROOT) as? AbstractBaseDocumentFragment
        if (rootFolderFragment == null) {
            rootFolderFragment = BackupRootFolderFragment()
        }
        // Mediator and regainAutoSpm are applied to both reused and new fragments.
        rootFolderFragment.setMediator(this)
        rootFolderFragment.regainAutoSpm()
        return rootFolderFragment
    }

    override fun getSubFolderFragment1(): AbstractBaseDocumentFragment {
        // Same lookup as the root getter, using DOC_TAG_1 and a BackupSubFolderFragment.
        var subFolderFragment1 =
            childFragmentManager.findFragmentByTag(DOC_TAG_1) as? AbstractBaseDocumentFragment
        if (subFolderFragment1 == null) {
            subFolderFragment1 = BackupSubFolderFragment()
        }
        subFolderFragment1.setMediator(this)
        subFolderFragment1.regainAutoSpm()
        return subFolderFragment1
    }

    override fun getSubFolderFragment2(): AbstractBaseDocumentFragment {
        // The second sub-folder slot uses DOC_TAG_2, so it holds an instance separate from the
        // DOC_TAG_1 one.
        var subFolderFragment2 =
            childFragmentManager.findFragmentByTag(DOC_TAG_2) as? AbstractBaseDocumentFragment
        if (subFolderFragment2 == null) {
            subFolderFragment2 = BackupSubFolderFragment()
        }
        subFolderFragment2.setMediator(this)
        subFolderFragment2.regainAutoSpm()
        return subFolderFragment2
    }
}

/*
 * Hosts the resource-space document browser on top of a base container that asks this subclass for
 * its tags, its root folder and its folder fragments. The root is a folder object on the account's
 * resource drive with the fixed id "root". Each folder getter first looks in the child fragment
 * manager for a fragment under its tag and creates one only when none is found. It then attaches
 * this container as mediator and calls regainAutoSpm. newInstance stores the source page and file
 * source in the arguments bundle.
 */
package com.mivano.databox.filepages.document.resourcetab

import android.os.Bundle
import android.view.View
import com.mivano.common.log.TraceUtil
import com.mivano.common.monitor.BizLaunchMonitor
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.FolderFileObject
import com.mivano.databox.filecore.spm.FileSourcePage
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.document.AbstractBaseDocumentFragment
import com.mivano.databox.filepages.document.BaseDocumentContainerFragment

class ResourceDocumentContainerFragment : BaseDocumentContainerFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the base view setup, so the start mark for the resource-space page is
        // recorded once the view exists.
        BizLaunchMonitor.recordStart("page_resource_space")
    }

    override fun getDocumentFragmentTagPrefix() = DOC_FRAGMENT_TAG_PREFIX

    override fun getDocumentContainerTag(): String {
        return DOC_FRAGMENT_CONTAINER_TAG
    }

    override fun getDocumentTreeViewModelContextRoot(): FileObject {
        val driveId =
            AccountModuleApi.getInstance().resourceDriveId()
        TraceUtil.trace("[${getDocumentContainerTag()}] getDocumentTreeViewModelContextRoot driveId: $driveId")
        val fileObjectRoot = FolderFileObject()
        fileObjectRoot.driveId = driveId
        fileObjectRoot.fileId = "root"
        // While the fragment is detached, context is null and the root gets a null name instead of
        // throwing.
        fileObjectRoot.name = context?.getString(R.string.navigation_menu_file)
        return fileObjectRoot
    }

    override fun getRootFolderFragment(): AbstractBaseDocumentFragment {
        with(childFragmentManager) {
            // The as? cast yields null both when no fragment has this tag and when the tagged
            // fragment is of another type; either way a new root fragment is created.
            val fragment = findFragmentByTag(DOC_TAG_ROOT) as? AbstractBaseDocumentFragment
            val documentFragment = fragment ?: ResourceRootFolderFragment()
            // The mediator and regainAutoSpm are applied to reused fragments as well as new ones.
            documentFragment.setMediator(this@ResourceDocumentContainerFragment)
            documentFragment.regainAutoSpm()
            return documentFragment
        }
    }

    override fun getSubFolderFragment1(): AbstractBaseDocumentFragment {
        with(childFragmentManager) {
            // Levels 1 and 2 use the same fragment class and differ only by tag, so two nested
            // levels can exist at once.
            val fragment = findFragmentByTag(DOC_TAG_1) as? AbstractBaseDocumentFragment
            val documentFragment = fragment ?: ResourceSubFolderFragment()
            documentFragment.setMediator(this@ResourceDocumentContainerFragment)
            documentFragment.regainAutoSpm()
            return documentFragment
        }
    }

    override fun getSubFolderFragment2(): AbstractBaseDocumentFragment {
        with(childFragmentManager) {
            val fragment = findFragmentByTag(DOC_TAG_2) as? AbstractBaseDocumentFragment
            val documentFragment = fragment ?: ResourceSubFolderFragment()
            documentFragment.setMediator(this@ResourceDocumentContainerFragment)
            documentFragment.regainAutoSpm()
            return documentFragment
        }
    }

    companion object {
        const val DOC_FRAGMENT_CONTAINER_TAG = "ResourceDocumentContainerFragment"
        const val DOC_FRAGMENT_TAG_PREFIX = "resource_doc_"

        fun newInstance(
            fileSourcePage: FileSourcePage? = FileSourcePage.FILE,
            fileSource: FileSource? = FileSource.FILE_LIST
        ): ResourceDocumentContainerFragment {
            val documentContainerFragment = ResourceDocumentContainerFragment()
            val args = Bundle()
            // The defaults apply only when an argument is omitted; an explicit null is stored in
            // the bundle as null.
            args.putSerializable("extra_file_source_page", fileSourcePage)
            args.putSerializable("key_file_source", fileSource)
            documentContainerFragment.arguments = args
            return documentContainerFragment
        }
    }
}

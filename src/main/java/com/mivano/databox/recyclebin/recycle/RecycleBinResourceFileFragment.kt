/*
 * Defines the recycle bin's resource-space tab by overriding the base fragment's hooks with a
 * linear layout manager, the compact file adapter, a tab title and a source-page value. Callers
 * build it with newInstance, which puts the drive id into the fragment arguments. Each hook first
 * checks InstrumentAPI and hands the call to a registered handler if there is one.
 */
package com.mivano.databox.recyclebin.recycle

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.filecore.spm.FileSourcePage
import com.mivano.databox.recyclebin.R

class RecycleBinResourceFileFragment : RecycleBinFragment() {

    companion object {
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null


        fun newInstance(driveId: String?): RecycleBinResourceFileFragment {
            // If a handler is registered, its result is cast to this fragment type and returned in
            // place of a new instance.
            if (InstrumentAPI.support(`$surgeonFlag`, "-305141271")) {
                return `$surgeonFlag`!!.`surgeon$dispatch`("-305141271", arrayOf<Any?>(this, driveId)) as RecycleBinResourceFileFragment
            }

            // The drive id is stored under "extra_drive_id" even when it is null, so the key is
            // always present in the arguments.
            return RecycleBinResourceFileFragment().apply {
                arguments = Bundle().apply {
                    putString("extra_drive_id", driveId)
                }
            }
        }
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        if (InstrumentAPI.support(`$surgeonFlag`, "-50301517")) {
            return `$surgeonFlag`!!.`surgeon$dispatch`("-50301517", arrayOf<Any?>(this)) as RecyclerView.LayoutManager
        }

        return WrapContentLinearLayoutManager(context)
    }

    override fun getRecycleBinAdapter(): RecycleBinAdapter {
        if (InstrumentAPI.support(`$surgeonFlag`, "-2091818264")) {
            return `$surgeonFlag`!!.`surgeon$dispatch`("-2091818264", arrayOf<Any?>(this)) as RecycleBinAdapter
        }

        // Creates a new adapter on each call, using the hosting activity as the
        // ViewModelStoreOwner. requireActivity throws if the fragment is not attached.
        return RecycleBinFileAdapter(requireActivity())
    }

    override fun getTabName(): String {
        if (InstrumentAPI.support(`$surgeonFlag`, "-874366382")) {
            return `$surgeonFlag`!!.`surgeon$dispatch`("-874366382", arrayOf<Any?>(this)) as String
        }

        return ContextUtils.getString(R.string.resource_space_title)
    }

    override fun getFileSourcePage(): FileSourcePage {
        if (InstrumentAPI.support(`$surgeonFlag`, "-75921170")) {
            return `$surgeonFlag`!!.`surgeon$dispatch`("-75921170", arrayOf<Any?>(this)) as FileSourcePage
        }

        // Identifies this tab as the resource-file page of the recycle bin.
        return FileSourcePage.RECYCLEBIN_RESOURCE_FILE
    }
}

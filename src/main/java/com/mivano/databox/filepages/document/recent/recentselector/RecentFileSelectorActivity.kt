/*
 * Lets the user pick recent files and returns them to the caller as an activity result. Callers
 * start it through launch with startActivityForResult, passing a source type and a maximum
 * selection count. onCreate reads those extras and hosts a single RecentFileSelectorFragment,
 * which calls back through OnToolbarListener to switch between the normal toolbar and the
 * selection bar. The complete button reads the fragment's selection, puts the FileObjects into the
 * result Intent and finishes with RESULT_OK. Back presses go to the fragment first.
 */
package com.mivano.databox.filepages.document.recent.recentselector

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.LaunchHost
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.databinding.ActivityRecentFileSelectorBinding
import com.mivano.databox.filepages.document.base.BaseFileListFragment
import com.mivano.databox.library.util.isActivityActive
import com.mivano.databox.uikit.activity.inflateViewBinding

class RecentFileSelectorActivity : BaseActivity(),
    BaseFileListFragment.OnToolbarListener {

    companion object {

        const val EXTRA_FILE_SOURCE_TYPE = "extra_file_source_type"

        const val EXTRA_FILE_MAX_SELECT_COUNT = "extra_file_max_select_count"

        const val EXTRA_FILE_LIST = "extra_file_list"

        const val DEFAULT_MAX_COUNT = 99

        @JvmStatic
        fun launch(launchHost: LaunchHost?, maxCount: Int, requestCode: Int, fileSourceType: String = "share") {
            val activity = (launchHost?.getContext() as? Activity)
            if (!activity.isActivityActive()) {
                return
            }
            val intent = Intent(activity, RecentFileSelectorActivity::class.java)
            intent.putExtra(EXTRA_FILE_SOURCE_TYPE, fileSourceType)
            intent.putExtra(EXTRA_FILE_MAX_SELECT_COUNT, maxCount)
            activity?.startActivityForResult(intent, requestCode)
        }
    }

    val binding by inflateViewBinding(ActivityRecentFileSelectorBinding::inflate)

    /**
     * Assigned only in initView; the back handler and the complete button both read it.
     */
    lateinit var currentFragment: RecentFileSelectorFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Without a source type, onCreate stops here, so no fragment is added and no click
        // listeners are set.
        val sourceType = intent.getStringExtra(EXTRA_FILE_SOURCE_TYPE) ?: return
        // Falls back to DEFAULT_MAX_COUNT (99) when the caller did not pass a count.
        val maxCount = intent.getIntExtra(EXTRA_FILE_MAX_SELECT_COUNT, DEFAULT_MAX_COUNT)
        initView(sourceType, maxCount)
        initListener()
    }

    fun initView(source: String, maxCount: Int) {
        // After re-creation the fragment manager has already restored the fragment under TAG, so
        // reusing it avoids adding a second copy. The new activity instance must still register
        // itself as its listener.
        val restored = supportFragmentManager.findFragmentByTag(RecentFileSelectorFragment.TAG) as? RecentFileSelectorFragment
        if (restored != null) {
            currentFragment = restored
            restored.onToolbarListener = this
            return
        }
        // The drive id comes from the account module's backup drive.
        val fragment = RecentFileSelectorFragment.newInstance(
            AccountModuleApi.instance.backupDriveId(),
            maxCount,
            source = source
        )
        currentFragment = fragment

        fragment.onToolbarListener = this
        supportFragmentManager.beginTransaction()
            .add(R.id.layoutContainer, fragment, RecentFileSelectorFragment.TAG)
            .show(fragment)
            .commit()
    }

    fun initListener() {
        binding.iconBack.setOnClickWithTracking {
            onBackPressed()
        }
        binding.tvComplete.setOnClickWithTracking {
            // completeSelect runs this block only when the fragment's view model is a
            // RecentFileSelectorViewModel; otherwise the activity stays open.
            currentFragment.completeSelect {
                val intent = Intent()
                val bundle = Bundle()
                val list: MutableList<FileObject> = mutableListOf()
                for (item in it) {
                    list.add(item.fileObject)
                }
                // The list is wrapped in an ArrayList so it can be stored with putSerializable;
                // callers read it under EXTRA_FILE_LIST.
                bundle.putSerializable(EXTRA_FILE_LIST, ArrayList(list))
                intent.putExtras(bundle)
                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }

    override fun onBackPressed() {
        // The activity closes only when the fragment reports that it did not handle the back
        // press.
        if (!currentFragment.onBackPressed()) {
            super.onBackPressed()
        }
    }

    /**
     * Only the title is shown; the subtitle and select-all text are ignored.
     */
    override fun updateToolbarSelectModeTitle(selectTitle: String?, selectSubtitle: String?, selectAllActionText: String?) {
        binding.tvTitle.text = selectTitle
    }

    override fun changeSelectMode(isSelectMode: Boolean) {
        // The toolbar and the selection bar are never visible at the same time.
        if (isSelectMode) {
            binding.layoutToolbar.visibility = View.GONE
            binding.layoutSelect.visibility = View.VISIBLE
        } else {
            binding.layoutToolbar.visibility = View.VISIBLE
            binding.layoutSelect.visibility = View.GONE
        }
    }
}

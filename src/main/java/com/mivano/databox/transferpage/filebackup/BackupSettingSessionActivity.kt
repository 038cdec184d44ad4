/*
 * Hosts the backup-settings screen, which shows either the entry list of backup sources or the
 * detail fragment for one source. On creation it drops every restored fragment except the entry
 * fragment. It then jumps straight to a detail fragment when a source name came in the intent, or
 * adds the entry fragment if none survived. Taps in the entry list come back through onClickItem,
 * which pushes a detail fragment onto the back stack. Detail fragments opened from the intent
 * extra are added without a back-stack entry.
 */
package com.mivano.databox.transferpage.filebackup

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.mivano.common.activity.BaseActivity
import com.mivano.databox.transferpage.R
import com.mivano.pantransfer.model.BackupSource

class BackupSettingSessionActivity : BaseActivity(), BackupSettingEntryFragment.NavigationListener {

    companion object {
        const val ARG_EXTRA_SOURCE = "source"

        @JvmStatic
        fun start(context: Context) {
            // An empty name puts no extra, so onCreate shows the entry list instead of jumping.
            start(context, "")
        }

        @JvmStatic
        fun start(context: Context, sourceName: String?) {
            Intent(context, BackupSettingSessionActivity::class.java).apply {
                sourceName?.let {
                    if (it.isNotEmpty()) {
                        putExtra(ARG_EXTRA_SOURCE, sourceName)
                    }

                }
                context.startActivity(this)
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_backup_setting_session)

        var curInit = false
        // After recreation the manager already holds the old fragments; removing the detail ones
        // avoids stacking a second copy when maybeJump or openSetting adds one again.
        for (fragment in supportFragmentManager.fragments) {
            if (fragment is BackupSettingEntryFragment) {
                curInit = true
            } else {
                supportFragmentManager.beginTransaction()
                    .remove(fragment)
                    .commit()
            }
        }

        // With an extra present the entry fragment is never added, so the detail fragment is the
        // only content.
        if (intent.hasExtra(ARG_EXTRA_SOURCE)) {
            maybeJump(intent.getStringExtra(ARG_EXTRA_SOURCE))
        } else if (!curInit) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragmentContainer, BackupSettingEntryFragment.newInstance(this))
                .commit()
        }
    }

    fun maybeJump(arg: String?) {
        if (arg == null) return
        when (BackupSource.fromSourceName(arg)) {
            BackupSource.WeChat -> openSetting(BackupSource.WeChat, false)
            BackupSource.QQ -> openSetting(BackupSource.QQ, false)
            BackupSource.UNKNOWN -> {}
        }
    }

    override fun onClickItem(source: BackupSource) {
        openSetting(source)
    }

    /**
     * With addBackStack true, pressing back pops the detail fragment and reveals the entry list
     * underneath; direct jumps pass false because there is no list to return to.
     */
    fun openSetting(source: BackupSource, addBackStack: Boolean = true) {
        supportFragmentManager.beginTransaction()
            .add(R.id.fragmentContainer, BackupSettingDetailFragment.newInstance(source))
            .apply {
                if (addBackStack) {
                    this.addToBackStack(BackupSettingDetailFragment::class.java.name)
                }
            }
            .commit()
    }
}

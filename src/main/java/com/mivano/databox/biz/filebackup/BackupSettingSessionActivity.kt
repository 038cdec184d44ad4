/*
 * Hosts the backup settings flow in a single fragment container. When started with a source extra,
 * it opens that source's detail page directly. Otherwise it shows the entry fragment, which calls
 * back into onSourceSelected to push a detail page onto the back stack. On recreation it discards
 * every restored fragment except the entry one.
 */
package com.mivano.databox.biz.filebackup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.mivano.databox.R
import com.mivano.databox.biz.BaseActivity
import com.mivano.databox.biz.filebackup.model.BackupSource
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * 设置页面流程。
 */
class BackupSettingSessionActivity : BaseActivity(), BackupSettingEntryFragment.NavigationListener {
    companion object {
        /**
         * Holds a source name that openSourceByName resolves through BackupSource.fromSourceName.
         */
        const val EXTRA_SOURCE = "source"

        @JvmStatic
        @JvmOverloads
        fun startWithSource(
            context: Context,
            sourceName: String = "",
        ) {
            val intent = Intent(context, BackupSettingSessionActivity::class.java)
            // An empty name adds no extra, so the activity opens on the entry page.
            if (sourceName.isNotEmpty()) intent.putExtra(EXTRA_SOURCE, sourceName)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_backup_setting_session)

        // 只显示最多两个页面。
        val fragments = supportFragmentManager.fragments
        var hasEntryFragment = false

        // Every restored fragment other than the entry one is removed. A detail page restored by
        // the system is therefore dropped, and a new one is added below only when the extra asks
        // for it.
        for (it in fragments) {
            if (it is BackupSettingEntryFragment) {
                hasEntryFragment = true
            } else {
                supportFragmentManager.beginTransaction().remove(it).commit()
            }
        }

        if (intent.hasExtra(EXTRA_SOURCE)) {
            val sourceName = intent.getStringExtra(EXTRA_SOURCE)
            openSourceByName(sourceName)
        } else {
            // The entry fragment is added only when none was restored, which avoids stacking a
            // second copy on top of the restored one.
            if (!hasEntryFragment) {
                supportFragmentManager.beginTransaction()
                    .add(
                        R.id.fragmentContainer,
                        BackupSettingEntryFragment.newInstance(this)
                    ).commit()
            }
        }
    }

    override fun onSourceSelected(source: BackupSource) {
        showDetail(source)
    }

    /**
     * The detail page is added over the entry fragment rather than replacing it. With a back stack
     * entry, pressing back removes just the detail page.
     */
    private fun showDetail(source: BackupSource, addBackStack: Boolean = true) {
        val transaction =
            supportFragmentManager.beginTransaction()
                .add(R.id.fragmentContainer, BackupSettingDetailFragment.newInstance(source))

        if (addBackStack) {
            transaction.addToBackStack(BackupSettingDetailFragment::class.java.name)
        }

        transaction.commit()
    }

    /**
     * A null name, or a name that maps to UNKNOWN, opens nothing. The detail page opened here has
     * no back stack entry.
     */
    fun openSourceByName(sourceName: String?) {
        sourceName?.let {
            when (val source = BackupSource.fromSourceName(sourceName)) {
                BackupSource.WeChat, BackupSource.QQ -> {
                    showDetail(source, addBackStack = false)
                }
                else -> {}
            }
        }
    }
}

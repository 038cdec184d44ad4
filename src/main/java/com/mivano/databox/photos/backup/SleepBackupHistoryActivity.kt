/*
 * Loads this device's sleep-backup records and shows them as a vertical list. onCreate builds the
 * layout and the RecyclerView, then getSleepBackupHistory calls AlbumRemoteRpc and passes the
 * items to initBackupHistory, which fills the adapter. A failed call, a null list or an empty list
 * each show the empty view instead. Before its body runs, every method asks InstrumentAPI whether
 * the hook in $surgeonFlag takes its key; if it does, the call goes to surgeon$dispatch and the
 * body is skipped.
 */
package com.mivano.databox.photos.backup

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.activity.BaseActivity
import com.mivano.common.log.TraceUtil
import com.mivano.common.util.ImmersiveStatusBarUtil
import com.mivano.databox.account.user.getUserDeviceManger
import com.mivano.databox.library.AppContext
import com.mivano.databox.photos.databinding.ActivitySleepBackupHistoryBinding
import com.mivano.databox.photos.idl.AlbumRemoteRpc
import com.mivano.databox.photos.idl.model.backup.GetSleepBackupRecordHistoryRequest
import com.mivano.databox.photos.idl.model.backup.SleepBackupHistory
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.uikit.widgets.recyclerview.recyclerview.ListItemVerticalDecoration
import com.mcxiaoke.koi.ext.dpToPx
import kotlin.jvm.Transient

class SleepBackupHistoryActivity : BaseActivity() {
    companion object {
        // Patch hook checked before each method body
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }

    val binding by inflateViewBinding(ActivitySleepBackupHistoryBinding::inflate)

    private var adapter: SleepBackupHistoryAdapter? = null

    /**
     * Converted on first use; this 16 dp value is the gap that ListItemVerticalDecoration puts
     * between rows.
     */
    val spacingInPixels by lazy { 16.dpToPx() }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "1950452811")) {
            surgeon!!.`surgeon$dispatch`("1950452811", arrayOf(this, savedInstanceState))
            return
        }
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initActionBar()

        adapter = SleepBackupHistoryAdapter()
        binding.historyView.adapter = adapter
        binding.historyView.layoutManager = LinearLayoutManager(this)
        binding.historyView.addItemDecoration((ListItemVerticalDecoration(spacingInPixels)))

        // Runs after the adapter is attached, so adapter?.setData in initBackupHistory has a
        // target; if the adapter were still null, the rows would be dropped with no error.
        getSleepBackupHistory()
    }

    private fun initActionBar() {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "375189209")) {
            surgeon!!.`surgeon$dispatch`("375189209", arrayOf(this))
            return
        }
        val titleBar = binding.titleBar
        val params = titleBar.layoutParams as ViewGroup.MarginLayoutParams
        // Sets the top margin to the status bar height so the title bar sits below the status bar
        // instead of under it.
        params.setMargins(0, ImmersiveStatusBarUtil.getStatusBarHeight(this), 0, 0)
        // Assigning the params back makes the view lay out again with the new margin.
        titleBar.layoutParams = params
    }

    fun getSleepBackupHistory() {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "992116053")) {
            surgeon!!.`surgeon$dispatch`("992116053", arrayOf(this))
            return
        }
        // The block runs only while the activity is at least CREATED and is cancelled along with
        // the lifecycle, so the binding is never touched after the activity is destroyed.
        lifecycleScope.launchWhenCreated {
            val request = GetSleepBackupRecordHistoryRequest().apply {
                deviceId = getUserDeviceManger(AppContext.get()).getUserDeviceId()
            }
            val result = AlbumRemoteRpc.getSleepBackupHistory(request)
            result.onSuccess {
                val history = it.items
                initBackupHistory(history)
            }
            result.onFailure {
                TraceUtil.error("SleepBackupHistoryActivity", "get sleep backup history failure", it)
                // No rows are set on failure, so the empty view is all the user sees.
                binding.empty.visibility = View.VISIBLE
            }
        }
    }

    fun initBackupHistory(items: List<SleepBackupHistory>?) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "627877045")) {
            surgeon!!.`surgeon$dispatch`("627877045", arrayOf(this, items))
            return
        }
        // Handles both a null items field and an empty list the same way.
        if (items.isNullOrEmpty()) {
            binding.empty.visibility = View.VISIBLE
            return
        }
        adapter?.setData(items)
    }
}

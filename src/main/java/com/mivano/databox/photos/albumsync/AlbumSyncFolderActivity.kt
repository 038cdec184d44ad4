/*
 * Shows a list of local media folders so the user can choose which ones to sync as albums.
 * onCreate asks for local media permission and only wires the screen on grant; otherwise it
 * closes. initView binds the FolderAdapter, hands it the view model's selection listeners, and
 * observes the folder list and the backup folder id set. Both observers refresh the select-all
 * label and the start button from adapter.selected. The start button saves the chosen folders
 * through the view model, then closes.
 */
package com.mivano.databox.photos.albumsync

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.LinearLayoutManager
import com.mivano.common.activity.BaseActivity
import com.mivano.common.permission.PermissionRequestHelper
import com.mivano.databox.photos.R
import com.mivano.databox.photos.backup.FolderAdapter
import com.mivano.databox.photos.databinding.ActivityAlbumSyncFolderBinding
import com.mivano.databox.uikit.activity.inflateViewBinding

class AlbumSyncFolderActivity : BaseActivity() {
    private val bindingDelegate = inflateViewBinding(ActivityAlbumSyncFolderBinding::inflate)
    val binding: ActivityAlbumSyncFolderBinding
        get() = bindingDelegate.value

    private val viewModelDelegate = viewModels<AlbumSyncFolderViewModel>()
    val viewModel: AlbumSyncFolderViewModel
        get() = viewModelDelegate.value

    /**
     * Created on first access, which is inside initView, so no adapter exists if permission is
     * denied.
     */
    private val adapterDelegate = lazy { FolderAdapter() }
    val adapter: FolderAdapter
        get() = adapterDelegate.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The folder list needs local media access; leave the screen if it is denied.
        PermissionRequestHelper.requestLocalMediaPermission(this) { _, _, grantResult ->
            if (grantResult == PackageManager.PERMISSION_GRANTED) {
                initView()
            } else {
                finish()
            }
        }
    }

    private fun initView() {
        binding.recycler.layoutManager = LinearLayoutManager(this)
        binding.recycler.adapter = adapter
        // The adapter reports selection changes through these view model listeners.
        adapter.selectChangedListener = viewModel.selectChangedListener
        adapter.selectAllListener = viewModel.selectAllListener
        viewModel.folderList.observe(this) {
            adapter.setList(it)
            // All selected flips the label to cancel-select-all, e.g. 5 of 5 selected; 3 of 5
            // keeps select-all. An empty list gives 0 >= 0, so it shows cancel-select-all.
            binding.actionSelect.text = if (adapter.selected.size >= adapter.itemCount) {
                getString(R.string.btn_cancel_select_all)
            } else {
                getString(R.string.btn_select_all)
            }
            setStartSyncText()
        }
        // Repeats the label and button refresh because the list and the saved selection can arrive
        // separately, in either order.
        viewModel.backupFolderIdSet.observe(this) {
            adapter.refreshSelection(it)
            binding.actionSelect.text = if (adapter.selected.size >= adapter.itemCount) {
                getString(R.string.btn_cancel_select_all)
            } else {
                getString(R.string.btn_select_all)
            }
            setStartSyncText()
        }

        binding.actionSelect.setOnClickListener {
            // Selects everything unless all are already selected, in which case it clears all; an
            // empty list clears.
            val isSelectAll = adapter.selected.size < adapter.itemCount
            adapter.selectedAll(isSelectAll)
        }
        binding.actionBack.setOnClickListener { finish() }
        binding.startSync.setOnClickListener {
            // Saved before finish so the selection is handed to the view model before the screen
            // closes.
            viewModel.saveSelectedAlbumFolder()
            finish()
        }
    }

    /**
     * The button is enabled only when at least one folder is selected, e.g. 3 selected formats the
     * start text with 3 on the primary background.
     */
    fun setStartSyncText() {
        if (adapter.selected.size > 0) {
            binding.startSync.text = getString(R.string.album_data_sync_start, adapter.selected.size)
            binding.startSync.background = AppCompatResources.getDrawable(this, R.drawable.bg_radius_20_theme_primary)
            binding.startSync.isEnabled = true
        } else {
            binding.startSync.text = getString(R.string.album_data_sync_start_none)
            binding.startSync.background = AppCompatResources.getDrawable(this, R.drawable.bg_radius_20_gray_gradient)
            binding.startSync.isEnabled = false
        }
    }

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, AlbumSyncFolderActivity::class.java))
        }
    }
}

/*
 * Lets the user choose which album folders are backed up. onCreate empties the folder cache and
 * builds the UI only once local media permission is held; if the permission is refused, the screen
 * closes. initView links FolderAdapter to AlbumBackupFolderViewModel. Checkbox events go to the
 * view model's listeners, and three LiveData streams refill the adapter and recompute the
 * select-all box. Save passes the first listed folder's id to the view model and finishes,
 * returning RESULT_OK when launched with isAutoBackup. Pull-to-refresh clears the cache and
 * reloads the folders in a coroutine.
 */
package com.mivano.databox.photos.backup

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.permission.PermissionRequestHelper
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.RxUtil
import com.mivano.databox.photos.R
import com.mivano.databox.photos.data.AlbumDataSourceManager
import kotlinx.coroutines.launch

/**
 * 同步备份文件夹设置页面
 */
class AlbumBackupFolderActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_album_backup_folder)
        AlbumDataSourceManager.clearFolders() // 清空上次的相册缓存，等待页面刷新
        SpmUtil.click("Page_albumlist_backup_set")
        // The views below are lazy and are first touched inside initView, so nothing is looked up
        // before permission is settled.
        if (PermissionRequestHelper.hasLocalMediaPermission()) {
            initView()
        } else {
            PermissionRequestHelper.requestLocalMediaPermission(
                this
            ) { _, _, grantResult: Int ->
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    initView()
                } else {
                    finish()
                }
            }
        }
    }

    /**
     * Resolved on first use, which is after setContentView; the layout manager is set once here.
     */
    val recycler: RecyclerView by lazy {
        findViewById<RecyclerView>(R.id.recycler).apply { layoutManager = LinearLayoutManager(this@AlbumBackupFolderActivity) }
    }

    val cbSelectedAll: CheckBox by lazy {
        findViewById<CheckBox>(R.id.cbSelectedAll)
    }

    /**
     * The first access both creates the adapter and attaches it to recycler, so it also forces
     * recycler to be resolved.
     */
    val recyclerAdapter: FolderAdapter by lazy {
        FolderAdapter().apply { recycler.adapter = this }
    }

    private fun initView() {
        val viewModel =
            ViewModelProvider(this)[AlbumBackupFolderViewModel::class.java]

        // 监听checkBox变化
        recyclerAdapter.selectChangedListener = viewModel.selectChangedListener
        recyclerAdapter.selectAllListener = viewModel.selectAllListener
        val layout = findViewById<SwipeRefreshLayout>(R.id.recycleBinPullLayout)
        viewModel.folderList.observe(this) { list ->
            recyclerAdapter.setList(list)
            // The box is checked when the selected count reaches the total, e.g. 3 of 3. If both
            // counts are 0, the >= test still checks it.
            cbSelectedAll.isChecked =
                recyclerAdapter.selected.size >= recyclerAdapter.getItemAllCount()
        }
        viewModel.folderListOther.observe(this) { list ->
            recyclerAdapter.setListOther(list)
            cbSelectedAll.isChecked =
                recyclerAdapter.selected.size >= recyclerAdapter.getItemAllCount()
        }
        viewModel.backupFolderIdSet.observe(this) { set ->
            recyclerAdapter.refreshSelection(set)
            // Uses the observed id set's size rather than the adapter's own selection.
            cbSelectedAll.isChecked =
                set.size >= recyclerAdapter.getItemAllCount()
        }
        findViewById<View>(R.id.action_save).setOnClickWithTracking {
            // firstOrNull yields null when listAll is empty, and that null is passed on as
            // userAlbumId.
            val userAlbumId = recyclerAdapter.listAll.firstOrNull()?.id

            viewModel.saveSelectedAlbumFolder(this,userAlbumId)
            // 如果是在自动备份场景想要备份得文件夹设置，则返回result确认
            if (intent.getBooleanExtra("isAutoBackup", false)) {
                setResult(Activity.RESULT_OK)
            }
            // Without the flag no result is set, so the caller sees the default RESULT_CANCELED.
            finish()
        }
        findViewById<View>(R.id.action_back).setOnClickWithTracking {
            finish()
        }
        RxUtil.setOnShakeProofClickListener(findViewById<View>(R.id.llAll)) {
            // Passes the inverse of the box: when it is checked, tapping the row deselects all.
            recyclerAdapter.selectedAll(!cbSelectedAll.isChecked)
        }

        layout.setOnRefreshListener {
            // lifecycleScope ties the coroutine to this activity, and the spinner is cleared only
            // after onFoldersInit returns.
            lifecycleScope.launch {
                // Clearing first mirrors onCreate, so the reload does not start from the previous
                // folder cache.
                AlbumDataSourceManager.clearFolders()
                viewModel.onFoldersInit()
                layout.isRefreshing = false
            }
        }
    }

}

/*
 * Shows the album folders as a checkable list so the user can choose which ones are backed up.
 * After the layout is set, a permission request is made; only a granted result for this screen's
 * request code wires the view model's folder and selection data into the adapter, and any other
 * result closes the screen. Save hands the selection to the view model and closes.
 */
package com.mivano.databox.biz.album.backup

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivano.databox.R
import com.mivano.databox.biz.BaseActivity
import com.mivano.databox.permission.PermissionDialogFragment
import unnamed.PermissionUtil

class AlbumBackupFolderActivity : BaseActivity(), PermissionDialogFragment.PermissionResultListener {

    /**
     * Must first be read after setContentView, because the lookup searches the inflated layout.
     */
    private val recyclerViewLazy = lazy {
        findViewById<RecyclerView>(R.id.recycler).apply {
            layoutManager = LinearLayoutManager(this@AlbumBackupFolderActivity)
        }
    }

    /**
     * Creating the adapter also attaches it to the list, so the first read of folderAdapter is
     * what connects the two.
     */
    private val folderAdapterLazy = lazy {
        FolderAdapter().also { recyclerView.adapter = it }
    }

    private val recyclerView by recyclerViewLazy

    private val folderAdapter by folderAdapterLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_album_backup_folder)
        PermissionUtil.requestPermission(this, REQUEST_CODE_PERMISSION)
    }


    private fun setupViewModel() {
        val viewModel = ViewModelProvider(this).get(AlbumBackupFolderViewModel::class.java).also {
            // Row taps go straight to the view model, which updates selectedFolderIds; the
            // observer below then pushes the new set back into the adapter.
            folderAdapter.selectionListener = it.selectionListener
            it.folders.observe(this) { folders -> folderAdapter.setFolders(folders) }
            it.selectedFolderIds.observe(this) { folderIds -> folderAdapter.setSelectedFolderIds(folderIds) }
        }
        findViewById<View>(R.id.action_save).setOnClickListener {
            viewModel.saveSelection(this)
            finish()
        }
        findViewById<View>(R.id.action_back).setOnClickListener { finish() }
    }

    override fun onResult(requestCode: Int, permissions: Array<out String>?, grantResult: Int) {
        // Both the grant and the matching request code are required.
        if (grantResult == PackageManager.PERMISSION_GRANTED && REQUEST_CODE_PERMISSION == requestCode) {
            setupViewModel()
        } else {
            finish()
        }
    }


    companion object {
        private const val REQUEST_CODE_PERMISSION = 101
    }
}

/*
 * Bottom sheet that lists album folders and lets the user choose one. onCreateDialog inflates the
 * layout into a custom dialog. onActivityCreated then binds a view model shared with the parent
 * fragment or activity, observes its folder list and triggers loading. Choosing a folder writes
 * its id into the view model's currentFolderId.
 */
package com.mivano.databox.biz.upload.album

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivano.databox.R
import com.mivano.databox.biz.BaseBottomSheetDialogFragment
import com.mivano.databox.widgets.BaseBottomSheetDialog

class AlbumFolderSelectorBottomSheetFragment: BaseBottomSheetDialogFragment() {
  lateinit var rootView: View

  lateinit var viewModel: BottomAlbumUploadViewModel

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    // The view model is scoped to the parent fragment when there is one, else to the activity, so
    // the selection is visible to that owner. With neither, setup stops and viewModel stays
    // uninitialised.
    val parFragment: ViewModelStoreOwner = parentFragment ?: activity ?: return
    viewModel = ViewModelProvider(parFragment).get(BottomAlbumUploadViewModel::class.java)
    // Touching recyclerAdapter here builds it lazily, which needs viewModel assigned and rootView
    // already inflated by onCreateDialog.
    viewModel.folders.observe(this) { folderList ->
      recyclerAdapter.setData(folderList)
    }
    viewModel.loadFolders()
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // Without an attached activity the default dialog is returned and rootView is never set.
    activity?.let {
      val dialog = BaseBottomSheetDialog(it, R.style.BottomFileCreateDialogStyle)
      rootView = View.inflate(
        activity,
        R.layout.fragment_bottom_sheet_album_folder_selector,
        null
      )

      dialog.addView(rootView)
      dialog.setContentPaddingDp(0F)

      (rootView.parent as View).setBackgroundColor(
        ContextCompat.getColor(it, android.R.color.transparent)
      )

      return dialog
    }

    return super.onCreateDialog(savedInstanceState)
  }

  override fun onDestroyView() {
    super.onDestroyView()

    clearViewCache()
  }

  /**
   * Built on first use from rootView, with a vertical linear layout manager.
   */
  private val recyclerView: RecyclerView by lazy {
    val rv =rootView.findViewById<RecyclerView>(R.id.recycler)
    rv.layoutManager = LinearLayoutManager(context)

    rv
  }

  /**
   * The adapter starts from the current folder id, or an empty string when none is set, and its
   * click callback stores the chosen folder's id back into currentFolderId.
   */
  private val recyclerAdapter: BottomFolderAdapter by lazy {
    val adapter = BottomFolderAdapter(
      viewModel.currentFolderId.value ?: ""
    ) { wrapObject ->
      viewModel.currentFolderId.value = wrapObject.getFolder().getFileId()
    }

    recyclerView.adapter = adapter

    adapter
  }

  private var viewCache: HashMap<Int, View>? = null

  fun clearViewCache() {
    viewCache?.clear()
  }

  fun findCachedView(id: Int): View? {
    val hashMap = viewCache ?: HashMap<Int, View>().also { viewCache = it }
    // Returns null without caching anything when the fragment has no view yet.
    return hashMap.getOrPut(id) { (view ?: return null).findViewById(id) }
  }
}

/*
 * Shows one shared album as a read-only detail page on top of the album-details screen it extends.
 * newInstance packs the album and an optional list of share targets into the arguments, and
 * onCreate hands that list to a view model scoped to the activity. onViewCreated hides the add,
 * share, more, show-type and share-manage controls and keeps the page out of multi-select. The
 * photo and video counts come from countLiveData, or from albumDetails when no list was passed.
 */
package com.mivano.databox.photos.myshare

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import com.mivano.common.util.RxUtil
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.filecore.album.AlbumSourceType
import com.mivano.databox.filecore.idl.model.SimpleDriveFile
import com.mivano.databox.photos.R
import com.mivano.databox.photos.albumdetails.AlbumDetailsFragment
import com.mivano.databox.photos.`object`.AlbumListItem
import com.mivano.databox.photos.viewmodel.AlbumMyShareViewModel

class MyShareAlbumDetailsFragment : AlbumDetailsFragment() {

  // 分享对象
  var driveFileList: ArrayList<SimpleDriveFile>? =
    null

  /**
   * Scoped to the activity's store, so the same instance outlives this fragment and is shared with
   * others in that activity.
   */
  override val viewModel: AlbumMyShareViewModel by createViewModelLazy(
    viewModelClass = AlbumMyShareViewModel::class,
    storeProducer = { requireActivity().viewModelStore },
    factoryProducer = { requireActivity().defaultViewModelProviderFactory }
  )

  override val mGridSpaceInDp: Float = 2.0f
  override val mOverrideRecyclerPadding: Boolean = true

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The safe cast gives null instead of throwing on a wrong type, and the view model gets the
    // same reference.
    driveFileList =
      arguments?.getSerializable(KEY_DRIVE_FILE) as? ArrayList<SimpleDriveFile>
    viewModel.driveFileList = driveFileList
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    mAdapter.useDefaultThumbnailUrl = false
    RxUtil.setOnShakeProofClickListener(binding.btnNormalBack) {
      activity?.onBackPressed()
    }
    binding.btnNormalAdd.visibility = View.GONE
    binding.btnShare.visibility = View.GONE
    binding.btnNormalMore.visibility = View.GONE
    binding.btnShowType.visibility = View.GONE
    binding.imgShowType.visibility = View.GONE
    binding.llShareManage.visibility = View.GONE
    // 初始化非多选态
    setMultipleMode(isMultiple = false, item = null)
    // For 3 photos and 2 videos, the text shows both numbers and setEmptyView gets 5.
    viewModel.countLiveData.observe(viewLifecycleOwner) { (photoCount, videoCount) ->
      binding.tvShowNumber.text =
        getString(R.string.album_details_image_video, photoCount, videoCount)
      setEmptyView(photoCount + videoCount)
    }
  }

  override fun setNameDescriptionListener() {
    binding.etAlbumName.isFocusable = false
    binding.etAlbumDescription.isFocusable = false
  }

  override val fileSource: FileSource
    get() = FileSource.SHARE

  override fun setShowTypeView(showType: AlbumSourceType) {
    // Counts come from albumDetails only for a known album with no share-target list; otherwise
    // the countLiveData observer fills them.
    if (albumDetails.albumId.isNotEmpty() && driveFileList == null) {
      // 显示照片、视频个数
      binding.tvShowNumber.text = getString(
        R.string.album_details_image_video,
        (albumDetails.photoCount ?: 0),
        (albumDetails.videoCount ?: 0)
      )
      // Uses fileCount, not photoCount plus videoCount, with 0 when it is null.
      setEmptyView((albumDetails.fileCount ?: 0))
    }
  }

  /**
   * Ignores both arguments, always shows only the normal title and returns false.
   */
  override fun setMultipleMode(isMultiple: Boolean, item: AlbumItemInterface?): Boolean {
    binding.titleNormal.visibility = View.VISIBLE
    binding.titleSelect.visibility = View.GONE
    binding.titleShare.visibility = View.GONE
    return false
  }

  override fun getPageName(): String {
    return ""
  }

  override fun getPageSpmCnt(): String {
    return ""
  }

  /**
   * Long presses do nothing here and report false.
   */
  override fun longClickItem(item: AlbumItemInterface, position: Int): Boolean {
    return false
  }

  companion object {

    const val KEY_DRIVE_FILE = "key_drive_file"

    @JvmStatic
    fun newInstance(
      album: AlbumListItem,
      driveFileList: ArrayList<SimpleDriveFile>?
    ): MyShareAlbumDetailsFragment {
      val args = Bundle()
      // A null list is stored as well, and onCreate reads it back as null.
      args.putSerializable("key_album", album)
      args.putSerializable(KEY_DRIVE_FILE, driveFileList)
      val fragment = MyShareAlbumDetailsFragment()
      fragment.arguments = args
      return fragment
    }
  }
}

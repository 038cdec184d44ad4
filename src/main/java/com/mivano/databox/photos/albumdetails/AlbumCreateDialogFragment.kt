/*
 * Shows a dialog where the user types an album name and can toggle a shared-album button, then
 * asks AlbumDetailsViewModel to create either a shared or a personal album. done() sends the
 * request and records its type in createType. A subscription on the RxBusUtil bus waits for an
 * AlbumCreateEvent, then shows a toast, rebroadcasts createType as an AlbumCreateTypeEvent and
 * dismisses the dialog. The create button's style and clickability follow the text field through a
 * TextWatcher. The bus subscription lives in disposables until onDestroy clears it.
 */
package com.mivano.databox.photos.albumdetails

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels

import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.R
import com.mivano.databox.photos.databinding.DialogCreateAlbumBinding
import com.mivano.databox.photos.event.album.manualalbum.AlbumCreateEvent
import com.mivano.databox.photos.event.album.manualalbum.AlbumCreateTypeEvent
import com.mivano.databox.photos.viewmodel.AlbumDetailsViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * Create a dialog to input album name.
 */
class AlbumCreateDialogFragment : DialogFragment() {

  /**
   * Assigned in onCreateView, and any access before that throws because it is lateinit.
   */
  lateinit var binding: DialogCreateAlbumBinding
  private val viewModel: AlbumDetailsViewModel by viewModels()
  /**
   * Holds the AlbumCreateEvent subscription made in initActionListener so that onDestroy can
   * dispose of it.
   */
  private val disposables = CompositeDisposable()

  /** 记录创建的相册类型 私有/共享 */
  private var createType = ""

  companion object{
    /** 创建相册的类型 */
    const val CREATE_ALBUM_TYPE = "create_album_type"
    /** 私有相册 */
    const val CREATE_PERSONAL_ALBUM = "personal_album"
    /** 共享相册 */
    const val CREATE_SHARED_ALBUM = "shared_album"

    /** 默认是否选中共享相册 */
    const val DEFAULT_SELECTED_SHARED_ALBUM = "default_selected_shared_album"

    /** 创建相册弹窗~！ */
    fun newInstance(extras: Bundle? = null): AlbumCreateDialogFragment {
      // Without extras the arguments stay unset, so onViewCreated reads
      // DEFAULT_SELECTED_SHARED_ALBUM as false.
      return AlbumCreateDialogFragment().apply {
        if (extras != null) {
          arguments = extras
        }
      }
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?): View {
    // Makes the window background transparent so only the inflated layout's own background shows.
    dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    binding = DialogCreateAlbumBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Both missing arguments and a missing key leave the shared toggle unselected.
    binding.sharedAlbumButton.isSelected = arguments?.getBoolean(DEFAULT_SELECTED_SHARED_ALBUM, false) ?: false
    setSharedAlbumView()
    initActionListener()
  }

  /** 初始化点击事件 */
  private fun initActionListener(){
    binding.closeButton.setOnClickWithTracking {
      dismiss()
    }
    // Tapping the tips view shows the explanation bubble and its arrow, and tapping the container
    // hides them again.
    binding.tips.setOnClickWithTracking {
      binding.arrowLeft.visibility = View.VISIBLE
      binding.sharedAlbumTips.visibility = View.VISIBLE
    }
    binding.container.setOnClickWithTracking {
      binding.arrowLeft.visibility = View.GONE
      binding.sharedAlbumTips.visibility = View.GONE
    }
    binding.sharedAlbumButton.setOnClickWithTracking {
      // done() reads this selected state to choose between shared and personal creation.
      it.isSelected = !it.isSelected
    }
    binding.createAlbum.setOnClickWithTracking{
      done()
    }
    binding.editText.addTextChangedListener(object : TextWatcher{
      override fun afterTextChanged(s: Editable?) {
        // A null Editable goes to the else branch, so the button is enabled in that case.
        if(s?.isEmpty() == true){
          binding.createAlbum.setBackgroundResource(R.drawable.bg_radius_8_divider_tertiary)
          binding.createAlbum.setTextColor(ContextCompat.getColor(requireContext(),R.color.ui_context_tertiary))
          binding.createAlbum.isClickable = false
        }else{
          binding.createAlbum.isClickable = true
          binding.createAlbum.setBackgroundResource(R.drawable.bg_radius_8_theme_primary)
          binding.createAlbum.setTextColor(ContextCompat.getColor(requireContext(),R.color.ui_basic_white))
        }
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })

    //设置输入框默认文字
    binding.editText.setText(R.string.album_list_item_create)

    // Any AlbumCreateEvent on the bus closes this dialog. The type it rebroadcasts is the one
    // done() last set, or the empty string if done() never ran.
    disposables.add(
        RxBusUtil.listen(AlbumCreateEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
              CustomToast.showToast(R.string.album_details_create_success)

              //发送创建相册类型
              RxBusUtil.send(AlbumCreateTypeEvent(createType))
              dismiss()
            }
      )
  }

  private fun setSharedAlbumView() {
    // The isSharedAlbumEnable getter returns true, so the first branch is the one taken and the
    // shared-album controls are shown.
    val enabled = this.isSharedAlbumEnable
    if (enabled) {
      binding.tips.visibility = View.VISIBLE
      binding.sharedAlbumButton.visibility = View.VISIBLE
      binding.createSharedAlbumTips.visibility = View.VISIBLE
    } else {
      binding.tips.visibility = View.GONE
      binding.sharedAlbumButton.visibility = View.GONE
      binding.createSharedAlbumTips.visibility = View.GONE
    }
  }

  /** 共享空间是否可用 */
  private val isSharedAlbumEnable: Boolean
    get() =  true

  override fun onResume() {
    var dialogParams: WindowManager.LayoutParams? = null
    val dialogWindow = dialog?.window
    if (dialogWindow != null) {
      dialogParams = dialogWindow.attributes
      // Sets a full-width, content-height window. The decor padding below then insets it from both
      // screen edges.
      dialogParams?.width = ConstraintLayout.LayoutParams.MATCH_PARENT
      dialogParams?.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
      dialog?.window?.attributes = dialogParams as WindowManager.LayoutParams
      //设置尺寸
      val padding: Int = if (context == null) 0 else context!!.dp2px(20f)
      dialog?.window?.decorView?.setPadding(padding, 0, padding, 0);
    }
    super.onResume()
  }


  private fun done() {
    // Trimming keeps leading and trailing spaces out of the album name.
    val name = binding.editText.text.toString().trim()
    if(binding.sharedAlbumButton.isSelected) {
      viewModel.createSharedAlbum(name, "")
      // The type is recorded here so the bus listener can report which kind of album was created.
      createType = CREATE_SHARED_ALBUM
    }else {
      viewModel.createAlbum(name, "", null)
      createType = CREATE_PERSONAL_ALBUM
    }
  }

  override fun onDestroy() {
    // clear() disposes of the bus subscription and leaves the CompositeDisposable usable.
    disposables.clear()
    super.onDestroy()
  }
}

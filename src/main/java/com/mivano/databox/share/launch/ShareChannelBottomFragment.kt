/*
 * Builds a bottom sheet that shows share channels in a grid, with an optional row of up to three
 * extra icons under its own title. newInstance packs all of this data into the fragment arguments.
 * onCreateDialog creates the sheet dialog, fills the bound views from those arguments through
 * initView, and then attaches the root view. Taps go out through the two listener fields, which
 * are read only when a tap happens, so callers may set them after creating the fragment.
 */
package com.mivano.databox.share.launch

import android.app.Dialog
import android.os.Bundle
import android.widget.ImageView
import androidx.core.view.isVisible
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.share.R
import com.mivano.databox.share.TypeUI
import com.mivano.databox.share.databinding.FragmentBottomSheetShareChannelBinding
import com.mivano.databox.share.widgets.ShareTypeFlexBoxLayout
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.uikit.widgets.BaseBottomSheetDialog

class ShareChannelBottomFragment : BaseBottomSheetDialogFragment() {

  /**
   * Inflated on first access through the delegate; initView is the first to touch it, so the views
   * exist before anything is written to them.
   */
  val binding: FragmentBottomSheetShareChannelBinding by inflateViewBinding(
    FragmentBottomSheetShareChannelBinding::inflate
  )

  var listener: OnShareChannelBottomListener? = null
  /**
   * Receives the slot position (0, 1 or 2) of a tapped extra icon, not its resource id.
   */
  var morelistener: OnShareChannelBottomMoreListener? = null

  interface OnShareChannelBottomListener {
    fun onItemClick(bottomFragment: ShareChannelBottomFragment, typeUi: TypeUI)
  }

  interface OnShareChannelBottomMoreListener {
    fun onItemMoreClick(bottomFragment: ShareChannelBottomFragment, index: Int)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // Without an attached activity, no content is added and the base dialog is returned as it is.
    val activity = activity ?: return super.onCreateDialog(savedInstanceState)
    val dialog = BaseBottomSheetDialog(activity, R.style.BottomFileCreateDialogStyle)
    // Runs before the root is added, so the dialog shows views that are already populated.
    initView(arguments)
    dialog.addView(binding.root)
    return dialog
  }

  private fun initView(arguments: Bundle?) {
    val context = activity ?: return
    if(arguments == null) {
      return
    }
    val title = arguments.getString(ARG_KEY_SHARE_TITLE)?:""
    // The channel list must be present; newInstance always stores it.
    val tpyeList = arguments.getSerializable(ARG_KEY_SHARE_CHANNEL_LIST) as ArrayList<TypeUI>
    val moreTitle = arguments.getString(ARG_KEY_SHARE_MORE_TITLE)
    val moreIconList = arguments.getSerializable(ARG_KEY_SHARE_MORE_ICON_LIST) as? ArrayList<Int>
    binding.run {
      tvTitle.text = title

      // height fits all rows of channels
      val flexBoxContainer = binding.shareTypeFlexBoxLayout
      val layoutParams = flexBoxContainer.layoutParams
      // Rows are rounded up: 7 channels with a column count of 4 give ceil(1.75) = 2 rows, so the
      // height is twice the line height.
      val containerHeight = Math.ceil(
        tpyeList.size.toDouble().div(binding.shareTypeFlexBoxLayout.columnCount)
      ).toInt().times(ShareTypeFlexBoxLayout.getLineHeight(context))
      layoutParams.height = containerHeight
      flexBoxContainer.layoutParams = layoutParams

      binding.shareTypeFlexBoxLayout.bindTypeList(tpyeList)
      binding.shareTypeFlexBoxLayout.setOnClickTypeListener(object :
        ShareTypeFlexBoxLayout.OnClickTypeListener {
        override fun onClickType(typeUI: TypeUI) {
          listener?.onItemClick(this@ShareChannelBottomFragment, typeUI)
        }
      })

      // bind more
      if (moreTitle.isNullOrEmpty() || moreIconList.isNullOrEmpty()) {
        // The extra row is hidden when either its title or its icon list is missing or empty;
        // newInstance stores the two only together.
        layoutMore.isVisible = false
      } else {
        layoutMore.isVisible = true
        binding.tvMoreTitle.text = moreTitle
        // Only the first three icons are used. A slot with no entry, or with a resource id of 0 or
        // less, is hidden; for example, icons [a, 0] show only the first slot.
        listOf<ImageView>(ivMoreFirst, ivMoreSecond, ivMoreThird).forEachIndexed { index, imageView ->
          val imageRes = moreIconList.getOrNull(index)
          if (imageRes != null && imageRes > 0) {
            imageView.isVisible = true
            imageView.setImageResource(imageRes)
            imageView.setOnClickWithTracking {
              morelistener?.onItemMoreClick(this@ShareChannelBottomFragment, index)
            }
          } else {
            imageView.isVisible = false
          }
        }
      }
    }
  }

  companion object {
    const val ARG_KEY_SHARE_TITLE = "arg_key_share_title"
    const val ARG_KEY_SHARE_CHANNEL_LIST = "arg_key_share_channel_list"
    const val ARG_KEY_SHARE_MORE_TITLE = "arg_key_share_more_title"
    const val ARG_KEY_SHARE_MORE_ICON_LIST = "arg_key_share_more_icon_list"

    @JvmStatic
    fun newInstance(
      title: String,
      channelList: List<TypeUI>,
      moreTitle: String? = null,
      moreIconList: List<Int>? = null,
    ): ShareChannelBottomFragment {
      val args = Bundle()
      args.putString(ARG_KEY_SHARE_TITLE, title)
      args.putSerializable(ARG_KEY_SHARE_CHANNEL_LIST, ArrayList(channelList))

      // Extra-row data is stored only when a title is given and the icon list is non-empty;
      // otherwise both keys stay absent. Lists are copied into ArrayList so they can be stored as
      // Serializable.
      if (moreTitle != null && !moreIconList.isNullOrEmpty()) {
        args.putString(ARG_KEY_SHARE_MORE_TITLE, moreTitle)
        args.putSerializable(ARG_KEY_SHARE_MORE_ICON_LIST, ArrayList(moreIconList))
      }

      val fragment = ShareChannelBottomFragment().apply {
        arguments = args
      }
      return fragment
    }
  }
}

/*
 * Renders a home-page card whose content Epoxy pushes in through generated model setters: a
 * subtitle, an optional share row with its own title, description and click, and a file area with
 * two fixed blocks. Each setter writes straight into the inflated binding, so a view keeps
 * whatever the last bind gave it. The share row and the divider swap visibility, and the file area
 * shows only for a positive file count. The image, name, info and click lists are each handed to
 * the shared bind helpers together with the first and second blocks, in that order.
 */
package com.mivano.databox.home.models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.mivano.common.util.RxUtil
import com.mivano.common.util.expandTouch
import com.mivano.databox.home.FileIntImageLoad
import com.mivano.databox.home.R
import com.mivano.databox.home.bindImageLoadImageView
import com.mivano.databox.home.bindTextView
import com.mivano.databox.home.bindView
import com.mivano.databox.home.databinding.ItemHomeSectionShareUpdateBinding
import com.mivano.databox.library.util.dp2px
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * With MANUAL auto-layout Epoxy sets no layout params, so the init block supplies them.
 */
@ModelView(autoLayout = ModelView.Size.MANUAL)
class ShareUpdateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    @JvmField
    val binding = ItemHomeSectionShareUpdateBinding.inflate(
        LayoutInflater.from(context), this
    )

    init {
        // Full width and wrap-content height, with 8 dp vertical margins converted to pixels by
        // dp2px.
        val container = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        container.topMargin = context.dp2px(8f)
        container.bottomMargin = context.dp2px(8f)
        layoutParams = container

        // Padding is horizontal only, because the vertical spacing comes from the margins above.
        val padding = context.dp2px(16f)
        setPadding(padding, 0, padding, 0)

        setBackgroundResource(R.drawable.bg_radius_8_group_secondary)

        orientation = VERTICAL
    }

    @CallbackProp
    fun onMoreClickListener(listener: View.OnClickListener?) {
        // Epoxy passes null here when the view is unbound, and that null is handed on to RxUtil
        // unchanged; the more icon's touch area is enlarged first.
        val ivMore = binding.ivMore
        ivMore.expandTouch(10f)
        RxUtil.setOnShakeProofClickListener(ivMore, listener)
    }

    @TextProp
    fun setSubTitle(subTitle: CharSequence?) {
        binding.tvSubTitle.bindView(subTitle)
    }

    @ModelProp
    fun setShowShare(showShare: Boolean) {
        // Exactly one of the share row and the divider is visible: true shows the row and hides
        // the divider, and false does the reverse.
        binding.layoutShareGroup.root.visibility = if (showShare) View.VISIBLE else View.GONE
        binding.viewDivider.visibility = if (showShare) View.GONE else View.VISIBLE
    }

    @TextProp
    fun setShareTitle(title: CharSequence?) {
        binding.layoutShareGroup.tvName.setText(title)
    }

    @TextProp
    fun setShareDescription(content: CharSequence?) {
        // The chevron is added only when bindView returns a non-null TextView;
        // setCompoundDrawables draws with the drawable's own bounds, which is why setBounds sizes
        // it to 12 dp square before it goes on the right side.
        binding.layoutShareGroup.tvDescription.bindView(content)?.let { textView ->
            val iconSize = textView.context.dp2px(12f)
            val icon = ContextCompat.getDrawable(textView.context, R.drawable.ic_chevron_right)?.apply {
                setBounds(0, 0, iconSize, iconSize)
                setTint(ContextCompat.getColor(textView.context, R.color.ui_context_tertiary))
            }
            textView.setCompoundDrawables(null, null, icon, null)
        }
    }

    @CallbackProp
    fun onShareClickListener(listener: View.OnClickListener?) {
        RxUtil.setOnShakeProofClickListener(binding.layoutShareGroup.root, listener)
    }

    @ModelProp
    fun setFileSize(size: Int) {
        // A count of 0 or below hides the whole file area, while 1 or 2 shows it; the count is
        // then passed on to both blocks.
        binding.layoutFileGroup.root.visibility = if (size > 0) View.VISIBLE else View.GONE
        listOf<LinearLayout>(
            binding.layoutFileGroup.layoutFileBlockFirst.root,
            binding.layoutFileGroup.layoutFileBlockSecond.root
        ).bindView(size)
    }

    @ModelProp
    fun setFileImageList(imageList: List<FileIntImageLoad<String>>?) {
        // Each image gets a center crop first and then corners rounded by 2.5 dp.
        listOf<ImageView>(
            binding.layoutFileGroup.layoutFileBlockFirst.ivImage,
            binding.layoutFileGroup.layoutFileBlockSecond.ivImage
        ).bindImageLoadImageView(
            imageList,
            CenterCrop(),
            RoundedCorners(context.dp2px(2.5f))
        )
    }

    @ModelProp
    fun setFileNameList(nameList: List<String>?) {
        listOf<TextView>(
            binding.layoutFileGroup.layoutFileBlockFirst.tvName,
            binding.layoutFileGroup.layoutFileBlockSecond.tvName
        ).bindTextView(nameList)
    }

    @ModelProp
    fun setFileInfoList(infoList: List<String>?) {
        listOf<TextView>(
            binding.layoutFileGroup.layoutFileBlockFirst.tvInfo,
            binding.layoutFileGroup.layoutFileBlockSecond.tvInfo
        ).bindTextView(infoList)
    }

    /**
     * There is one listener per block; the list itself may be null, and so may any of its entries.
     */
    @CallbackProp
    fun onFileListClickListener(listeners: List<View.OnClickListener?>?) {
        listOf<LinearLayout>(
            binding.layoutFileGroup.layoutFileBlockFirst.root,
            binding.layoutFileGroup.layoutFileBlockSecond.root
        ).bindView(listeners)
    }

    @CallbackProp
    fun onClickListener(listener: View.OnClickListener?) {
        // This is the click for the card as a whole, apart from the more icon, the share row and
        // the file blocks, which each get their own listener.
        RxUtil.setOnShakeProofClickListener(binding.root, listener)
    }
}

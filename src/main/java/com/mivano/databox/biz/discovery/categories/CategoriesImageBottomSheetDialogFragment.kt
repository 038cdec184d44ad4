/*
 * Bottom sheet offering three filter choices (all, image and video) with the current one marked.
 * newInstance stores the selected FilterCategory in the arguments, and onCreateDialog inflates the
 * layout. setupViews then tags each choice view with its category and marks the stored one as
 * activated. onAttach resolves the listener before the dialog is built. A tap first updates the
 * marking, then asks the listener whether it handled the choice, and dismisses the sheet when it
 * returns false.
 */
package com.mivano.databox.biz.discovery.categories

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.mivano.databox.R
import com.mivano.databox.biz.BaseBottomSheetDialogFragment
import com.mivano.databox.biz.search.FilterCategory
import com.mivano.databox.widgets.BaseBottomSheetDialog
import unnamed.FilterCategories

class CategoriesImageBottomSheetDialogFragment : BaseBottomSheetDialogFragment() {

    private var actionListener: OnCategorySelectedListener? = null
    private var categoryViews = emptyList<TextView>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without a host activity, the base dialog is returned and no choice views are set up, so
        // categoryViews stays empty.
        val ctx = activity ?: return super.onCreateDialog(savedInstanceState)
        val dialog = BaseBottomSheetDialog(ctx, R.style.BottomFileCreateDialogStyle)
        // 创建 view
        val contentView =
            View.inflate(context, R.layout.fragment_bottom_sheet_discovery_image_action, null)
        setupViews(contentView, arguments)
        // Adds the content view under this class's TAG string.
        dialog.addTaggedView(TAG, contentView, null)
        return dialog
    }

    /**
     * 事件回调
     * 可由宿主Activity实现该接口，或者在上一层Fragment中实现，二者只会调用其中之一
     * 优先级：如果宿主Activity实现了该接口，则使用；
     * 如果上一层Fragment实现了，则使用；
     * 如果都没有实现，则点击后直接关闭弹窗
     */
    interface OnCategorySelectedListener {
        /**
         * Return true to keep the sheet open after handling the choice; return false to let it
         * dismiss itself.
         */
        fun onCategoryChosen(type: FilterCategory): Boolean
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnCategorySelectedListener) {
            actionListener = context
        } else if (parentFragment is OnCategorySelectedListener) {
            actionListener = parentFragment as OnCategorySelectedListener
        }
    }

    private fun bindCategoryView(itemView: TextView, category: FilterCategory): TextView {
        itemView.setOnClickListener {
            updateSelection(category)
            // Copies the mutable property into a local val so that the null check below
            // smart-casts it for the call.
            val actionListener = actionListener
            if (actionListener == null) {
                // 没有回调时直接关闭弹窗
                this@CategoriesImageBottomSheetDialogFragment.dismiss()
                return@setOnClickListener
            }
            val handled = actionListener.onCategoryChosen(category)
            if (!handled) {
                this@CategoriesImageBottomSheetDialogFragment.dismiss()
            }
        }
        // The tag holds the category that updateSelection compares against.
        itemView.tag = category
        return itemView
    }

    private fun setupViews(rootView: View, arguments: Bundle?) {
        val all = rootView.findViewById<TextView>(R.id.tv_action_type_all)
        val image = rootView.findViewById<TextView>(R.id.tv_action_type_image)
        val video = rootView.findViewById<TextView>(R.id.tv_action_type_video)

        categoryViews = listOf(
            bindCategoryView(all, FilterCategories.all),
            bindCategoryView(image, FilterCategories.image),
            bindCategoryView(video, FilterCategories.video)
        )

        if (arguments != null) {
            val type = arguments.getSerializable(ARG_KEY_SELECTED_TYPE)
            // A missing value, or one that is not a FilterCategory, leaves every choice unmarked.
            if (type is FilterCategory) {
                updateSelection(type)
            }
        }
    }

    private fun updateSelection(targetType: FilterCategory) {
        categoryViews.forEach {
            // Activates only the views whose tag equals the target. A target that matches none
            // clears every mark.
            it.isActivated = targetType == it.tag
        }
    }

    companion object {
        private const val TAG = "DiscoveryCategoriesImageBottomSheetDialogFragment"
        const val ARG_KEY_SELECTED_TYPE = "arg_key_selected_type"

        /**
         * 创建新的实例
         */
        fun newInstance(selectedType: FilterCategory): CategoriesImageBottomSheetDialogFragment {
            val args = Bundle()
            // putSerializable requires FilterCategory to be Serializable, which setupViews depends
            // on when it reads the value back with getSerializable.
            args.putSerializable(ARG_KEY_SELECTED_TYPE, selectedType)
            val fragment = CategoriesImageBottomSheetDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }
}

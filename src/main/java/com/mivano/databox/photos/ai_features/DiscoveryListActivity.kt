/*
 * Shows a discovery list screen built from a view binding. onCreate sets the binding root as
 * content and then calls initView. initView shows or hides the title based on an intent extra,
 * wires the close button to back navigation, and can add a left margin to the recycler view.
 * Subclasses adjust this behavior by overriding the open margin properties or initView.
 */
package com.mivano.databox.photos.ai_features

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.photos.databinding.ActivityDiscoveryListBinding
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.uikit.widgets.BaseBottomOptionsMenuBar

/**
 * AI发现-列表页
 */
open class DiscoveryListActivity : BaseActivity() {

    companion object {
        const val KEY_TITLE = "key_title"
    }

    /**
     * The binding is created through the delegate on first access, which happens when onCreate
     * passes its root to setContentView.
     */
    private val bindingDelegate = inflateViewBinding(ActivityDiscoveryListBinding::inflate)

    val binding: ActivityDiscoveryListBinding get() = bindingDelegate.value

    open val addRecyclerHorizontalMargin = false

    open val recyclerHorizontalMargin = 4F

    val bottomBarMenu: BaseBottomOptionsMenuBar get() = binding.bottomMenuBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
    }

    open fun initView() {
        val titleText = intent.getStringExtra(KEY_TITLE)
        // A missing, empty or whitespace-only extra hides the title view.
        if (!titleText.isNullOrBlank()) {
            binding.tvTitle.apply {
                visibility = View.VISIBLE
                text = titleText
            }
        } else {
            binding.tvTitle.visibility = View.GONE
        }
        binding.ivClose.setOnClickWithTracking {
            onBackPressed()
        }
        if (addRecyclerHorizontalMargin) {
            // The margin is given in dp and converted to pixels for this context. Only the left
            // margin is set.
            val margin = dp2px(this, recyclerHorizontalMargin)
            binding.recyclerView.apply {
                val params = layoutParams
                if (params is ViewGroup.MarginLayoutParams) {
                    params.leftMargin = margin
                }
                // The params object is assigned back so that the view picks up the changed margin.
                layoutParams = params
            }
        }
    }


}

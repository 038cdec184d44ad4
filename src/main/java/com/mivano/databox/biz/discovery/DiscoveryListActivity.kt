/*
 * Base screen for discovery lists. It shows its bound layout, takes its title from the intent and
 * closes when the close image is tapped. Subclasses add their own views by overriding initViews2.
 */
package com.mivano.databox.biz.discovery

import android.os.Bundle
import android.view.View
import com.mivano.databox.base.inflateActivityViewBinding
import com.mivano.databox.biz.BaseActivity
import com.mivano.databox.databinding.ActivityDiscoveryListBinding

/**
 * biz功能发现列表页基类
 */
open class DiscoveryListActivity : BaseActivity() {

    val binding by inflateActivityViewBinding(ActivityDiscoveryListBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // This runs right after setContentView, so an override of initViews2 can already use
        // binding's views. It also runs before any code a subclass places after super.onCreate.
        initViews2()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    open fun initViews2() {
        val title = intent.getStringExtra(EXTRA_TITLE)
        if (title.isNullOrBlank()) {
            binding.tvTitle.visibility = View.GONE
        } else {
            binding.tvTitle.visibility = View.VISIBLE
            binding.tvTitle.text = title
        }

        binding.closeImage.setOnClickListener { onBackPressed() }
    }

    companion object {
        const val EXTRA_TITLE = "key_title"
    }
}

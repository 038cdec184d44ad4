/*
 * Hosts a FollowRecommendedFragment under a collapsing large-title app bar. onCreate sets the
 * inflated binding as content and adds the fragment only on first creation. It then attaches the
 * app bar offset listener, so the status action bar's color and title visibility follow scrolling.
 * launch starts the screen from any non-null context.
 */
package com.mivano.databox.community.follow

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.mivano.common.activity.BaseActivity
import com.mivano.databox.receive.R
import com.mivano.databox.receive.databinding.ActivityFollowRecommendedBinding
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.uikit.widgets.largetitle.LargeTitleBarLayoutOffsetListener

class FollowRecommendedActivity : BaseActivity() {

    fun initAppBarScrollListener() {
        // Resets the bar to fully expanded, without animation, before the offset listener is
        // attached.
        binding.appBar.setExpanded(true, false)
        binding.appBar.addOnOffsetChangedListener(
            LargeTitleBarLayoutOffsetListener(
                this,
                binding.appBar,
                object : LargeTitleBarLayoutOffsetListener.Callback {
                    override fun onNavBarColorChanged(newColor: Int) {
                        binding.statusActionBar.setBackgroundColor(newColor)
                    }

                    override fun onNavBarTitleVisibleChanged(isVisible: Boolean) {
                        binding.statusActionBar.setTitleVisible(isVisible)
                    }
                })
        )
    }

    val binding: ActivityFollowRecommendedBinding by inflateViewBinding(ActivityFollowRecommendedBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setupImmersiveStatusBar(null)

        // After recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragmentContainer, FollowRecommendedFragment())
                .commit()
        }
        initAppBarScrollListener()
    }

    companion object {

        @JvmStatic
        fun launch(context: Context?) {
            // A null context makes launch a silent no-op.
            context?.let {
                it.startActivity(Intent(it, FollowRecommendedActivity::class.java))
            }
        }

    }
}

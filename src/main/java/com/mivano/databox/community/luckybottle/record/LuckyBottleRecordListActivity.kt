/*
 * Hosts one lucky-bottle record list fragment and relays selection between the toolbar and that
 * fragment. The fragment is looked up by tag, or newly created and added to the container. The
 * multi-select, cancel and select-all buttons forward to the fragment. The fragment calls back
 * through OnSelectStatusChangeListener to swap toolbars, set the selected-count title and relabel
 * the select-all button.
 */
package com.mivano.databox.community.luckybottle.record

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.util.RxUtil
import com.mivano.databox.receive.R
import com.mivano.databox.receive.databinding.ActivityLuckyBottleRecordListBinding
import com.mivano.databox.uikit.activity.inflateViewBinding

/**
 * 幸运瓶记录列表页面
 *
 */
class LuckyBottleRecordListActivity : BaseActivity(), LuckyBottleRecordListFragment.OnSelectStatusChangeListener {

    val binding by inflateViewBinding(ActivityLuckyBottleRecordListBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initView()
        initListener()
        // Runs after setContentView so that R.id.layoutContainer exists when the fragment is
        // added.
        initChildFragment()
    }

    private fun initView() {
        binding.tvNormalTitle.text = getString(R.string.lucky_bottle_record_title)
    }

    private fun initListener() {
        binding.iconBack.setOnClickWithTracking {
            onBackPressed()
        }

        // 多选按钮点击事件
        RxUtil.setOnShakeProofClickListener(binding.tvMultiSelect) {
            handleMultiSelect()
        }

        // 取消按钮点击事件
        RxUtil.setOnShakeProofClickListener(binding.tvCancelSelect) {
            handleCancelSelect()
        }

        // 全选按钮点击事件
        RxUtil.setOnShakeProofClickListener(binding.tvSelectAll) {
            handleSelectAll()
        }
    }

    private fun handleMultiSelect() {
        getChildFragment().handleMultiSelect()
    }

    private fun handleCancelSelect() {
        getChildFragment().handleCancelSelect()
    }

    private fun handleSelectAll() {
        getChildFragment().handleSelectAll()
    }

    fun initChildFragment() {
        val fragment = getChildFragment()
        // The listener is set on every onCreate, so a fragment restored by the fragment manager
        // after recreation reports to the new activity instance.
        fragment.mOnSelectStatusChangeListener = this
        // A restored fragment is already added under the tag, and the isAdded check keeps it from
        // being added a second time.
        if (!fragment.isAdded) {
            supportFragmentManager.beginTransaction()
                .add(R.id.layoutContainer, fragment, LUCKY_BOTTLE_RECORD_TAG)
                .show(fragment)
                .commit()
        }
    }

    /**
     * When no fragment with the tag exists, this returns a fresh, unattached instance. Only
     * initChildFragment adds that instance to the container.
     */
    fun getChildFragment(): LuckyBottleRecordListFragment {
        val fragment = supportFragmentManager.findFragmentByTag(LUCKY_BOTTLE_RECORD_TAG)

        if (fragment is LuckyBottleRecordListFragment) return fragment

        return LuckyBottleRecordListFragment()
    }

    /**
     * Exactly one toolbar is visible at a time: true shows the select toolbar and false shows the
     * normal one.
     */
    override fun changeSelectStatus(enterSelectMode: Boolean) {
        if (enterSelectMode) {
            binding.layoutSelectToolbar.visibility = View.VISIBLE
            binding.layoutNormalToolbar.visibility = View.GONE
        } else {
            binding.layoutSelectToolbar.visibility = View.GONE
            binding.layoutNormalToolbar.visibility = View.VISIBLE
        }
    }

    override fun updateSelectCount(selectCount: Int) {
        // The count is passed to the format string as text, so 3 becomes "3" in the title.
        binding.tvSelectTitle.text = getString(com.mivano.databox.filepages.R.string.yp_document_select_mode_title, selectCount.toString())
    }

    override fun updateSelectAllStatus(enterSelectAll: Boolean) {
        // The label names the next action: while everything is selected, the button offers to
        // cancel select-all.
        if (enterSelectAll) {
            binding.tvSelectAll.text = getString(R.string.btn_cancel_select_all)
        } else {
            binding.tvSelectAll.text = getString(R.string.btn_select_all)
        }
    }

    companion object {
        const val LUCKY_BOTTLE_RECORD_TAG = "lucky_bottle_record_tag"

        @JvmStatic
        fun launch(context: Context) {
            val intent = Intent(context, LuckyBottleRecordListActivity::class.java)
            context.startActivity(intent)
        }
    }

}

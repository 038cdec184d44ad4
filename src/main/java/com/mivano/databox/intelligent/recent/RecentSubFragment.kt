/*
 * Shows one tab of recently used files for a single intelligent item, reusing the list, adapter
 * and view-model handling of IntelligentSubFragment. The item's key chooses the adapter type, the
 * empty-state text and where a tap on the empty state navigates. The view model is scoped to the
 * hosting activity, and onResume redraws the list it already holds. File clicks and empty-state
 * guide taps are logged through SpmUtil under the fixed page name and spm code returned below.
 */
package com.mivano.databox.intelligent.recent

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.mivano.common.frame.navigation.FEATURE_E_BOOKSHELF
import com.mivano.common.frame.navigation.FEATURE_VIDEO
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.CollectionUtil
import com.mivano.common.util.RxUtil
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filepages.document.adapter.BaseDocumentAdapter
import com.mivano.databox.filepages.service.idl.IntelligentItem
import com.mivano.databox.intelligent.R
import com.mivano.databox.intelligent.consumecontainer.document.ConsumeDocumentActivity
import com.mivano.databox.intelligent.subpage.IntelligentSubFragment
import com.mivano.databox.library.util.dp2px

class RecentSubFragment : IntelligentSubFragment<RecentSubViewModel>() {
    companion object {
        /**
         * Both values may be null and are stored under fixed argument keys; putSerializable
         * requires IntelligentItem to be Serializable.
         */
        fun newInstance(driveId: String?, intelligentItem: IntelligentItem?): RecentSubFragment {
            return RecentSubFragment().apply {
                arguments = Bundle().apply {
                    putString("extra_drive_id", driveId)
                    putSerializable("extra_intelligent_item", intelligentItem)
                }
            }
        }
    }

    /**
     * The style is applied first, then the text and click target for the current key, and the
     * action button is made visible in every branch.
     */
    override fun setEmptyView() {
        mEmptyView?.findViewById<ImageView>(R.id.ivEmptyIcon)?.setImageResource(R.drawable.img_empty_video)

        val tvEmpty: TextView? = mEmptyView?.findViewById(R.id.tvEmptyList)
        val btAction: TextView? = mEmptyView?.findViewById(R.id.btAction)
        setEmptyViewStyle(context, tvEmpty, btAction)
        btAction?.isVisible = true
        // A null item or any key other than videos, reads or audios falls through to the documents
        // branch.
        when (intelligentItem?.key) {
            RecentSubActivity.FILE_SOURCE_VIDEOS -> {
                tvEmpty?.setText(R.string.empty_recent_videos)
                btAction?.setText(R.string.empty_recent_videos_action)
                // The listener goes on the whole empty view, so a tap anywhere on it, not only on
                // btAction, logs the guide click and navigates.
                mEmptyView?.let { emptyView ->
                    RxUtil.setOnShakeProofClickListener(emptyView) {
                        spmClickGuide()
                        MainModuleApi.getInstance()?.launchMainActivity(context, FEATURE_VIDEO)
                    }
                }
            }
            RecentSubActivity.FILE_SOURCE_READS -> {
                tvEmpty?.setText(R.string.empty_recent_books)
                btAction?.setText(R.string.empty_recent_books_action)
                mEmptyView?.let { emptyView ->
                    RxUtil.setOnShakeProofClickListener(emptyView) {
                        spmClickGuide()
                        MainModuleApi.getInstance()?.launchMainActivity(context, FEATURE_E_BOOKSHELF)
                    }
                }
            }
            RecentSubActivity.FILE_SOURCE_AUDIOS -> {
                tvEmpty?.setText(R.string.empty_recent_audios)
                btAction?.setText(R.string.empty_recent_audios_action)
                mEmptyView?.let { emptyView ->
                    RxUtil.setOnShakeProofClickListener(emptyView) {
                        spmClickGuide()
                        // Audio has no feature constant here, so it is opened through a deep link
                        // instead of launchMainActivity.
                        startAllAudioPage(context)
                    }
                }
            }
            else -> {
                tvEmpty?.setText(R.string.empty_recent_docs)
                btAction?.setText(R.string.empty_recent_docs_action)
                mEmptyView?.let { emptyView ->
                    RxUtil.setOnShakeProofClickListener(emptyView) {
                        spmClickGuide()
                        ConsumeDocumentActivity.launch(context)
                    }
                }
            }
        }
    }

    /**
     * With a null context it returns before any change, leaving the layout's default look.
     */
    fun setEmptyViewStyle(context: Context?, title: TextView?, btAction: TextView?) {
        context ?: return
        title?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        title?.setTextColor(ContextCompat.getColor(context, R.color.ui_context_tertiary))
        btAction?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        btAction?.setTextColor(ContextCompat.getColor(context, R.color.ui_theme_active))
        btAction?.setBackgroundResource(android.R.color.transparent)
        (btAction?.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
            params.setMargins(0, context.dp2px(2f), 0, 0)
            btAction?.layoutParams = params
        }
    }

    fun startAllAudioPage(context: Context?) {
        context ?: return
        MainModuleApi.getInstance()?.navigate(
            context, Uri.Builder()
                .scheme("smartdrive")
                .authority("recent")
                .appendPath("all")
                .appendQueryParameter("tab", "audio")
                .build()
        )
    }

    override fun handleRecycleViewItemClickEvent(position: Int) {
        // The base click handling runs before the file click is logged.
        super.handleRecycleViewItemClickEvent(position)
        SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_file")
    }

    override fun getBaseAdapter(): BaseDocumentAdapter {
        // A missing item or key becomes an empty string, which the adapter receives as its type.
        val intelligentType = intelligentItem?.key ?: ""
        return RecentSubAdapter(requireActivity(), intelligentType)
    }

    override fun getBaseViewModel(): RecentSubViewModel {
        // Activity scope hands every call the same view model instance, and the item is set on it
        // each time one is requested here.
        val viewModel = ViewModelProvider(requireActivity()).get(RecentSubViewModel::class.java)
        viewModel.setIntelligentItem(intelligentItem)
        return viewModel
    }

    fun spmClickGuide() {
        SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_guide")
    }

    override fun onResume() {
        super.onResume()
        // mViewModel must already be set, or the `!!` throws; a null or empty cached list redraws
        // nothing here and leaves the current view as it is.
        if (!mViewModel!!.currentList.isNullOrEmpty()) {
            handleLoadList(mViewModel!!.currentList)
            showEmptyView(CollectionUtil.isEmpty(mViewModel!!.currentList))
        }
    }

    /**
     * Both logging calls use this name together with the spm code below.
     */
    override fun getPageName(): String {
        return "Page_recently_used"
    }

    override fun getPageSpmCnt(): String {
        return "smartdrive.b3051840"
    }
}

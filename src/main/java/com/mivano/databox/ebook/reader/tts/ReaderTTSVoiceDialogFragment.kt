/*
 * Shows a bottom sheet listing default and premium text-to-speech voices and lets the user pick
 * one, downloading a voice package first when its files are missing. Building the dialog adds the
 * content view, starts observing the view model and only then asks it to load data. Each loaded
 * resource group adds one row per voice, stored in a map under the voice's key. Row clicks either
 * select at once or start a download. The pending-select id makes sure only the most recently
 * requested download switches the voice when it finishes.
 */
package com.mivano.databox.ebook.reader.tts

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.network.http.HttpUtilExt
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.FileUtil
import com.mivano.common.util.RxUtil
import com.mivano.databox.ebook.R
import com.mivano.databox.ebook.TTSManager
import com.mivano.databox.ebook.databinding.FragmentReaderTtsVoiceBinding
import com.mivano.databox.ebook.databinding.ItemReaderTtsVoiceBinding
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.uikit.utils.ViewUtil
import com.mivano.databox.uikit.widgets.BaseBottomSheetDialog
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReaderTTSVoiceDialogFragment : BaseBottomSheetDialogFragment() {

    companion object {
        const val TAG = "ReaderTTSVoiceDialogFragment"

        fun newInstance(): ReaderTTSVoiceDialogFragment {
            return ReaderTTSVoiceDialogFragment()
        }
    }

    /**
     * Set only when the host context implements Callback; otherwise selections change just the
     * check marks.
     */
    private var callback: Callback? = null

    val binding by inflateViewBinding(FragmentReaderTtsVoiceBinding::inflate)

    val viewModel by viewModels<ReaderTTSVoiceViewModel>()
    /**
     * Each row's binding, keyed by buildKey(). A voice with a repeated key replaces the earlier
     * map entry, but its earlier row stays in the layout.
     */
    private val itemBindingMap = mutableMapOf<String, ItemReaderTtsVoiceBinding>()

    /**
     * The voice id whose finished download should still select it. A newer click replaces it, and
     * a click on a downloaded voice clears it.
     */
    private var pendingSelectId: String? = null

    override fun getPageName(): String {
        return "Page_book_listen_voice_detail"
    }

    override fun getPageSpmCnt(): String {
        return "smartdrive.b75420195"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Callback) {
            callback = context
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an activity, the base dialog is returned and none of the content or observers
        // are set up.
        val activity = activity ?: return super.onCreateDialog(savedInstanceState)
        val dialog = BaseBottomSheetDialog(activity, R.style.BottomFileCreateDialogStyle).apply {
            behavior.isDraggable = true
        }
        dialog.addView(binding.root)
        initViews()
        bindViewModel()
        // Loading comes after the observer is registered, so the first resource group reaches
        // bindViewModel.
        viewModel.initData()
        return dialog
    }

    private fun initViews() {
        ViewUtil.configLinearGradient(binding.tvTitleVip, "#FF8664FF", "#FF3763FF")
    }

    private fun bindViewModel() {
        val hostActivity = activity ?: return
        // Observed with the fragment as lifecycle owner. Each emission appends rows to the
        // containers and then marks currentSelectKey as checked.
        viewModel.resourceGroupLiveData.observe(this) { resourceGroup ->
            resourceGroup.defaultVoiceResourceList.forEach { defaultVoiceResource ->
                bindView(hostActivity, defaultVoiceResource, binding.llVoiceDefaultContainer)
            }
            resourceGroup.voiceResourceList.forEach { vipVoiceResource ->
                bindView(hostActivity, vipVoiceResource, binding.llVoiceBusinessContainer)
            }
            updateItemViewCheck(resourceGroup.currentSelectKey)
        }
    }

    fun bindView(context: Context, voiceResource: ReaderTTSVoiceViewModel.VoiceResource, viewGroup: LinearLayout) {
        val itemViewBinding = buildItemBinding(context, voiceResource)
        itemBindingMap[voiceResource.buildKey()] = itemViewBinding
        viewGroup.addView(itemViewBinding.root, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
    }

    fun buildItemBinding(context: Context, voiceResource: ReaderTTSVoiceViewModel.VoiceResource): ItemReaderTtsVoiceBinding {
        val itemViewBinding = ItemReaderTtsVoiceBinding.inflate(LayoutInflater.from(context))
        itemViewBinding.tvTitle.text = voiceResource.voiceName
        RxUtil.setOnShakeProofClickListener(itemViewBinding.root) {
            // A voice that is already on disk is selected right away. Otherwise it becomes the
            // pending selection and a download starts.
            if (voiceResource.hasVoiceFile(context)) {
                updatePendingSelect(null)
                selectVoice(voiceResource)
            } else {
                updatePendingSelect(voiceResource.voiceId)
                updateItemViewDownloading(voiceResource.voiceId)
                addDownloadTask(context, voiceResource)
            }
        }
        return itemViewBinding
    }

    fun updatePendingSelect(voiceId: String?) {
        pendingSelectId = voiceId
    }

    /**
     * Returns true at most once for a matching id, because a match clears the pending id. For
     * example, after clicking A and then B, neither downloaded, A's finished download returns
     * false and B's returns true. Two nulls also count as a match.
     */
    fun canConsumePendingSelect(voiceId: String?): Boolean {
        if (pendingSelectId == voiceId) {
            pendingSelectId = null
            return true
        }
        return false
    }

    /**
     * 下载音库
     */
    fun addDownloadTask(context: Context, voiceResource: ReaderTTSVoiceViewModel.VoiceResource) {
        lifecycleScope.launch {
            val voiceId = voiceResource.voiceId
            // Runs on the download context. Any download failure becomes null through getOrNull,
            // and the block returns whether the voice was unpacked.
            val suc = withContext(TTSManager.downloadCoroutineContext) {
                val voiceFileZip = TTSManager.getDownloadVoiceFile(context, voiceId)
                val downloadFile = HttpUtilExt.download(voiceResource.resourceUrl, voiceFileZip.path, false).getOrNull()
                // A failed download or unzip shows a toast. A failed unzip also deletes the zip.
                if (downloadFile != null) {
                    try {
                        FileUtil.unzip(downloadFile, TTSManager.getVoiceFile(context))
                        // The zip is deleted once unzipping succeeds.
                        FileUtil.deleteFile(downloadFile)
                        true
                    } catch (e: Exception) {
                        FileUtil.deleteFile(downloadFile)
                        CustomToast.showToast(R.string.reader_tts_voice_download_error)
                        false
                    }
                } else {
                    CustomToast.showToast(R.string.reader_tts_voice_download_error)
                    false
                }
            }
            // A voice is selected only if its download succeeded and it is still the pending
            // choice.
            if (suc && canConsumePendingSelect(voiceId)) {
                // The files are checked again before switching, so the voice is selected only if
                // hasVoiceFile now finds them.
                if (voiceResource.hasVoiceFile(context)) {
                    selectVoice(voiceResource)
                }
            }
        }
    }

    fun selectVoice(voiceResource: ReaderTTSVoiceViewModel.VoiceResource) {
        // Logs the switch under this page's name and SPM code before updating the UI and notifying
        // the host.
        SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_book_listen_voice_switch")
        updateItemViewCheck(voiceResource.buildKey())
        callback?.onStyleVoiceChanged(voiceResource.ttsEngine, voiceResource.voiceId, voiceResource.voiceName)
    }

    /**
     * Only the matching row shows its check and hides its description. Other rows hide the check
     * with INVISIBLE, so they keep their layout space, and their descriptions stay as they were.
     */
    fun updateItemViewCheck(selectKey: String?) {
        itemBindingMap.forEach { (key, value) ->
            if (key == selectKey) {
                value.ivCheck.isVisible = true
                value.tvDescription.isVisible = false
            } else {
                value.ivCheck.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Compares the map keys (buildKey values) with the given id and shows the download label only
     * on a row whose key equals it.
     */
    fun updateItemViewDownloading(voiceId: String?) {
        itemBindingMap.forEach { (key, value) ->
            if (key == voiceId) {
                value.tvDescription.isVisible = true
                value.tvDescription.setText(R.string.reader_tts_voice_download_action)
            }
        }
    }

    /**
     * Implemented by the host activity and picked up in onAttach. It receives the engine, id and
     * name of each selected voice.
     */
    public interface Callback {
        fun onStyleVoiceChanged(ttsEngine: String, voiceId: String, voiceName: String)
    }

}

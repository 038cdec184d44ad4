/*
 * Floating read-aloud control that shows the current book's cover, a play/pause toggle and a close
 * button. On attach it loads the cover and sets the icon from TTSHelper.isPlay. While attached, it
 * keeps the icon in step with "aloud_state" events from the event bus. Close stops playback. The
 * toggle pauses or resumes based on TTSHelper.isPlay at the moment of the click. Each action logs
 * a click event.
 */
package com.mivano.databox.ebook.reader

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.Observer
import com.mivano.common.image.glide.GlideApp
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.RxUtil
import com.mivano.databox.ebook.R
import com.mivano.databox.ebook.databinding.ViewReaderTtsPlayFloatBinding
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.jeremyliao.liveeventbus.LiveEventBus
import io.legado.app.model.ReadBook

class ReaderTTSFloatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    @JvmField
    val binding: ViewReaderTtsPlayFloatBinding =
        ViewReaderTtsPlayFloatBinding.inflate(LayoutInflater.from(context), this, true)

    private val aloudStateObserver = Observer<PlayAloudStatus> {
        // Only the Play status shows the pause icon. Every other status shows the play icon.
        updatePlayView(binding.ivTtsPlay, it.playStatus is PlayStatus.Play)
    }

    init {
        setBackgroundResource(R.drawable.bg_reader_tts_float)
        RxUtil.setOnShakeProofClickListener(binding.ivTtsClose) {
            SpmUtil.click("smartdrive.b46833157", "Page_book_SDK", "Button-click_book_listen_close")
            TTSHelper.stop(context)
        }
    }

    /**
     * This runs on every attach. When there is no book, the cover load is skipped and the image
     * view keeps what it already had.
     */
    fun updateViews() {
        // 封面加载
        ReadBook.book?.let {
            GlideApp.with(context)
                .load(it.coverUrl)
                .placeholder(R.drawable.ic_book_cover_default)
                .transform(CenterCrop())
                .into(binding.ivTtsCover)
        }

        // 更新播放状态
        binding.ivTtsPlay.run {
            updatePlayView(this, TTSHelper.isPlay)
            RxUtil.setOnShakeProofClickListener(this) {
                // The choice reads the live player state, not the icon, so a stale icon cannot
                // reverse the action.
                if (TTSHelper.isPlay) {
                    TTSHelper.pause(this@ReaderTTSFloatView.context)
                    SpmUtil.click(
                        "smartdrive.b46833157",
                        "Page_book_SDK",
                        "Button-click_book_listen_component_pause"
                    )
                } else {
                    TTSHelper.resume(this@ReaderTTSFloatView.context)
                    SpmUtil.click(
                        "smartdrive.b46833157",
                        "Page_book_SDK",
                        "Button-click_book_listen_component_continue"
                    )
                }
            }
        }
    }

    fun updatePlayView(view: ImageView, play: Boolean) {
        view.setImageResource(if (play) R.drawable.ic_pause_fill else R.drawable.ic_play_fill)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateViews()

        // 监听播放事件
        // Observed while attached: the bus removes by this observer only what observeForever added.
        LiveEventBus.get("aloud_state", PlayAloudStatus::class.java)
            .observeForever(aloudStateObserver)
    }

    override fun onDetachedFromWindow() {
        // Unregistering here pairs with the registration in onAttachedToWindow. Without it, the
        // bus would keep this view reachable after detach.
        LiveEventBus.get("aloud_state", PlayAloudStatus::class.java)
            .removeObserver(aloudStateObserver)
        super.onDetachedFromWindow()
    }
}

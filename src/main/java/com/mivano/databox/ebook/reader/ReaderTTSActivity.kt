/*
 * Drives the read-aloud screen from a ReaderTTSViewModel. onCreate binds the views, starts
 * observing, then initialises the view model from the intent extras. Clicks and dialog callbacks
 * call into the view model. The screen is redrawn only from the LiveData it observes. The cached
 * state field links the two sides: observers replace it, and the play and chapter buttons read it
 * to decide what to ask for. Read-aloud statuses from the event bus flow into the view model
 * rather than straight to the views.
 */
package com.mivano.databox.ebook.reader

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.jeremyliao.liveeventbus.LiveEventBus
import com.mivano.common.image.glide.GlideApp
import com.mivano.databox.ebook.R
import com.mivano.databox.ebook.databinding.ActivityBookReaderTtsBinding
import com.mivano.databox.ebook.reader.tts.ReaderTTSBetaTipsDialogFragment
import com.mivano.databox.ebook.reader.tts.ReaderTTSVoiceDialogFragment
import com.mivano.databox.uikit.widgets.playspeed.PlayerSpeedView
import io.legado.app.help.config.AppConfig

/**
 * The read-aloud screen: the book, the chapter being read, play or pause, the chapter before or
 * after, the speed and the voice.
 */
class ReaderTTSActivity : AppCompatActivity(),
    ReaderTTSVoiceDialogFragment.Callback,
    ReaderTTSBetaTipsDialogFragment.Callback,
    PlayerSpeedView.OnCallBack {

    private lateinit var binding: ActivityBookReaderTtsBinding
    private val viewModel by viewModels<ReaderTTSViewModel>()
    /**
     * Holds the last state from stateLiveData. Until the first one arrives, clicks see this
     * default instance.
     */
    private var state = TTSBookState()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBookReaderTtsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bindViews()
        bindViewModel()
        // Missing chapter extras fall back to -1. Play is null rather than false when KEY_PLAY was
        // never set, so the view model can tell "not requested" from "don't play".
        viewModel.initData(
            intent.getStringExtra("key_book_url"),
            intent.getIntExtra("key_chapter_index", -1),
            intent.getIntExtra("key_chapter_pos", -1),
            if (intent.hasExtra(KEY_PLAY)) intent.getBooleanExtra(KEY_PLAY, false) else null,
            intent.extras
        )
        // The beta tips dialog reports the user's choice back through onTTSBetaConfirm.
        if (viewModel.checkNeedBetaTips()) {
            ReaderTTSBetaTipsDialogFragment.newInstance().show(supportFragmentManager, "ReaderTTSBetaTips")
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one right after onCreate.
        viewModel.loadPlay()
    }

    private fun bindViews() = binding.run {
        layoutBack.setOnClickListener { finish() }
        ivPlay.setOnClickListener {
            if (state.isPlaying) {
                viewModel.pause(this@ReaderTTSActivity)
            } else {
                // Clamps the position so the -1 default starts at the chapter's beginning: -1
                // becomes 0.
                viewModel.play(this@ReaderTTSActivity, intent.extras, state.bookChapterIndex, state.bookChapterPos.coerceAtLeast(0))
            }
        }
        ivPlayNext.setOnClickListener {
            // enableNext yields a nullable Boolean, so null counts as disabled, the same as false.
            // The same check sets the button's enabled state in bindViewModel.
            if (state.enableNext() == true) viewModel.playChapter(this@ReaderTTSActivity, intent.extras, state.bookChapterIndex + 1)
        }
        ivPlayPrevious.setOnClickListener {
            if (state.enablePrev() == true) viewModel.playChapter(this@ReaderTTSActivity, intent.extras, state.bookChapterIndex - 1)
        }
        llSpeed.setOnClickListener {
            // Syncs the speed picker with the stored rate index before showing it, since the
            // picker may have been hidden at another value.
            playerSpeed.updateCurrentSpeedIndex(AppConfig.ttsSpeechRateIndex)
            playerSpeed.visibility = View.VISIBLE
        }
        playerSpeed.callback = this@ReaderTTSActivity
        llVoice.setOnClickListener {
            // Consumed before the dialog opens. The new-voice dot is driven by configVoiceNew, not
            // hidden here.
            viewModel.consumeVoiceGuide()
            ReaderTTSVoiceDialogFragment.newInstance().show(supportFragmentManager, "ReaderTTSVoice")
        }
    }

    private fun bindViewModel() {
        viewModel.bookInfoLiveData.observe(this) { info ->
            binding.tvBook.text = info.bookName
            binding.tvDescription.text = info.bookAuthor
            GlideApp.with(this).load(info.bookCover)
                .placeholder(R.drawable.ic_book_cover_default)
                .transform(CenterCrop())
                .into(binding.ivCover)
        }
        // Replaces the cached state wholesale. The enabled flags mirror the guards in the click
        // handlers.
        viewModel.stateLiveData.observe(this) { newState ->
            state = newState
            binding.tvTitle.text = newState.bookChapterTitle
            binding.ivPlay.setImageResource(if (newState.isPlaying) R.drawable.ic_pause_fill else R.drawable.ic_play_fill)
            binding.ivPlayNext.isEnabled = newState.enableNext() == true
            binding.ivPlayPrevious.isEnabled = newState.enablePrev() == true
        }
        viewModel.configSpeechRateIndex.observe(this) { index ->
            binding.tvSpeed.text = PlayerSpeedView.speedData.getOrNull(index)?.second
        }
        viewModel.configVoiceName.observe(this) { binding.tvVoice.text = it }
        viewModel.configVoiceNew.observe(this) { binding.dotVoice.visibility = if (it) View.VISIBLE else View.GONE }
        // Tied to this activity's lifecycle. Each status is passed on to the view model, which
        // owns the resulting state.
        LiveEventBus.get("aloud_state", PlayAloudStatus::class.java).observe(this) {
            viewModel.updateReadAloudState(it.playStatus)
        }
    }

    override fun onSpeedChanged(speedIndex: Int) {
        // Applied on every change while the picker is open, so confirming only has to hide it.
        viewModel.updateTTSSpeechRate(this, speedIndex)
    }

    override fun onSpeedConfirm() {
        binding.playerSpeed.visibility = View.GONE
    }

    override fun onStyleVoiceChanged(ttsEngine: String, voiceId: String, voiceName: String) {
        viewModel.updateTTSVoice(this, intent.extras, ttsEngine, voiceId, voiceName)
    }

    override fun onTTSBetaConfirm(noMoreHint: Boolean) {
        viewModel.updateBetaTips(noMoreHint)
    }

    companion object {
        private const val KEY_PLAY = "key_tts_play"

        /** Opens the screen for the book the extras name, at the chapter and position; play true starts reading aloud there. */
        fun launch(context: Context, extras: Bundle, play: Boolean?, chapterIndex: Int, chapterPos: Int) {
            val intent = Intent(context, ReaderTTSActivity::class.java)
            intent.putExtras(extras)
            if (play != null) intent.putExtra(KEY_PLAY, play)
            // Written after putExtras, so these values override any chapter keys the caller's
            // extras already held.
            intent.putExtra("key_chapter_index", chapterIndex)
            intent.putExtra("key_chapter_pos", chapterPos)
            context.startActivity(intent)
        }
    }
}

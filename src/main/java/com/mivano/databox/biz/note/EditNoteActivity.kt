/*
 * Hosts a note editor screen built around an EditNoteAgent, which supplies the editor fragment and
 * acts as the controller. onCreate reads a NoteObject and a recycle-bin flag from the launching
 * intent, creates the agent and fragment, and forwards data-update, upload and activity-result
 * callbacks to that controller. An event-bus subscription keeps the note's top flag in step with
 * pin operations made elsewhere. Load callbacks switch between the editor container and a network
 * error view whose click reloads the editor. Leaving the screen broadcasts a refresh event.
 */
package com.mivano.databox.biz.note

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.RxUtil
import com.mivano.databox.event.note.OperationNoteEvent
import com.mivano.databox.event.note.RefreshNoteEvent
import com.mivano.databox.exchanger.moduleinterface.notevideo.IEditNoteController
import com.mivano.databox.exchanger.moduleinterface.notevideo.NoteOperateVideoListener
import com.mivano.databox.exchanger.moduleinterface.notevideo.OnNoteDataUpdateListener
import com.mivano.databox.filecore.idl.`object`.NoteObject
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.uikit.utils.ViewUtil
import io.alicloud.databox.note.R
import io.alicloud.databox.note.databinding.ActivityEditNoteBinding
import io.alicloud.databox.note.ui.activity.NoteEditorFragment
import io.reactivex.disposables.CompositeDisposable

/**
 * 笔记编辑页面
 */
class EditNoteActivity : BaseActivity(), NoteDetailBottomFragment.NoteDetailListener,
    NoteOperateVideoListener, OnNoteDataUpdateListener {

    /**
     * Assigned only in onCreate from the intent extra, then changed by the pin-event handler and
     * passed to the detail bottom sheet.
     */
    lateinit var noteObject: NoteObject
    var isRecycleBin: Boolean = false // 当前页面是否回收站页面

    private var noteEditorFragment: NoteEditorFragment? = null
    private var editNoteController: IEditNoteController? = null
    private val binding by inflateViewBinding(ActivityEditNoteBinding::inflate)
    private var errorNetWorkView: View? = null
    /**
     * Empty until onCreate copies the note's docId; getPageArgs reads it for tracking.
     */
    private var _noteId = ""
    /**
     * Holds the event-bus subscription until onDestroy disposes it.
     */
    private var subscription: CompositeDisposable = CompositeDisposable()

    override fun getPageName(): String = "Page_note_detail"

    override fun getPageSpmCnt(): String = "smartdrive.b82285424"

    /**
     * Built on each call, so after onCreate it carries the current _noteId.
     */
    override fun getPageArgs(): Map<String, String> = mutableMapOf("app" to "note", "note_id" to _noteId)


    companion object {
        const val TAG = "EditNoteActivity"
        const val EXTRA_NOTE_OBJECT = "extra_note_object"
        const val EXTRA_IS_RECYCLE_BIN = "extra_is_recycle_bin"

        @JvmStatic
        fun launch(activity: FragmentActivity, noteObject: NoteObject, isRecycleBin: Boolean? = false) {

            val intent = Intent(activity, EditNoteActivity::class.java).apply {
                putExtra(EXTRA_NOTE_OBJECT, noteObject)
                // isRecycleBin is nullable; a null value reads back as false through
                // getBooleanExtra's default.
                putExtra(EXTRA_IS_RECYCLE_BIN, isRecycleBin)
            }
            activity.startActivity(intent)
        }
    }

    /**
     * Operation 0 clears the note's top flag and 1 sets it, so a later bottom sheet shows the
     * current pin state; any other value is ignored.
     */
    private fun initSubscription() {
        subscription.addAll(
            RxBusUtil.listen(OperationNoteEvent::class.java).subscribe {
                when (it.operation) {
                    0 -> {
                        noteObject.top = 0
                    }

                    1 -> {
                        noteObject.top = 1
                    }
                    else -> {
                        // do nothing
                    }
                }
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // If the extra is missing or not a NoteObject, onCreate stops here with only the empty
        // layout shown: no fragment, subscription or click listeners.
        val obj = intent.getSerializableExtra(EXTRA_NOTE_OBJECT) as? NoteObject ?: return

        noteObject = obj

        _noteId = obj.docId

        isRecycleBin = intent.getBooleanExtra(EXTRA_IS_RECYCLE_BIN, false)

        initSubscription()

        // The editor fragment, error view and click listeners are set up on every creation; when
        // restoring from saved state, the restored editor fragment is replaced by a new one.
        run {

            // Runs before the error view is built, so that view's reload click finds the fragment
            // already assigned.
            launchFragment(obj)

            errorNetWorkView = ViewUtil.getEmptyView(this, R.drawable.img_network_error, R.string.empty_network_error_title, R.string.empty_network_error_subtitle, 0, null).also {
                RxUtil.setOnShakeProofClickListener(it) {
                    noteEditorFragment?.reload()
                }
            }
            binding.layoutError.addView(errorNetWorkView)

            binding.ivClose.setOnClickWithTracking { onBackPressed() }

            // Hidden on recycle-bin pages.
            binding.ivMore.isVisible = !isRecycleBin

        }
    }

    private fun launchFragment(obj: NoteObject) {
        val agent = EditNoteAgent(this, false, this)
                .apply {
                    // Page name and SPM values are copied before the agent's onCreate runs, so
                    // they are already set while it initializes.
                    pageName = this@EditNoteActivity.pageName
                    pageSpmCnt = this@EditNoteActivity.pageSpmCnt
                    onCreate(obj)
                }

        editNoteController = agent

        noteEditorFragment = agent.getNoteEditorFragment() as? NoteEditorFragment

        // replace swaps out whatever fragment is in the container, and commitNow applies the
        // change before onCreate continues.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.container, noteEditorFragment!!)
            .commitNow()
    }

    override fun onDestroy() {
        // The subscription is disposed first, so pin events no longer modify noteObject while the
        // controller shuts down.
        subscription.dispose()
        editNoteController?.onDestroy()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Sent before finishing; the close button and onDeleteNote also leave through here, so
        // each of those exits sends it.
        RxBusUtil.send(RefreshNoteEvent())
        super.onBackPressed()
    }

    override fun onNoteDataUpdate(kvData: Map<String, Any>?) {
        editNoteController?.onNoteDataUpdate(kvData)
    }

    override fun onCallCameraUpload() {
        editNoteController?.onCallCameraUpload()
    }

    override fun onImageAndVideoUpload() {
        editNoteController?.onImageAndVideoUpload()
    }

    override fun onLoadFailure(error: WebResourceError?) {
        // Replaces the more-button action with an empty one, so the detail sheet cannot be opened
        // while the error view is shown.
        RxUtil.setOnShakeProofClickListener(binding.ivMore) {}
        binding.container.isVisible = false
        binding.layoutError.isVisible = true
    }

    override fun onPageStarted() {
        // The sheet only becomes available once a page load starts; each click logs an SPM event
        // and opens a fresh sheet with the current noteObject.
        RxUtil.setOnShakeProofClickListener(binding.ivMore) {
            SpmUtil.click(
                    pageSpmCnt,
                    pageName,
                    "Button-click_note_detail_more",
                    pageArgs
            )
            NoteDetailBottomFragment.newInstance(noteObject)
                    .apply {
                        this.noteDetailListener = this@EditNoteActivity
                    }
                    .show(supportFragmentManager, "noteDetailBottomFragment")
        }

        binding.container.isVisible = true
        binding.layoutError.isVisible = false
    }

    override fun onDeleteNote() {
        onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded after the base handling so the controller also receives every result.
        editNoteController?.onActivityResult(requestCode, resultCode, data)
    }

}

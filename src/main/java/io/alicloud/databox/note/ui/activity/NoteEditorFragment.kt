/*
 * Hosts the note editor page in a JS-bridge web view that is built in code and inserted beneath
 * the layout's other children. An EditorManager, bound to the root layout and the web view, drives
 * the toolbar. The page URL comes from the arguments that newInstance sets. Page start, main-frame
 * load errors and the Complete button are forwarded to the optional NoteEditFragmentListener. Data
 * arriving through onDataReceived goes to the editor manager. onDestroyView tears down everything
 * that onCreateView built.
 */
package io.alicloud.databox.note.ui.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.github.lzyzsd.jsbridge.BridgeWebViewClient
import com.mivano.databox.exchanger.moduleinterface.notevideo.NoteEditFragmentListener
import com.mivano.databox.jsbridge.ADriveBridgeWebView
import com.mivano.databox.jsbridge.BridgeWebViewBuilder
import io.alicloud.databox.note.EditorBizEntity
import io.alicloud.databox.note.EditorManager
import io.alicloud.databox.note.databinding.DocWebviewFragmentBinding
import io.alicloud.databox.note.toolbar.OnDataReceiveListener
import io.alicloud.databox.note.toolbar.model.impl.DocToolSource
import io.alicloud.databox.note.toolbar.util.Const

/**
 * The note editor: the note's document page in a JS-bridge web view (the handlers registered in
 * BridgeHandlerStore answer the page), with the editor toolbar driven by [EditorManager].
 * In half-screen mode the title bar is hidden.
 */
class NoteEditorFragment : Fragment(), OnDataReceiveListener {

    private var binding: DocWebviewFragmentBinding? = null
    private var webView: ADriveBridgeWebView? = null
    private var editorManager: EditorManager? = null
    private var noteEditFragmentListener: NoteEditFragmentListener? = null
    /**
     * Kept as a flag so that a mode set before the view exists still hides the title once
     * onCreateView runs.
     */
    private var isHalfScreenMode = false

    fun setNoteEditFragmentListener(listener: NoteEditFragmentListener?) {
        noteEditFragmentListener = listener
    }

    fun showHalfScreenMode() {
        isHalfScreenMode = true
        // Before onCreateView there is no binding yet; the flag covers that case.
        binding?.layoutTitle?.visibility = View.GONE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DocWebviewFragmentBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.layoutTitle.visibility = if (isHalfScreenMode) View.GONE else View.VISIBLE
        binding.tvComplete.setOnClickListener {
            noteEditFragmentListener?.onClickComplete()
        }

        val webView = BridgeWebViewBuilder().build(requireContext())
        webView.webViewClient = object : BridgeWebViewClient(webView) {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                noteEditFragmentListener?.onPageStarted()
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                // Only the page itself failing counts; a failed sub-resource leaves the editor up.
                if (request?.isForMainFrame == true) {
                    noteEditFragmentListener?.onLoadFailure(error)
                }
            }
        }
        // Index 0 puts the web view under the content frame's other children, so they draw on top
        // of it.
        binding.uiCommonBaseUiActivityContent.addView(
            webView, 0, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        this.webView = webView

        // A failure while building or initialising the editor is only logged. editorManager then
        // stays null and every forward to it is skipped, while the page still loads.
        try {
            editorManager = EditorManager(requireActivity(), binding.uiCommonBaseDocActivityRoot, webView).also {
                it.init(EditorBizEntity().apply {
                    mIsEditorToolBarEnable = true
                    mEditorToolSource = DocToolSource()
                })
            }
        } catch (e: Exception) {
            Log.e(Const.DT_EDITOR, "[Doc-core init NoteEditorFragment exception:]", e)
        }

        // A missing or empty url argument leaves the web view blank.
        arguments?.getString(ARG_URL)?.takeIf { it.isNotEmpty() }?.let { webView.loadUrl(it) }
        return binding.root
    }

    fun reload() {
        webView?.reload()
    }

    override fun onDataReceived(data: HashMap<String, Any>?) {
        editorManager?.onDataReceived(data)
    }

    override fun onDestroyView() {
        // The editor manager is destroyed first, while the web view it was given still exists.
        editorManager?.onDestroy()
        editorManager = null
        webView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            it.destroy()
        }
        webView = null
        // Clearing the binding drops references to the destroyed view hierarchy, which the
        // fragment can outlive.
        binding = null
        super.onDestroyView()
    }

    companion object {
        private const val ARG_URL = "url"

        fun newInstance(url: String): NoteEditorFragment {
            return NoteEditorFragment().apply {
                arguments = Bundle().apply { putString(ARG_URL, url) }
            }
        }
    }
}

/*
 * Shows a web page with two action-bar icons: a heart that marks whether the current URL is in the
 * collection, and a list icon that opens the collection dialog. The collection list lives in a
 * CollectViewModel scoped to the hosting activity. Its LiveData observer and the page start and
 * finish callbacks all redraw the icons through updateCollectIcon. While a page is loading,
 * isDisable turns a heart tap into a toast, so a half-loaded URL and title are not saved. Picking
 * an entry in the dialog loads its URL into the same bridge web view.
 */
package com.mivano.databox.webview.bookmark

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.webkit.WebView

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels

import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.uikit.actionbar.getDrawableIcon
import com.mivano.databox.webview.R
import com.mivano.databox.webview.jsbridge.BridgeWebViewFragment
import com.mivano.databox.webview.rpc.idl.CollectModel

class CollectWebViewFragment : BridgeWebViewFragment() {
    /**
     * Scoped to the activity, so the list is shared with the activity's other fragments and
     * outlives this fragment's view.
     */
    private val collectViewModel: CollectViewModel by activityViewModels()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is bound to this fragment's view lifecycle and redraws
        // the icons whenever the shared list changes.
        collectViewModel.collectModels.observe(viewLifecycleOwner) {
            updateCollectIcon(currentUrl, it)
        }
        // The list is requested only after the observer is attached, so the result reaches the
        // code that draws the icons.
        collectViewModel.getCollectList()
    }


    companion object {

        fun newInstance(loadUrl: String?): CollectWebViewFragment {
            val fragment = CollectWebViewFragment()
            val args = Bundle()
            // A null loadUrl leaves the "loadUrl" key out of the arguments entirely.
            loadUrl?.let { args.putString("loadUrl", it) }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * True from page start until page finish, and checked when the heart is tapped.
     */
    var isDisable = false

    override fun fragmentOnPageStarted(webView: WebView, url: String, favicon: Bitmap?) {
        super.fragmentOnPageStarted(webView, url, favicon)
        isDisable = true
        // Uses the last cached list value; if none has arrived yet, updateCollectIcon draws
        // nothing.
        updateCollectIcon(currentUrl, collectViewModel.collectModels.value)
    }

    override fun fragmentOnPageFinished(webView: WebView, url: String) {
        super.fragmentOnPageFinished(webView, url)
        isDisable = false
        updateCollectIcon(currentUrl, collectViewModel.collectModels.value)
    }


    val collectActionListener: CollectAdapter.CollectActionListener = object : CollectAdapter.CollectActionListener {
        override fun onClickCollectionItem(collectModel: CollectModel) {
            // Loads the chosen URL in this fragment's web view, or does nothing if there is no web
            // view.
            bridgeWebView?.let { it.loadUrl(collectModel.url) }
        }

        override fun onDeleteCollection(model: CollectModel) {
            super.onDeleteCollection(model)
        }

    }

    fun updateCollectIcon(url: String?, list: List<CollectModel>?) {
        // Drawing is skipped when there is no URL, no list yet, or no attached context, because
        // requireContext below would throw.
        if (!url.isNullOrEmpty() && list != null && context != null) {
            val isCollected = collectViewModel.checkIsContainsUrl(url, list)

            val icon = arrayListOf<Drawable>()

            // A red filled heart means the URL is already collected; otherwise a plain heart is
            // shown.
            val drawableIcon: Drawable? = if (isCollected) {
                requireContext().getDrawableIcon(R.drawable.ic_like_fill,
                    R.color.ui_red_primary
                )
            } else {
                requireContext().getDrawableIcon(R.drawable.ic_like,
                    R.color.ui_context_primary
                )
            }

            drawableIcon?.let {
                icon.add(it)
            }


            requireContext().getDrawableIcon(R.drawable.ic_listview,
                R.color.ui_context_primary
            )?.let {
                icon.add(it)
            }

            // When both drawables load, the heart is first and the list icon second, matching
            // events 0 and 1 below.
            setRightDrawableRes(icon)


        }
    }

    fun setRightDrawableRes(icon: ArrayList<Drawable>) {
        // 0: collect or cancel the current page, 1: open the collection list
        this.setRightDrawableRes(icon) { event: Int ->
            if (activity == null) return@setRightDrawableRes
            when (event) {
                0 -> {
                    if (isDisable) {
                        CustomToast.showToast(R.string.search_favorite_please_later)
                        return@setRightDrawableRes
                    }
                    // With no URL known yet, there is nothing to collect.
                    val url = currentUrl ?: return@setRightDrawableRes
                    collectViewModel.collectOrCancelUrl(
                        webUrl = url,
                        webTitle = currentTitle
                    )
                }

                1 -> {
                    val dialogFragment = CollectDialogFragment()
                    dialogFragment.collectActionListener = collectActionListener
                    // The child manager ties the dialog to this fragment's lifecycle.
                    val fragmentManager: FragmentManager = childFragmentManager
                    dialogFragment.show(fragmentManager, "CollectDialogFragment")
                }

                else -> {}
            }
        }
    }


}

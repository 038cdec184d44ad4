/*
 * Builds and shows a bottom popup that lists the share channels from mMorePanelParams; a tap hands
 * the stored mContent to the share strategy that matches the channel's name. Views are wired
 * inside the attach callback, from the bottom window it receives: a five-column grid is filled,
 * the optional title is set, and a click handler is installed. Each click creates a new
 * ShareAction, clipboard manager and strategy bound to the popup's dialog window, then delegates
 * through shareWith.
 */
package com.mivano.databox.biz.socialisation.strategy

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivano.databox.R
import com.mivano.databox.biz.socialisation.SocialisationAdapter
import com.mivano.databox.jsbridge.request.SocialisationPanelRequest
import com.mivano.databox.widgets.bottomwindow.BottomPopupDialog
import com.umeng.socialize.ShareAction
import unnamed.BottomWindow
import unnamed.DensityUtil
import unnamed.PopupContext
import unnamed.ShareStrategy
import unnamed.SocialisationItem
import unnamed.WechatShareStrategy
import unnamed.QqShareStrategy
import unnamed.LinkShareStrategy
import unnamed.MoreShareStrategy
import unnamed.SinaShareStrategy
import unnamed.QzoneShareStrategy
import unnamed.DingtalkShareStrategy
import unnamed.WechatMomentsShareStrategy

/**
 * 更多面板
 */
class MorePanelShareV2(
        activity: Activity?,
        fragmentManager: FragmentManager?,
        window: BottomWindow?,
        isKeeping: Boolean,
        var mMorePanelParams: SocialisationPanelRequest.MorePanelParams,
        var mContent: String = ""
): ShareStrategy(activity, fragmentManager, window, isKeeping) {

    override fun share(shareAction: ShareAction, shareContent: String, cm: ClipboardManager) {
        // Returns without showing anything when the strategy has no window.
        if (window == null) {
            return
        }

        val popupContext = PopupContext(mActivity)
        val dialog = BottomPopupDialog(popupContext)
        dialog.setContentLayout(R.layout.layout_socialisation_v2)
        dialog.defaultShadow()

        dialog.setAttachListener { bottomWindow ->
            val view = bottomWindow.findViewById(R.id.rv_socialisation_v2) as RecyclerView
            bottomWindow.setOnClickListener(R.id.iv_socialisation_v2_close) { bottomWindow.dismiss() }

            val adapter = SocialisationAdapter()
            val title = mMorePanelParams.title
            val channels = mMorePanelParams.channels
            // When channels is null the grid gets no adapter or layout manager and no title is
            // set; only the close button works.
            if (channels != null) {
                for (channel in channels) {
                    adapter.addChannel(SocialisationItem(channel))
                }
                view.adapter = adapter
                // With five columns, eight channels fill two rows: five in the first and three in
                // the second.
                view.layoutManager = GridLayoutManager(mActivity, 5)

                // A null or empty title leaves the layout's own title text.
                if (!TextUtils.isEmpty(title)) {
                    bottomWindow.setText(R.id.tv_socialisation_v2_title, title)
                }

                adapter.setChannelListener(object : SocialisationAdapter.ChannelClickListener {
                    override fun onChannelClick(i: Int, item: SocialisationItem) {
                        val channelName = item.channelName
                        // The content is mContent, which is an empty string when the constructor
                        // gets none.
                        val contentToShare = mContent

                        // A new ShareAction and clipboard manager are taken from the popup's
                        // activity on each click.
                        val action: ShareAction = ShareAction(bottomWindow.activity)
                        val manager: ClipboardManager = (bottomWindow.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)

                        // Names must match exactly, including case, and names not listed do
                        // nothing; each strategy gets the dialog's window and isKeeping set to
                        // false.
                        when(channelName) {
                            "wechat" -> shareWith(WechatShareStrategy(bottomWindow.activity, fragmentManager, dialog.dialogWindow, false), action, contentToShare, manager)
                            "qq"-> shareWith(QqShareStrategy(bottomWindow.activity, fragmentManager, dialog.dialogWindow, false), action, contentToShare, manager)
                            "link" -> shareWith(LinkShareStrategy(bottomWindow.activity, fragmentManager, dialog.dialogWindow, false), action, contentToShare, manager)
                            "more"-> shareWith(MoreShareStrategy(bottomWindow.activity, fragmentManager, dialog.dialogWindow, false), action, contentToShare, manager)
                            "sina" -> shareWith(SinaShareStrategy(bottomWindow.activity, fragmentManager, dialog.dialogWindow, false), action, contentToShare, manager)
                            "qzone" -> shareWith(QzoneShareStrategy(bottomWindow.activity, fragmentManager, dialog.dialogWindow, false), action, contentToShare, manager)
                            "dingtalk" -> shareWith(DingtalkShareStrategy(bottomWindow.activity, fragmentManager, dialog.dialogWindow, false), action, contentToShare, manager)
                            "wechatFriends" -> shareWith(WechatMomentsShareStrategy(bottomWindow.activity, fragmentManager, dialog.dialogWindow, false), action, contentToShare, manager)
                        }
                    }

                })
            }
        }
        // Dp values are converted to pixels for the screen density before show is called.
        val oneDp = DensityUtil.dp2px(mActivity, 1f)
        dialog.setPadding(oneDp, DensityUtil.dp2px(mActivity, 2f))
        dialog.show()
    }

    /**
     * Forwards to the chosen strategy, so every channel branch ends in the same call.
     */
    private fun shareWith(strategy: ShareStrategy, shareAction: ShareAction, shareContent: String, cm: ClipboardManager) {
        strategy.share(shareAction, shareContent, cm)
    }
}

/*
 * Connects a WebView-based note editor to a keyboard and toolbar container layout, and relays
 * editor events to the hosting Activity. The constructor hooks soft-keyboard resize events, and
 * init then registers this object as the layout's dispatch and function-keyboard listener and
 * applies the toolbar settings. Page data enters through onDataReceived, which drives toolbar
 * visibility on the main looper. Editor and panel events go through onDispatchData, which may hide
 * the panel popup and forwards the map to the Activity. The flag mShouldNotifyPageFoucusClear is
 * shared by these paths: some events clear it, and it is restored 500 ms after the window regains
 * focus.
 */
package io.alicloud.databox.note;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;

import com.mivano.common.util.KeyboardUtils;
import com.mivano.common.util.MainLooperHandler;
import com.mivano.databox.exchanger.moduleinterface.notevideo.OnNoteDataUpdateListener;
import com.mivano.databox.jsbridge.ADriveBridgeWebView;
import com.mivano.databox.library.util.DeviceUtilKt;

import io.alicloud.databox.note.toolbar.OnDispatchListener;
import io.alicloud.databox.note.toolbar.PanelContainerLayout;
import io.alicloud.databox.note.toolbar.ui.BaseSoftKeyboardSizeWatchLayout;
import io.alicloud.databox.note.toolbar.ui.DTControlContainerLayout;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class EditorManager implements OnDispatchListener, PanelContainerLayout.OnFuncKeyboardListener {
    public static final String TAG = "EditorManager";
    public static final String INERNAL_PLUGIN_NAME = "internal.alidoc";
    public static final String OPEN_PLUGIN_NAME = "biz.alidoc";
    public Activity mActivity;
    public DTControlContainerLayout mDocKeyBoardLayout;
    public WebView mWebView;
    /**
     * Keys whose mere presence (any non-null value) in dispatched data closes the panel popup.
     */
    public static final List<String> TOOLBAR_TOGGLE_METHOD_TYPE = Arrays.asList("heading", "bold", "italic", "underline", "strike", "list", "blockquote", "hr", "highlight");
    public static final String DISPATCH_CALL_TYPE_UPDATE = "updateStyle";
    /**
     * While false, onPanelClose leaves out the "focus" false entry, so the page keeps its focus
     * while a picker or the keyboard is in use.
     */
    public boolean mShouldNotifyPageFoucusClear = true;
    /**
     * Records that "panelVisible" true was already sent, so onPanelPop does not send it again
     * until it is reset.
     */
    public boolean isPanelVisible = false;
    /**
     * Last toolbar visibility derived from "toolbarUpdateItems"; it is reapplied each time the
     * soft keyboard pops up.
     */
    public boolean isShowToolbar = false;


    public EditorManager(Activity activity, DTControlContainerLayout documentKeyboardLayout, WebView webView) {
        mActivity = activity;
        mDocKeyBoardLayout = documentKeyboardLayout;
        mWebView = webView;
        mWebView.setTag("doc_webview");
        // When the keyboard opens, the tool view follows the stored toolbar state; when it closes,
        // the tool view is always hidden.
        mDocKeyBoardLayout.setOnResizeListener(new BaseSoftKeyboardSizeWatchLayout.OnResizeListener() {
            @Override
            public void onSoftPop(int keyboardHeight) {
                mDocKeyBoardLayout.showOrHideToolView(isShowToolbar, true);
            }

            @Override
            public void onSoftClose() {
                mDocKeyBoardLayout.showOrHideToolView(false, false);
            }
        });
    }

    public void init(EditorBizEntity editorBizEntity) {
        mDocKeyBoardLayout.setFocusView(mWebView);
        mDocKeyBoardLayout.setOnDispatchListener(this);
        mDocKeyBoardLayout.addOnFuncKeyBoardListener(this);
        // With a null entity, the defaults apply: no tool source and the toolbar disabled.
        if (editorBizEntity == null) {
            editorBizEntity = new EditorBizEntity();
        }
        mDocKeyBoardLayout.setToolSource(editorBizEntity.mEditorToolSource);
        mDocKeyBoardLayout.setToolBarEnable(editorBizEntity.mIsEditorToolBarEnable);

    }

    public void onDataReceived(HashMap<String, Object> result) {
        if (mDocKeyBoardLayout != null) {
            if (mDocKeyBoardLayout.getToolbarController() != null) {
                mDocKeyBoardLayout.getToolbarController().onDataReceived(result);
            }
            // The toolbar is shown only when the value is a non-empty String; for example "bold"
            // shows it, while "" or a non-String value hides it.
            if (result != null && result.get("toolbarUpdateItems") != null) {
                MainLooperHandler.instance().post(() -> {
                    if (DeviceUtilKt.isActivityActive(mActivity)) {
                        Object data = result.get("toolbarUpdateItems");
                        boolean showToolbar;
                        if ((data instanceof String) && !TextUtils.isEmpty((String) data)) {
                            showToolbar = true;
                        } else {
                            showToolbar = false;
                        }
                        // Views and isShowToolbar are touched only if both the Activity and the
                        // layout's context are still active when the posted task runs.
                        if (DeviceUtilKt.isActivityActive(mDocKeyBoardLayout.getContext())) {
                            isShowToolbar = showToolbar;
                            mDocKeyBoardLayout.showOrHideToolView(showToolbar);
                        }
                    }
                });
            }
        }
        // This check sits outside the layout null check, so the flag is cleared even when there is
        // no layout.
        if (result != null && result.get("keyboard") != null) {
            mShouldNotifyPageFoucusClear = false;
        }
    }


    /**
     * 分发编辑器数据，并转发给实现了 OnNoteDataUpdateListener 的 Activity
     *
     * @param data 分发的数据
     */
    @Override
    public void onDispatchData(HashMap<String, Object> data) {
        if (data == null) {
            return;
        }

        /**
         * 收到工具栏切换指令，隐藏整个控制面板；
         */
        if (mDocKeyBoardLayout != null) {
            // The first matching key hides the popup, and the loop then stops.
            for (String str : TOOLBAR_TOGGLE_METHOD_TYPE) {
                if (data.get(str) != null) {
                    mDocKeyBoardLayout.hidePanelPopup();
                    break;
                }
            }
        }

        /**
         * 打开特定面板时，不应通知网页clear focus
         */
        if (data.get("insertImage") != null ||
                data.get("insertImageV2") != null ||
                data.get("mention") != null ||
                data.get("insertLink") != null ||
                data.get("mark_time") != null ||
                data.get("screenshots") != null) {
            // These keys open pickers or panels, so closing the panel for them must not clear the
            // page focus.
            mShouldNotifyPageFoucusClear = false;
        }
        /**
         * 将数据转发给 Activity
         */
        if (mWebView != null && mWebView instanceof ADriveBridgeWebView && mActivity instanceof OnNoteDataUpdateListener) {
            ((OnNoteDataUpdateListener) mActivity).onNoteDataUpdate(data);
        }
    }

    public void updateEditorEntity(EditorBizEntity editorBizEntity) {
        // Unlike init, a null entity leaves the current toolbar settings unchanged.
        if (editorBizEntity == null || mDocKeyBoardLayout == null) {
            return;
        }
        mDocKeyBoardLayout.setToolBarEnable(editorBizEntity.mIsEditorToolBarEnable);
        mDocKeyBoardLayout.setToolSource(editorBizEntity.mEditorToolSource);
    }

    @Override
    public void onPanelPop(int keyboardHeight) {
        if (mDocKeyBoardLayout == null) {
            return;
        }
        HashMap<String, Object> resultData = new HashMap<>(16);
        // When the keyboard item is selected, "false" is sent only if a panel popup is showing.
        // Otherwise "true" is sent once, and repeats are skipped until isPanelVisible is reset.
        if (mDocKeyBoardLayout.isKeyboardItemSelected()) {
            isPanelVisible = false;
            //只有panel面板展开时才通知面板不可见
            if (mDocKeyBoardLayout.isPanelPopup()) {
                resultData.put("panelVisible", false);
                onDispatchData(resultData);
            }
        } else {
            if (!isPanelVisible) {
                isPanelVisible = true;
                resultData.put("panelVisible", true);
                onDispatchData(resultData);
            }
        }
    }

    @Override
    public void onPanelClose() {
        isPanelVisible = false;
        HashMap<String, Object> resultData = new HashMap<>(16);
        // With the flag true, the dispatched map is {focus=false, panelVisible=false}; with it
        // false, only panelVisible is sent.
        if (mShouldNotifyPageFoucusClear) {
            resultData.put("focus", false);
        }
        resultData.put("panelVisible", false);
        onDispatchData(resultData);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            //延迟恢复 clear focus 通知，并切换软键盘
            if (!mShouldNotifyPageFoucusClear) {
                // Scheduled only while the flag is false. After 500 ms the flag is restored and
                // the soft keyboard is toggled, if the Activity is still active.
                MainLooperHandler.instance().postDelayed(() -> {
                    if (DeviceUtilKt.isActivityActive(mActivity)) {
                        mShouldNotifyPageFoucusClear = true;
                        KeyboardUtils.toggleSoftInput(mActivity);
                    }
                }, 500);
            }
        }
    }

    public void onDestroy() {
    }
}

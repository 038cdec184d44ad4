/*
 * Hosts the editor toolbar: it inflates a layout holding a horizontal tool strip, a main panel
 * container and an inline popup panel container, and shows property panels in two PopupWindows
 * anchored to the bottom of the main panel container. Soft-keyboard callbacks from the base class
 * store the keyboard height as the panel height, show or hide the main container, and dismiss open
 * panels, so a panel and the keyboard take turns in the same space. Touches outside the panel and
 * toolbar, and the back key, close panels. onDestroy dismisses the popups and drops references,
 * after which null-guarded methods do nothing.
 */
package io.alicloud.databox.note.toolbar.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.mivano.common.util.KeyboardUtils;

import io.alicloud.databox.note.R;
import io.alicloud.databox.note.toolbar.OnDispatchListener;
import io.alicloud.databox.note.toolbar.PanelContainerLayout;
import io.alicloud.databox.note.toolbar.SubPanelContainerLayout;
import io.alicloud.databox.note.toolbar.model.AbstractToolDescriptor;
import io.alicloud.databox.note.toolbar.model.IToolSource;
import io.alicloud.databox.note.toolbar.model.impl.SendDescriptor;

import java.security.InvalidParameterException;
import java.util.List;

/**
 * Toolbar的入口容器，包含Toolbar工具栏布局、属性栏容器布局以及属性栏PopupWindow
 */
public class DTControlContainerLayout extends BaseSoftKeyboardSizeWatchLayout {


    public LayoutInflater mInflater;
    public View mRootView;
    /**
     * 最下方是main bar scroll view
     */
    public RelativeLayout mToolbarViewContainer;
    /**
     * 底部属性栏容器布局
     */
    public PanelContainerLayout mMainPanelContainerLayout;
    /**
     * 底部属性栏子界面容器布局
     */
    public PanelContainerLayout mPopupPanelContainerLayout;

    /**
     * 主界面工具栏
     */
    public DTHorizontalToolBarScrollView mHorizontalToolbarView;
    public OnToolBarItemClickListener mTooBarItemClickListener;
    public ImageView mKeyboardItemIcon;
    /**
     * 子属性栏PopupWindow
     */
    public PopupWindow mSubPanelPopupWindow;
    public SubPanelContainerLayout mSubPanelContainer;
    /**
     * 存放属性栏的PopupWindow及其容器
     */
    public PopupWindow mPanelPopupWindow;
    public FrameLayout mPanelContainer;

    public ToolbarController mToolbarController;
    public boolean mIsCurrentKeyboardItem;
    public PanelContainerLayout.OnFuncKeyboardListener mOnFuncKeyBoardListener;
    public SendDescriptor mSendDescriptor;
    public View mFocusView;


    public DTControlContainerLayout(Context context) {
        this(context, null);

    }

    /**
     * Setup runs inside a catch for RuntimeException: if inflation or a view lookup fails, for
     * example a missing id making a later call throw NullPointerException, the whole layout is
     * hidden instead of crashing its host.
     */
    public DTControlContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            initToolBarContainerView(context);
        } catch (RuntimeException ex) {
            ex.printStackTrace();
            setVisibility(GONE);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so one gesture toggles the keyboard at most once; the event
        // is still passed on to children through super afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (mMainPanelContainerLayout != null &&mToolbarViewContainer != null) {
                boolean visible = isToggleSoftKeyboardAvailable(mMainPanelContainerLayout, mToolbarViewContainer, ev);
                if (visible) {
                    toggleSoftKeyboard();
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * True only when both containers are VISIBLE, not both of zero size, the touch lies outside
     * both on screen, and the panel popup is showing. Example: the panel popup is open and the
     * user taps the text above it, so the result is true and toggleSoftKeyboard closes the popup
     * and raises the keyboard. Raw coordinates are used because calcViewScreenLocation works in
     * screen space too.
     */
    public final boolean isToggleSoftKeyboardAvailable(View mainContainer, View toolBarContainer, MotionEvent ev) {
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        boolean bothVisible = mainContainer.getVisibility() == VISIBLE && toolBarContainer.getVisibility() == VISIBLE;
        boolean bothInvisible = viewIsEmpty(mainContainer) && viewIsEmpty(toolBarContainer);
        boolean inPanel = isPointInsideView(mainContainer, x, y);
        boolean inToolbar = isPointInsideView(toolBarContainer, x, y);
        boolean show = isPanelPopup();
        return bothVisible && !bothInvisible && !inPanel && !inToolbar && show;
    }

    /**
     * getHitRect gives bounds in the parent's coordinates; the rect is empty when width or height
     * is zero, as for a view not yet laid out.
     */
    public final boolean viewIsEmpty(View v) {
        Rect rect = new Rect();
        v.getHitRect(rect);
        return rect.isEmpty();
    }

    public final boolean isPointInsideView(View v, int x, int y) {
        if (v == null) {
            return false;
        }
        RectF viewRect = calcViewScreenLocation(v);
        return viewRect.contains(x, y);
    }

    /**
     * A null view yields an empty rect, which RectF.contains never matches, so isPointInsideView
     * reports false for it.
     */
    public static RectF calcViewScreenLocation(View view) {
        if (view == null) {
            return new RectF(0, 0, 0, 0);
        }
        int[] location = new int[2];
        // 在屏幕中的位置
        view.getLocationOnScreen(location);
        return new RectF(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight()
        );
    }

    /**
     * A null context returns before inflating, leaving every view field null, so all null-guarded
     * methods become no-ops. If ToolbarController construction throws InvalidParameterException,
     * mToolbarController stays null and setOnDispatchListener and setToolSource do nothing.
     */
    public void initToolBarContainerView(Context context) {
        if (context == null) {
            return;
        }
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mRootView = mInflater.inflate(R.layout.doc_view_keyboard, null, false);
        if (mRootView == null) {
            setVisibility(GONE);
            return;
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(mRootView, layoutParams);
        mHorizontalToolbarView = mRootView.findViewById(R.id.toolbar_view_layout);

        mToolbarViewContainer = mRootView.findViewById(R.id.toolbar_view_container_layout);
        mToolbarViewContainer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.ui_background_primary));
        mKeyboardItemIcon = mRootView.findViewById(R.id.floating_bar_item_keyboard_icon);
        // The keyboard icon only closes the soft keyboard, through clearViewFocus; reopening it
        // goes through toggleSoftKeyboard.
        mKeyboardItemIcon.setOnClickListener(v -> clearViewFocus());
        mMainPanelContainerLayout = mRootView.findViewById(R.id.main_panel_container_ll);
        mPopupPanelContainerLayout = mRootView.findViewById(R.id.popup_panel_container_ll);
        try {
            mToolbarController = new ToolbarController(this);
        } catch (InvalidParameterException ex) {
        }
    }

    public boolean isPanelPopup() {
        return mPanelPopupWindow != null && mPanelPopupWindow.isShowing();
    }

    public final boolean isSubPanelPopup() {
        return mSubPanelPopupWindow != null && mSubPanelPopupWindow.isShowing();
    }

    /**
     * @return true-表示弹出toolbar子功能pane
     */
    public boolean isPopupPanelPopup() {
        // The popup panel container is an inline view of the inflated layout, not a PopupWindow,
        // so being shown here means being VISIBLE.
        return mPopupPanelContainerLayout != null && mPopupPanelContainerLayout.getVisibility() == VISIBLE;
    }

    /**
     * 更新工具栏条目
     *
     * @param abstractToolDescriptors list
     */
    public void setToolDescriptorItems(List<AbstractToolDescriptor> abstractToolDescriptors) {
        //更新HorizontalScrollView
        if (mHorizontalToolbarView == null) {
            return;
        }
        mHorizontalToolbarView.setItems(abstractToolDescriptors);
    }

    public boolean isKeyboardItemSelected() {
        return mIsCurrentKeyboardItem;
    }

    public void setOnToolBarItemSelectListener(OnToolBarItemClickListener listener) {
        if (mHorizontalToolbarView == null) {
            return;
        }
        mTooBarItemClickListener = listener;
        mHorizontalToolbarView.addOnTooBarItemSelectListener(listener);
    }

    public void setOnDispatchListener(OnDispatchListener dispatchListener) {
        if (mToolbarController == null) {
            return;
        }
        mToolbarController.setOnDispatchListener(dispatchListener);
    }


    public ToolbarController getToolbarController() {
        return mToolbarController;
    }

    /**
     * 设置当前要显示的弹出属性层
     *
     * @param view 某个属性层
     */
    public void setCurrentPopupPropertyPanel(View view) {
        if (mPopupPanelContainerLayout == null) {
            return;
        }
        // Passing false only clears the flag; unlike the true branch of setKeyboardItemCheck, it
        // does not refresh the tool strip.
        setKeyboardItemCheck(false);
        mPopupPanelContainerLayout.setCurrentPropertyPanel(view);
    }

    /**
     * 设置当前要显示的属性层，任何格式化的的属性层，使用设置这个
     *
     * @param view 某个属性层
     */
    public void setCurrentPropertyPanel(View view) {
        if (mMainPanelContainerLayout == null) {
            return;
        }
        // The inline popup container is hidden first so that it and the panel popup are never
        // visible together.
        if (isPopupPanelPopup()) {
            mPopupPanelContainerLayout.setVisibility(GONE);
        }
        setKeyboardItemCheck(false);
        // The main container is resized to the stored function height, the last keyboard height
        // from onSoftKeyboardHeightChanged, so the layout keeps the room the keyboard had and the
        // popup gets the same height.
        setPropertyPanelHeight(mMainPanelContainerLayout.getFuncHeight());
        // The window and its FrameLayout are built once and reused. Being non-focusable, needing
        // no input method and using SOFT_INPUT_ADJUST_NOTHING keeps the editor's focus and stops
        // the window being resized under the panel.
        if (mPanelPopupWindow == null) {
            mPanelContainer = new FrameLayout(getContext());
            try {
                mPanelContainer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.ui_background_primary));
            } catch (Resources.NotFoundException ex) {
                ex.printStackTrace();
            }
            mPanelPopupWindow = new PopupWindow();
            mPanelPopupWindow.setWidth(LayoutParams.MATCH_PARENT);
            mPanelPopupWindow.setTouchable(true);
            mPanelPopupWindow.setFocusable(false);
            mPanelPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
            mPanelPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            mPanelPopupWindow.setContentView(mPanelContainer);
        }
        // Height is reapplied on every call because the keyboard height may have changed since the
        // window was built; update() applies it to a window already on screen.
        mPanelPopupWindow.setHeight(mMainPanelContainerLayout.getFuncHeight());
        mPanelPopupWindow.update();
        // The previous panel is removed first; a null view leaves the popup open but empty.
        mPanelContainer.removeAllViews();
        if (view != null) {
            mPanelContainer.addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        mPanelContainer.requestLayout();
        // Only the first call shows the window; later calls just swap its content in place.
        if (!mPanelPopupWindow.isShowing()) {
            mPanelPopupWindow.showAtLocation(mMainPanelContainerLayout, Gravity.BOTTOM, 0, 0);
        }
    }


    /**
     * 子属性面板嵌套显示
     */
    public void setCurrentSubPropertyPanel(View view, String title) {
        // A null view makes the whole call a no-op, unlike setCurrentPropertyPanel, which accepts
        // null.
        if (mMainPanelContainerLayout != null && view != null) {
            setKeyboardItemCheck(false);
            setPropertyPanelHeight(mMainPanelContainerLayout.getFuncHeight());
            if (mSubPanelPopupWindow == null) {
                mSubPanelContainer = (SubPanelContainerLayout) LayoutInflater.from(getContext()).inflate(R.layout.doc_editor_sub_panel_container,
                        null);
                // The back button dismisses only the sub-panel window, leaving any panel popup
                // beneath it open.
                mSubPanelContainer.setBackClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mSubPanelPopupWindow != null && mSubPanelPopupWindow.isShowing()) {
                            mSubPanelPopupWindow.dismiss();
                        }
                    }
                });
                // The height covers the function area plus the tool strip, so the sub panel hides
                // both. It is computed only when the window is created, so later keyboard height
                // changes do not resize this window.
                int height = mMainPanelContainerLayout.getFuncHeight() + mHorizontalToolbarView.getHeight();
                mSubPanelPopupWindow = new PopupWindow();
                mSubPanelPopupWindow.setContentView(mSubPanelContainer);
                mSubPanelPopupWindow.setWidth(LayoutParams.MATCH_PARENT);
                mSubPanelPopupWindow.setHeight(height);
                mSubPanelPopupWindow.setBackgroundDrawable(new BitmapDrawable());
                mSubPanelPopupWindow.setTouchable(true);
                mSubPanelPopupWindow.setFocusable(false);
                mSubPanelPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
                mSubPanelPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                mSubPanelPopupWindow.update();
            }
            mSubPanelContainer.setTitle(title);
            mSubPanelContainer.setContentView(view);
            if (!mSubPanelPopupWindow.isShowing()) {
                mSubPanelPopupWindow.showAtLocation(mMainPanelContainerLayout, Gravity.BOTTOM, 0, 0);
            }
        }
    }


    /**
     * With the keyboard up this only closes the panel popup and leaves the keyboard; otherwise it
     * closes the popup, toggles the input method and reports the "focus" property as TRUE to the
     * controller.
     */
    public void toggleSoftKeyboard() {
        if (isSoftKeyboardPop()) {
            hidePanelPopup();
        } else {
            hidePanelPopup();
            if (getContext() != null) {
                KeyboardUtils.toggleSoftInput(getContext());
            }
            if (mToolbarController != null) {
                mToolbarController.onPropertyValueChanged("focus", Boolean.TRUE);
            }
        }
    }

    /**
     * The keyboard item is marked and the strip refreshed even when no popup is open. The listener
     * gets the function height before the window is dismissed.
     */
    public void hidePanelPopup() {
        setKeyboardItemCheck(true);
        if (isPanelPopup()) {
            if (mOnFuncKeyBoardListener != null && mMainPanelContainerLayout != null) {
                mOnFuncKeyBoardListener.onPanelPop(mMainPanelContainerLayout.getFuncHeight());
            }
            mPanelPopupWindow.dismiss();
        }
    }

    /**
     * @param flag true-键盘条目被选中，并刷新工具栏
     */
    public void setKeyboardItemCheck(boolean flag) {
        if (flag) {
            mIsCurrentKeyboardItem = true;
            if (mHorizontalToolbarView != null) {
                mHorizontalToolbarView.notifyDataChange(true);
            }
        } else {
            mIsCurrentKeyboardItem = false;
        }
    }

    /**
     * The cast requires the main container's parent in the inflated layout to be a LinearLayout.
     */
    public void setPropertyPanelHeight(int height) {
        if (mMainPanelContainerLayout != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mMainPanelContainerLayout.getLayoutParams();
            layoutParams.height = height;
            mMainPanelContainerLayout.setLayoutParams(layoutParams);
        }
    }

    public void notifyToolbarDataChange() {
        if (mHorizontalToolbarView == null) {
            return;
        }
        mHorizontalToolbarView.notifyDataChange(false);
    }


    /**
     * 收起所有属性栏并隐藏工具栏
     */
    public void resetToolbarView() {
        // Clears everything: both popup windows, the function views, the inline popup container
        // and finally the tool strip itself.
        setKeyboardItemCheck(false);
        if (isPanelPopup()) {
            mPanelPopupWindow.dismiss();
        }
        if (isSubPanelPopup()) {
            mSubPanelPopupWindow.dismiss();
        }
        if (mMainPanelContainerLayout != null) {
            mMainPanelContainerLayout.hideAllFuncView();
        }
        if (isPopupPanelPopup()) {
            mPopupPanelContainerLayout.setVisibility(GONE);
        }
        if (mToolbarViewContainer != null) {
            mToolbarViewContainer.setVisibility(GONE);
        }
    }

    /**
     * Same as resetToolbarView, but the tool strip and the inline popup container are left as they
     * are.
     */
    public void resetToolbarViewExceptToolbar() {
        setKeyboardItemCheck(false);
        if (isPanelPopup()) {
            mPanelPopupWindow.dismiss();
        }
        if (isSubPanelPopup()) {
            mSubPanelPopupWindow.dismiss();
        }
        if (mMainPanelContainerLayout != null) {
            mMainPanelContainerLayout.hideAllFuncView();
        }
    }

    public void setToolSource(IToolSource toolSource) {
        if (mToolbarController != null && toolSource != null) {
            mToolbarController.setToolSource(toolSource);
        }
    }

    /**
     * Toggles the whole inflated root, whereas showOrHideToolView changes only the strip
     * container.
     */
    public void setToolBarEnable(boolean visibleFlag) {
        if (mRootView == null) {
            return;
        }
        if (visibleFlag) {
            mRootView.setVisibility(VISIBLE);
        } else {
            mRootView.setVisibility(GONE);
        }
    }

    @Override
    public void onDestroy() {
        // Popups are dismissed before their references are dropped, so no window stays attached
        // after the view is torn down. The controller is destroyed but its field is kept.
        super.onDestroy();
        if (mInflater != null) {
            mInflater = null;
        }
        if (mMainPanelContainerLayout != null) {
            mMainPanelContainerLayout.releaseResource();
            mMainPanelContainerLayout = null;
        }
        if (mPopupPanelContainerLayout != null) {
            mPopupPanelContainerLayout.releaseResource();
            mPopupPanelContainerLayout = null;
        }
        if (mPanelPopupWindow != null) {
            if (mPanelPopupWindow.isShowing()) {
                mPanelPopupWindow.dismiss();
            }
            mPanelPopupWindow = null;
        }
        if (mSubPanelPopupWindow != null) {
            if (mSubPanelPopupWindow.isShowing()) {
                mSubPanelPopupWindow.dismiss();
            }
            mSubPanelPopupWindow = null;
        }
        if (mToolbarController != null) {
            mToolbarController.onDestroy();
        }
        if (mOnFuncKeyBoardListener != null) {
            mOnFuncKeyBoardListener = null;
        }
        if (mRootView != null) {
            mRootView = null;
        }

    }

    @Override
    public void onSoftKeyboardHeightChanged(int softKeyboardHeight) {
        if (mMainPanelContainerLayout != null) {
            // The keyboard height becomes the panel height that setCurrentPropertyPanel and the
            // resize calls later read back through getFuncHeight.
            mMainPanelContainerLayout.setFuncHeight(softKeyboardHeight);
        }
    }

    public void addOnFuncKeyBoardListener(PanelContainerLayout.OnFuncKeyboardListener funcKeyBoardListener) {
        if (mMainPanelContainerLayout != null) {
            mMainPanelContainerLayout.setOnFuncKeyboardListener(funcKeyBoardListener);
        }
        // Kept here as well so hidePanelPopup can report the panel height before dismissing.
        mOnFuncKeyBoardListener = funcKeyBoardListener;
    }


    @Override
    public void onSoftKeyboardPop(int softKeyboardHeight) {
        super.onSoftKeyboardPop(softKeyboardHeight);
        setKeyboardItemCheck(true);
        // Only while the tool strip is visible: the main container is shown at the function height
        // and the panel popup dismissed, so the keyboard takes over the panel's space.
        if (mMainPanelContainerLayout != null && (mToolbarViewContainer!=null)) {
            if (mToolbarViewContainer.getVisibility() == VISIBLE) {
                mMainPanelContainerLayout.setVisible(true);
                setPropertyPanelHeight(mMainPanelContainerLayout.getFuncHeight());
                if (mPanelPopupWindow != null) {
                    mPanelPopupWindow.dismiss();
                }
            }
        }
    }

    @Override
    public void onSoftKeyboardClose() {

        super.onSoftKeyboardClose();
        // Closing the keyboard hides the main container and clears any open panel, but keeps the
        // tool strip visible.
        setKeyboardItemCheck(false);
        View v = mMainPanelContainerLayout;
        if (v != null && v.getVisibility() == VISIBLE) {
            mMainPanelContainerLayout.setVisible(false);
        }
        if (isPanelPopup() || isPopupPanelPopup() || isSubPanelPopup()) {
            resetToolbarViewExceptToolbar();
        }

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        boolean consume = false;
        // Only the back key goes through consumerBackKey; all other keys pass straight to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            consume = consumerBackKey();
        }
        if (consume) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 键盘弹出时消费返回键；键盘未弹出且有属性栏显示时，重置工具栏并消费返回键
     *
     * @return true-已经消费-false-未消费
     */
    public final boolean consumerBackKey() {

        boolean consume = true;
        // While the keyboard is up the key is reported as consumed without any change of state, so
        // it does not reach the children.
        if (!isSoftKeyboardPop()) {
            if (isPopupPanelPopup() || isPanelPopup() || isSubPanelPopup()) {
                resetToolbarView();
            } else {
                consume = false;
            }
        }
        return consume;
    }

    public void showOrHideToolView(boolean flag) {
        // Passes the current keyboard state as pop, so with the keyboard up the main container
        // gets hidden, and with it down the whole toolbar is reset.
        showOrHideToolView(flag, isSoftKeyboardPop());
    }

    /**
     * flag sets the strip's visibility; pop picks the panel path. Example: flag true, pop true,
     * keyboard down gives a visible strip with the main container shown at the function height;
     * with the keyboard up the container is hidden instead. pop false hides the strip whatever
     * flag says, closes the keyboard if it is up and resets everything.
     */
    public void showOrHideToolView(boolean flag, boolean pop) {
        if (mToolbarViewContainer == null) {
            return;
        }
        if (flag) {
            mToolbarViewContainer.setVisibility(VISIBLE);
        } else {
            hidePanelPopup();
            mToolbarViewContainer.setVisibility(GONE);
        }
        if (pop) {
            if (mMainPanelContainerLayout != null) {
                if (isSoftKeyboardPop()) {
                    mMainPanelContainerLayout.setVisible(false, false);
                } else {
                    mMainPanelContainerLayout.setVisible(true);
                    setPropertyPanelHeight(mMainPanelContainerLayout.getFuncHeight());
                }
            }
        } else {
            mToolbarViewContainer.setVisibility(GONE);
            if (isSoftKeyboardPop()) {
                clearViewFocus();
            }
            resetToolbarView();
        }
    }

    public void setFocusView(View focusView) {
        // A null argument is ignored, so the earlier focus view stays in use.
        if (focusView == null) {
            return;
        }
        mFocusView = focusView;
    }

    /**
     * Without a focus view the keyboard is closed through the context; otherwise through the
     * stored view.
     */
    public void clearViewFocus() {
        if (mFocusView == null) {
            KeyboardUtils.closeSoftKeyboard(getContext());
        }else {
            KeyboardUtils.closeSoftKeyboard(mFocusView);
        }

    }
}

package com.im.av.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import unnamed.IdRes3;
import unnamed.LayoutRes2;
import unnamed.ListItemClickListener;
import unnamed.MultiChoiceArrayAdapter;
import unnamed.MultiChoiceCursorAdapter;
import unnamed.MultiChoiceItemClickListener;
import unnamed.OutsideTouchListener;
import unnamed.Styles;

/**
 * AlertDialog subclass that keeps all content in a WxAlertController and builds the window itself
 * in onCreate from the controller's layout. Setters store into the controller first. They touch a
 * view only when onCreate has already looked it up, so values set before show() are applied in
 * onCreate.
 */
public class WxAlertDialog extends AlertDialog implements DialogInterface {

    public boolean canceledOnTouchOutside;
    public WxAlertController mAlert;

    public WxAlertDialog(Context context) {
        super(context, Styles.aliwx_My_Theme_Dialog_Alert);
        // The controller gets the window from super so that onCreate can set the content view and
        // look up every panel on it.
        this.mAlert = new WxAlertController(context, this, super.getWindow());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        Build.MODEL.matches("LG-.*");
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public Button getButton(int n) {
        WxAlertController wxAlertController = this.mAlert;
        if (n == -3) {
            return wxAlertController.mButtonNeutral;
        }
        if (n == -2) {
            return wxAlertController.mButtonNegative;
        }
        if (n != -1) {
            return null;
        }
        return wxAlertController.mButtonPositive;
    }

    @Override
    public ListView getListView() {
        return this.mAlert.mListView;
    }

    @Override
    public void onCreate(Bundle bundle) {
        WxAlertController wxAlertController = this.mAlert;
        View customView = wxAlertController.mCustomPanel;
        // Keep the input method away unless the custom view can take text input
        if (customView == null || !WxAlertController.hasEditableView(customView)) {
            wxAlertController.mWindow.setFlags(131072, 131072);
        }
        // The content view must be set before any lookup below. Every id read afterwards is
        // assumed to exist in this layout, and a missing one ends in a NullPointerException.
        wxAlertController.mWindow.setContentView(wxAlertController.mViewLayoutResId);
        LinearLayout contentPanel = (LinearLayout) wxAlertController.mWindow.findViewById(IdRes3.contentPanel);
        Window window = wxAlertController.mWindow;
        int scrollViewId = IdRes3.scrollView;
        ScrollView scrollView = wxAlertController.mScrollView = (ScrollView) window.findViewById(scrollViewId);
        scrollView.setFocusable(false);
        TextView messageView = (TextView) wxAlertController.mWindow.findViewById(IdRes3.message);
        wxAlertController.mMessageView = messageView;
        if (messageView != null) {
            CharSequence message = wxAlertController.mMessage;
            if (message != null) {
                messageView.setText(message);
            } else {
                // With no message, the message view is dropped. If there is a list, it takes the
                // scroll view's place in the content panel. Otherwise the whole content panel is
                // hidden.
                messageView.setVisibility(8);
                wxAlertController.mScrollView.removeView(wxAlertController.mMessageView);
                if (wxAlertController.mListView != null) {
                    contentPanel.removeView(wxAlertController.mWindow.findViewById(scrollViewId));
                    contentPanel.addView(wxAlertController.mListView, new LinearLayout.LayoutParams(-1, -1));
                    // Zero height with weight 1 lets the content panel take whatever height the
                    // title and button panels leave.
                    contentPanel.setLayoutParams(new LinearLayout.LayoutParams(-1, 0, 1.0F));
                } else {
                    contentPanel.setVisibility(8);
                }
            }
        }
        // n2 is a bit mask of visible buttons: 1 positive, 2 negative, 4 neutral. For example,
        // positive plus neutral gives 5. A button shows only when its text is non-empty, so an
        // empty string hides it just like null. All three share mButtonHandler.
        wxAlertController.mButtonPositive = (Button) wxAlertController.mWindow.findViewById(IdRes3.button1);
        wxAlertController.mButtonPositive.setOnClickListener(wxAlertController.mButtonHandler);
        int n2;
        if (TextUtils.isEmpty(wxAlertController.mButtonPositiveText)) {
            wxAlertController.mButtonPositive.setVisibility(8);
            n2 = 0;
        } else {
            wxAlertController.mButtonPositive.setText(wxAlertController.mButtonPositiveText);
            wxAlertController.mButtonPositive.setVisibility(0);
            n2 = 1;
        }
        wxAlertController.mButtonNegative = (Button) wxAlertController.mWindow.findViewById(IdRes3.button2);
        wxAlertController.mButtonNegative.setOnClickListener(wxAlertController.mButtonHandler);
        if (TextUtils.isEmpty(wxAlertController.mButtonNegativeText)) {
            wxAlertController.mButtonNegative.setVisibility(8);
        } else {
            wxAlertController.mButtonNegative.setText(wxAlertController.mButtonNegativeText);
            wxAlertController.mButtonNegative.setVisibility(0);
            n2 |= 2;
        }
        wxAlertController.mButtonNeutral = (Button) wxAlertController.mWindow.findViewById(IdRes3.button3);
        wxAlertController.mButtonNeutral.setOnClickListener(wxAlertController.mButtonHandler);
        if (TextUtils.isEmpty(wxAlertController.mButtonNeutralText)) {
            wxAlertController.mButtonNeutral.setVisibility(8);
        } else {
            wxAlertController.mButtonNeutral.setText(wxAlertController.mButtonNeutralText);
            wxAlertController.mButtonNeutral.setVisibility(0);
            n2 |= 4;
        }
        // Centering applies only when exactly one bit is set. Masks with two or more bits, such as
        // 3 or 5, keep the layout's own arrangement.
        if (n2 == 1) {
            wxAlertController.centerButton(wxAlertController.mButtonPositive);
        } else if (n2 == 2) {
            wxAlertController.centerButton(wxAlertController.mButtonNeutral);
        } else if (n2 == 4) {
            wxAlertController.centerButton(wxAlertController.mButtonNeutral);
        }
        // True when at least one button is visible. This decides whether the button panel shows
        // and whether it joins the panel list below.
        boolean bl2 = n2 != 0;
        wxAlertController.mTopPanel = wxAlertController.mWindow.findViewById(IdRes3.parentPanel);
        wxAlertController.mContentPanel = wxAlertController.mWindow.findViewById(IdRes3.pcenterPanel);
        LinearLayout topPanel = (LinearLayout) wxAlertController.mWindow.findViewById(IdRes3.topPanel);
        boolean hasTitle;
        // A custom title replaces the built-in title template, so mTitle and the icon are not used
        // on this path.
        if (wxAlertController.mCustomTitleView != null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            topPanel.addView(wxAlertController.mCustomTitleView, params);
            wxAlertController.mWindow.findViewById(IdRes3.title_template).setVisibility(8);
            hasTitle = true;
        } else {
            boolean bl3 = !TextUtils.isEmpty(wxAlertController.mTitle);
            wxAlertController.mIconView = (ImageView) wxAlertController.mWindow.findViewById(IdRes3.icon);
            // An empty or null title hides the template and the icon together. Any icon that was
            // set is then not shown.
            if (!bl3) {
                wxAlertController.mWindow.findViewById(IdRes3.title_template).setVisibility(8);
                wxAlertController.mIconView.setVisibility(8);
                hasTitle = false;
            } else {
                wxAlertController.mTitleView = (TextView) wxAlertController.mWindow.findViewById(IdRes3.alertTitle);
                wxAlertController.mTitleView.setText(wxAlertController.mTitle);
                int iconId = wxAlertController.mIconId;
                // Icon precedence: a positive resource id first, then a drawable. With neither and
                // an id of exactly 0, the icon is hidden and its padding moves to the title so the
                // text keeps the same inset. A negative id with no drawable leaves the icon view
                // as the layout defines it.
                if (iconId > 0) {
                    wxAlertController.mIconView.setImageResource(iconId);
                } else {
                    Drawable icon = wxAlertController.mIcon;
                    if (icon != null) {
                        wxAlertController.mIconView.setImageDrawable(icon);
                    } else if (iconId == 0) {
                        wxAlertController.mTitleView.setPadding(wxAlertController.mIconView.getPaddingLeft(), wxAlertController.mIconView.getPaddingTop(), wxAlertController.mIconView.getPaddingRight(), wxAlertController.mIconView.getPaddingBottom());
                        wxAlertController.mIconView.setVisibility(8);
                    }
                }
                hasTitle = true;
            }
        }
        View buttonPanel = wxAlertController.mWindow.findViewById(IdRes3.buttonPanel);
        if (!bl2) {
            buttonPanel.setVisibility(8);
        }
        FrameLayout customPanel;
        if (wxAlertController.mCustomPanel != null) {
            customPanel = (FrameLayout) wxAlertController.mWindow.findViewById(IdRes3.customPanel);
            FrameLayout custom = (FrameLayout) wxAlertController.mWindow.findViewById(IdRes3.custom);
            // The custom view fills its frame. Padding is applied only when the spacing came from
            // the five-argument setView.
            custom.addView(wxAlertController.mCustomPanel, new ViewGroup.LayoutParams(-1, -1));
            if (wxAlertController.mViewSpacingSpecified) {
                custom.setPadding(wxAlertController.mViewSpacingLeft, wxAlertController.mViewSpacingTop, wxAlertController.mViewSpacingRight, wxAlertController.mViewSpacingBottom);
            }
            // When a list is also present, the custom panel gets no extra weight, so the remaining
            // height goes to the list.
            if (wxAlertController.mListView != null) {
                ((LinearLayout.LayoutParams) customPanel.getLayoutParams()).weight = 0.0f;
            }
        } else {
            wxAlertController.mWindow.findViewById(IdRes3.customPanel).setVisibility(8);
            customPanel = null;
        }
        View titleDivider = wxAlertController.mWindow.findViewById(IdRes3.titleDivider);
        if (hasTitle) {
            titleDivider.setVisibility(0);
        } else {
            titleDivider.setVisibility(8);
        }
        // Visible panels in top-to-bottom order: title, content (null when hidden), custom,
        // buttons. n is the next free slot, and at most four entries are filled.
        View[] panels = new View[4];
        boolean[] panelFlags = new boolean[4];
        int n;
        if (hasTitle) {
            panels[0] = topPanel;
            panelFlags[0] = true;
            n = 1;
        } else {
            n = 0;
        }
        panels[n] = contentPanel.getVisibility() == 8 ? null : contentPanel;
        panelFlags[n] = true;
        n++;
        if (customPanel != null) {
            panels[n] = customPanel;
            panelFlags[n] = true;
            n++;
        }
        if (bl2) {
            panels[n] = buttonPanel;
            panelFlags[n] = true;
        }
        // The collected panels get no background applied here
        for (int index = 0; index < 4; index++) {
            if (panels[index] != null) {
                boolean bl = panelFlags[index];
            }
        }
        ListView listView = wxAlertController.mListView;
        if (listView != null) {
            ListAdapter adapter = wxAlertController.mAdapter;
            if (adapter != null) {
                listView.setAdapter(adapter);
                int checkedItem = wxAlertController.mCheckedItem;
                // A checked index of -1 or lower means nothing is preselected. Otherwise the item
                // is checked and scrolled into view. This happens only when an adapter was set.
                if (checkedItem > -1) {
                    wxAlertController.mListView.setItemChecked(checkedItem, true);
                    wxAlertController.mListView.setSelection(wxAlertController.mCheckedItem);
                }
            }
        }
        // The touch listener is installed only here. setCanceledOnTouchOutside must therefore be
        // called before onCreate for the parent panel to receive it. The listener is given the
        // dialog and the center panel.
        if (this.canceledOnTouchOutside) {
            WxAlertController topController = this.mAlert;
            if (topController.mTopPanel == null) {
                topController.mWindow.setContentView(topController.mViewLayoutResId);
                topController.mTopPanel = topController.mWindow.findViewById(IdRes3.parentPanel);
            }
            View parentPanel = topController.mTopPanel;
            WxAlertController contentController = this.mAlert;
            if (contentController.mContentPanel == null) {
                contentController.mWindow.setContentView(contentController.mViewLayoutResId);
                contentController.mContentPanel = contentController.mWindow.findViewById(IdRes3.contentPanel);
            }
            View centerPanel = contentController.mContentPanel;
            parentPanel.setOnTouchListener(new OutsideTouchListener(this, centerPanel));
        }
    }

    @Override
    public boolean onKeyDown(int n, KeyEvent keyEvent) {
        // The scroll view gets the key first, so keys it consumes, such as scrolling a long
        // message, never reach the dialog. Before onCreate mScrollView is null and keys go
        // straight to super.
        ScrollView scrollView = this.mAlert.mScrollView;
        if (scrollView != null && scrollView.executeKeyEvent(keyEvent)) {
            return true;
        }
        return super.onKeyDown(n, keyEvent);
    }

    @Override
    public boolean onKeyUp(int n, KeyEvent keyEvent) {
        // Same routing as onKeyDown, so the scroll view sees both halves of a key press.
        ScrollView scrollView = this.mAlert.mScrollView;
        if (scrollView != null && scrollView.executeKeyEvent(keyEvent)) {
            return true;
        }
        return super.onKeyUp(n, keyEvent);
    }

    @Override
    public void setButton(int n, CharSequence charSequence, Message message) {
        // The Message variant passes a null listener. The controller receives either a listener or
        // a Message per call.
        this.mAlert.setButton(n, charSequence, null, message);
    }

    @Override
    @Deprecated
    public void setButton2(CharSequence charSequence, Message message) {
        this.setButton(-2, charSequence, message);
    }

    @Override
    @Deprecated
    public void setButton3(CharSequence charSequence, Message message) {
        this.setButton(-3, charSequence, message);
    }

    @Override
    public void setCanceledOnTouchOutside(boolean bl) {
        // The flag is kept locally because onCreate reads it to decide whether to attach the
        // outside-touch listener.
        super.setCanceledOnTouchOutside(bl);
        this.canceledOnTouchOutside = bl;
    }

    @Override
    public void setCustomTitle(View view) {
        // Read only in onCreate. Setting it after the dialog is created changes nothing on screen.
        this.mAlert.mCustomTitleView = view;
    }

    @Override
    public void setIcon(int n) {
        WxAlertController wxAlertController = this.mAlert;
        // The id is always stored. A live icon view shows a positive id, is hidden for 0, and is
        // left unchanged for a negative id.
        wxAlertController.mIconId = n;
        ImageView imageView = wxAlertController.mIconView;
        if (imageView != null) {
            if (n > 0) {
                imageView.setImageResource(wxAlertController.mIconId);
            } else if (n == 0) {
                imageView.setVisibility(8);
            }
        }
    }

    @Override
    public void setInverseBackgroundForced(boolean bl) {
        // Not used by this dialog
    }

    @Override
    public void setMessage(CharSequence charSequence) {
        WxAlertController wxAlertController = this.mAlert;
        wxAlertController.mMessage = charSequence;
        TextView textView = wxAlertController.mMessageView;
        if (textView != null) {
            textView.setText(charSequence);
        }
    }

    @Override
    public void setTitle(CharSequence charSequence) {
        super.setTitle(charSequence);
        WxAlertController wxAlertController = this.mAlert;
        wxAlertController.mTitle = charSequence;
        TextView textView = wxAlertController.mTitleView;
        if (textView != null) {
            textView.setText(charSequence);
        }
    }

    @Override
    public void setView(View view) {
        WxAlertController wxAlertController = this.mAlert;
        // Resets the spacing flag so that padding from an earlier five-argument setView is not
        // applied to this view.
        wxAlertController.mCustomPanel = view;
        wxAlertController.mViewSpacingSpecified = false;
    }

    @Override
    public void setButton(int n, CharSequence charSequence, android.content.DialogInterface.OnClickListener onClickListener) {
        this.mAlert.setButton(n, charSequence, onClickListener, null);
    }

    @Override
    @Deprecated
    public void setButton2(CharSequence charSequence, android.content.DialogInterface.OnClickListener onClickListener) {
        this.setButton(-2, charSequence, onClickListener);
    }

    @Override
    @Deprecated
    public void setButton3(CharSequence charSequence, android.content.DialogInterface.OnClickListener onClickListener) {
        this.setButton(-3, charSequence, onClickListener);
    }

    @Override
    @Deprecated
    public void setButton(CharSequence charSequence, Message message) {
        this.setButton(-1, charSequence, message);
    }

    @Override
    @Deprecated
    public void setButton(CharSequence charSequence, android.content.DialogInterface.OnClickListener onClickListener) {
        this.setButton(-1, charSequence, onClickListener);
    }

    @Override
    public void setView(View view, int n, int n2, int n3, int n4) {
        WxAlertController wxAlertController = this.mAlert;
        wxAlertController.mCustomPanel = view;
        wxAlertController.mViewSpacingLeft = n;
        wxAlertController.mViewSpacingTop = n2;
        wxAlertController.mViewSpacingRight = n3;
        wxAlertController.mViewSpacingBottom = n4;
        // Spacing values are in pixels, passed straight to setPadding on the custom frame in
        // onCreate.
        wxAlertController.mViewSpacingSpecified = true;
    }

    @Override
    public void setIcon(Drawable drawable) {
        WxAlertController wxAlertController = this.mAlert;
        // A null drawable is still stored, which lets onCreate fall back to the icon id, but it
        // leaves an already shown icon untouched.
        wxAlertController.mIcon = drawable;
        ImageView imageView = wxAlertController.mIconView;
        if (imageView != null && drawable != null) {
            imageView.setImageDrawable(drawable);
        }
    }

    /**
     * Collects settings in its own AlertParams P, which create() reads instead of the base
     * builder's state. A setter not overridden here stores into the base builder and has no effect
     * on the dialog.
     */
    public static class Builder
    extends AlertDialog.Builder {
        public final WxAlertController.AlertParams P;

        public Builder(Context context) {
            super(context);
            this.P = new WxAlertController.AlertParams(context);
        }

        @Override
        public AlertDialog create() {
            // Copies P into the new dialog's controller. A custom title wins over title and icon,
            // which are then not copied at all.
            WxAlertDialog dialog = new WxAlertDialog(this.P.context);
            WxAlertController.AlertParams alertParams = this.P;
            WxAlertController alert = dialog.mAlert;
            View customTitleView = alertParams.mCustomTitleView;
            if (customTitleView != null) {
                alert.mCustomTitleView = customTitleView;
            } else {
                CharSequence title = alertParams.mTitle;
                if (title != null) {
                    alert.mTitle = title;
                    TextView titleView = alert.mTitleView;
                    if (titleView != null) {
                        titleView.setText(title);
                    }
                }
                Drawable icon = alertParams.mIcon;
                if (icon != null) {
                    alert.mIcon = icon;
                    ImageView iconView = alert.mIconView;
                    if (iconView != null) {
                        iconView.setImageDrawable(icon);
                    }
                }
                int iconId = alertParams.mIconId;
                // Only non-negative ids are copied, so a negative id leaves the controller's value
                // as it was.
                if (iconId >= 0) {
                    alert.mIconId = iconId;
                    ImageView iconView = alert.mIconView;
                    if (iconView != null) {
                        if (iconId > 0) {
                            iconView.setImageResource(iconId);
                        } else if (iconId == 0) {
                            iconView.setVisibility(8);
                        }
                    }
                }
            }
            CharSequence message = alertParams.mMessage;
            if (message != null) {
                alert.mMessage = message;
                TextView messageView = alert.mMessageView;
                if (messageView != null) {
                    messageView.setText(message);
                }
            }
            CharSequence positiveText = alertParams.mPositiveButtonText;
            // A button is registered whenever its text is non-null. An empty text still registers
            // it, but onCreate hides it.
            if (positiveText != null) {
                alert.setButton(-1, positiveText, alertParams.mPositiveButtonListener, null);
            }
            CharSequence negativeText = alertParams.mNegativeButtonText;
            if (negativeText != null) {
                alert.setButton(-2, negativeText, alertParams.mNegativeButtonListener, null);
            }
            CharSequence neutralText = alertParams.mNeutralButtonText;
            if (neutralText != null) {
                alert.setButton(-3, neutralText, alertParams.mNeutralButtonListener, null);
            }
            // A list is built when items, a cursor or an adapter is set. Multi-choice uses items
            // or the cursor and ignores a given adapter. Otherwise a cursor wins over an adapter,
            // and an adapter wins over items. Cursor labels come from mLabelColumn into text1.
            if (alertParams.mItems != null || alertParams.mCursor != null || alertParams.mAdapter != null) {
                WxAlertController.RecycleListView listView = (WxAlertController.RecycleListView) alertParams.mInflater.inflate(LayoutRes2.im_select_dialog, null);
                ListAdapter adapter;
                if (alertParams.mIsMultiChoice) {
                    if (alertParams.mCursor == null) {
                        adapter = new MultiChoiceArrayAdapter(alertParams, alertParams.context, LayoutRes2.im_select_dialog_multichoice, android.R.id.text1, alertParams.mItems, listView);
                    } else {
                        adapter = new MultiChoiceCursorAdapter(alertParams, alertParams.context, alertParams.mCursor, false, listView);
                    }
                } else {
                    int layout = alertParams.mIsSingleChoice ? LayoutRes2.im_select_dialog_singlechoice : LayoutRes2.im_select_dialog_item;
                    if (alertParams.mCursor == null) {
                        adapter = alertParams.mAdapter;
                        if (adapter == null) {
                            adapter = new ArrayAdapter<>(alertParams.context, layout, android.R.id.text1, alertParams.mItems);
                        }
                    } else {
                        adapter = new SimpleCursorAdapter(alertParams.context, layout, alertParams.mCursor, new String[]{alertParams.mLabelColumn}, new int[]{android.R.id.text1});
                    }
                }
                alert.mAdapter = adapter;
                alert.mCheckedItem = alertParams.mCheckedItem;
                if (alertParams.mOnClickListener != null) {
                    // Only one item-click listener is installed. A plain click listener wins over
                    // the checkbox listener when both are set.
                    listView.setOnItemClickListener(new ListItemClickListener(alertParams, alert));
                } else if (alertParams.mOnCheckboxClickListener != null) {
                    listView.setOnItemClickListener(new MultiChoiceItemClickListener(alertParams, listView, alert));
                }
                AdapterView.OnItemSelectedListener onItemSelectedListener = alertParams.mOnItemSelectedListener;
                if (onItemSelectedListener != null) {
                    listView.setOnItemSelectedListener(onItemSelectedListener);
                }
                // Choice mode 1 is single and 2 is multiple, as in ListView. Single wins if both
                // flags were set.
                if (alertParams.mIsSingleChoice) {
                    listView.setChoiceMode(1);
                } else if (alertParams.mIsMultiChoice) {
                    listView.setChoiceMode(2);
                }
                // The list is stored only on the controller. onCreate places it in the layout.
                alert.mListView = listView;
            }
            View view = alertParams.mView;
            if (view != null) {
                alert.mCustomPanel = view;
                alert.mViewSpacingSpecified = false;
            }
            // The cancelable flag and cancel listener are always applied, even when null. The key
            // listener is applied only when one was set.
            dialog.setCancelable(this.P.mCancelable);
            dialog.setOnCancelListener(this.P.mOnCancelListener);
            DialogInterface.OnKeyListener onKeyListener = this.P.mOnKeyListener;
            if (onKeyListener != null) {
                dialog.setOnKeyListener(onKeyListener);
            }
            return dialog;
        }

        @Override
        public AlertDialog.Builder setAdapter(ListAdapter listAdapter, DialogInterface.OnClickListener onClickListener) {
            WxAlertController.AlertParams alertParams = this.P;
            alertParams.mAdapter = listAdapter;
            alertParams.mOnClickListener = onClickListener;
            return this;
        }

        @Override
        public AlertDialog.Builder setCancelable(boolean bl) {
            this.P.mCancelable = bl;
            return this;
        }

        @Override
        public AlertDialog.Builder setCursor(Cursor cursor, DialogInterface.OnClickListener onClickListener, String string2) {
            WxAlertController.AlertParams alertParams = this.P;
            alertParams.mCursor = cursor;
            alertParams.mLabelColumn = string2;
            alertParams.mOnClickListener = onClickListener;
            return this;
        }

        @Override
        public AlertDialog.Builder setCustomTitle(View view) {
            this.P.mCustomTitleView = view;
            return this;
        }

        @Override
        public AlertDialog.Builder setIcon(int n) {
            this.P.mIconId = n;
            return this;
        }

        @Override
        public AlertDialog.Builder setInverseBackgroundForced(boolean bl) {
            this.P.mCheckbox = bl;
            return this;
        }

        @Override
        public AlertDialog.Builder setItems(int n, DialogInterface.OnClickListener onClickListener) {
            WxAlertController.AlertParams alertParams = this.P;
            // Resource ids are resolved right away through P.context, so later resource changes
            // are not picked up.
            alertParams.mItems = alertParams.context.getResources().getTextArray(n);
            this.P.mOnClickListener = onClickListener;
            return this;
        }

        @Override
        public AlertDialog.Builder setMessage(int n) {
            WxAlertController.AlertParams alertParams = this.P;
            alertParams.mMessage = alertParams.context.getText(n);
            return this;
        }

        @Override
        public AlertDialog.Builder setMultiChoiceItems(int n, boolean[] arrbl, DialogInterface.OnMultiChoiceClickListener onMultiChoiceClickListener) {
            WxAlertController.AlertParams alertParams = this.P;
            alertParams.mItems = alertParams.context.getResources().getTextArray(n);
            alertParams = this.P;
            alertParams.mOnCheckboxClickListener = onMultiChoiceClickListener;
            // The checked-state array is stored as given, not copied.
            alertParams.mCheckedItems = arrbl;
            alertParams.mIsMultiChoice = true;
            return this;
        }

        @Override
        public AlertDialog.Builder setNegativeButton(int n, DialogInterface.OnClickListener onClickListener) {
            WxAlertController.AlertParams alertParams = this.P;
            alertParams.mNegativeButtonText = alertParams.context.getText(n);
            this.P.mNegativeButtonListener = onClickListener;
            return this;
        }

        @Override
        public AlertDialog.Builder setNeutralButton(int n, DialogInterface.OnClickListener onClickListener) {
            WxAlertController.AlertParams alertParams = this.P;
            alertParams.mNeutralButtonText = alertParams.context.getText(n);
            this.P.mNeutralButtonListener = onClickListener;
            return this;
        }

        @Override
        public AlertDialog.Builder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
            this.P.mOnCancelListener = onCancelListener;
            return this;
        }

        @Override
        public AlertDialog.Builder setOnItemSelectedListener(AdapterView.OnItemSelectedListener onItemSelectedListener) {
            this.P.mOnItemSelectedListener = onItemSelectedListener;
            return this;
        }

        @Override
        public AlertDialog.Builder setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
            this.P.mOnKeyListener = onKeyListener;
            return this;
        }

        @Override
        public AlertDialog.Builder setPositiveButton(int n, DialogInterface.OnClickListener onClickListener) {
            WxAlertController.AlertParams alertParams = this.P;
            alertParams.mPositiveButtonText = alertParams.context.getText(n);
            this.P.mPositiveButtonListener = onClickListener;
            return this;
        }

        @Override
        public AlertDialog.Builder setSingleChoiceItems(int n, int n2, DialogInterface.OnClickListener onClickListener) {
            WxAlertController.AlertParams alertParams = this.P;
            alertParams.mItems = alertParams.context.getResources().getTextArray(n);
            alertParams = this.P;
            alertParams.mOnClickListener = onClickListener;
            // Index of the preselected item. A value of -1 or lower selects nothing, as onCreate
            // checks.
            alertParams.mCheckedItem = n2;
            alertParams.mIsSingleChoice = true;
            return this;
        }

        @Override
        public AlertDialog.Builder setTitle(int n) {
            WxAlertController.AlertParams alertParams = this.P;
            alertParams.mTitle = alertParams.context.getText(n);
            return this;
        }

        @Override
        public AlertDialog.Builder setView(View view) {
            this.P.mView = view;
            return this;
        }

        @Override
        public AlertDialog show() {
            // Each call creates and shows a new dialog from the same parameters.
            AlertDialog alertDialog = this.create();
            alertDialog.show();
            return alertDialog;
        }

        @Override
        public AlertDialog.Builder setIcon(Drawable drawable) {
            this.P.mIcon = drawable;
            return this;
        }

        @Override
        public AlertDialog.Builder setMessage(CharSequence charSequence) {
            this.P.mMessage = charSequence;
            return this;
        }

        @Override
        public AlertDialog.Builder setTitle(CharSequence charSequence) {
            this.P.mTitle = charSequence;
            return this;
        }

        @Override
        public AlertDialog.Builder setItems(CharSequence[] arrcharSequence, DialogInterface.OnClickListener onClickListener) {
            WxAlertController.AlertParams alertParams = this.P;
            alertParams.mItems = arrcharSequence;
            alertParams.mOnClickListener = onClickListener;
            return this;
        }

        @Override
        public AlertDialog.Builder setNegativeButton(CharSequence charSequence, DialogInterface.OnClickListener onClickListener) {
            WxAlertController.AlertParams alertParams = this.P;
            alertParams.mNegativeButtonText = charSequence;
            alertParams.mNegativeButtonListener = onClickListener;
            return this;
        }

        @Override
        public AlertDialog.Builder setNeutralButton(CharSequence charSequence, DialogInterface.OnClickListener onClickListener) {
            WxAlertController.AlertParams alertParams = this.P;
            alertParams.mNeutralButtonText = charSequence;
            alertParams.mNeutralButtonListener = onClickListener;
            return this;
        }

        @Override
        public AlertDialog.Builder setPositiveButton(CharSequence charSequence, DialogInterface.OnClickListener onClickListener) {
            WxAlertController.AlertParams alertParams = this.P;
            alertParams.mPositiveButtonText = charSequence;
            alertParams.mPositiveButtonListener = onClickListener;
            return this;
        }

        @Override
        public AlertDialog.Builder setMultiChoiceItems(CharSequence[] arrcharSequence, boolean[] arrbl, DialogInterface.OnMultiChoiceClickListener onMultiChoiceClickListener) {
            WxAlertController.AlertParams alertParams = this.P;
            alertParams.mItems = arrcharSequence;
            alertParams.mOnCheckboxClickListener = onMultiChoiceClickListener;
            alertParams.mCheckedItems = arrbl;
            alertParams.mIsMultiChoice = true;
            return this;
        }

        @Override
        public AlertDialog.Builder setSingleChoiceItems(Cursor cursor, int n, String string2, DialogInterface.OnClickListener onClickListener) {
            WxAlertController.AlertParams alertParams = this.P;
            alertParams.mCursor = cursor;
            alertParams.mOnClickListener = onClickListener;
            alertParams.mCheckedItem = n;
            alertParams.mLabelColumn = string2;
            alertParams.mIsSingleChoice = true;
            return this;
        }

        @Override
        public AlertDialog.Builder setMultiChoiceItems(Cursor cursor, String string2, String string3, DialogInterface.OnMultiChoiceClickListener onMultiChoiceClickListener) {
            WxAlertController.AlertParams alertParams = this.P;
            alertParams.mCursor = cursor;
            alertParams.mOnCheckboxClickListener = onMultiChoiceClickListener;
            alertParams.mIsCheckedColumn = string2;
            alertParams.mLabelColumn = string3;
            alertParams.mIsMultiChoice = true;
            return this;
        }

        @Override
        public AlertDialog.Builder setSingleChoiceItems(CharSequence[] arrcharSequence, int n, DialogInterface.OnClickListener onClickListener) {
            WxAlertController.AlertParams alertParams = this.P;
            alertParams.mItems = arrcharSequence;
            alertParams.mOnClickListener = onClickListener;
            alertParams.mCheckedItem = n;
            alertParams.mIsSingleChoice = true;
            return this;
        }

        @Override
        public AlertDialog.Builder setSingleChoiceItems(ListAdapter listAdapter, int n, DialogInterface.OnClickListener onClickListener) {
            WxAlertController.AlertParams alertParams = this.P;
            alertParams.mAdapter = listAdapter;
            alertParams.mOnClickListener = onClickListener;
            alertParams.mCheckedItem = n;
            alertParams.mIsSingleChoice = true;
            return this;
        }
    }
}

/*
 * Shows an alert dialog whose layout comes from a resource and whose content (title or custom
 * title, icon, message, up to three buttons, an optional list and an optional custom view) is held
 * in a WxAlertController. Builder setters only record values in an AlertParams object; create()
 * copies them into a new dialog's controller and builds the list adapter. onCreate then sets the
 * layout, looks up its views, fills them from the controller, hides the parts that have nothing to
 * show and wires the buttons, list and outside-touch handling. Dialog setters write to the
 * controller and also update a view when onCreate has already found it, so they work both before
 * and after the dialog is shown.
 */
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
import android.view.WindowManager;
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

import unnamed.IdRes;
import unnamed.LayoutRes;
import unnamed.ListItemClickListener;
import unnamed.MultiChoiceArrayAdapter;
import unnamed.MultiChoiceCursorAdapter;
import unnamed.MultiChoiceItemClickListener;
import unnamed.OutsideTouchListener;
import unnamed.Styles;

/**
 * Every piece of state the dialog shows lives in mAlert, not in the dialog itself. Most of it must
 * be in place before onCreate runs, because onCreate reads it only once.
 */
public class WxAlertDialog extends AlertDialog implements DialogInterface {

    /**
     * Set through setCanceledOnTouchOutside and read only in onCreate. Setting it after the dialog
     * has been created does not install the outside-touch listener.
     */
    public boolean canceledOnTouchOutside;
    /**
     * Shared with Builder.create, which writes its fields directly. It holds both the content to
     * show and the views that onCreate looks up, and those views stay null until onCreate has run.
     */
    public WxAlertController mAlert;

    /**
     * The controller is given this dialog and its window, and onCreate later uses that window for
     * setContentView and every view lookup.
     */
    public WxAlertDialog(Context context) {
        super(context, Styles.aliwx_My_Theme_Dialog_Alert);
        this.mAlert = new WxAlertController(context, this, super.getWindow());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        Build.MODEL.matches("LG-.*");
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public Button getButton(int whichButton) {
        // Maps the DialogInterface codes to the buttons found in onCreate. Before onCreate all
        // three are null, and any code other than the three button constants also returns null.
        WxAlertController wxAlertController = this.mAlert;
        if (whichButton == DialogInterface.BUTTON_NEUTRAL) {
            return wxAlertController.neutralButton;
        }
        if (whichButton == DialogInterface.BUTTON_NEGATIVE) {
            return wxAlertController.negativeButton;
        }
        if (whichButton != DialogInterface.BUTTON_POSITIVE) {
            return null;
        }
        return wxAlertController.positiveButton;
    }

    @Override
    public ListView getListView() {
        // Null unless Builder.create built a list from items, a cursor or an adapter.
        return this.mAlert.listView;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The order of steps matters. The layout must be set before any findViewById, and
        // visibleButtons and hasTitle must be worked out before the divider, the button panel and
        // the panels array use them.
        WxAlertController wxAlertController = this.mAlert;
        View customView = wxAlertController.customView;
        // Keep the input method away unless the custom view can take text input
        if (customView == null || !WxAlertController.hasEditableView(customView)) {
            wxAlertController.window.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
        // Inflates the controller's layout into the window and replaces any earlier content, so
        // all of the lookups below refer to this layout.
        wxAlertController.window.setContentView(wxAlertController.layoutId);
        LinearLayout contentPanel = (LinearLayout) wxAlertController.window.findViewById(IdRes.contentPanel);
        Window window = wxAlertController.window;
        int scrollViewId = IdRes.scrollView;
        ScrollView scrollView = wxAlertController.scrollView = (ScrollView) window.findViewById(scrollViewId);
        // The scroll view does not take focus itself. It still gets keys through onKeyDown and
        // onKeyUp.
        scrollView.setFocusable(false);
        TextView messageView = (TextView) wxAlertController.window.findViewById(IdRes.message);
        wxAlertController.messageView = messageView;
        // The layout may lack a message view, and in that case the content panel is left as it is.
        if (messageView != null) {
            CharSequence message = wxAlertController.message;
            if (message != null) {
                messageView.setText(message);
            } else {
                messageView.setVisibility(View.GONE);
                wxAlertController.scrollView.removeView(wxAlertController.messageView);
                if (wxAlertController.listView != null) {
                    // The scroll view is looked up again by id and taken out of the content panel,
                    // so the list takes its place. The panel then gets a height of 0 and a weight
                    // of 1 so that it fills the leftover vertical space.
                    contentPanel.removeView(wxAlertController.window.findViewById(scrollViewId));
                    contentPanel.addView(wxAlertController.listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                    contentPanel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0F));
                } else {
                    // With no message and no list, the content panel is hidden. The panels array
                    // below then records null in the content slot.
                    contentPanel.setVisibility(View.GONE);
                }
            }
        }
        // visibleButtons is a bit mask: 1 positive, 2 negative, 4 neutral. For example,
        // positive plus neutral gives 5. A button shows only when its text is non-empty, so an
        // empty string hides it just like null. All three share buttonClickListener.
        wxAlertController.positiveButton = (Button) wxAlertController.window.findViewById(IdRes.button1);
        wxAlertController.positiveButton.setOnClickListener(wxAlertController.buttonClickListener);
        int visibleButtons;
        if (TextUtils.isEmpty(wxAlertController.positiveButtonText)) {
            wxAlertController.positiveButton.setVisibility(View.GONE);
            visibleButtons = 0;
        } else {
            wxAlertController.positiveButton.setText(wxAlertController.positiveButtonText);
            wxAlertController.positiveButton.setVisibility(View.VISIBLE);
            visibleButtons = 1;
        }
        wxAlertController.negativeButton = (Button) wxAlertController.window.findViewById(IdRes.button2);
        wxAlertController.negativeButton.setOnClickListener(wxAlertController.buttonClickListener);
        if (TextUtils.isEmpty(wxAlertController.negativeButtonText)) {
            wxAlertController.negativeButton.setVisibility(View.GONE);
        } else {
            wxAlertController.negativeButton.setText(wxAlertController.negativeButtonText);
            wxAlertController.negativeButton.setVisibility(View.VISIBLE);
            visibleButtons |= 2;
        }
        wxAlertController.neutralButton = (Button) wxAlertController.window.findViewById(IdRes.button3);
        wxAlertController.neutralButton.setOnClickListener(wxAlertController.buttonClickListener);
        if (TextUtils.isEmpty(wxAlertController.neutralButtonText)) {
            wxAlertController.neutralButton.setVisibility(View.GONE);
        } else {
            wxAlertController.neutralButton.setText(wxAlertController.neutralButtonText);
            wxAlertController.neutralButton.setVisibility(View.VISIBLE);
            visibleButtons |= 4;
        }
        // A lone visible button is centered. Mask values 3, 5, 6 and 7 (two or more buttons) keep
        // the layout's own arrangement, and 0 leaves nothing to center.
        if (visibleButtons == 1) {
            wxAlertController.centerButton(wxAlertController.positiveButton);
        } else if (visibleButtons == 2) {
            wxAlertController.centerButton(wxAlertController.negativeButton);
        } else if (visibleButtons == 4) {
            wxAlertController.centerButton(wxAlertController.neutralButton);
        }
        boolean hasButtons = visibleButtons != 0;
        // The controller's topPanel is the parentPanel view and its contentPanel is pcenterPanel.
        // These are not the local topPanel and contentPanel layouts, which are looked up by other
        // ids.
        wxAlertController.topPanel = wxAlertController.window.findViewById(IdRes.parentPanel);
        wxAlertController.contentPanel = wxAlertController.window.findViewById(IdRes.pcenterPanel);
        LinearLayout topPanel = (LinearLayout) wxAlertController.window.findViewById(IdRes.topPanel);
        boolean hasTitle;
        // A custom title replaces the built-in title template, so title and the icon are not used
        // on this path.
        if (wxAlertController.customTitleView != null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            topPanel.addView(wxAlertController.customTitleView, params);
            wxAlertController.window.findViewById(IdRes.title_template).setVisibility(View.GONE);
            hasTitle = true;
        } else {
            // An empty title counts the same as a null one: the title template and the icon are
            // hidden and no divider is shown.
            boolean hasTitleText = !TextUtils.isEmpty(wxAlertController.title);
            wxAlertController.iconView = (ImageView) wxAlertController.window.findViewById(IdRes.icon);
            if (!hasTitleText) {
                wxAlertController.window.findViewById(IdRes.title_template).setVisibility(View.GONE);
                wxAlertController.iconView.setVisibility(View.GONE);
                hasTitle = false;
            } else {
                wxAlertController.titleView = (TextView) wxAlertController.window.findViewById(IdRes.alertTitle);
                wxAlertController.titleView.setText(wxAlertController.title);
                int iconId = wxAlertController.iconId;
                // Icon priority: a positive resource id first, then a drawable. If there is
                // neither and iconId is 0, the icon is hidden. A negative iconId with no drawable
                // leaves the icon view as the layout defines it.
                if (iconId > 0) {
                    wxAlertController.iconView.setImageResource(iconId);
                } else {
                    Drawable icon = wxAlertController.icon;
                    if (icon != null) {
                        wxAlertController.iconView.setImageDrawable(icon);
                    } else if (iconId == 0) {
                        // The title takes over the icon's padding, so hiding the icon does not
                        // shift the title's spacing. For example, an icon padded 8 on the left
                        // gives the title a left padding of 8.
                        wxAlertController.titleView.setPadding(wxAlertController.iconView.getPaddingLeft(), wxAlertController.iconView.getPaddingTop(), wxAlertController.iconView.getPaddingRight(), wxAlertController.iconView.getPaddingBottom());
                        wxAlertController.iconView.setVisibility(View.GONE);
                    }
                }
                hasTitle = true;
            }
        }
        View buttonPanel = wxAlertController.window.findViewById(IdRes.buttonPanel);
        if (!hasButtons) {
            buttonPanel.setVisibility(View.GONE);
        }
        FrameLayout customPanel;
        if (wxAlertController.customView != null) {
            customPanel = (FrameLayout) wxAlertController.window.findViewById(IdRes.customPanel);
            FrameLayout custom = (FrameLayout) wxAlertController.window.findViewById(IdRes.custom);
            custom.addView(wxAlertController.customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The padding is applied only after the five-argument setView. The one-argument
            // setView clears customPaddingSet, so any spacing given earlier is dropped.
            if (wxAlertController.customPaddingSet) {
                custom.setPadding(wxAlertController.customPaddingLeft, wxAlertController.customPaddingTop, wxAlertController.customPaddingRight, wxAlertController.customPaddingBottom);
            }
            // With both a custom view and a list, the custom panel's weight goes to 0, so it keeps
            // its measured height and leaves the spare space to the list.
            if (wxAlertController.listView != null) {
                ((LinearLayout.LayoutParams) customPanel.getLayoutParams()).weight = 0.0f;
            }
        } else {
            wxAlertController.window.findViewById(IdRes.customPanel).setVisibility(View.GONE);
            customPanel = null;
        }
        View titleDivider = wxAlertController.window.findViewById(IdRes.titleDivider);
        if (hasTitle) {
            titleDivider.setVisibility(View.VISIBLE);
        } else {
            titleDivider.setVisibility(View.GONE);
        }
        // Visible panels in top-to-bottom order: title, content (null when hidden), custom,
        // buttons. nextSlot is the next free slot, and at most four entries are filled.
        View[] panels = new View[4];
        boolean[] panelFlags = new boolean[4];
        int nextSlot;
        if (hasTitle) {
            panels[0] = topPanel;
            panelFlags[0] = true;
            nextSlot = 1;
        } else {
            nextSlot = 0;
        }
        // The content slot is always used, even when it holds null. For example, with a title, no
        // message, no list, a custom view and buttons, the array becomes [top, null, custom,
        // buttons].
        panels[nextSlot] = contentPanel.getVisibility() == View.GONE ? null : contentPanel;
        panelFlags[nextSlot] = true;
        nextSlot++;
        if (customPanel != null) {
            panels[nextSlot] = customPanel;
            panelFlags[nextSlot] = true;
            nextSlot++;
        }
        // nextSlot is not advanced after the buttons, because they are always the last entry.
        if (hasButtons) {
            panels[nextSlot] = buttonPanel;
            panelFlags[nextSlot] = true;
        }
        // The collected panels get no background applied here
        for (int index = 0; index < 4; index++) {
            if (panels[index] != null) {
                boolean panelFlag = panelFlags[index];
            }
        }
        ListView listView = wxAlertController.listView;
        if (listView != null) {
            // The list was built without an adapter attached, so the adapter is attached here.
            // With a null adapter the list stays empty.
            ListAdapter adapter = wxAlertController.adapter;
            if (adapter != null) {
                listView.setAdapter(adapter);
                int checkedItem = wxAlertController.checkedItem;
                // Only positions of 0 or more are marked as checked and scrolled to. Any negative
                // value leaves the list with nothing selected.
                if (checkedItem > -1) {
                    wxAlertController.listView.setItemChecked(checkedItem, true);
                    wxAlertController.listView.setSelection(wxAlertController.checkedItem);
                }
            }
        }
        // topPanel and contentPanel were normally found above. The lookups here run only when
        // those fields are still null. The listener is given the whole parent panel and the center
        // panel, so it can tell a touch outside the center from one inside it.
        if (this.canceledOnTouchOutside) {
            WxAlertController topController = this.mAlert;
            if (topController.topPanel == null) {
                topController.window.setContentView(topController.layoutId);
                topController.topPanel = topController.window.findViewById(IdRes.parentPanel);
            }
            View parentPanel = topController.topPanel;
            WxAlertController contentController = this.mAlert;
            if (contentController.contentPanel == null) {
                contentController.window.setContentView(contentController.layoutId);
                contentController.contentPanel = contentController.window.findViewById(IdRes.contentPanel);
            }
            View centerPanel = contentController.contentPanel;
            parentPanel.setOnTouchListener(new OutsideTouchListener(this, centerPanel));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // The scroll view gets the key first, so keys it consumes, such as scrolling a long
        // message, never reach the dialog. Before onCreate scrollView is null and keys go
        // straight to super.
        ScrollView scrollView = this.mAlert.scrollView;
        if (scrollView != null && scrollView.executeKeyEvent(keyEvent)) {
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        // Mirrors onKeyDown: a key release the scroll view consumes is not passed on to the
        // dialog.
        ScrollView scrollView = this.mAlert.scrollView;
        if (scrollView != null && scrollView.executeKeyEvent(keyEvent)) {
            return true;
        }
        return super.onKeyUp(keyCode, keyEvent);
    }

    @Override
    public void setButton(int whichButton, CharSequence charSequence, Message message) {
        // The Message form passes a null listener, and the listener form below passes a null
        // Message. The controller decides how each one is used when the button is clicked.
        this.mAlert.setButton(whichButton, charSequence, null, message);
    }

    @Override
    @Deprecated
    public void setButton2(CharSequence charSequence, Message message) {
        // BUTTON_NEGATIVE is -2. setButton3 uses BUTTON_NEUTRAL (-3), and the deprecated setButton
        // without a code uses BUTTON_POSITIVE (-1).
        this.setButton(DialogInterface.BUTTON_NEGATIVE, charSequence, message);
    }

    @Override
    @Deprecated
    public void setButton3(CharSequence charSequence, Message message) {
        this.setButton(DialogInterface.BUTTON_NEUTRAL, charSequence, message);
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        // The dialog's own setting and the local flag are both updated. Only the flag drives the
        // listener that onCreate installs.
        super.setCanceledOnTouchOutside(cancel);
        this.canceledOnTouchOutside = cancel;
    }

    @Override
    public void setCustomTitle(View view) {
        // Read in onCreate, where it replaces the built-in title, icon and title text. Setting it
        // after onCreate has no visible effect.
        this.mAlert.customTitleView = view;
    }

    @Override
    public void setIcon(int resId) {
        WxAlertController wxAlertController = this.mAlert;
        // The id is always stored for onCreate. Once views exist, a positive id shows that
        // resource and 0 hides the icon, while a negative id is stored without changing the view.
        wxAlertController.iconId = resId;
        ImageView imageView = wxAlertController.iconView;
        if (imageView != null) {
            if (resId > 0) {
                imageView.setImageResource(wxAlertController.iconId);
            } else if (resId == 0) {
                imageView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setInverseBackgroundForced(boolean forceInverseBackground) {
        // Not used by this dialog
    }

    @Override
    public void setMessage(CharSequence charSequence) {
        WxAlertController wxAlertController = this.mAlert;
        // The message is stored for onCreate and pushed to the view if it already exists. Whether
        // the message area is shown at all is decided only once, in onCreate.
        wxAlertController.message = charSequence;
        TextView textView = wxAlertController.messageView;
        if (textView != null) {
            textView.setText(charSequence);
        }
    }

    @Override
    public void setTitle(CharSequence charSequence) {
        // The dialog's own title is set too. The controller copy drives the built-in title view,
        // whose visibility is decided only in onCreate.
        super.setTitle(charSequence);
        WxAlertController wxAlertController = this.mAlert;
        wxAlertController.title = charSequence;
        TextView textView = wxAlertController.titleView;
        if (textView != null) {
            textView.setText(charSequence);
        }
    }

    @Override
    public void setView(View view) {
        WxAlertController wxAlertController = this.mAlert;
        wxAlertController.customView = view;
        // Clears any spacing from an earlier five-argument setView, so onCreate keeps the custom
        // frame's layout padding.
        wxAlertController.customPaddingSet = false;
    }

    @Override
    public void setButton(int whichButton, CharSequence charSequence, android.content.DialogInterface.OnClickListener onClickListener) {
        this.mAlert.setButton(whichButton, charSequence, onClickListener, null);
    }

    @Override
    @Deprecated
    public void setButton2(CharSequence charSequence, android.content.DialogInterface.OnClickListener onClickListener) {
        this.setButton(DialogInterface.BUTTON_NEGATIVE, charSequence, onClickListener);
    }

    @Override
    @Deprecated
    public void setButton3(CharSequence charSequence, android.content.DialogInterface.OnClickListener onClickListener) {
        this.setButton(DialogInterface.BUTTON_NEUTRAL, charSequence, onClickListener);
    }

    @Override
    @Deprecated
    public void setButton(CharSequence charSequence, Message message) {
        this.setButton(DialogInterface.BUTTON_POSITIVE, charSequence, message);
    }

    @Override
    @Deprecated
    public void setButton(CharSequence charSequence, android.content.DialogInterface.OnClickListener onClickListener) {
        this.setButton(DialogInterface.BUTTON_POSITIVE, charSequence, onClickListener);
    }

    @Override
    public void setView(View view, int viewSpacingLeft, int viewSpacingTop, int viewSpacingRight, int viewSpacingBottom) {
        WxAlertController wxAlertController = this.mAlert;
        wxAlertController.customView = view;
        wxAlertController.customPaddingLeft = viewSpacingLeft;
        wxAlertController.customPaddingTop = viewSpacingTop;
        wxAlertController.customPaddingRight = viewSpacingRight;
        wxAlertController.customPaddingBottom = viewSpacingBottom;
        // The flag tells onCreate to apply these four values as padding on the custom frame.
        wxAlertController.customPaddingSet = true;
    }

    @Override
    public void setIcon(Drawable drawable) {
        WxAlertController wxAlertController = this.mAlert;
        // A null drawable is stored, which makes onCreate fall back to the iconId rules, but a
        // view that already exists keeps its current image.
        wxAlertController.icon = drawable;
        ImageView imageView = wxAlertController.iconView;
        if (imageView != null && drawable != null) {
            imageView.setImageDrawable(drawable);
        }
    }

    public static class Builder
    extends AlertDialog.Builder {
        /**
         * Collects every Builder setting. Only create reads it, so the same Builder can create
         * several dialogs.
         */
        public final WxAlertController.AlertParams P;

        public Builder(Context context) {
            super(context);
            this.P = new WxAlertController.AlertParams(context);
        }

        @Override
        public AlertDialog create() {
            // A new dialog is built on each call, and its controller is filled straight from P
            // before the dialog is shown. The view null checks below let that copying run before
            // onCreate has looked up any views.
            WxAlertDialog dialog = new WxAlertDialog(this.P.context);
            WxAlertController.AlertParams alertParams = this.P;
            WxAlertController alert = dialog.mAlert;
            // P.customView is the custom title set by setCustomTitle, and P.view is the body view.
            // When a custom title exists, the title and icon in P are not copied.
            View customTitleView = alertParams.customView;
            if (customTitleView != null) {
                alert.customTitleView = customTitleView;
            } else {
                CharSequence title = alertParams.title;
                if (title != null) {
                    alert.title = title;
                    TextView titleView = alert.titleView;
                    if (titleView != null) {
                        titleView.setText(title);
                    }
                }
                Drawable icon = alertParams.icon;
                if (icon != null) {
                    alert.icon = icon;
                    ImageView iconView = alert.iconView;
                    if (iconView != null) {
                        iconView.setImageDrawable(icon);
                    }
                }
                int iconId = alertParams.iconId;
                // Only non-negative ids are copied, so a negative iconId in P leaves the
                // controller's iconId unchanged.
                if (iconId >= 0) {
                    alert.iconId = iconId;
                    ImageView iconView = alert.iconView;
                    if (iconView != null) {
                        if (iconId > 0) {
                            iconView.setImageResource(iconId);
                        } else if (iconId == 0) {
                            iconView.setVisibility(View.GONE);
                        }
                    }
                }
            }
            CharSequence message = alertParams.message;
            if (message != null) {
                alert.message = message;
                TextView messageView = alert.messageView;
                if (messageView != null) {
                    messageView.setText(message);
                }
            }
            CharSequence positiveText = alertParams.positiveButtonText;
            // A button is registered only when its text is non-null. An empty string is still
            // registered, but onCreate then hides that button.
            if (positiveText != null) {
                alert.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, alertParams.positiveButtonListener, null);
            }
            CharSequence negativeText = alertParams.negativeButtonText;
            if (negativeText != null) {
                alert.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, alertParams.negativeButtonListener, null);
            }
            CharSequence neutralText = alertParams.neutralButtonText;
            if (neutralText != null) {
                alert.setButton(DialogInterface.BUTTON_NEUTRAL, neutralText, alertParams.neutralButtonListener, null);
            }
            // A list is built when items, a cursor or an adapter is set. Multi-choice uses items
            // or the cursor and ignores a given adapter. Otherwise a cursor wins over an adapter,
            // and an adapter wins over items. Cursor labels come from labelColumn into text1.
            if (alertParams.items != null || alertParams.cursor != null || alertParams.adapter != null) {
                // The layout's root must be a RecycleListView, or the cast throws
                // ClassCastException.
                WxAlertController.RecycleListView listView = (WxAlertController.RecycleListView) alertParams.inflater.inflate(LayoutRes.im_select_dialog, null);
                ListAdapter adapter;
                if (alertParams.multiChoice) {
                    if (alertParams.cursor == null) {
                        // The multi-choice adapters get P and the list view as well as the data.
                        // For cursors, P also holds isCheckedColumn and labelColumn.
                        adapter = new MultiChoiceArrayAdapter(alertParams, alertParams.context, LayoutRes.im_select_dialog_multichoice, android.R.id.text1, alertParams.items, listView);
                    } else {
                        adapter = new MultiChoiceCursorAdapter(alertParams, alertParams.context, alertParams.cursor, false, listView);
                    }
                } else {
                    // The row layout for single-choice and plain lists is chosen here. A plain
                    // cursor from setCursor uses the item layout because singleChoice stays false.
                    int layout = alertParams.singleChoice ? LayoutRes.im_select_dialog_singlechoice : LayoutRes.im_select_dialog_item;
                    if (alertParams.cursor == null) {
                        adapter = alertParams.adapter;
                        if (adapter == null) {
                            adapter = new ArrayAdapter<>(alertParams.context, layout, android.R.id.text1, alertParams.items);
                        }
                    } else {
                        adapter = new SimpleCursorAdapter(alertParams.context, layout, alertParams.cursor, new String[]{alertParams.labelColumn}, new int[]{android.R.id.text1});
                    }
                }
                alert.adapter = adapter;
                // checkedPosition is copied for every kind of list, but onCreate only uses values
                // of 0 or more.
                alert.checkedItem = alertParams.checkedPosition;
                // Only one click listener is installed. itemsListener wins over
                // multiChoiceListener, so a multi-choice list that also has an itemsListener gets
                // the plain item handler.
                if (alertParams.itemsListener != null) {
                    listView.setOnItemClickListener(new ListItemClickListener(alertParams, alert));
                } else if (alertParams.multiChoiceListener != null) {
                    listView.setOnItemClickListener(new MultiChoiceItemClickListener(alertParams, listView, alert));
                }
                AdapterView.OnItemSelectedListener onItemSelectedListener = alertParams.onItemSelectedListener;
                if (onItemSelectedListener != null) {
                    listView.setOnItemSelectedListener(onItemSelectedListener);
                }
                // Single wins if both flags were set.
                if (alertParams.singleChoice) {
                    listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                } else if (alertParams.multiChoice) {
                    listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                }
                alert.listView = listView;
            }
            View view = alertParams.view;
            // Stored as the body view with no custom padding. The Builder has no way to set
            // spacing.
            if (view != null) {
                alert.customView = view;
                alert.customPaddingSet = false;
            }
            // Cancelable and the cancel listener are always applied, even when they are still P's
            // defaults. The key listener is applied only when one was set.
            dialog.setCancelable(this.P.cancelable);
            dialog.setOnCancelListener(this.P.cancelListener);
            DialogInterface.OnKeyListener onKeyListener = this.P.keyListener;
            if (onKeyListener != null) {
                dialog.setOnKeyListener(onKeyListener);
            }
            return dialog;
        }

        @Override
        public AlertDialog.Builder setAdapter(ListAdapter listAdapter, DialogInterface.OnClickListener onClickListener) {
            WxAlertController.AlertParams alertParams = this.P;
            // The adapter is used only for a list that is not multi-choice and has no cursor,
            // because a cursor or multi-choice mode takes precedence.
            alertParams.adapter = listAdapter;
            alertParams.itemsListener = onClickListener;
            return this;
        }

        @Override
        public AlertDialog.Builder setCancelable(boolean cancelable) {
            this.P.cancelable = cancelable;
            return this;
        }

        @Override
        public AlertDialog.Builder setCursor(Cursor cursor, DialogInterface.OnClickListener onClickListener, String labelColumn) {
            WxAlertController.AlertParams alertParams = this.P;
            // The cursor takes precedence over items and adapter, and labelColumn chooses the text
            // shown in each row.
            alertParams.cursor = cursor;
            alertParams.labelColumn = labelColumn;
            alertParams.itemsListener = onClickListener;
            return this;
        }

        @Override
        public AlertDialog.Builder setCustomTitle(View view) {
            // This value becomes the dialog's custom title and replaces the built-in title and
            // icon.
            this.P.customView = view;
            return this;
        }

        @Override
        public AlertDialog.Builder setIcon(int iconId) {
            this.P.iconId = iconId;
            return this;
        }

        @Override
        public AlertDialog.Builder setInverseBackgroundForced(boolean useInverseBackground) {
            this.P.forceInverseBackground = useInverseBackground;
            return this;
        }

        @Override
        public AlertDialog.Builder setItems(int itemsId, DialogInterface.OnClickListener onClickListener) {
            WxAlertController.AlertParams alertParams = this.P;
            // The text array is resolved from resources at call time, so a missing id fails here
            // rather than in create.
            alertParams.items = alertParams.context.getResources().getTextArray(itemsId);
            this.P.itemsListener = onClickListener;
            return this;
        }

        @Override
        public AlertDialog.Builder setMessage(int messageId) {
            WxAlertController.AlertParams alertParams = this.P;
            alertParams.message = alertParams.context.getText(messageId);
            return this;
        }

        @Override
        public AlertDialog.Builder setMultiChoiceItems(int itemsId, boolean[] checkedItems, DialogInterface.OnMultiChoiceClickListener onMultiChoiceClickListener) {
            WxAlertController.AlertParams alertParams = this.P;
            // The checkedItems array is stored as given and passed on to the adapter through P.
            // singleChoice is not cleared, and if it is also set, single-choice mode wins in
            // create.
            alertParams.items = alertParams.context.getResources().getTextArray(itemsId);
            alertParams = this.P;
            alertParams.multiChoiceListener = onMultiChoiceClickListener;
            alertParams.checkedItems = checkedItems;
            alertParams.multiChoice = true;
            return this;
        }

        @Override
        public AlertDialog.Builder setNegativeButton(int textId, DialogInterface.OnClickListener onClickListener) {
            WxAlertController.AlertParams alertParams = this.P;
            // The text is resolved at once through the context, and the listener is stored beside
            // it for create.
            alertParams.negativeButtonText = alertParams.context.getText(textId);
            this.P.negativeButtonListener = onClickListener;
            return this;
        }

        @Override
        public AlertDialog.Builder setNeutralButton(int textId, DialogInterface.OnClickListener onClickListener) {
            WxAlertController.AlertParams alertParams = this.P;
            alertParams.neutralButtonText = alertParams.context.getText(textId);
            this.P.neutralButtonListener = onClickListener;
            return this;
        }

        @Override
        public AlertDialog.Builder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
            // A null listener is stored as well, and create passes it to the dialog unchanged.
            this.P.cancelListener = onCancelListener;
            return this;
        }

        @Override
        public AlertDialog.Builder setOnItemSelectedListener(AdapterView.OnItemSelectedListener onItemSelectedListener) {
            this.P.onItemSelectedListener = onItemSelectedListener;
            return this;
        }

        @Override
        public AlertDialog.Builder setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
            this.P.keyListener = onKeyListener;
            return this;
        }

        @Override
        public AlertDialog.Builder setPositiveButton(int textId, DialogInterface.OnClickListener onClickListener) {
            WxAlertController.AlertParams alertParams = this.P;
            // create registers this button only because the text is non-null. A resource resolving
            // to empty text registers it, but onCreate keeps it hidden.
            alertParams.positiveButtonText = alertParams.context.getText(textId);
            this.P.positiveButtonListener = onClickListener;
            return this;
        }

        @Override
        public AlertDialog.Builder setSingleChoiceItems(int itemsId, int checkedItem, DialogInterface.OnClickListener onClickListener) {
            WxAlertController.AlertParams alertParams = this.P;
            alertParams.items = alertParams.context.getResources().getTextArray(itemsId);
            alertParams = this.P;
            alertParams.itemsListener = onClickListener;
            // A position below 0 leaves nothing checked when the dialog is created.
            alertParams.checkedPosition = checkedItem;
            alertParams.singleChoice = true;
            return this;
        }

        @Override
        public AlertDialog.Builder setTitle(int titleId) {
            WxAlertController.AlertParams alertParams = this.P;
            alertParams.title = alertParams.context.getText(titleId);
            return this;
        }

        @Override
        public AlertDialog.Builder setView(View view) {
            this.P.view = view;
            return this;
        }

        @Override
        public AlertDialog show() {
            // A new dialog is created and shown on each call, and it is returned so callers can
            // dismiss it or change it later.
            AlertDialog alertDialog = this.create();
            alertDialog.show();
            return alertDialog;
        }

        @Override
        public AlertDialog.Builder setIcon(Drawable drawable) {
            this.P.icon = drawable;
            return this;
        }

        @Override
        public AlertDialog.Builder setMessage(CharSequence charSequence) {
            this.P.message = charSequence;
            return this;
        }

        @Override
        public AlertDialog.Builder setTitle(CharSequence charSequence) {
            this.P.title = charSequence;
            return this;
        }

        @Override
        public AlertDialog.Builder setItems(CharSequence[] items, DialogInterface.OnClickListener onClickListener) {
            WxAlertController.AlertParams alertParams = this.P;
            // A null array here still counts as no list unless a cursor or adapter is also set.
            alertParams.items = items;
            alertParams.itemsListener = onClickListener;
            return this;
        }

        @Override
        public AlertDialog.Builder setNegativeButton(CharSequence charSequence, DialogInterface.OnClickListener onClickListener) {
            WxAlertController.AlertParams alertParams = this.P;
            alertParams.negativeButtonText = charSequence;
            alertParams.negativeButtonListener = onClickListener;
            return this;
        }

        @Override
        public AlertDialog.Builder setNeutralButton(CharSequence charSequence, DialogInterface.OnClickListener onClickListener) {
            WxAlertController.AlertParams alertParams = this.P;
            alertParams.neutralButtonText = charSequence;
            alertParams.neutralButtonListener = onClickListener;
            return this;
        }

        @Override
        public AlertDialog.Builder setPositiveButton(CharSequence charSequence, DialogInterface.OnClickListener onClickListener) {
            WxAlertController.AlertParams alertParams = this.P;
            alertParams.positiveButtonText = charSequence;
            alertParams.positiveButtonListener = onClickListener;
            return this;
        }

        @Override
        public AlertDialog.Builder setMultiChoiceItems(CharSequence[] items, boolean[] checkedItems, DialogInterface.OnMultiChoiceClickListener onMultiChoiceClickListener) {
            WxAlertController.AlertParams alertParams = this.P;
            alertParams.items = items;
            alertParams.multiChoiceListener = onMultiChoiceClickListener;
            alertParams.checkedItems = checkedItems;
            // multiChoice stays true for this Builder from here on, so later item setters still
            // build a multi-choice list unless singleChoice is also set.
            alertParams.multiChoice = true;
            return this;
        }

        @Override
        public AlertDialog.Builder setSingleChoiceItems(Cursor cursor, int checkedItem, String labelColumn, DialogInterface.OnClickListener onClickListener) {
            WxAlertController.AlertParams alertParams = this.P;
            alertParams.cursor = cursor;
            alertParams.itemsListener = onClickListener;
            // Both the cursor and singleChoice are set, so create uses a SimpleCursorAdapter with
            // the single-choice row layout.
            alertParams.checkedPosition = checkedItem;
            alertParams.labelColumn = labelColumn;
            alertParams.singleChoice = true;
            return this;
        }

        @Override
        public AlertDialog.Builder setMultiChoiceItems(Cursor cursor, String isCheckedColumn, String labelColumn, DialogInterface.OnMultiChoiceClickListener onMultiChoiceClickListener) {
            WxAlertController.AlertParams alertParams = this.P;
            alertParams.cursor = cursor;
            alertParams.multiChoiceListener = onMultiChoiceClickListener;
            // isCheckedColumn is read only by the multi-choice cursor adapter that create builds.
            alertParams.isCheckedColumn = isCheckedColumn;
            alertParams.labelColumn = labelColumn;
            alertParams.multiChoice = true;
            return this;
        }

        @Override
        public AlertDialog.Builder setSingleChoiceItems(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener onClickListener) {
            WxAlertController.AlertParams alertParams = this.P;
            alertParams.items = items;
            alertParams.itemsListener = onClickListener;
            alertParams.checkedPosition = checkedItem;
            alertParams.singleChoice = true;
            return this;
        }

        @Override
        public AlertDialog.Builder setSingleChoiceItems(ListAdapter listAdapter, int checkedItem, DialogInterface.OnClickListener onClickListener) {
            WxAlertController.AlertParams alertParams = this.P;
            // A cursor set earlier still takes precedence over this adapter in create.
            alertParams.adapter = listAdapter;
            alertParams.itemsListener = onClickListener;
            alertParams.checkedPosition = checkedItem;
            alertParams.singleChoice = true;
            return this;
        }
    }
}

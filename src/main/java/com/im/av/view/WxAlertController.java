/*
 * Holds the state behind an alert dialog, including its texts, views, padding and a message for
 * each of its three buttons, and turns button clicks into listener callbacks followed by
 * dismissal. setButton wraps a listener in a Message whose what is the button constant. On a
 * click, buttonClickListener sends a copy of that message and then a dismiss message to the same
 * handler, so the listener runs before the dialog closes. AlertParams collects builder-style
 * settings. The constructor requests the no-title window feature, so the controller must be
 * created before the window gets its content.
 */
package com.im.av.view;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import unnamed.IdRes;
import unnamed.LayoutRes;

public class WxAlertController
{
    public final Context context;
    
    public final DialogInterface dialog;
    
    public final Window window;
    
    public CharSequence title;
    
    public CharSequence message;
    
    public ListView listView;
    
    public View customView;
    
    public int layoutId;
    
    public Button positiveButton;
    
    public CharSequence positiveButtonText;
    
    public Message positiveButtonMessage;
    
    public Button negativeButton;
    
    public CharSequence negativeButtonText;
    
    public Message negativeButtonMessage;
    
    public Button neutralButton;
    
    public CharSequence neutralButtonText;
    
    public Message neutralButtonMessage;
    
    public ScrollView scrollView;
    
    public Handler handler;
    
    public TextView messageView;
    
    public View customPanel;
    
    public View topPanel;
    
    public View contentPanel;
    
    public ListAdapter adapter;
    
    /**
     * Starts at -1, which is outside every adapter position.
     */
    public int checkedItem = -1;
    
    public int customPaddingLeft;
    
    public int customPaddingTop = 0;
    
    public int customPaddingRight;
    
    public int customPaddingBottom;
    
    public boolean customPaddingSet = false;

    public int iconId = 0;

    public Drawable icon;

    public ImageView iconView;

    public TextView titleView;

    public View customTitleView;

    public WxAlertController(Context context, DialogInterface di, Window window)
    {
        this.layoutId = LayoutRes.im_alert_dialog;
        this.context = context;
        this.dialog = di;
        this.window = window;
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // The handler's no-argument superclass constructor binds it to the looper of the thread
        // that builds the controller, so click callbacks and dismissal run on that thread.
        this.handler = new ButtonHandler(di);
    }
    
    public View.OnClickListener buttonClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // The message is picked by the identity of the clicked view, and only when that button
            // has a message set.
            Message m = null;
            if (v == positiveButton && positiveButtonMessage != null)
            {
                // Sending a copy leaves the stored message intact, so later clicks can be
                // delivered too.
                m = Message.obtain(positiveButtonMessage);
            } else if (v == negativeButton && negativeButtonMessage != null)
            {
                m = Message.obtain(negativeButtonMessage);
            } else if (v == neutralButton && neutralButtonMessage != null)
            {
                m = Message.obtain(neutralButtonMessage);
            }

            if (m != null)
            {
                m.sendToTarget();
            }
            
            // Post a message so we dismiss the dialog after the above message.
            handler.obtainMessage(ButtonHandler.MSG_DISMISS_DIALOG, dialog).sendToTarget();
        }
    };
    
    /**
     * Searches depth-first for any view that reports itself as a text editor, and returns true at
     * the first one found.
     */
    public static boolean hasEditableView(View v)
    {
        if (v.onCheckIsTextEditor())
        {
            return true;
        } else if ((v instanceof ViewGroup))
        {
            ViewGroup vg = (ViewGroup) v;
            // Children are visited from last to first; the result does not depend on this order.
            int i = vg.getChildCount();
            while (i > 0)
            {
                i--;
                if (hasEditableView(vg.getChildAt(i)))
                {
                    return true;
                }
            }
        }
        return false;
    }
    
    public final void centerButton(Button button)
    {
        // The cast assumes the button sits in a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button.getLayoutParams();
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.weight = 0.5f;
        button.setLayoutParams(params);
        // Both spacers are shown so the half-weight button ends up centered between them; the
        // window must contain views with these ids.
        window.findViewById(IdRes.leftSpacer).setVisibility(View.VISIBLE);
        window.findViewById(IdRes.rightSpacer).setVisibility(View.VISIBLE);
    }
    
    /**
     * An explicit msg takes precedence over the listener. With both null, the button's message
     * becomes null, so a click only dismisses the dialog. Example: setButton(BUTTON_POSITIVE,
     * "OK", l, null) stores a message with what -1 and obj l.
     */
    public void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener, Message msg)
    {
        if (msg == null && listener != null)
        {
            msg = handler.obtainMessage(whichButton, listener);
        }

        switch (whichButton)
        {
            case DialogInterface.BUTTON_POSITIVE:
                this.positiveButtonText = text;
                this.positiveButtonMessage = msg;
                break;
            
            case DialogInterface.BUTTON_NEGATIVE:
                this.negativeButtonText = text;
                this.negativeButtonMessage = msg;
                break;
            
            case DialogInterface.BUTTON_NEUTRAL:
                this.neutralButtonText = text;
                this.neutralButtonMessage = msg;
                break;
            
            default:
                // An unknown button constant leaves every button field unchanged.
                throw new IllegalArgumentException("Button does not exist");
        }
    }
    
    /**
     * Keeps only a weak reference to the dialog so that queued messages do not keep it alive; if
     * it has been collected, listeners receive null as the dialog.
     */
    public static final class ButtonHandler extends Handler
    {
        // Button clicks use the DialogInterface.BUTTON_* constant as Message.what
        private static final int MSG_DISMISS_DIALOG = 1;
        
        public WeakReference<DialogInterface> dialogRef;
        
        public ButtonHandler(DialogInterface dialog)
        {
            dialogRef = new WeakReference<DialogInterface>(dialog);
        }
        
        @Override
        public void handleMessage(Message msg)
        {
            // Only the three button constants and the dismiss code are acted on; any other what is
            // ignored.
            switch (msg.what)
            {
                case DialogInterface.BUTTON_POSITIVE:
                case DialogInterface.BUTTON_NEGATIVE:
                case DialogInterface.BUTTON_NEUTRAL:
                    ((DialogInterface.OnClickListener) msg.obj).onClick(dialogRef.get(), msg.what);
                    break;
                
                // Dismissal uses the dialog carried in obj rather than the weak reference.
                case MSG_DISMISS_DIALOG:
                    ((DialogInterface) msg.obj).dismiss();
            }
        }
    }
    
    /**
     * Adds nothing beyond ListView; its constructors only forward to the superclass.
     */
    public static class RecycleListView extends ListView
    {
        public RecycleListView(Context context)
        {
            super(context);
        }
        
        public RecycleListView(Context context, AttributeSet attrs)
        {
            super(context, attrs);
        }
        
        public RecycleListView(Context context, AttributeSet attrs, int defStyle)
        {
            super(context, attrs, defStyle);
        }
    }
    
    /**
     * Plain holder for dialog settings; the constructor makes the dialog cancelable by default and
     * fetches a layout inflater from the given context.
     */
    public static class AlertParams
    {
        public final Context context;
        
        public final LayoutInflater inflater;
        
        /**
         * Defaults to -1 here, while the controller's own iconId starts at 0.
         */
        public int iconId = -1;
        
        public Drawable icon;
        
        public CharSequence title;
        
        public CharSequence message;
        
        public CharSequence positiveButtonText;
        
        public DialogInterface.OnClickListener positiveButtonListener;
        
        public CharSequence negativeButtonText;
        
        public DialogInterface.OnClickListener negativeButtonListener;
        
        public CharSequence neutralButtonText;
        
        public DialogInterface.OnClickListener neutralButtonListener;
        
        public boolean cancelable;
        
        public DialogInterface.OnCancelListener cancelListener;
        
        public DialogInterface.OnKeyListener keyListener;
        
        public CharSequence[] items;
        
        public ListAdapter adapter;
        
        public DialogInterface.OnClickListener itemsListener;
        
        public Cursor cursor;
        
        public String labelColumn;
        
        public String isCheckedColumn;
        
        public boolean[] checkedItems;
        
        public View view;
        
        public boolean multiChoice;
        
        public boolean singleChoice;
        
        public DialogInterface.OnMultiChoiceClickListener multiChoiceListener;
        
        public boolean forceInverseBackground;
        
        public AdapterView.OnItemSelectedListener onItemSelectedListener;
        
        public boolean recycleOnMeasure = true;
        
        public AlertParams(Context context)
        {
            this.context = context;
            this.cancelable = true;
            this.inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        
        public View customView;
        
        /**
         * -1 means no item is preselected in a single-choice list.
         */
        public int checkedPosition = -1;
    }

}

/*
 * Base scrolling tool panel that holds a list of property-change listeners and a sub-panel
 * delegate for its subclasses. A subclass inflates its own layout and overrides render to show a
 * descriptor's values in its views. When the user acts, it calls firePropertyChangeEvent, and each
 * listener receives the key and value. The helpers renderState and setSelected, with the three
 * preset colours, give subclasses one shared way to show items as selected, enabled, disabled or
 * hidden.
 */
package io.alicloud.databox.note.toolbar.ui.toolpanel;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;

import io.alicloud.databox.note.R;
import io.alicloud.databox.note.toolbar.model.AbstractToolDescriptor;
import io.alicloud.databox.note.util.ValueUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ToolPropertyScrollPanel extends ScrollView implements IToolPropertyPanel {

    /**
     * Public, so it can be replaced with null; every method that reads it checks for null first,
     * and addPropertyChangeListener recreates it.
     */
    public List<IPropertyChangeListener> mPropertyChangeListeners = new ArrayList<>();
    public SubPanelShowDelegate mSubPanelShowDelegate;

    /**
     * Field initializers run after the super(context) call, so getContext() already returns the
     * constructor's context here.
     */
    public int colorSelected = ContextCompat.getColor(getContext(), R.color.ui_haze_primary);
    public int colorNormal = ContextCompat.getColor(getContext(), R.color.ui_context_primary);
    public int colorDisable = ContextCompat.getColor(getContext(), R.color.ui_context_tertiary);

    public ToolPropertyScrollPanel(Context context) {
        super(context);
    }

    /**
     * Calls each non-null listener in registration order while holding this panel's lock; a
     * listener added twice is called twice.
     */
    public synchronized void firePropertyChangeEvent(String propKey, Object propVal) {
        if (mPropertyChangeListeners == null) {
            return;
        }

        for (IPropertyChangeListener listener : mPropertyChangeListeners) {
            if (listener != null) {
                listener.onPropertyValueChanged(propKey, propVal);
            }
        }
    }

    public synchronized void firePropertyChangeEvent(HashMap<String, Object> properties) {
        if (mPropertyChangeListeners == null) {
            return;
        }

        for (IPropertyChangeListener listener : mPropertyChangeListeners) {
            if (listener != null) {
                listener.onPropertyValueChanged(properties);
            }
        }
    }

    @Override
    public void render(AbstractToolDescriptor data) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public synchronized void addPropertyChangeListener(IPropertyChangeListener listener) {
        if (mPropertyChangeListeners == null) {
            mPropertyChangeListeners = new ArrayList<>();
        }
        if (listener != null) {
            mPropertyChangeListeners.add(listener);
        }
    }

    /**
     * ArrayList.remove drops only the first matching entry, so a listener that was registered
     * twice stays registered once.
     */
    public synchronized void removePropertyChangeListener(IPropertyChangeListener listener) {
        if (mPropertyChangeListeners == null) {
            return;
        }
        mPropertyChangeListeners.remove(listener);
    }

    /**
     * Without a delegate set, the request is silently dropped.
     */
    public void showSubPanel(View anchorView, String subPanelDescriptor) {
        if (mSubPanelShowDelegate != null) {
            mSubPanelShowDelegate.showSubPanel(anchorView, subPanelDescriptor);
        }
    }

    public void setSubPanelShowDelegate(SubPanelShowDelegate delegate) {
        mSubPanelShowDelegate = delegate;
    }

    public void showPopupPanelShowEvent(View anchorView) {
        if (mSubPanelShowDelegate != null) {
            mSubPanelShowDelegate.showPopupPanel(anchorView);
        }
    }

    // number: -1 disable 状态; -2 隐藏; 其他值为可用状态
    public void renderState(ViewGroup item, int number) {
        // Only the item and its first child are changed, and an item with no children is left
        // untouched, even for -2. Example: number 3 enables the item and the child and tints an
        // ImageView child with colorNormal; -1 disables both and tints it with colorDisable.
        if (item != null && item.getChildCount() != 0) {
            View childView = item.getChildAt(0);
            if (number == -2) {
                item.setVisibility(View.GONE);
            } else if (number == -1) {
                item.setEnabled(false);
                item.setVisibility(View.VISIBLE);
                childView.setEnabled(false);
                if (childView instanceof ImageView) {
                    ((ImageView) childView).setImageTintList(ColorStateList.valueOf(colorDisable));
                }
            } else {
                item.setEnabled(true);
                item.setVisibility(View.VISIBLE);
                childView.setEnabled(true);
                if (childView instanceof ImageView) {
                    ((ImageView) childView).setImageTintList(ColorStateList.valueOf(colorNormal));
                }
            }
        }
    }

    /**
     * Selects the item when ValueUtil.isCheckValueEquals reports that the value matches 1; the
     * item must not be null.
     */
    public void setSelected(ViewGroup item, Object value) {
        item.setSelected(ValueUtil.isCheckValueEquals(value, 1));
    }

    /**
     * Returns null in this base class, so callers must handle a panel that has no focused edit
     * field.
     */
    public EditText getEditTextFocusView() {
        return null;
    }
}

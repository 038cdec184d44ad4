/*
 * Binds the item_popup_window_toolbar2 layout, whose root is a LinearLayout holding an icon image
 * and a text label. inflate creates the root unattached, attaches it only on request, and then
 * calls bind. bind looks up both children in a fixed order and builds the binding only when both
 * exist. Each method first checks whether the $surgeonFlag hook handles its key, and returns the
 * hook's result when it does.
 */
package com.mivano.databox.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.uikit.R;

public final class ItemPopupWindowToolbar2Binding implements ViewBinding {
  /**
   * Static hook checked by every method. A supported key diverts the call to the hook's dispatch,
   * with the arguments in an Object array.
   */
  private static transient ISurgeon $surgeonFlag;

	@NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  public ItemPopupWindowToolbar2Binding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    if (InstrumentAPI.support($surgeonFlag, "-574748192")) {
      return (LinearLayout) $surgeonFlag.surgeon$dispatch("-574748192", new Object[]{this});
    } else {
      return rootView;
    }
  }

  @NonNull
  public static ItemPopupWindowToolbar2Binding inflate(@NonNull LayoutInflater inflater) {
    if (InstrumentAPI.support($surgeonFlag, "2081368507")) {
      return (ItemPopupWindowToolbar2Binding) $surgeonFlag.surgeon$dispatch("2081368507", new Object[]{inflater});
    } else {
      // Delegates with a null parent and false, so the root is created detached and without parent
      // layout params.
      return inflate(inflater, null, false);
    }
  }

  @NonNull
  public static ItemPopupWindowToolbar2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    if (InstrumentAPI.support($surgeonFlag, "-465553760")) {
      return (ItemPopupWindowToolbar2Binding) $surgeonFlag.surgeon$dispatch("-465553760", new Object[]{inflater, parent, attachToParent});
    } else {
      // The parent is used only for layout params here. Attaching happens below, so callers such
      // as list adapters can add the view themselves. A true attachToParent with a null parent
      // fails at addView.
      View root = inflater.inflate(R.layout.item_popup_window_toolbar2, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }
  }

  @NonNull
  public static ItemPopupWindowToolbar2Binding bind(@NonNull View rootView) {
    if (InstrumentAPI.support($surgeonFlag, "919502969")) {
      return (ItemPopupWindowToolbar2Binding) $surgeonFlag.surgeon$dispatch("919502969", new Object[]{rootView});
    } else {
      int id;
      // Both lookups share one exit. Because id is reassigned before each lookup, the thrown
      // message names the first child not found: icon before text.
      missingId: {
        id = R.id.icon;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon == null) {
          break missingId;
        }

        id = R.id.text;
        TextView text = ViewBindings.findChildViewById(rootView, id);
        if (text == null) {
          break missingId;
        }

        // The cast requires the root to be a LinearLayout. A different root type throws
        // ClassCastException even when both children are present.
        return new ItemPopupWindowToolbar2Binding((LinearLayout) rootView, icon, text);
      }
      // getResourceName turns the failing id into its full resource name for the message. It runs
      // only after a lookup has returned null.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
}

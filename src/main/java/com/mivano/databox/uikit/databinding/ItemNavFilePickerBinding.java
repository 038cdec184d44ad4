/*
 * Gives typed access to a file picker navigation item whose root is a LinearLayout holding an icon
 * font view and a label. The inflate overloads build the layout and give its root to bind. bind
 * resolves the two children by ID, reuses the root as the item container, and throws a
 * NullPointerException naming the first missing ID. Each public method first offers the call to
 * the patch hook by entry id.
 */
package com.mivano.databox.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.uikit.R;

public final class ItemNavFilePickerBinding implements ViewBinding {
  // Hot-patch hook; when a patch supports a method, the call is dispatched to it.
  private static transient ISurgeon $surgeonFlag;

  /**
   * Unlike the other item bindings, the root here is a LinearLayout, so getRoot returns, and a
   * patch result is cast to, that type.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DtIconFontTextView iconNav;

  /**
   * Same object as rootView; bind takes it by casting the root, not by looking up an ID.
   */
  @NonNull
  public final LinearLayout itemNavFilePicker;

  @NonNull
  public final TextView tvBtnNavFilePicker;

  public ItemNavFilePickerBinding(@NonNull LinearLayout rootView,
      @NonNull DtIconFontTextView iconNav, @NonNull LinearLayout itemNavFilePicker,
      @NonNull TextView tvBtnNavFilePicker) {
    this.rootView = rootView;
    this.iconNav = iconNav;
    this.itemNavFilePicker = itemNavFilePicker;
    this.tvBtnNavFilePicker = tvBtnNavFilePicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "2018069158")) {
      return (LinearLayout) surgeon.surgeon$dispatch("2018069158", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemNavFilePickerBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "362822639")) {
      return (ItemNavFilePickerBinding) surgeon.surgeon$dispatch("362822639",
          new Object[]{inflater});
    }
    // Inflates with no parent and no attaching, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNavFilePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1216145952")) {
      return (ItemNavFilePickerBinding) surgeon.surgeon$dispatch("-1216145952",
          new Object[]{inflater, parent, attachToParent});
    }
    // Passing parent only lets the inflater build layout params; a true attachToParent needs a
    // non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_nav_file_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNavFilePickerBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1634764039")) {
      return (ItemNavFilePickerBinding) surgeon.surgeon$dispatch("-1634764039",
          new Object[]{rootView});
    }
    int id;
    missingId: {
      id = R.id.icon_nav;
      DtIconFontTextView iconNav = ViewBindings.findChildViewById(rootView, id);
      if (iconNav == null) {
        break missingId;
      }

      // As the root, the container needs no lookup and leaves id unchanged; the cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout itemNavFilePicker = (LinearLayout) rootView;

      id = R.id.tv_btn_nav_file_picker;
      TextView tvBtnNavFilePicker = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnNavFilePicker == null) {
        break missingId;
      }

      return new ItemNavFilePickerBinding((LinearLayout) rootView, iconNav, itemNavFilePicker,
          tvBtnNavFilePicker);
    }
    // id names the failed lookup; for example, a found icon_nav and a missing
    // tv_btn_nav_file_picker give a message ending in the latter's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

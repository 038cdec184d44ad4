/*
 * Gives typed access to the views of a file picker list item: a RelativeLayout root, a
 * CommonIndicator, an icon and two labels. The inflate overloads build the layout and pass its
 * root to bind. bind fetches each child by ID, reuses the root as the item container, and throws a
 * NullPointerException naming the first missing ID. Each public method first offers its call to
 * the patch hook by entry id and runs its own body only when no patch takes it.
 */
package com.mivano.databox.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.uikit.R;
import com.mivano.databox.uikit.widgets.CommonIndicator;

public final class ItemListFilePickerBinding implements ViewBinding {
  // Hot-patch hook; when a patch supports a method, the call is dispatched to it.
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  /**
   * A CommonIndicator found by ID among the root's children; bind looks it up first, so it is the
   * ID reported when it is missing.
   */
  @NonNull
  public final CommonIndicator cbListFilePicker;

  /**
   * Same object as rootView, because bind takes the item container by casting the root.
   */
  @NonNull
  public final RelativeLayout itemListFilePicker;

  @NonNull
  public final ImageView ivIconListFilePicker;

  @NonNull
  public final TextView tvListFilePicker;

  @NonNull
  public final TextView tvListFilePickerTips;

  /**
   * Only assigns the given views; it checks nothing, so a caller other than bind must supply
   * matching views.
   */
  public ItemListFilePickerBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonIndicator cbListFilePicker, @NonNull RelativeLayout itemListFilePicker,
      @NonNull ImageView ivIconListFilePicker, @NonNull TextView tvListFilePicker,
      @NonNull TextView tvListFilePickerTips) {
    this.rootView = rootView;
    this.cbListFilePicker = cbListFilePicker;
    this.itemListFilePicker = itemListFilePicker;
    this.ivIconListFilePicker = ivIconListFilePicker;
    this.tvListFilePicker = tvListFilePicker;
    this.tvListFilePickerTips = tvListFilePickerTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "204910738")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("204910738", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemListFilePickerBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1608257915")) {
      return (ItemListFilePickerBinding) surgeon.surgeon$dispatch("-1608257915",
          new Object[]{inflater});
    }
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListFilePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "2042422830")) {
      return (ItemListFilePickerBinding) surgeon.surgeon$dispatch("2042422830",
          new Object[]{inflater, parent, attachToParent});
    }
    // The parent only supplies layout params here; a true attachToParent with a null parent makes
    // addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.item_list_file_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListFilePickerBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1775955445")) {
      return (ItemListFilePickerBinding) surgeon.surgeon$dispatch("1775955445",
          new Object[]{rootView});
    }
    // Keeps the ID of the current lookup so that, after a break out of the block, the exception
    // can name the view that was not found.
    int id;
    missingId: {
      id = R.id.cb_list_file_picker;
      CommonIndicator cbListFilePicker = ViewBindings.findChildViewById(rootView, id);
      if (cbListFilePicker == null) {
        break missingId;
      }

      // Taken between the first and second lookups; as the root it needs no ID lookup and leaves
      // id unchanged.
      RelativeLayout itemListFilePicker = (RelativeLayout) rootView;

      id = R.id.iv_icon_list_file_picker;
      ImageView ivIconListFilePicker = ViewBindings.findChildViewById(rootView, id);
      if (ivIconListFilePicker == null) {
        break missingId;
      }

      id = R.id.tv_list_file_picker;
      TextView tvListFilePicker = ViewBindings.findChildViewById(rootView, id);
      if (tvListFilePicker == null) {
        break missingId;
      }

      id = R.id.tv_list_file_picker_tips;
      TextView tvListFilePickerTips = ViewBindings.findChildViewById(rootView, id);
      if (tvListFilePickerTips == null) {
        break missingId;
      }

      // Both root arguments are the same cast view, so a root that is not a RelativeLayout fails
      // with a ClassCastException.
      return new ItemListFilePickerBinding((RelativeLayout) rootView, cbListFilePicker,
          itemListFilePicker, ivIconListFilePicker, tvListFilePicker, tvListFilePickerTips);
    }
    // Example: if the CommonIndicator and icon are found but tv_list_file_picker is not, id is
    // R.id.tv_list_file_picker and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

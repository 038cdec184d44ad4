/*
 * Holds typed references to the views of the item_list_file_picker layout: a RelativeLayout root
 * with an indicator, an icon and two text views. The inflate overloads create the view tree and
 * hand it to bind. bind looks up each child by id and builds the binding through the private
 * constructor. Callers then read the public final fields and getRoot. Nothing is looked up again
 * after construction, so the fields keep the same views for the binding's life.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;
import com.mivano.databox.widgets.CommonIndicator;

public final class ItemListFilePickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonIndicator cbListFilePicker;

  /**
   * Same object as the root: bind fills it by casting rootView, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView ivIconListFilePicker;

  @NonNull
  public final TextView tvListFilePicker;

  @NonNull
  public final TextView tvListFilePickerTips;

  private ItemListFilePickerBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonIndicator cbListFilePicker, @NonNull RelativeLayout container,
      @NonNull ImageView ivIconListFilePicker, @NonNull TextView tvListFilePicker,
      @NonNull TextView tvListFilePickerTips) {
    this.rootView = rootView;
    this.cbListFilePicker = cbListFilePicker;
    this.container = container;
    this.ivIconListFilePicker = ivIconListFilePicker;
    this.tvListFilePicker = tvListFilePicker;
    this.tvListFilePickerTips = tvListFilePickerTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListFilePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListFilePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params for the
    // root from it without adding it. Adding happens below only when asked, and then parent must
    // not be null.
    View root = inflater.inflate(R.layout.item_list_file_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListFilePickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from this block skips the return and lands on the error path with id still holding
    // the lookup that failed. For example, if the icon is absent, id is
    // R.id.iv_icon_list_file_picker and the message names that resource.
    missingId: {
      id = R.id.cb_list_file_picker;
      CommonIndicator cbListFilePicker = rootView.findViewById(id);
      if (cbListFilePicker == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a RelativeLayout; this only runs
      // after the indicator lookup succeeds.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.iv_icon_list_file_picker;
      ImageView ivIconListFilePicker = rootView.findViewById(id);
      if (ivIconListFilePicker == null) {
        break missingId;
      }

      id = R.id.tv_list_file_picker;
      TextView tvListFilePicker = rootView.findViewById(id);
      if (tvListFilePicker == null) {
        break missingId;
      }

      id = R.id.tv_list_file_picker_tips;
      TextView tvListFilePickerTips = rootView.findViewById(id);
      if (tvListFilePickerTips == null) {
        break missingId;
      }

      return new ItemListFilePickerBinding((RelativeLayout) rootView, cbListFilePicker, container,
          ivIconListFilePicker, tvListFilePicker, tvListFilePickerTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
